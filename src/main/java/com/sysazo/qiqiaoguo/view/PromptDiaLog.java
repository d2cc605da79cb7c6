/*
 * Wraps an AlertDialog that is shown as soon as it is constructed and then has its window content
 * replaced by a prompt layout with title, message, confirm and cancel texts. Cancel dismisses the
 * dialog; confirm has no action until setOnPositiveListener gives it one.
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

public class PromptDiaLog {
    private Context context;
    android.app.AlertDialog ad;
    private TextView tv_title;
    private TextView tv_msg;
    private TextView tv_cancel;
    private TextView tv_confirm;
    public PromptDiaLog(Context context) {
        this.context = context;
        ad = new android.app.AlertDialog.Builder(context).create();
        ad.show();

        // The custom layout is set after show(), because the alert dialog installs its own content
        // when first shown and would otherwise override it.
        setDialogView();
    }

    private void setDialogView() {
        Window window = ad.getWindow();
        // 设置显示内容
        window.setContentView(R.layout.dialog_prompt);
        tv_title=(TextView) window.findViewById(R.id.prompt_title);
        tv_msg=(TextView) window.findViewById(R.id.prompt_msg);
        tv_confirm=(TextView) window.findViewById(R.id.prompt_confirm);
        tv_cancel=(TextView) window.findViewById(R.id.prompt_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

    }

    public void setMessage(String title,String msg){
        tv_title.setText(title);
        tv_msg.setText(msg);
    }

    public void setBtn(String confirm){
        tv_confirm.setText(confirm);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {

        tv_confirm.setOnClickListener(listener);
    }
    public void dismiss() {
        ad.dismiss();
    }
}

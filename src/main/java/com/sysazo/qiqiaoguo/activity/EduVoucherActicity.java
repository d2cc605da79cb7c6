/*
 * Lets the user pick one voucher from a list passed in through the "info" extra and sends the
 * choice back. onCreate reads the list, sets a header with a confirm button, then runs initView,
 * initEvent and initData. initData either shows an empty-state background or builds the adapter
 * with check boxes. Confirm returns the chosen voucher with result code 1, or RESULT_CANCELED when
 * getVoucherType gives null.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.UserVoucherListAdapter;
import com.sysazo.qiqiaoguo.bean.UserVoucherBean;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.util.ArrayList;

/**
 * @description 我的代金卷页面
 */
public class EduVoucherActicity extends BaseActivity {

    private PullToRefreshListView listView;
    private LinearLayout layout;
    private UserVoucherListAdapter adapter;
    private UserTitleView userTitleView;
    private ArrayList<UserVoucherBean.Info> info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_voucher);
        // Unchecked cast of the serialized extra; the caller has to pass an ArrayList of
        // UserVoucherBean.Info under "info".
        info = (ArrayList<UserVoucherBean.Info>) getIntent().getSerializableExtra("info");
        initHeader("", "选择代金券", "确认");
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_voucher);
        listView.setPullToRefreshEnabled(false);
        layout = (LinearLayout) findViewById(R.id.ll_user_voucher);
    }

    @Override
    protected void initEvent() {
        rightTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When the list was empty, initData never created adapter, so this call throws
                    // and the catch shows the no-voucher toast instead of finishing.
                    UserVoucherBean.Info info = adapter.getVoucherType();
                    if (info == null) {
                        EduVoucherActicity.this.setResult(RESULT_CANCELED);
                        EduVoucherActicity.this.finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("info", info);
                        // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK (-1), so
                        // the caller must test for 1 to read the voucher.
                        EduVoucherActicity.this.setResult(1, intent);
                        EduVoucherActicity.this.finish();
                    }
                } catch (Exception e) {
                    ToastUtils.show(mContext, "您暂无代金券可用");
                }


            }
        });

    }

    @Override
    protected void initData() {
        // With an empty list, adapter stays null and only the empty-state background is shown.
        if (info.size() == 0) {
            layout.setBackgroundResource(R.drawable.user_voucher_no_background);
        } else {
            adapter = new UserVoucherListAdapter(mContext, info);
            adapter.setShowCheckBox(true);
            listView.setAdapter(adapter);
        }


    }

    @Override
    protected void requesHttp() {

    }
}

/*
 * Wraps an AlertDialog that shows a custom upload-failure layout with an image, a cancel button
 * and a confirm button. Constructing it shows the dialog at once. Cancel dismisses the dialog,
 * while the caller supplies the confirm action and the image.
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

public class UploadPhotoFailureDiaLog {

	private ImageView img;
	private TextView cancel;// 取消
	private Context context;
	private TextView confirm;// 确定
	android.app.AlertDialog ad;

	public UploadPhotoFailureDiaLog(Context ct) {
		context = ct;
		ad = new android.app.AlertDialog.Builder(context).create();
		// The dialog is shown before setDialogView replaces its window content, so the custom
		// layout takes the place of the AlertDialog's own views.
		ad.show();
		setDialogView();
	}

	private void setDialogView() {
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_upload_photo_failure);
		confirm = (TextView) window.findViewById(R.id.dialog_upload_confirm);
		cancel = (TextView) window.findViewById(R.id.dialog_upload_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
		img = (ImageView) window.findViewById(R.id.dialog_upload_img);
	}

	public void setImg(Bitmap bitmap) {
		img.setImageBitmap(bitmap);
	}
	
	/**
	 * Confirm does nothing until this is called, and the listener is set as given without a
	 * dismiss added, so it must close the dialog itself if needed.
	 */
	public void setOnPositiveListener(View.OnClickListener onPositiveListener){
		confirm.setOnClickListener(onPositiveListener);
	}
	
	public void dismiss(){
		ad.dismiss();
	}
}

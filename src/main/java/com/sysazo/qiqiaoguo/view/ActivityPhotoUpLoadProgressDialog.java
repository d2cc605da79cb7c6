package com.sysazo.qiqiaoguo.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 活动照片上传进度框
 */
public class ActivityPhotoUpLoadProgressDialog extends ProgressDialog {

	public ActivityPhotoUpLoadProgressDialog(Context context) {
		super(context);
	}
}

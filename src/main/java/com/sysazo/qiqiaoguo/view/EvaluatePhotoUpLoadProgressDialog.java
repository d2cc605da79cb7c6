package com.sysazo.qiqiaoguo.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 评价晒单照片上传进度框
 */
public class EvaluatePhotoUpLoadProgressDialog extends ProgressDialog {

	public EvaluatePhotoUpLoadProgressDialog(Context context) {
		super(context);
	}
}

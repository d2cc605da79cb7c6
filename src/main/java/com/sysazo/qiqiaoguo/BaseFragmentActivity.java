/*
 * Abstract fragment-capable activity base that locks the screen to portrait in onCreate and offers
 * the same title bar as the other bases. initHeader finds the header views in the current content
 * view, so call it after setContentView. Left-image clicks then reach onClick and finish the
 * activity. Subclasses supply the four abstract setup hooks.
 */
package com.sysazo.qiqiaoguo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import java.lang.reflect.Field;

public abstract class BaseFragmentActivity extends FragmentActivity implements
		View.OnClickListener {

	protected String empty = "";
	protected final Gson gson = new Gson();
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	protected Typeface face = null;

	public Context mContext;

	protected ImageView leftImgView = null;
	protected TextView titleTView = null;
	protected TextView rightTView = null;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		mContext = this;
		try {

			// Through reflection, replaces the static Typeface.SERIF for the whole process with
			// face, but only when face is already non-null at this point; any reflection error is
			// printed and onCreate carries on.
			Field field = Typeface.class.getDeclaredField("SERIF");

			field.setAccessible(true);

			if (face != null) {
				field.set(null, face);
			}

		} catch (Exception e) {

			e.printStackTrace();

		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 使手机屏幕不变

	}

	protected abstract void initView();

	protected abstract void initEvent();

	protected abstract void initData();

	protected abstract void requesHttp();

	protected void initHeader(String leftMark, String titleMark,
			String rightMark) {
		// The views are looked up again on each call, so a later setContentView is picked up.
		initBaseUI();
		if (leftImgView != null) {
			// Shown only for a non-null empty leftMark.
			leftImgView.setVisibility(leftMark != null && leftMark.isEmpty() ? View.VISIBLE
					: View.GONE);
			leftImgView.setOnClickListener(this);
		}
		if (titleTView != null) {
			titleTView.setText(titleMark);
		}
		if (rightTView != null) {
			rightTView.setText(rightMark);
		}
	}

	private void initBaseUI() {
		View view = findViewById(R.id.left_view);
		if (view instanceof ImageView) {
			leftImgView = (ImageView) view;
		}
		View tview = findViewById(R.id.title_tview);
		if (tview instanceof TextView) {
			titleTView = (TextView) tview;
		}
		View yview = findViewById(R.id.right_tview);
		if (yview instanceof TextView) {
			rightTView = (TextView) yview;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_view) {
			this.finish();
		}
	}
}

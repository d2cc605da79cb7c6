/*
 * Abstract fragment base holding a shared title bar and a load-result type. Unlike the activity
 * bases it does not look up views on its own: a subclass must call initBaseUI with its inflated
 * root before initHeader, or the header fields stay null and initHeader does nothing. No click
 * listener is set on the left image.
 */
package com.sysazo.qiqiaoguo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

public abstract class BaseFragment extends Fragment {
	/**
	 * Outcome a subclass reports from onLoad; each constant carries a fixed int code from 2 to 4,
	 * read through getValue.
	 */
	public enum LoadResult {
		error(2), empty(3), success(4);

		LoadResult(int value) {
			this.value = value;
		}

		int value;

		public int getValue() {
			return value;
		}
	};

	protected String empty = "";
	protected final Gson gson = new Gson();
	protected final SharePreferencesCache cache = new SharePreferencesCache();

	private Typeface face = null;

	protected ImageView leftImgView = null;
	protected TextView titleTView = null;
	protected TextView rightTView = null;

	protected void initHeader(String leftMark, String titleMark,
			String rightMark) {
		if (leftImgView != null) {
			// Visible only when leftMark is non-null and empty; any other value hides it.
			leftImgView.setVisibility(leftMark != null && leftMark.isEmpty() ? View.VISIBLE
					: View.GONE);
		}
		if (titleTView != null) {
			titleTView.setText(titleMark);
		}
		if (rightTView != null) {
			rightTView.setText(rightMark);
		}
	}

	protected void initBaseUI(View root) {

		View view = root.findViewById(R.id.left_view);
		if (view instanceof ImageView) {
			leftImgView = (ImageView) view;
		}
		View tview = root.findViewById(R.id.title_tview);
		if (tview instanceof TextView) {
			titleTView = (TextView) tview;
		}
		View yview = root.findViewById(R.id.right_tview);
		if (yview instanceof TextView) {
			rightTView = (TextView) yview;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public abstract LoadResult onLoad();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The support Fragment default returns no view, so a subclass that shows a layout
		// overrides this.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

}

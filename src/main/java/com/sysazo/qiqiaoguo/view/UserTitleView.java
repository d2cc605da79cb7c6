/*
 * A title bar widget that inflates the user_title_bar layout into itself and wires its controls.
 * Each of the three constructors runs initView, which sizes the bar, keeps the image, title text,
 * back_home_IView and add_view, and makes the image close the host activity. Later, setBackVisible
 * swaps add_view for back_home_IView and makes that control start a WeChat share with the given
 * values, while setTitle only changes the text.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.share.UmWeiXinShare;

public class UserTitleView extends LinearLayout {
	
	private ImageView img;
	private TextView title;

	private TextView back_home_IView;

	private View add_view;

	public UserTitleView(Context context) {
		super(context);
		initView();
	}
	
	public UserTitleView(Context context, AttributeSet attr) {
		super(context, attr);
		initView();
	}
	
	public UserTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Inflating with a null parent drops the layout root's own size attributes, so the next
		// step sets full width and the titlebar_height dimension as height.
		View rootView = View.inflate(getContext(), R.layout.user_title_bar, null);
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
													getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height))
		);
		img = (ImageView) rootView.findViewById(R.id.imageView);
		title = (TextView) rootView.findViewById(R.id.textView);
		back_home_IView = (TextView)rootView.findViewById(R.id.back_home_IView);
		add_view = rootView.findViewById(R.id.add_view);
		// The context must be an Activity, because the click casts it to one and finishes it.
		img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				((Activity) getContext()).finish();
			}
		});
		this.addView(rootView);
	}

	public void setBackVisible(final String title,
			final String targetUrl,
			final String appWebSite,
			final String shareImageUrl,
			final String shareMediaUrl,
			final String shareContext) {
		back_home_IView.setVisibility(View.VISIBLE);
		add_view.setVisibility(View.GONE);
		// The six values are captured when this method runs, so calling it again replaces the
		// listener with the newer values.
		back_home_IView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UmWeiXinShare weiXinShare = new UmWeiXinShare((Activity) getContext());
				weiXinShare.startWeiXinShare(title, targetUrl, appWebSite, shareImageUrl, shareMediaUrl, shareContext);
			}
		});
	}
	
	public void setTitle(String titleString) {
		title.setText(titleString);
	}
}

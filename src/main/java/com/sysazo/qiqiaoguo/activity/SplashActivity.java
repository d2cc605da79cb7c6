/*
 * Shows a splash image that fades from 40% to full opacity over SPLASH_DURING milliseconds and
 * then chooses the next screen. On the first launch the "splash" flag in the private "splash"
 * preferences is unset, so it stores 1 and opens LeadActivity; later launches open MainActivity.
 * Either way the splash finishes itself so Back does not return to it.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;

public class SplashActivity extends BaseActivity {

	private SharedPreferences sp;
	private SharedPreferences.Editor et;
	private Intent intent;
	/**
	 * Fade length in milliseconds.
	 */
	private static int SPLASH_DURING = 2000;// 毫秒
	private ImageView splashView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		init();
		showSplash();
	}

	private void init() {
		sp = this.getSharedPreferences("splash", Context.MODE_PRIVATE);
		et = sp.edit();
		splashView = (ImageView) this.findViewById(R.id.splash_view);
	}

	/**
	 * 显示splash界面，首次启动后进入引导页，否则进入主页
	 */
	private void showSplash() {
		splashView.setVisibility(View.VISIBLE);
		final AlphaAnimation animation = new AlphaAnimation(0.4f, 1.0f);
		animation.setDuration(SPLASH_DURING);
		splashView.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				try {
					// Holds the fully opaque image a further 500 ms; the wait runs on the thread
					// delivering the animation callback, the UI thread.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The default of 0 means the flag was never written, so this is the first launch.
				if (sp.getInt("splash", 0) == 0) {
					et.putInt("splash", 1);
					// commit writes synchronously, so the flag is stored before the screen
					// changes.
					et.commit();
					intent = new Intent(mContext, LeadActivity.class);
					startActivity(intent);
					finish();
				} else {
					intent = new Intent(mContext, MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {

	}

}

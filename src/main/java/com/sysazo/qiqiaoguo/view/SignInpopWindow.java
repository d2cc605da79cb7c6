/*
 * Shows a full-screen translucent popup with the sign-in rules, passed in as HTML text and
 * rendered in a WebView. It closes on the confirm button or on a release above the rule panel.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.util.StringUtil;

public class SignInpopWindow extends PopupWindow {

	private View mMenuView = null;
	private WebView sign_rule_tview = null;
	private TextView queding_Tview = null;
	private String rule = "";

	public SignInpopWindow(Activity context,String rules) {
		super(context);

		// Inflated with no parent, so the popup's own setWidth and setHeight decide its size.
		mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_signiin_note, null);
		rule = rules;
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		sign_rule_tview = (WebView) mMenuView.findViewById(R.id.sign_rule_tview);
		
		WebSettings settings = sign_rule_tview.getSettings();
		// SINGLE_COLUMN lays the text out to the view's width, and both scroll bars are hidden so
		// they draw nothing over the rules.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		sign_rule_tview.setVerticalScrollBarEnabled(false);//垂直滚动条
		sign_rule_tview.setVerticalScrollbarOverlay(false);
		sign_rule_tview.setHorizontalScrollBarEnabled(false);//水平滚动条
        sign_rule_tview.setHorizontalScrollbarOverlay(false);
        
   	 	settings.setTextSize(WebSettings.TextSize.SMALLER);

   	 	// The charset in the MIME type lets the rule text show non-ASCII characters correctly.
   	 	sign_rule_tview.loadDataWithBaseURL(null, getHtmlData(rules), "text/html; charset=utf-8", "utf-8", null);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// Consumes every touch. Only a release above the top of dialog_signin_linear
			// dismisses, so touches inside the panel do nothing here.
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.dialog_signin_linear).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

		// The confirm button only closes the popup; no result is passed back.
		queding_Tview = (TextView) mMenuView.findViewById(R.id.queding_Tview);
		queding_Tview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	private String replaceString(String rules) {
		
		if (!StringUtil.isEmpty(rules)) {
			rules = (rules + "\n").replace(" ", "");
			rules = rules.replace("<p>","");
			rules = rules.replace("</p>","\n");
		}
		return rules;
	}
	
	//bodyHTML为外部传入的包括html样式的文本
		private String getHtmlData(String bodyHTML) {
			 // The viewport meta sets the scale to the device width and blocks zoom. The img rule
			 // shrinks wider images to the page width and keeps their aspect ratio. A null body is
			 // concatenated as the text "null".
			 String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
			   return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
		}

}

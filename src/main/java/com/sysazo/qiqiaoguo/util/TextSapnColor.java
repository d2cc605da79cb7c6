package com.sysazo.qiqiaoguo.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 文字前后两段拼接，从 start 起到末尾着色
 */
public class TextSapnColor {

	public void setTextForeColor(TextView textView, String head, String tail, int start, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(head + tail);
		builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}
}

package com.sysazo.qiqiaoguo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.EduCourseDecCommActivity;

/**
 * 课程图文详情页，显示宿主页面 "html" 参数里的课程介绍
 */
public class EduCourseDetailDecFragment extends Fragment {

	private View view;
	private WebView wv_dec;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.edu_fragment_course_dec, container, false);
		wv_dec = (WebView) view.findViewById(R.id.wv_dec);
		wv_dec.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv_dec.getSettings().setJavaScriptEnabled(true);
		String html = ((EduCourseDecCommActivity) getActivity()).getHtml();
		wv_dec.loadDataWithBaseURL(null, getHtmlData(html), "text/html", "utf-8", null);
		return view;
	}

	/**
	 * 网页的数据
	 */
	private String getHtmlData(String bodyHTML) {
		String head = "<head>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
				+ "<style>img{max-width: 100%; width:auto; height:auto;}</style>" + "</head>";
		return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
	}

}

package com.sysazo.qiqiaoguo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** Set-up shared by the goods tests of this package. */
final class GoodsTests {

	private GoodsTests() {
	}

	/** The parameter of the last request for the endpoint, or null while there is none. */
	static String param(String endpoint, String name) {
		StubServer.Request request = TestSupport.last(endpoint);
		return request == null ? null : request.params.get(name);
	}

	/** Opens the filter popup with the tap on the opener, picks row `position` of its list and confirms it. */
	static void pick(Activity activity, int opener, int position) {
		activity.findViewById(opener).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		TestSupport.click((ListView) popup.getContentView().findViewById(R.id.right_search_list), position);
		popup.getContentView().findViewById(R.id.confirm_botton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view and waits until the answer has put a new adapter on the list. */
	static void tapAndWaitForNewRows(View view, AdapterView<?> list) {
		Object before = list.getAdapter();
		view.performClick();
		TestSupport.waitFor("new rows", () -> list.getAdapter() != before);
	}

	/** The user pulls the list past its end (true) or its start (false). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static void pull(PullToRefreshBase view, boolean up) throws Exception {
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(view);
		if (up) {
			listener.onPullUpToRefresh(view);
		} else {
			listener.onPullDownToRefresh(view);
		}
	}
}

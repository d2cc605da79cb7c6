package com.sysazo.qiqiaoguo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sysazo.qiqiaoguo.TestSupport;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** Set-up shared by the goods tests of this package. */
final class GoodsTests {

	private GoodsTests() {
	}

	/** The last request the stand-in got for the path, or null. */
	static StubServer.Request last(String path) {
		StubServer.Request found = null;
		for (StubServer.Request r : StubServer.requests()) {
			if (r.path.equals("/Api/Phone/" + path)) {
				found = r;
			}
		}
		return found;
	}

	/** The parameter of the last request for the path, or null while there is none. */
	static String param(String path, String name) {
		StubServer.Request request = last(path);
		return request == null ? null : request.params.get(name);
	}

	/** The row the adapter shows at the position. */
	static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void click(AdapterView<?> list, int position) {
		list.performItemClick(row(list, position), position, position);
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

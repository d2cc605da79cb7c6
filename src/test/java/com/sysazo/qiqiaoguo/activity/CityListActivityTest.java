package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.widget.ContactItemInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

	private static String city(ListAdapter adapter, int position) {
		return ((ContactItemInterface) adapter.getItem(position)).getDisplayInfo();
	}

	@Test
	public void searchNarrowsTheIndexedListAndTheTapReturnsTheCity() {
		CityListActivity a = Robolectric.buildActivity(CityListActivity.class,
				new Intent().putExtra("city", "上海市")).setup().get();
		ListView list = a.findViewById(R.id.listview);
		assertEquals(1, list.getHeaderViewsCount());
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("A", ((TextView) first.findViewById(R.id.sectionTextView)).getText().toString());
		assertEquals("鞍山市", ((TextView) first.findViewById(R.id.cityName)).getText().toString());

		EditText search = a.findViewById(R.id.input_search_query);
		search.setText("xia");
		TestSupport.waitFor("filtered list", () -> list.getAdapter().getCount() == 2);
		assertEquals("厦门市", city(list.getAdapter(), 0));
		assertEquals("西安市", city(list.getAdapter(), 1));
		list.performItemClick(null, 1, 0);
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals("西安市", shadowOf(a).getResultIntent().getStringExtra("name"));
	}

	@Test
	public void searchWithoutMatchSaysSo() {
		CityListActivity a = Robolectric.buildActivity(CityListActivity.class).setup().get();
		((EditText) a.findViewById(R.id.input_search_query)).setText("火星");
		TestSupport.waitFor("toast", () -> "暂未搜索到相关城市".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void aBlankKeywordKeepsOneCurrentCityHeader() {
		CityListActivity a = Robolectric.buildActivity(CityListActivity.class,
				new Intent().putExtra("city", "上海市")).setup().get();
		ListView list = a.findViewById(R.id.listview);
		ListAdapter before = list.getAdapter();
		((EditText) a.findViewById(R.id.input_search_query)).setText(" ");
		TestSupport.waitFor("the full list again", () -> list.getAdapter() != before);
		assertEquals(1, list.getHeaderViewsCount());
	}
}

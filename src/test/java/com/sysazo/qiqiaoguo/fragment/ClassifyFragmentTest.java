package com.sysazo.qiqiaoguo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;

import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.activity.BrandGoodsActivity;
import com.sysazo.qiqiaoguo.activity.ClassifyActivity;
import com.sysazo.qiqiaoguo.activity.EduSearchActivity;
import com.sysazo.qiqiaoguo.activity.HotTypyGoodsActivity;
import com.sysazo.qiqiaoguo.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods categories (ClassifyFragment, here in ClassifyActivity as the home card opens it). */
public class ClassifyFragmentTest extends TestSupport {

	private Activity open() {
		Activity activity = launch(ClassifyActivity.class, new Intent());
		AdapterView<?> types = activity.findViewById(R.id.type_gridView);
		waitFor("categories", () -> types.getAdapter() != null);
		return activity;
	}

	@Test
	public void showsCategoriesAndOpensBrandSubCategoryAndSearch() {
		Activity activity = open();
		AdapterView<?> left = activity.findViewById(R.id.classifyListView);
		AdapterView<?> brands = activity.findViewById(R.id.hottype_gridView);
		AdapterView<?> types = activity.findViewById(R.id.type_gridView);
		assertEquals(3, left.getAdapter().getCount());
		assertEquals("玩具", text(row(left, 1), R.id.classify_Tview));
		assertEquals("安安", text(row(brands, 1), R.id.classify_type_tview));
		assertEquals("一段奶粉", text(row(types, 0), R.id.classify_type_tview));
		assertEquals(BaseRequest.sid, last("/Api/Phone/getGoodsCategory").params.get("sid"));
		assertEquals("1", last("/Api/Phone/getGoodsListByCategoryId").params.get("reid"));
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse("loading dialog closed", dialog.isShowing());
		}

		click(left, 2);
		waitFor("category 3", () -> "3".equals(last("/Api/Phone/getGoodsListByCategoryId").params.get("reid")));

		click(brands, 1);
		Intent brand = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrandGoodsActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals("12", brand.getStringExtra("brand_id"));

		click(types, 0);
		Intent type = shadowOf(activity).getNextStartedActivity();
		assertEquals(HotTypyGoodsActivity.class.getName(), type.getComponent().getClassName());
		assertEquals("21", type.getStringExtra("category_id"));

		activity.findViewById(R.id.fragment_classify_search).performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(EduSearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("", search.getStringExtra("search_namess"));
	}

	@Test
	public void offlineShowsTheRetryPanel() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networks = cm.getAllNetworkInfo();
		for (NetworkInfo network : networks) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		Activity activity = launch(ClassifyActivity.class, new Intent());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_classify_layout).getVisibility());
		activity.findViewById(R.id.iv_empty_classify).performClick();
		assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());

		shadowOf(networks[0]).setConnectionStatus(NetworkInfo.State.CONNECTED);
		activity.findViewById(R.id.iv_empty_classify).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.classify_linearlayout).getVisibility());
		AdapterView<?> left = activity.findViewById(R.id.classifyListView);
		waitFor("categories", () -> left.getAdapter() != null);
		assertTrue(left.getAdapter().getCount() > 0);
	}

	@Test
	public void theBabyTabShowsTheCategories() {
		MainActivity main = launch(MainActivity.class, new Intent());
		waitFor("main tabs", () -> main.getSupportFragmentManager().getFragments().size() > 0);
		main.findViewById(R.id.rbBaby).performClick();
		waitFor("baby tab", () -> main.findViewById(R.id.classifyListView) != null
				&& ((AdapterView<?>) main.findViewById(R.id.classifyListView)).getAdapter() != null);
		assertEquals("奶粉", text(row(main.findViewById(R.id.classifyListView), 0), R.id.classify_Tview));
	}
}

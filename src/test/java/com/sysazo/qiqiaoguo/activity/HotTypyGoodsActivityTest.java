package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.GoodsTests.click;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.tapAndWaitForNewRows;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.last;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.row;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.SearchTple;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** C2 a category's goods, from the sub-category grid of the categories (K3), with C1b's quick add. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotTypyGoodsActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	@Test
	public void listsSortsFiltersByBrandAndAddsToTheCart() {
		Intent intent = new Intent().putExtra("category_id", "21");
		HotTypyGoodsActivity activity = Robolectric.buildActivity(HotTypyGoodsActivity.class, intent).setup().get();
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.SearchGirdView)).getRefreshableView();
		TestSupport.waitFor("category goods", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		assertEquals("21", last("searchGoods").params.get("category"));
		assertEquals("安安成长奶粉", text(row(grid, 1), R.id.goodstitleTview));

		tapAndWaitForNewRows(activity.findViewById(R.id.salenum_layout), grid);
		assertEquals("sales_volume", last("getGoodsList").params.get("order"));
		assertEquals("0", last("getGoodsList").params.get("order_type"));
		assertEquals("21", last("getGoodsList").params.get("category_id"));
		assertEquals("贝贝米粉", text(row(grid, 0), R.id.goodstitleTview));

		activity.findViewById(R.id.more_Tview).performClick();
		activity.findViewById(R.id.brandLayout).performClick();
		PopupWindow brands = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click((ListView) brands.getContentView().findViewById(R.id.right_search_list), 2);
		brands.getContentView().findViewById(R.id.confirm_botton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("安安", ((TextView) activity.findViewById(R.id.brand_all)).getText().toString());
		tapAndWaitForNewRows(activity.findViewById(R.id.confirm_botton), grid);
		assertEquals("12", last("searchGoods").params.get("brand"));
		assertEquals("21", last("searchGoods").params.get("category"));
		assertEquals("贝贝婴儿奶粉", text(row(grid, 0), R.id.goodstitleTview));

		row(grid, 1).findViewById(R.id.goodsImCar).performClick();
		TextView badge = activity.findViewById(R.id.shopcar_Tview);
		TestSupport.waitFor("badge", () -> "3".equals(badge.getText().toString()));
		assertEquals("102", last("getGoods").params.get("id"));
		assertEquals("1001", last("cartAddV2").params.get("goods_id"));

		click(grid, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", ((SearchTple) detail.getSerializableExtra("brandsgoodsDetail")).id);
	}
}

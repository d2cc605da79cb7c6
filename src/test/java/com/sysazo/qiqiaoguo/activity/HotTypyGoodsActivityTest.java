package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.GoodsTests.pick;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.pull;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.tapAndWaitForNewRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.SearchTple;

import org.junit.Test;

import stubserver.StubServer;

/** A category's goods, from the sub-category grid of the categories, with the quick add to cart. */
public class HotTypyGoodsActivityTest extends TestSupport {

	@Test
	public void listsSortsFiltersByBrandAndAddsToTheCart() {
		Intent intent = new Intent().putExtra("category_id", "21");
		HotTypyGoodsActivity activity = launch(HotTypyGoodsActivity.class, intent);
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.SearchGirdView)).getRefreshableView();
		waitFor("category goods", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		assertEquals("21", last("searchGoods").params.get("category"));
		assertEquals("安安成长奶粉", text(row(grid, 1), R.id.goodstitleTview));

		tapAndWaitForNewRows(activity.findViewById(R.id.salenum_layout), grid);
		assertEquals("sales_volume", last("getGoodsList").params.get("order"));
		assertEquals("0", last("getGoodsList").params.get("order_type"));
		assertEquals("21", last("getGoodsList").params.get("category_id"));
		assertEquals("贝贝米粉", text(row(grid, 0), R.id.goodstitleTview));

		activity.findViewById(R.id.more_Tview).performClick();
		pick(activity, R.id.brandLayout, 2);
		assertEquals("安安", text(activity, R.id.brand_all));
		tapAndWaitForNewRows(activity.findViewById(R.id.confirm_botton), grid);
		assertEquals("12", last("searchGoods").params.get("brand"));
		assertEquals("21", last("searchGoods").params.get("category"));
		assertEquals("贝贝婴儿奶粉", text(row(grid, 0), R.id.goodstitleTview));

		row(grid, 1).findViewById(R.id.goodsImCar).performClick();
		TextView badge = activity.findViewById(R.id.shopcar_Tview);
		waitFor("badge", () -> "3".equals(badge.getText().toString()));
		assertEquals("102", last("getGoods").params.get("id"));
		assertEquals("1001", last("cartAddV2").params.get("goods_id"));

		click(grid, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", ((SearchTple) detail.getSerializableExtra("brandsgoodsDetail")).id);
	}

	@Test
	public void theNextPageKeepsTheFiltersAndASortOrFilterStartsAtPageOne() throws Exception {
		HotTypyGoodsActivity activity = launch(HotTypyGoodsActivity.class, new Intent().putExtra("category_id", "21"));
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.SearchGirdView)).getRefreshableView();
		waitFor("category goods", () -> grid.getAdapter() != null);
		activity.findViewById(R.id.more_Tview).performClick();
		pick(activity, R.id.brandLayout, 2);
		tapAndWaitForNewRows(activity.findViewById(R.id.confirm_botton), grid);
		activity.findViewById(R.id.changeIView).performClick();
		PullToRefreshListView pullList = activity.findViewById(R.id.SearchListView);
		ListView rows = pullList.getRefreshableView();
		pull(pullList, true);
		waitFor("page 2", () -> rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 4);
		StubServer.Request next = last("searchGoods");
		assertEquals("2", next.params.get("page"));
		assertEquals("21", next.params.get("category"));
		assertEquals("12", next.params.get("brand"));

		tapAndWaitForNewRows(activity.findViewById(R.id.salenum_layout), grid);
		assertEquals("1", last("getGoodsList").params.get("page"));
		pull(pullList, true);
		waitFor("page 2 of the sort", () -> rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 4);
		tapAndWaitForNewRows(activity.findViewById(R.id.confirm_botton), grid);
		assertEquals("1", last("searchGoods").params.get("page"));
		assertEquals(2, grid.getAdapter().getCount());

		// the grid stops once its last page is in
		PullToRefreshGridView pullGrid = activity.findViewById(R.id.SearchGirdView);
		pull(pullGrid, true);
		waitFor("the grid's page 2", () -> grid.getAdapter().getCount() == 4);
		int asked = sent("searchGoods").size();
		pull(pullGrid, true);
		settle();
		assertEquals(asked, sent("searchGoods").size());
		assertEquals(4, grid.getAdapter().getCount());
	}
}

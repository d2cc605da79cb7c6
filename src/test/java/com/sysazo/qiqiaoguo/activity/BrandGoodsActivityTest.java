package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.GoodsTests.pull;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.pick;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.tapAndWaitForNewRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A brand's goods and the quick add to cart, from the brand grid of the categories. */
public class BrandGoodsActivityTest extends TestSupport {

	private BrandGoodsActivity activity;
	private GridView grid;

	private void open() {
		Intent intent = new Intent().putExtra("brand_id", "11");
		activity = launch(BrandGoodsActivity.class, intent);
		grid = ((PullToRefreshGridView) activity.findViewById(R.id.SearchGirdView)).getRefreshableView();
		waitFor("brand goods", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
	}

	@Test
	public void listsSortsPagesAndOpensAGoods() throws Exception {
		open();
		assertEquals("11", last("searchGoods").params.get("brand"));
		assertEquals("1", last("searchGoods").params.get("page"));
		assertEquals("贝贝婴儿奶粉", text(row(grid, 0), R.id.goodstitleTview));
		assertEquals("¥198.00", text(row(grid, 0), R.id.priceTview));
		assertEquals("月销：30份", text(row(grid, 0), R.id.monthsaleTview));

		tapAndWaitForNewRows(activity.findViewById(R.id.comment_layout), grid);
		assertEquals("comment", last("getBrandGoods").params.get("order"));
		assertEquals("0", last("getBrandGoods").params.get("order_type"));
		tapAndWaitForNewRows(activity.findViewById(R.id.comment_layout), grid);
		assertEquals("1", last("getBrandGoods").params.get("order_type"));
		tapAndWaitForNewRows(activity.findViewById(R.id.salenum_layout), grid);
		assertEquals("sales_volume", last("getBrandGoods").params.get("order"));
		tapAndWaitForNewRows(activity.findViewById(R.id.price_layout), grid);
		assertEquals("terrace_price", last("getBrandGoods").params.get("order"));
		assertEquals("11", last("getBrandGoods").params.get("brand_id"));
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("贝贝米粉", text(row(grid, 0), R.id.goodstitleTview));

		pull(activity.<PullToRefreshGridView>findViewById(R.id.SearchGirdView), true);
		waitFor("page 2", () -> grid.getAdapter().getCount() == 4);
		assertEquals("2", last("getBrandGoods").params.get("page"));
		pull(activity.<PullToRefreshGridView>findViewById(R.id.SearchGirdView), true);
		assertEquals("没有更多商品!", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.changeIView).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.SearchListView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.SearchGirdView).getVisibility());

		ListView rows = ((PullToRefreshListView) activity.findViewById(R.id.SearchListView)).getRefreshableView();
		assertEquals("贝贝奶瓶", text(row(rows, 1), R.id.goodstitleTview));
		click(rows, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("104", ((SearchTple) detail.getSerializableExtra("brandsgoodsDetail")).id);

		activity.findViewById(R.id.shopcar_Eview).performClick();
		assertEquals(ShoppingCartActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		((EditText) activity.findViewById(R.id.activity_search)).setText(" 奶瓶 ");
		activity.findViewById(R.id.search_Imagess).performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsSearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("奶瓶", search.getStringExtra("search_name"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void filtersByDeliveryCategoryAndPriceThenClears() {
		open();
		activity.findViewById(R.id.more_Tview).performClick();
		activity.findViewById(R.id.deliverylayout).performClick();
		pick(activity, R.id.classify_Layout, 1);
		assertEquals("一段奶粉", text(activity, R.id.categrey_all));
		pick(activity, R.id.price_qujian_Layout, 3);
		assertEquals("≥801", text(activity, R.id.price_all));

		tapAndWaitForNewRows(activity.findViewById(R.id.confirm_botton), grid);
		StubServer.Request filtered = last("searchGoods");
		assertEquals("1", filtered.params.get("platform"));
		assertEquals("21", filtered.params.get("category"));
		assertEquals("801", filtered.params.get("price"));
		assertEquals("11", filtered.params.get("brand"));

		tapAndWaitForNewRows(activity.findViewById(R.id.clear_textview), grid);
		StubServer.Request cleared = last("searchGoods");
		assertEquals("", cleared.params.get("platform"));
		assertEquals("", cleared.params.get("category"));
		assertEquals("", cleared.params.get("price"));
		assertEquals("全部", text(activity, R.id.categrey_all));
		assertEquals("全部", text(activity, R.id.price_all));
	}

	@Test
	public void theNextPageKeepsSortAndCategoryAndASortOrFilterStartsAtPageOne() throws Exception {
		open();
		PullToRefreshGridView pullGrid = activity.findViewById(R.id.SearchGirdView);
		activity.findViewById(R.id.more_Tview).performClick();
		pick(activity, R.id.classify_Layout, 1);
		tapAndWaitForNewRows(activity.findViewById(R.id.confirm_botton), grid);
		tapAndWaitForNewRows(activity.findViewById(R.id.comment_layout), grid);
		pull(pullGrid, true);
		waitFor("page 2", () -> grid.getAdapter().getCount() == 4);
		StubServer.Request next = last("getBrandGoods");
		assertEquals("2", next.params.get("page"));
		assertEquals("comment", next.params.get("order"));
		assertEquals("0", next.params.get("order_type"));
		assertEquals("21", next.params.get("category"));

		tapAndWaitForNewRows(activity.findViewById(R.id.salenum_layout), grid);
		assertEquals("1", last("getBrandGoods").params.get("page"));
		assertEquals(2, grid.getAdapter().getCount());
		pull(pullGrid, true);
		waitFor("page 2 of the sort", () -> grid.getAdapter().getCount() == 4);
		tapAndWaitForNewRows(activity.findViewById(R.id.confirm_botton), grid);
		assertEquals("1", last("searchGoods").params.get("page"));
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void noGoodsWithoutAPageCountShowsTheEmptyPanel() {
		StubServer.answer("/Api/Phone/searchGoods", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"pageCount\":\"\",\"list\":[]}");
		activity = launch(BrandGoodsActivity.class, new Intent().putExtra("brand_id", "11"));
		waitFor("no goods", () -> activity.findViewById(R.id.nogoods_linear).getVisibility() == View.VISIBLE);
	}

	@Test
	public void quickAddPutsTheFirstPriceIntoTheCart() {
		open();
		TextView badge = activity.findViewById(R.id.shopcar_Tview);
		assertEquals("0", badge.getText().toString());
		row(grid, 0).findViewById(R.id.goodsImCar).performClick();
		waitFor("badge", () -> "3".equals(badge.getText().toString()));
		StubServer.Request add = last("cartAddV2");
		assertEquals("101", last("getGoods").params.get("id"));
		assertEquals("1001", add.params.get("goods_id"));
		assertEquals("1", add.params.get("number"));
		assertEquals("0", add.params.get("cart_id"));
		assertEquals("198.00", add.params.get("price"));
		assertEquals("501", new SharePreferencesCache().getCart_ID(activity));

		StubServer.answer("/Api/Phone/getGoods", "{\"status\":{\"ret\":0,\"msg\":\"商品已下架\"}}");
		row(grid, 1).findViewById(R.id.goodsImCar).performClick();
		waitFor("failed detail", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
	}
}

package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.GoodsTests.pick;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.pull;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.tapAndWaitForNewRows;
import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Keyword goods search, as the search hub opens it, with the quick add to cart. */
public class GoodsSearchActivityTest extends TestSupport {

	private GoodsSearchActivity activity;
	private GridView grid;

	private void open(String keyword) {
		Intent intent = new Intent().putExtra("search_name", keyword).putExtra("sid", "").putExtra("isEdu", true);
		activity = launch(GoodsSearchActivity.class, intent);
		grid = ((PullToRefreshGridView) activity.findViewById(R.id.SearchGirdView)).getRefreshableView();
		waitFor("search result", () -> grid.getAdapter() != null);
	}

	@Test
	public void searchesSortsFiltersAndOpensAGoods() {
		open("奶粉");
		EditText box = activity.findViewById(R.id.activity_search);
		assertEquals("搜索七巧国商品", box.getHint().toString());
		assertEquals("奶粉", last("searchGoods").params.get("keyword"));
		assertEquals("(900g)", text(row(grid, 0), R.id.goodsdetailTview));

		box.setText("奶瓶");
		tapAndWaitForNewRows(activity.findViewById(R.id.search_Imagess), grid);
		assertEquals("奶瓶", last("searchGoods").params.get("keyword"));

		tapAndWaitForNewRows(activity.findViewById(R.id.comment_layout), grid);
		assertEquals("comment", last("searchGoods").params.get("order"));
		assertEquals("奶瓶", last("searchGoods").params.get("keyword"));
		assertEquals(2, grid.getAdapter().getCount());
		activity.findViewById(R.id.more_Tview).performClick();
		pick(activity, R.id.classify_Layout, 2);
		pick(activity, R.id.brandLayout, 1);
		assertEquals("二段奶粉", text(activity, R.id.categrey_all));
		assertEquals("贝贝", text(activity, R.id.brand_all));
		activity.findViewById(R.id.hasgoodsLayout).performClick();
		tapAndWaitForNewRows(activity.findViewById(R.id.confirm_botton), grid);
		StubServer.Request filtered = last("searchGoods");
		assertEquals("22", filtered.params.get("category"));
		assertEquals("11", filtered.params.get("brand"));
		assertEquals("1", filtered.params.get("number"));

		row(grid, 0).findViewById(R.id.goodsImCar).performClick();
		TextView badge = activity.findViewById(R.id.shopcar_Tview);
		waitFor("badge", () -> "3".equals(badge.getText().toString()));
		assertEquals("1001", last("cartAddV2").params.get("goods_id"));

		click(grid, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", ((SearchTple) detail.getSerializableExtra("goodsDetail")).id);
	}

	@Test
	public void pagesToTheLastPageAndASortOrSearchStartsAtPageOne() throws Exception {
		open("奶粉");
		PullToRefreshGridView pullGrid = activity.findViewById(R.id.SearchGirdView);
		pull(pullGrid, true);
		waitFor("page 2", () -> grid.getAdapter().getCount() == 4);
		assertEquals("2", last("searchGoods").params.get("page"));
		int asked = sent("searchGoods").size();
		pull(pullGrid, true);
		assertEquals("没有更多商品!", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(asked, sent("searchGoods").size());

		tapAndWaitForNewRows(activity.findViewById(R.id.comment_layout), grid);
		assertEquals("1", last("searchGoods").params.get("page"));
		assertEquals(2, grid.getAdapter().getCount());
		activity.findViewById(R.id.changeIView).performClick();
		PullToRefreshListView pullList = activity.findViewById(R.id.SearchListView);
		ListView rows = pullList.getRefreshableView();
		pull(pullList, true);
		waitFor("page 2 in the list", () -> rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 4);
		asked = sent("searchGoods").size();
		pull(pullList, true);
		settle();
		assertEquals(asked, sent("searchGoods").size());

		tapAndWaitForNewRows(activity.findViewById(R.id.search_Imagess), grid);
		assertEquals("1", last("searchGoods").params.get("page"));
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void emptyKeywordShowsAllAndNoResultShowsTheEmptyPanel() {
		StubServer.answer("/Api/Phone/searchGoods",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"pageCount\":\"0\",\"list\":[]}");
		open("");
		assertEquals("全部", text(activity, R.id.activity_search));
		assertEquals("", last("searchGoods").params.get("keyword"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nogoods_linear).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.SearchGirdView).getVisibility());
	}
}

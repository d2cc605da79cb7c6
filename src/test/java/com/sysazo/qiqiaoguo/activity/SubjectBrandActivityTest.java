package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.GoodsTests.pull;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.tapAndWaitForNewRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.SearchTple;

import org.junit.Test;

import stubserver.StubServer;

/** A brand topic's goods, as a brand subject of the home feed opens it, with the quick add to cart. */
public class SubjectBrandActivityTest extends TestSupport {

	private SubjectBrandActivity open() {
		Intent intent = new Intent().putExtra("thematicsId", "7").putExtra("sid", "qiqiaoguo");
		return launch(SubjectBrandActivity.class, intent);
	}

	@Test
	public void listsSortsAddsAndOpensTheTopicGoods() {
		SubjectBrandActivity activity = open();
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.SearchGirdView)).getRefreshableView();
		waitFor("topic goods", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		assertEquals("7", last("getSubjectBrand").params.get("subjectId"));
		assertEquals("特卖", text(activity, R.id.activity_search));
		assertEquals("贝贝纸尿裤", text(row(grid, 1), R.id.goodstitleTview));

		tapAndWaitForNewRows(activity.findViewById(R.id.price_layout), grid);
		assertEquals("terrace_price", last("getSubjectBrand").params.get("order"));
		assertEquals("0", last("getSubjectBrand").params.get("order_type"));

		row(grid, 0).findViewById(R.id.goodsImCar).performClick();
		TextView badge = activity.findViewById(R.id.shopcar_Tview);
		waitFor("badge", () -> "3".equals(badge.getText().toString()));
		assertEquals("105", last("getGoods").params.get("id"));
		assertEquals("0", last("cartAddV2").params.get("cart_id"));

		click(grid, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("106", ((SearchTple) detail.getSerializableExtra("goodsDetail")).id);
		assertTrue(detail.hasExtra("temai"));

		activity.findViewById(R.id.shopcar_Eview).performClick();
		assertEquals(ShoppingCartActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void clearingTheFiltersKeepsTheTopic() {
		SubjectBrandActivity activity = open();
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.SearchGirdView)).getRefreshableView();
		waitFor("topic goods", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		activity.findViewById(R.id.clear_textview).performClick();
		tapAndWaitForNewRows(activity.findViewById(R.id.confirm_botton), grid);
		assertEquals("7", last("getSubjectBrand").params.get("subjectId"));
	}

	@Test
	public void aSortOrFilterAfterPagingStartsAtPageOne() throws Exception {
		StubServer.answer("/Api/Phone/getSubjectBrand",
				data("/Api/Phone/getSubjectBrand").replace("\"pageCount\": \"1\"", "\"pageCount\": \"2\""));
		SubjectBrandActivity activity = open();
		PullToRefreshGridView pullGrid = activity.findViewById(R.id.SearchGirdView);
		GridView grid = pullGrid.getRefreshableView();
		waitFor("topic goods", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		pull(pullGrid, true);
		waitFor("page 2", () -> grid.getAdapter().getCount() == 4);
		tapAndWaitForNewRows(activity.findViewById(R.id.salenum_layout), grid);
		assertEquals("1", last("getSubjectBrand").params.get("page"));
		assertEquals(2, grid.getAdapter().getCount());

		pull(pullGrid, true);
		waitFor("page 2 of the sort", () -> grid.getAdapter().getCount() == 4);
		tapAndWaitForNewRows(activity.findViewById(R.id.confirm_botton), grid);
		assertEquals("1", last("getSubjectBrand").params.get("page"));
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void anEmptyTopicShowsTheEmptyPanel() {
		StubServer.answer("/Api/Phone/getSubjectBrand",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"count\":\"0\",\"pageCount\":\"0\",\"list\":[]}");
		SubjectBrandActivity activity = open();
		waitFor("empty topic", () -> activity.findViewById(R.id.nogoods_linear).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.SearchGirdView).getVisibility());
	}
}

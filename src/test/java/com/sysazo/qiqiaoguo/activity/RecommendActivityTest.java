package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.GoodsTests.click;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.last;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.row;
import static com.sysazo.qiqiaoguo.activity.GoodsTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.RecommendBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The recommended goods: nothing in the program starts the screen, the host does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	@Test
	public void listsTheRecommendedGoodsAndOpensOne() {
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class, new Intent()).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.recommendListView_recomment)).getRefreshableView();
		TestSupport.waitFor("recommended goods", () -> list.getAdapter() != null);
		assertEquals(BaseRequest.sid, last("getRecommend").params.get("sid"));
		assertEquals("安安成长奶粉", text(row(list, 1), R.id.goodstitleTview));

		activity.findViewById(R.id.changeIView_recomment).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.recommendGirdView_recomment).getVisibility());

		click(list, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", ((RecommendBean.RecommendInfo) detail.getSerializableExtra("recommendBean")).addonline_id);
	}
}

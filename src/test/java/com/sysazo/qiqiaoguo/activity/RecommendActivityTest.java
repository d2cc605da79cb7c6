package com.sysazo.qiqiaoguo.activity;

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

import org.junit.Test;

/** The recommended goods: nothing in the program starts the screen, the host does. */
public class RecommendActivityTest extends TestSupport {

	@Test
	public void listsTheRecommendedGoodsAndOpensOne() {
		RecommendActivity activity = launch(RecommendActivity.class, new Intent());
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.recommendListView_recomment)).getRefreshableView();
		waitFor("recommended goods", () -> list.getAdapter() != null);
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

package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** My national card, opened from the user tab when a card is bound. */
@Config(qualifiers = "h800dp")
public class PrivilegeCardActivityTest extends TestSupport {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Opened as the user tab opens it. Robolectric's TabHost stand-in makes no tab views, and the screen's page
	 * listener styles the tab view of the page shown, so pages cannot be switched here: the pager keeps all three
	 * record pages attached instead.
	 */
	private PrivilegeCardActivity open() {
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setSessionId(context, "stub5e55i0n0001");
		cache.setUid(context, "20481");
		cache.setMemberId(context, "1024");
		PrivilegeCardActivity activity = launch(PrivilegeCardActivity.class, new Intent(context, PrivilegeCardActivity.class));
		((ViewPager) activity.findViewById(R.id.card_pager)).setOffscreenPageLimit(2);
		idleASecond();
		return activity;
	}

	/** The texts of the record page the pager shows. */
	private static List<String> page(PrivilegeCardActivity activity, int listId) {
		return visibleTexts(activity.findViewById(listId));
	}

	@Test
	public void theCardItsBalancesAndItsThreeRecordPagesShow() {
		PrivilegeCardActivity activity = open();
		waitFor("the card", () -> text(activity, R.id.no_Tview).equals("NO:6688001234"));
		waitFor("the records", () -> page(activity, R.id.pager_privilegcard_listview).contains("婴儿纯棉连体衣"));
		assertEquals("1024", sent("getUserCouponAndCardBind").get(0).params.get("userId"));
		assertEquals("1024", sent("findVipCardInfo").get(0).params.get("uid"));
		assertEquals("1", sent("findVipShopRecord").get(0).params.get("currentPage"));
		assertEquals("我的国民卡", text(activity, R.id.textView));
		assertEquals("张晓红", text(activity, R.id.name_view));
		assertEquals("手机号码：13800138000", text(activity, R.id.tel_view));
		assertEquals("金牌国民卡", text(activity, R.id.cardType_Tview));
		assertEquals("总值额:1500.00", text(activity, R.id.allMoney_Tview));
		assertEquals("冻结额:0.00", text(activity, R.id.frozenMoney_Tview));
		assertEquals("卡面值:1000.00", text(activity, R.id.cardMoney_view));
		assertEquals("提现额:200.00", text(activity, R.id.withdrawdeposit_tview));
		assertEquals("消费额:860.50", text(activity, R.id.consumMoney_Tview));
		assertEquals("余额:639.50", text(activity, R.id.leftMoney_Tview));
		assertTrue(page(activity, R.id.pager_privilegcard_listview).containsAll(List.of("七巧国南京店", "宝宝奶瓶", "规格：66cm", "折后价：107.10")));

		assertTrue(page(activity, R.id.pager_privilegcard_listview2).containsAll(List.of("单据号： C0001", "增加值： 1000", "增加日期： 2024-04-15 18:30:00")));
		assertTrue(page(activity, R.id.pager_privilegcard_listview3).containsAll(List.of("卡类型名称： 银牌国民卡", "目前积分： 860")));
	}

	@Test
	public void thePointsPageLoadsItsNextPage() {
		PrivilegeCardActivity activity = open();
		waitFor("the points", () -> page(activity, R.id.pager_privilegcard_listview3).contains("目前积分： 320"));
		int topUps = sent("findCardAddRecord").size();

		PullToRefreshListView view = activity.findViewById(R.id.pager_privilegcard_listview3);
		PullUp.pullUp(view);
		waitFor("page 2", () -> sent("findVipSoccerRecord").size() == 2);
		assertEquals("2", sent("findVipSoccerRecord").get(1).params.get("currentPage"));
		assertEquals(topUps, sent("findCardAddRecord").size());
		idleASecond();
		ListView points = view.getRefreshableView();
		assertEquals(4, points.getAdapter().getCount() - points.getHeaderViewsCount() - points.getFooterViewsCount());
	}

	@Test
	public void unbindingOpensTheUnbindScreenWithTheCard() {
		PrivilegeCardActivity activity = open();
		waitFor("the card", () -> text(activity, R.id.no_Tview).equals("NO:6688001234"));
		activity.findViewById(R.id.privilegecard_undock_btn).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UnBindPrivilegeCardActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6688001234", next.getStringExtra("vipId"));
		assertEquals("13800138000", next.getStringExtra("moveTel"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anUnboundCardOffersBinding() {
		StubServer.answer("/api/qqgDistrict/getUserCouponAndCardBind",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"cardIsBind\":\"0\",\"couponCount\":\"0\"}}");
		PrivilegeCardActivity activity = open();
		waitFor("the bind state", () -> activity.findViewById(R.id.unbindCard_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.privilegecard_layout).getVisibility());
		activity.findViewById(R.id.bindcard_Tview).performClick();
		assertEquals(BindPrivilegeCardActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}

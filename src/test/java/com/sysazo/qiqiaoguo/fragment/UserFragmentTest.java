package com.sysazo.qiqiaoguo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.activity.MainActivity;
import com.sysazo.qiqiaoguo.activity.ModifiedDataActivity;
import com.sysazo.qiqiaoguo.activity.NotifyListActivity;
import com.sysazo.qiqiaoguo.activity.PrivilegeCardActivity;
import com.sysazo.qiqiaoguo.activity.SettingActivity;
import com.sysazo.qiqiaoguo.activity.SignInActivity;
import com.sysazo.qiqiaoguo.activity.UnPrivilegeCardActivity;
import com.sysazo.qiqiaoguo.activity.UserAttentionShopActivity;
import com.sysazo.qiqiaoguo.activity.UserFavoriteNewActivity;
import com.sysazo.qiqiaoguo.activity.UserLoginActivity;
import com.sysazo.qiqiaoguo.activity.UserMyActivityActivity;
import com.sysazo.qiqiaoguo.activity.UserOrderInfoActivity;
import com.sysazo.qiqiaoguo.activity.UserRegisterActivity;
import com.sysazo.qiqiaoguo.activity.UserShippingAddressListActivity;
import com.sysazo.qiqiaoguo.activity.UserVoucherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The user tab: its header logged out and in, and where each entry leads. */
public class UserFragmentTest extends TestSupport {

	private MainActivity main;
	private View tab;

	private void openUserTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("tabs", () -> !main.getSupportFragmentManager().getFragments().isEmpty());
		main.findViewById(R.id.rbUser).performClick();
		waitFor("user tab", () -> userFragment() != null && userFragment().getView() != null);
		tab = userFragment().getView();
	}

	private Fragment userFragment() {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof UserFragment) {
				return f;
			}
		}
		return null;
	}

	private String text(int id) {
		return text(tab, id);
	}

	/** Clicks the entry and returns the activity it started, or null. */
	private Intent click(int id) {
		tab.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void loggedOutShowsLoginAndEveryEntryButTheBellAsksForIt() {
		openUserTab();
		assertEquals("我的", text(R.id.nameTview));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.loginImgView).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.registerImgView).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.order_pay_num).getVisibility());

		assertEquals(UserLoginActivity.class.getName(), target(click(R.id.loginImgView)));
		assertEquals(UserRegisterActivity.class.getName(), target(click(R.id.registerImgView)));
		assertEquals(NotifyListActivity.class.getName(), target(click(R.id.icon_imgview)));
		int[] gated = {R.id.portraitImgView, R.id.myorderLayout, R.id.centerToBePayLayout, R.id.centerToBeShippedLayout,
				R.id.toBeReceivedLayout, R.id.commentLayout, R.id.refundLayout, R.id.cashLayout, R.id.couponLayout,
				R.id.mycardLayout, R.id.nationalcard, R.id.signinLayout, R.id.collectionGoodsLayout,
				R.id.attentionShopLayout, R.id.commonAddressLayout, R.id.activityLayout, R.id.settingLayout};
		for (int id : gated) {
			assertEquals(UserLoginActivity.class.getName(), target(click(id)));
		}
		assertEquals(0, sent("getUserInfo").size());
	}

	@Test
	public void loggedInShowsNameCardVouchersAndOrderBadges() {
		login();
		openUserTab();
		waitFor("user info", () -> text(R.id.cashnumTview).equals("3"));
		waitFor("card binding", () -> text(R.id.nationalcardTview1).equals("已绑定"));
		assertEquals("小测试", text(R.id.nameTview));
		assertEquals(View.GONE, tab.findViewById(R.id.loginImgView).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.registerImgView).getVisibility());
		assertEquals("2", text(R.id.order_pay_num));
		assertEquals("1", text(R.id.order_shipping_num));
		assertEquals(View.GONE, tab.findViewById(R.id.order_receive_num).getVisibility());
		assertEquals("4", text(R.id.order_comment_num));
		assertEquals(View.GONE, tab.findViewById(R.id.order_aftersale_num).getVisibility());

		StubServer.Request bind = first("/api/qqgDistrict/getUserCouponAndCardBind");
		assertEquals("1024", bind.params.get("userId"));
		StubServer.Request info = first("/Api/Phone/getUserInfo");
		assertEquals("20481", info.params.get("uid"));
		assertEquals("小测试", info.params.get("uname"));
	}

	@Test
	public void loggedInEntriesOpenTheirScreens() {
		login();
		openUserTab();
		waitFor("card binding", () -> text(R.id.nationalcardTview1).equals("已绑定"));

		assertEquals(UserVoucherActivity.class.getName(), target(click(R.id.cashLayout)));
		assertEquals(PrivilegeCardActivity.class.getName(), target(click(R.id.nationalcard)));
		assertNull(click(R.id.couponLayout));
		assertNull(click(R.id.mycardLayout));
		Intent orders = click(R.id.myorderLayout);
		assertEquals(UserOrderInfoActivity.class.getName(), target(orders));
		assertEquals(false, orders.hasExtra("orderType"));
		int[] shortcuts = {R.id.centerToBePayLayout, R.id.centerToBeShippedLayout, R.id.toBeReceivedLayout,
				R.id.commentLayout, R.id.refundLayout};
		for (int i = 0; i < shortcuts.length; i++) {
			Intent order = click(shortcuts[i]);
			assertEquals(UserOrderInfoActivity.class.getName(), target(order));
			assertEquals(i + 1, order.getIntExtra("orderType", -1));
		}
		assertEquals(SignInActivity.class.getName(), target(click(R.id.signinLayout)));
		assertEquals(UserFavoriteNewActivity.class.getName(), target(click(R.id.collectionGoodsLayout)));
		assertEquals(UserAttentionShopActivity.class.getName(), target(click(R.id.attentionShopLayout)));
		assertEquals(UserShippingAddressListActivity.class.getName(), target(click(R.id.commonAddressLayout)));
		assertEquals(UserMyActivityActivity.class.getName(), target(click(R.id.activityLayout)));
		assertEquals(SettingActivity.class.getName(), target(click(R.id.settingLayout)));
		assertEquals(ModifiedDataActivity.class.getName(), target(click(R.id.portraitImgView)));
	}

	@Test
	public void unboundCardOpensTheUnboundScreen() {
		StubServer.answer("/api/qqgDistrict/getUserCouponAndCardBind",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"cardIsBind\":\"0\",\"couponCount\":\"0\"}}");
		login();
		openUserTab();
		waitFor("card binding", () -> first("/api/qqgDistrict/getUserCouponAndCardBind") != null);
		waitFor("unbound label", () -> text(R.id.nationalcardTview1).equals("未绑定"));
		assertEquals(UnPrivilegeCardActivity.class.getName(), target(click(R.id.nationalcard)));
	}
}

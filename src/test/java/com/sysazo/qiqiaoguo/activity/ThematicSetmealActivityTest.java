package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.SubjectInfoBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Combos: a combo subject of the home feed hands its getSubjectInfo reply on as SubjectInfoBean. */
public class ThematicSetmealActivityTest extends TestSupport {

	private static final String GOODS = "[{\"goods_id\":\"101\",\"line_title\":\"贝贝婴儿奶粉\",\"terrace_price\":\"198.00\"},"
			+ "{\"goods_id\":\"104\",\"line_title\":\"贝贝奶瓶\",\"terrace_price\":\"59.00\"}]";

	private ThematicSetmealActivity activity;

	private void open(String end) {
		SubjectInfoBean subject = JSON.parseObject("{\"info\":{\"info\":{\"id\":\"8\",\"subject_name\":\"新生儿套餐\","
				+ "\"subject_description\":\"<p>两款套餐</p>\",\"subject_end\":\"" + end + "\"},\"comboList\":["
				+ "{\"info\":{\"id\":\"31\",\"combo_name\":\"安心奶粉套餐\",\"combo_price\":\"229\",\"combo_cover\":\"\"},\"list\":" + GOODS + "},"
				+ "{\"info\":{\"id\":\"32\",\"combo_name\":\"成长套餐\",\"combo_price\":\"199\",\"combo_cover\":\"\"},\"list\":" + GOODS + "}]}}",
				SubjectInfoBean.class);
		Intent intent = new Intent().putExtra("SubjectInfoBean", subject);
		activity = launch(ThematicSetmealActivity.class, intent);
	}

	private String shown(int id) {
		return text(activity, id);
	}

	@Test
	public void picksCombosAndAddsThemToTheCart() {
		open("2099-12-31");
		assertEquals("安心奶粉套餐", shown(R.id.title_textView));
		assertEquals("¥229", shown(R.id.activity_price));
		assertEquals("¥257.0", shown(R.id.old_price));
		assertEquals("成长套餐", shown(R.id.title_textView_child));
		assertEquals("¥199", shown(R.id.activity_price_child_child));

		activity.findViewById(R.id.shoppingCartEview_thematic).performClick();
		assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.buyCheckBox).performClick();
		activity.findViewById(R.id.buyCheckBox_child).performClick();
		activity.findViewById(R.id.shoppingCartEview_thematic).performClick();
		waitFor("combos added", () -> "添加套餐成功".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request add = last("cartAddV2");
		assertEquals("31,32", add.params.get("goods_id"));
		assertEquals("1,1", add.params.get("number"));
		assertEquals("229,199", add.params.get("price"));
		assertEquals("3", add.params.get("goods_type"));
		assertEquals("0", add.params.get("cart_id"));
		assertEquals("3", shown(R.id.shopcars_Tview));
		assertEquals("501", new SharePreferencesCache().getCart_ID(activity));

		activity.findViewById(R.id.picEview).performClick();
		assertEquals(ShoppingCartActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void uncheckingOneComboKeepsTheOther() {
		open("2099-12-31");
		activity.findViewById(R.id.buyCheckBox).performClick();
		activity.findViewById(R.id.buyCheckBox_child).performClick();
		activity.findViewById(R.id.buyCheckBox).performClick();
		activity.findViewById(R.id.shoppingCartEview_thematic).performClick();
		waitFor("combo added", () -> "添加套餐成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("32", last("cartAddV2").params.get("goods_id"));
		assertEquals("199", last("cartAddV2").params.get("price"));
	}

	@Test
	public void buyNowOpensTheSettlementOnceLoggedIn() {
		open("2099-12-31");
		activity.findViewById(R.id.buyCheckBox_child).performClick();
		new SharePreferencesCache().setUid(RuntimeEnvironment.getApplication(), "20481");
		activity.findViewById(R.id.buynowTview_thematic).performClick();
		waitFor("settlement", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent settle = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
		assertEquals("501", settle.getStringExtra("cartID"));
		assertEquals("buycurrently", settle.getStringExtra("cart_type"));
		assertEquals("buycurrently", last("cartAddV2").params.get("cart_type"));
		assertEquals("32", last("cartAddV2").params.get("goods_id"));
	}

	@Test
	public void withoutLoginBuyNowOpensTheLoginAndAnEndedSubjectSellsNothing() {
		open("2099-12-31");
		activity.findViewById(R.id.buyCheckBox_child).performClick();
		activity.findViewById(R.id.buynowTview_thematic).performClick();
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		settle();
		assertTrue(sent("cartAddV2").isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());

		open("2016-01-01");
		LinearLayout bar = activity.findViewById(R.id.bottomrelativeLayout);
		assertEquals(1, bar.getChildCount());
		assertEquals("活动已经结束，下次不要错过！", ((TextView) bar.getChildAt(0)).getText().toString());
	}
}

package com.sysazo.qiqiaoguo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.activity.MainActivity;
import com.sysazo.qiqiaoguo.activity.SettlementActivity;
import com.sysazo.qiqiaoguo.activity.ShoppingCartActivity;
import com.sysazo.qiqiaoguo.activity.UserLoginActivity;
import com.sysazo.qiqiaoguo.bean.ShopCartEdit;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import stubserver.StubServer;

/** The cart (tab 3 of MainActivity, or ShoppingCartActivity). */
public class ShoppingCartFragmentTest extends TestSupport {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharePreferencesCache cache = new SharePreferencesCache();

	@Before
	public void notEditing() {

		ShopCartEdit.isEdit = false;
	}

	private static void waitForRequests(String endpoint, int count) {
		sent(endpoint, count);
		settle();
	}

	/** The cart tab of the main screen, loaded (its list, then the save that checks every line). */
	private MainActivity openCartTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("home tab", () -> main.getSupportFragmentManager().getFragments().size() > 0);
		main.findViewById(R.id.rbCar).performClick();
		loaded(main);
		return main;
	}

	/** Waits for the cart's lines, then for the save that checks them all. */
	private static void loaded(Activity activity) {
		waitFor("the cart", () -> texts(activity).contains("婴儿推车"));
		waitForRequests("cartSaveV2", 1);
	}

	private ShoppingCartActivity openCartActivity(Intent intent) {
		return launch(ShoppingCartActivity.class, intent);
	}

	/** A view of the cart screen; ids of the bottom bar and the header are looked up there, not in the list rows. */
	private static View cart(Activity activity, int id) {
		ShoppingCartFragment fragment = (ShoppingCartFragment) ((android.support.v4.app.FragmentActivity) activity)
				.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShoppingCartFragment).findFirst().get();
		View root = fragment.getView();
		View bottom = root.findViewById(R.id.bottom_layout);
		View inBottom = bottom.findViewById(id);
		return inBottom != null ? inBottom : root.findViewById(id);
	}

	/** A view of the cart row showing the goods title. */
	private static View inRow(Activity activity, String title, int id) {
		ViewGroup list = activity.findViewById(R.id.shoppListView);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView name = row.findViewById(R.id.goods_desc_tview);
			if (name != null && title.equals(name.getText().toString())) {
				return row.findViewById(id);
			}
		}
		throw new AssertionError("no cart row " + title);
	}

	private static View merchantBox(Activity activity, String merchant) {
		ViewGroup list = activity.findViewById(R.id.shoppListView);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView name = row.findViewById(R.id.settlement_tview);
			if (name != null && merchant.equals(name.getText().toString())) {
				return row.findViewById(R.id.check_rabtn);
			}
		}
		throw new AssertionError("no merchant " + merchant);
	}

	@Test
	public void cartTabLoadsTheLinesByMerchantWithTheBadgeAndTotal() {
		login();
		// the save answers without a count, so the badge shows the sum the load counted
		StubServer.answer("/Api/Phone/cartSaveV2", "{\"status\":{\"ret\":1,\"msg\":\"\"}}");
		MainActivity main = openCartTab();

		assertEquals("20481", last("getCartIdV2").params.get("uid"));
		StubServer.Request list = last("getCartV2");
		assertEquals("101", list.params.get("id"));
		assertEquals("0", list.params.get("type"));
		assertEquals("101", cache.getCart_ID(context));
		List<String> texts = texts(main);
		assertTrue(texts.toString(), texts.containsAll(List.of("购物车", "编辑", "七巧国自营店", "婴儿纯棉连体衣", "宝宝软底学步鞋",
				"巧妈母婴店", "婴儿推车", "宝宝奶瓶", "婴儿湿巾", "早教课程体验券", "满折", "满100打8折", "总计：￥422.0", "(共计8件，不含运费)")));
		assertTrue(texts.indexOf("七巧国自营店") < texts.indexOf("宝宝软底学步鞋")
				&& texts.indexOf("宝宝软底学步鞋") < texts.indexOf("巧妈母婴店"));
		assertEquals("8", text(main, R.id.shopcar_num));
		assertEquals("8", cache.getCart_Count(context));
	}

	@Test
	public void plusMinusAndTheCheckboxesSaveTheCart() {
		login();
		MainActivity main = openCartTab();
		assertEquals("1,1,1,1,1,1", last("cartSaveV2").params.get("is_checked"));

		inRow(main, "婴儿纯棉连体衣", R.id.add_imgview).performClick();
		waitForRequests("cartSaveV2", 2);
		assertEquals("3,1,1,1,2,1", last("cartSaveV2").params.get("number"));
		assertEquals("101", last("cartSaveV2").params.get("id"));
		assertEquals("3", ((TextView) inRow(main, "婴儿纯棉连体衣", R.id.count_tview)).getText().toString());

		// one of a kind does not go below 1: nothing is sent for it
		inRow(main, "宝宝软底学步鞋", R.id.reduce_imgview).performClick();
		inRow(main, "婴儿推车", R.id.check_rabtn).performClick();
		waitForRequests("cartSaveV2", 3);
		assertEquals(3, sent("cartSaveV2").size());
		assertEquals("3,1,1,1,2,1", last("cartSaveV2").params.get("number"));
		assertEquals("1,1,0,1,1,1", last("cartSaveV2").params.get("is_checked"));
		assertEquals("(共计8件，不含运费)", ((TextView) cart(main, R.id.mark_tview)).getText().toString());

		merchantBox(main, "七巧国自营店").performClick();
		waitForRequests("cartSaveV2", 4);
		assertEquals("0,0,0,1,1,1", last("cartSaveV2").params.get("is_checked"));

		cart(main, R.id.check_rabtn).performClick();
		waitForRequests("cartSaveV2", 5);
		assertEquals("1,1,1,1,1,1", last("cartSaveV2").params.get("is_checked"));
	}

	@Test
	public void withoutNetworkTheRetryPanelShowsAndReloads() {
		login();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(NetworkInfo.State.DISCONNECTED));
		ShoppingCartActivity activity = openCartActivity(new Intent(context, ShoppingCartActivity.class));
		settle();
		assertEquals(View.VISIBLE, cart(activity, R.id.no_net).getVisibility());
		assertEquals(View.GONE, cart(activity, R.id.mian).getVisibility());
		assertNull(last("getCartIdV2"));

		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(NetworkInfo.State.CONNECTED));
		cart(activity, R.id.iv_empty).performClick();
		loaded(activity);
		assertEquals(View.GONE, cart(activity, R.id.no_net).getVisibility());
		assertTrue(texts(activity).contains("婴儿推车"));
	}

	private static NetworkInfo network(NetworkInfo.State state) {
		return ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state);
	}

	@Test
	public void theCartIdComesFromTheIntentOrTheCache() {
		// a user's cart from "buy again" in an order
		login();
		ShoppingCartActivity activity = openCartActivity(
				new Intent(context, ShoppingCartActivity.class).putExtra("cartId", "205"));
		loaded(activity);
		assertEquals("205", last("getCartV2").params.get("id"));
		assertNull(last("getCartIdV2"));
		assertEquals("205", cache.getCart_ID(context));
		activity.finish();

		// a guest's cart, known from the cache only
		StubServer.reset();
		cache.setSessionId(context, "");
		cache.setCart_ID(context, "101");
		ShoppingCartActivity guest = openCartActivity(new Intent(context, ShoppingCartActivity.class));
		loaded(guest);
		assertEquals("101", last("getCartV2").params.get("id"));
		assertNull(last("getCartIdV2"));
		assertTrue(texts(guest).contains("早教课程体验券"));
	}

	@Test
	public void theGoodsImageOpensTheGoodsDetail() {
		login();
		MainActivity main = openCartTab();
		StubServer.answer("/Api/Phone/getGoods",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":{\"id\":\"3001\",\"title\":\"婴儿纯棉连体衣\"}}");
		inRow(main, "婴儿纯棉连体衣", R.id.goods_imgview).performClick();
		waitFor("goods detail", () -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals("3001", last("getGoods").params.get("id"));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.hasExtra("goodsInfo"));
	}

	@Test
	public void aChosenPromotionIsSavedAndTheCartReloads() {
		login();
		MainActivity main = openCartTab();
		assertEquals(View.GONE, inRow(main, "宝宝软底学步鞋", R.id.promotion_tview).getVisibility());
		inRow(main, "婴儿纯棉连体衣", R.id.promotion_tview).performClick();
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup options = dialog.findViewById(R.id.listview);
		List<String> shown = visibleTexts(options);
		assertEquals(List.of("满100减20", "满200打8折"), shown);

		int loads = sent("getCartV2").size();
		options.getChildAt(1).findViewById(R.id.check_rabtn).performClick();
		waitForRequests("saveGoodsPromotionInfo", 1);
		StubServer.Request saved = last("saveGoodsPromotionInfo");
		assertEquals("101", saved.params.get("id"));
		assertEquals("5001", saved.params.get("goods_id"));
		assertEquals("702", saved.params.get("join_activity_id"));
		assertFalse(dialog.isShowing());
		waitForRequests("getCartV2", loads + 1);
	}

	@Test
	public void editModeDeletesTheChosenLinesAndClearsTheCart() {
		login();
		MainActivity main = openCartTab();
		TextView edit = (TextView) cart(main, R.id.right_tview);
		TextView settle = (TextView) cart(main, R.id.settlement_tview);
		edit.performClick();
		settle();
		assertEquals("完成", edit.getText().toString());
		assertEquals("删除", settle.getText().toString());

		int loads = sent("getCartV2").size();
		inRow(main, "婴儿推车", R.id.check_rabtn).performClick();
		settle.performClick();
		// in edit mode the save lists the lines that stay, none of them checked
		waitFor("the delete", () -> sent("cartSaveV2").stream().anyMatch(r -> !r.params.get("is_checked").contains("1")));
		StubServer.Request delete = sent("cartSaveV2").stream().filter(r -> !r.params.get("is_checked").contains("1")).findFirst().get();
		assertEquals(" ", delete.params.get("type"));
		assertEquals("5001,5002,5004,5005,5006", delete.params.get("goods_id"));
		assertEquals("2,1,1,2,1", delete.params.get("number"));
		// the saved cart is loaded again, out of edit mode
		waitForRequests("getCartV2", loads + 1);
		assertEquals("结算", settle.getText().toString());

		edit.performClick();
		cart(main, R.id.check_rabtn).performClick();
		settle.performClick();
		waitFor("the clear", () -> sent("cartSaveV2").stream().anyMatch(r -> "clear".equals(r.params.get("type"))));
		StubServer.Request clear = sent("cartSaveV2").stream().filter(r -> "clear".equals(r.params.get("type"))).findFirst().get();
		assertEquals("", clear.params.get("goods_id"));
	}

	@Test
	public void anEmptyCartSendsTheUserShopping() {
		login();
		StubServer.answer("/Api/Phone/getCartIdV2", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"cart_id\":0}");
		ShoppingCartActivity activity = openCartActivity(new Intent(context, ShoppingCartActivity.class));
		waitForRequests("getCartIdV2", 1);
		assertEquals(View.VISIBLE, cart(activity, R.id.empty_mark_layout).getVisibility());
		assertEquals(View.GONE, cart(activity, R.id.bottom_layout).getVisibility());
		assertEquals(View.GONE, cart(activity, R.id.right_tview).getVisibility());
		assertNull(last("getCartV2"));

		cart(activity, R.id.iv_empty_mark).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void checkoutAsksForLoginThenOpensTheSettlement() {
		cache.setCart_ID(context, "101");
		ShoppingCartActivity activity = openCartActivity(new Intent(context, ShoppingCartActivity.class));
		waitFor("the cart", () -> texts(activity).contains("婴儿推车"));
		cart(activity, R.id.settlement_tview).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		login();
		cart(activity, R.id.settlement_tview).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("101", next.getStringExtra("cartID"));
	}
}

package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.GoodsTests.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.RecommendBean;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.bean.SeckilingGoodsBean;
import com.sysazo.qiqiaoguo.bean.SubjectBrandBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;

import stubserver.StubServer;

/** Goods detail, favourite, spec, quantity, add to cart and buy now (also for flash-sale goods). */
public class GoodsDetailsActivityTest extends TestSupport {

	private GoodsDetailsActivity activity;

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A goods row of the keyword search, as GoodsSearchActivity hands it on. */
	private static SearchTple searched() {
		SearchTple goods = new SearchTple();
		goods.id = "101";
		goods.title = "贝贝婴儿奶粉";
		goods.sub_title = "900g";
		goods.terrace_price = "198.00";
		goods.market_price = "238.00";
		goods.number = "50";
		goods.sales_volume = "30";
		goods.fruit_desc = "<p>进口奶源</p>";
		return goods;
	}

	private String shown(int id) {
		return text(activity, id);
	}

	private void open(String key, Serializable extra) {
		Intent intent = new Intent().putExtra(key, extra);
		activity = launch(GoodsDetailsActivity.class, intent);
	}

	/** Created only, so the goods reply has not been handled yet: what the extra shows. */
	private void create(String key, Serializable extra) {
		Intent intent = new Intent().putExtra(key, extra);
		activity = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).create().get();
	}

	private void openAndLoad() {
		open("goodsDetail", searched());
		waitFor("goods detail and its comments", () -> "七巧国母婴店".equals(shown(R.id.store_name))
				&& activity.findViewById(R.id.commentLayouts).getVisibility() == View.VISIBLE);
	}

	private View popup() {
		return shadowOf(app()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void showsTheGoodsItsDescriptionStoreAndPhone() {
		openAndLoad();
		assertEquals("101", last("getGoods").params.get("id"));
		assertEquals("贝贝婴儿奶粉", shown(R.id.nameTivew));
		assertEquals("￥198.00", shown(R.id.pricenowTview));
		assertEquals("库存50", shown(R.id.stockTview));
		assertEquals("满99元包邮", shown(R.id.exemptionGoodsTview));
		assertEquals("TEL:010-66668888", shown(R.id.store_tel));
		ListView promotions = activity.findViewById(R.id.privilege_listView);
		assertEquals("满200减20", text(row(promotions, 0), R.id.tv_privilege_goods_introduce));
		assertEquals(2, promotions.getAdapter().getCount());
		WebView description = activity.findViewById(R.id.goodsweb_dec);
		assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("新西兰进口奶源"));

		activity.findViewById(R.id.exemptionLayout).performClick();
		PopupWindow freight = shadowOf(app()).getLatestPopupWindow();
		assertTrue(freight.isShowing());
		assertEquals(2, ((LinearLayout) freight.getContentView().findViewById(R.id.freight_info_list)).getChildCount());
		freight.dismiss();

		activity.findViewById(R.id.store_Layout).performClick();
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(NearbyShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("七巧国母婴店", shop.getStringExtra("shopName"));
		assertEquals("31", shop.getStringExtra("shopId"));
		assertEquals("31", shop.getStringExtra("shopVid"));

		activity.findViewById(R.id.goods_question).performClick();
		assertEquals("400-800-1234", shown(R.id.tel_tview));
		activity.findViewById(R.id.tel_tview).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-800-1234", dial.getDataString());

		View pages = activity.findViewById(R.id.goodsflipLayout);
		assertEquals(0, pages.getScrollY());
		activity.findViewById(R.id.more_comment_Tview_22).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(pages.getHeight(), pages.getScrollY());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buyComment_list_2).getVisibility());
	}

	@Test
	public void pagesCommentsAndOpensACommentPicture() {
		openAndLoad();
		activity.findViewById(R.id.goods_comment).performClick();
		ListView comments = activity.findViewById(R.id.buyComment_list_2);
		// the tab empties the list at once (header and footer rows stay), the answer refills it
		assertEquals(2, comments.getAdapter().getCount());
		waitFor("comments", () -> comments.getAdapter().getCount() == 2 + 2);
		assertEquals("1", last("getGoodsComment").params.get("page"));
		assertEquals("101", last("getGoodsComment").params.get("id"));
		assertEquals("宝宝很爱喝", text(row(comments, 1), R.id.item_user_comment_words));

		View more = row(comments, comments.getAdapter().getCount() - 1);
		more.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor("page 2", () -> comments.getAdapter().getCount() == 4 + 2);
		assertEquals("2", last("getGoodsComment").params.get("page"));
		more.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("暂无更多评论！", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.pic_textview).performClick();
		AdapterView<?> pictures = activity.findViewById(R.id.buyComment_grid_2);
		waitFor("comment pictures", () -> pictures.getAdapter() != null);
		assertEquals(2, pictures.getAdapter().getCount());
		click(pictures, 1);
		Intent big = shadowOf(activity).getNextStartedActivity();
		assertEquals(NearShopDetailsBigImgActivity.class.getName(), big.getComponent().getClassName());
		assertEquals("http://admin.sample-app.example/img/c.png", big.getStringExtra("img"));

		NearShopDetailsBigImgActivity picture = launch(NearShopDetailsBigImgActivity.class, big);
		picture.findViewById(R.id.activity_big_img).performClick();
		assertTrue(picture.isFinishing());
	}

	@Test
	public void cartAndStarTapsBeforeTheReplyDoNothing() {
		create("brandsgoodsDetail", searched());
		activity.findViewById(R.id.shoppingCartEview).performClick();
		activity.findViewById(R.id.userFollowGoodsImgView).performClick();
		assertTrue(sent("userFollowGoodsRemove").isEmpty());
	}

	@Test
	public void opensFromEachExtraTheCodeReads() throws Exception {
		SearchTple brandGoods = searched();
		brandGoods.id = "103";
		brandGoods.title = "贝贝米粉";
		create("brandsgoodsDetail", brandGoods);
		assertEquals("贝贝米粉", shown(R.id.nameTivew));
		waitFor("brand goods detail", () -> "103".equals(param("getGoods", "id")));

		RecommendBean.RecommendInfo recommended = new RecommendBean().new RecommendInfo();
		recommended.addonline_id = "102";
		recommended.title = "安安成长奶粉";
		create("recommendBean", recommended);
		assertEquals("安安成长奶粉", shown(R.id.nameTivew));
		waitFor("recommended detail", () -> "102".equals(param("getGoods", "id")));

		SubjectBrandBean.BrandInfos topicGoods = new SubjectBrandBean().new BrandInfos();
		topicGoods.id = "105";
		topicGoods.title = "贝贝湿巾";
		topicGoods.fruit_desc = "";
		create("brandBean", topicGoods);
		assertEquals("贝贝湿巾", shown(R.id.nameTivew));
		waitFor("topic goods detail", () -> "105".equals(param("getGoods", "id")));

		String reply = data("/Api/Phone/getGoods");
		// the system carries the extras of the home feed's intent over to the detail screen
		Parcel parcel = Parcel.obtain();
		new Intent().putExtra("goodsInfo", JSON.parseObject(reply, GoodsInfoBean.class)).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent carried = Intent.CREATOR.createFromParcel(parcel);
		activity = Robolectric.buildActivity(GoodsDetailsActivity.class, carried).create().get();
		assertEquals("库存50", shown(R.id.stockTview));
		waitFor("home goods detail", () -> "101".equals(param("getGoods", "id")));
	}

	@Test
	public void favouritesAndUnfavouritesOnceLoggedIn() {
		openAndLoad();
		activity.findViewById(R.id.userFollowGoodsImgView).performClick();
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

		login();
		activity.findViewById(R.id.userFollowGoodsImgView).performClick();
		waitFor("favourite", () -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request add = last("userFollowGoodsAdd");
		assertEquals("1001", add.params.get("goods_id"));
		assertEquals("20481", add.params.get("user_id"));

		activity.findViewById(R.id.userFollowGoodsImgView).performClick();
		waitFor("unfavourite", () -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1001", last("userFollowGoodsRemove").params.get("follow_id"));

		StubServer.answer("/Api/Phone/userFollowGoodsAdd", "{\"status\":{\"ret\":0,\"msg\":\"收藏失败\"}}");
		activity.findViewById(R.id.userFollowGoodsImgView).performClick();
		waitFor("failure", () -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void choosesSpecAndQuantityThenAddsToTheCart() {
		openAndLoad();
		activity.findViewById(R.id.shoppingCartEview).performClick();
		View spec = popup();
		assertEquals("198.00", text(spec, R.id.nowPriceTview));
		ExpandableListView attributes = spec.findViewById(R.id.detail_MylistVIEW);
		ExpandableListAdapter groups = attributes.getExpandableListAdapter();
		View group1 = groups.getGroupView(1, true, null, attributes);
		assertEquals("规格", ((TextView) ((LinearLayout) group1).getChildAt(0)).getText().toString());
		for (int group = 0; group < 2; group++) {
			AdapterView<?> values = groups.getChildView(group, 0, true, null, attributes).findViewById(R.id.GridView_toolbar);
			assertEquals(group == 0 ? "二段" : "盒装", text(row(values, 1), R.id.detail_Tview_item));
			click(values, 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("178.00", text(spec, R.id.nowPriceTview));
		assertEquals("8", text(spec, R.id.blockTview));

		spec.findViewById(R.id.reduceTview).performClick();
		assertEquals("亲，不能再减了！", ShadowToast.getTextOfLatestToast());
		spec.findViewById(R.id.addTview).performClick();
		assertEquals("2", text(spec, R.id.goodsnumsTview));

		spec.findViewById(R.id.shoppingCart_dialog).performClick();
		waitFor("added", () -> "添加商品成功".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request add = last("cartAddV2");
		assertEquals("1004", add.params.get("goods_id"));
		assertEquals("2", add.params.get("number"));
		assertEquals("178.00", add.params.get("price"));
		assertEquals("0", add.params.get("cart_id"));
		assertEquals("", add.params.get("cart_type"));
		assertEquals("501", new SharePreferencesCache().getCart_ID(app()));
		waitFor("badge", () -> "3".equals(shown(R.id.shopcar_num)));
		assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void aSearchedGoodsWhoseDetailFailedGoesIntoTheCartUnderItsId() {
		StubServer.answer("/Api/Phone/getGoods", "{\"status\":{\"ret\":0,\"msg\":\"商品已下架\"}}");
		open("goodsDetail", searched());
		waitFor("the failed detail", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.shoppingCartEview).performClick();
		popup().findViewById(R.id.shoppingCart_dialog).performClick();
		waitFor("added", () -> "添加商品成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("101", last("cartAddV2").params.get("goods_id"));
	}

	@Test
	public void buyNowNeedsALoginThenOpensTheSettlement() {
		openAndLoad();
		activity.findViewById(R.id.buynowTview).performClick();
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

		login();
		activity.findViewById(R.id.buynowTview).performClick();
		popup().findViewById(R.id.buynow_dialog).performClick();
		waitFor("settlement", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent settle = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
		assertEquals("501", settle.getStringExtra("cartID"));
		assertEquals("buycurrently", settle.getStringExtra("cart_type"));
		assertEquals("buycurrently", last("cartAddV2").params.get("cart_type"));
		assertEquals("1001", last("cartAddV2").params.get("goods_id"));
	}

	private static SeckilingGoodsBean.Data.SeckilingGoodsList flashSale() {
		SeckilingGoodsBean.Data.SeckilingGoodsList goods = new SeckilingGoodsBean().new Data().new SeckilingGoodsList();
		goods.id = "9";
		goods.addonline_id = "101";
		goods.product_id = "101";
		goods.seckilling_no = "S20160501";
		goods.sid = "sampleapp";
		goods.buy_limit = "2";
		goods.seckilling_price = "99.00";
		goods.saleprice = "198.00";
		goods.coverpath = "http://admin.sample-app.example/img/a.png";
		return goods;
	}

	@Test
	public void flashSaleGoodsKeepTheLimitAndBuyAsSeckilling() {
		login();
		open("seckillingInfo", flashSale());
		waitFor("flash sale detail", () -> "已有18人购买".equals(shown(R.id.soldpeopleTview2)));
		assertEquals("S20160501", last("getSeckillingGoodsinfo").params.get("seckilling_no"));
		assertEquals("¥99.00", shown(R.id.pricenowTview));
		assertEquals(View.GONE, activity.findViewById(R.id.bottomrelativeLayout).getVisibility());

		activity.findViewById(R.id.addTview).performClick();
		assertEquals("2", shown(R.id.goodsnumsTview));
		activity.findViewById(R.id.addTview).performClick();
		assertEquals("超出限额", ShadowToast.getTextOfLatestToast());
		assertEquals("2", shown(R.id.goodsnumsTview));

		activity.findViewById(R.id.buynowTview_2).performClick();
		waitFor("settlement", () -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent settle = shadowOf(app()).getNextStartedActivity();
		assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
		assertEquals("501", settle.getStringExtra("cartID"));
		assertEquals("seckilling", settle.getStringExtra("cart_type"));
		StubServer.Request add = last("cartAddV2");
		assertEquals("9", add.params.get("goods_id"));
		assertEquals("2", add.params.get("goods_type"));
		assertEquals("2", add.params.get("number"));
		assertEquals("seckilling", add.params.get("cart_type"));
	}

	@Test
	public void soldOutOrEndedFlashSaleShowsNoBuyButton() {
		for (String[] type : new String[][] {{"1", "商品已经卖光了，下次早点来吧！"}, {"2", "抢购已经结束，下次早点来吧！"}}) {
			Intent intent = new Intent().putExtra("seckillingInfo", flashSale()).putExtra("seckillingType", type[0]);
			activity = launch(GoodsDetailsActivity.class, intent);
			LinearLayout bar = activity.findViewById(R.id.bottomrelativeLayout2);
			assertEquals(1, bar.getChildCount());
			assertEquals(type[1], ((TextView) bar.getChildAt(0)).getText().toString());
		}
	}
}

package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/** A coupon of mine with the QR code of its verify URL, as a row of my coupons opens it; the poll sees it used. */
public class UserCouponDetailsActivityTest extends TestSupport {

	private static final String DETAIL = "/api/qqgCoupon/getMyCouponDetail";

	/** What the QR code the user sees reads. */
	private static String scan(ImageView qr) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
	}

	@Test
	public void showsTheCouponWithItsQrCodeOpensTheShopAndSeesItUsed() throws Exception {
		new SharePreferencesCache().setMemberId(RuntimeEnvironment.getApplication(), "1024");
		ActivityController<UserCouponDetailsActivity> controller = Robolectric.buildActivity(UserCouponDetailsActivity.class,
				new Intent().putExtra("mcrId", 9101).putExtra("useStatus", 0)).setup();
		UserCouponDetailsActivity activity = controller.get();
		ImageView qr = (ImageView) activity.findViewById(R.id.iv_coupon_details_two_img);
		waitFor("coupon", () -> qr.getDrawable() != null);
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.contains("优惠卷详情") && texts.contains("满100减20元券")
				&& texts.contains("2016-03-01至2016-03-31") && texts.contains("全场通用，每人限领一张")
				&& texts.contains("乐宝母婴店") && texts.contains("人民南路一段8号") && texts.contains("TEL:028-86000001"));
		assertEquals("http://app.api.mall.example/api/qqgCoupon/verify?mcrId=9101&code=QC9101", scan(qr));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.user_coupon_details_time_out).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.user_coupon_details_use).getVisibility());
		StubServer.Request sent = first(DETAIL);
		assertEquals("9101", sent.params.get("mcrId"));
		assertEquals("1024", sent.params.get("memberId"));

		activity.findViewById(R.id.user_couponActivity_Message_LinearLayout).performClick();
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(NearbyShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("11", shop.getStringExtra("shopId"));
		assertEquals("乐宝母婴店", shop.getStringExtra("shopName"));

		StubServer.answer(DETAIL, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"coupon\":{\"mcrId\":9101,\"status\":2},\"store\":{}}}");
		waitFor("used", () -> activity.findViewById(R.id.user_coupon_details_use).getVisibility() == View.VISIBLE);
		assertEquals("满100减20元券", text(activity, R.id.tv_coupon_details_title));
		controller.destroy();
	}
}

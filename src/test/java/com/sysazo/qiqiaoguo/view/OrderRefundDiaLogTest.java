package com.sysazo.qiqiaoguo.view;

import static com.sysazo.qiqiaoguo.activity.OrderTests.list;
import static com.sysazo.qiqiaoguo.activity.OrderTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.activity.ModifiedDataActivityTest;
import com.sysazo.qiqiaoguo.activity.UserOrderInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** Refund, return and class-withdrawal requests, each started as its screen starts it. */
@Config(qualifiers = "w400dp-h2400dp")
public class OrderRefundDiaLogTest extends TestSupport {

	@Test
	public void sendsARefundWithAProofPhotoFromTheGalleryAndTheListReloads() {
		UserOrderInfoActivity list = start(0);
		click(list(list, 0), "退款");
		OrderRefundDiaLog form = open(shadowOf(list).getNextStartedActivity());
		assertTrue(texts(form).contains("申请退款"));
		fill(form, "尺码不合适", "66", "未拆封");

		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
		click(form.getWindow().getDecorView(), "上传凭证");
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
		ShadowActivity screen = shadowOf(form);
		Intent pick = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = screen.getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
		assertEquals(View.VISIBLE, form.findViewById(R.id.dialog_order_refund_fl_img).getVisibility());

		StubServer.clearRequests();
		click(form.getWindow().getDecorView(), "提交");
		waitFor("the refund", () -> "已发送退款申请".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request sent = last("/Api/Phone/applyRefundV2");
		assertEquals("502", sent.params.get("order_id"));
		assertEquals("20481", sent.params.get("user_id"));
		assertEquals("尺码不合适", sent.params.get("refund_reason"));
		assertEquals("66", sent.params.get("refund_amount"));
		assertEquals("未拆封", sent.params.get("refund_type"));
		assertEquals(1, sent.files.size());
		assertTrue(form.isFinishing());
		waitFor("the reloaded list", () -> StubServer.requests().toString().contains("getTelOrderV2"));
	}

	@Test
	public void aRefundFromTheListAfterAnOrderDetailWasClosedReloadsTheList() {
		UserOrderInfoActivity list = start(0);
		Intent intent = new Intent().setClassName("com.sysazo.qiqiaoguo", "com.sysazo.qiqiaoguo.activity.UserOrderDetailsActivity")
				.putExtra("orderId", "502").putExtra("sid", "3");
		Robolectric.buildActivity(com.sysazo.qiqiaoguo.activity.UserOrderDetailsActivity.class, intent).setup().destroy();
		click(list(list, 0), "退款");
		OrderRefundDiaLog form = open(shadowOf(list).getNextStartedActivity());
		fill(form, "尺码不合适", "66", "未拆封");
		StubServer.clearRequests();
		click(form.getWindow().getDecorView(), "提交");
		waitFor("the refund", () -> "已发送退款申请".equals(ShadowToast.getTextOfLatestToast()));
		waitFor("the reloaded list", () -> StubServer.requests().toString().contains("getTelOrderV2"));
	}

	@Test
	public void sendsAReturnFromTheOrderDetail() {
		login();
		Intent intent = new Intent().setClassName("com.sysazo.qiqiaoguo", "com.sysazo.qiqiaoguo.activity.UserOrderDetailsActivity")
				.putExtra("orderId", "502").putExtra("sid", "3");
		Activity detail = launch(com.sysazo.qiqiaoguo.activity.UserOrderDetailsActivity.class, intent);
		waitFor("the order", () -> texts(detail).contains("退货"));
		click(detail.getWindow().getDecorView(), "退货");
		OrderRefundDiaLog form = open(shadowOf(detail).getNextStartedActivity());
		assertTrue(texts(form).containsAll(List.of("申请退货", "退货原因", "退货金额", "退货说明")));
		fill(form, "颜色不喜欢", "36", "退一个水杯");
		StubServer.clearRequests();
		click(form.getWindow().getDecorView(), "提交");
		waitFor("the return", () -> "已发送退货申请".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request sent = last("/Api/Phone/applyReturnGoodsV2");
		assertEquals("502", sent.params.get("order_id"));
		assertEquals("颜色不喜欢", sent.params.get("return_goods_reason"));
		assertEquals("退一个水杯", sent.params.get("return_goods_type"));
		assertTrue(sent.files.isEmpty());
		waitFor("the reloaded order", () -> StubServer.requests().toString().contains("getOrderDetailV2"));
	}

	@Test
	public void sendsAClassWithdrawalForAnEducationOrder() {
		UserOrderInfoActivity list = start(0);
		list.findViewById(R.id.tv_edu_order).performClick();
		click(list(list, 1), "申请退班/退款");
		OrderRefundDiaLog form = open(shadowOf(list).getNextStartedActivity());
		assertTrue(texts(form).containsAll(List.of("申请退班", "退班原因", "退班金额")));
		fill(form, "时间冲突", "2250", "剩余课时退款");
		StubServer.clearRequests();
		click(form.getWindow().getDecorView(), "提交");
		waitFor("the withdrawal", () -> "已发送退班申请".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request sent = last("/Api/Phone/refundEduOrder");
		assertEquals("602", sent.params.get("order_id"));
		assertEquals("2", sent.params.get("refund_type"));
		assertEquals("时间冲突", sent.params.get("refund_reason"));
		assertEquals("2250", sent.params.get("refund_amount"));
		waitFor("the reloaded list", () -> StubServer.requests().toString().contains("getEduOrderList"));
	}

	@Test
	public void eachFieldMustBeFilledBeforeTheRequestGoesOut() {
		login();
		OrderRefundDiaLog form = open(new Intent().putExtra("type", 0).putExtra("orderId", "502"));
		View root = form.getWindow().getDecorView();
		click(root, "提交");
		assertEquals("退款原因不能为空", ShadowToast.getTextOfLatestToast());
		fill(form, "尺码不合适", "", "");
		click(root, "提交");
		assertEquals("退款金额不能为空", ShadowToast.getTextOfLatestToast());
		fill(form, "尺码不合适", "66", "");
		click(root, "提交");
		assertEquals("退款说明不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(StubServer.requests().toString(), StubServer.requests().isEmpty());
	}

	@Test
	public void aCancelledCameraShotOpensNoCrop() {
		login();
		OrderRefundDiaLog form = open(new Intent().putExtra("type", 0).putExtra("orderId", "502"));
		fill(form, "尺码不合适", "66", "未拆封");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(ModifiedDataActivityTest.MediaScanner.class, "media");
		click(form.getWindow().getDecorView(), "上传凭证");
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照");
		ShadowActivity screen = shadowOf(form);
		Intent camera = screen.getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		screen.receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertNull(screen.getNextStartedActivity());
	}

	private static OrderRefundDiaLog open(Intent intent) {
		intent.setClassName("com.sysazo.qiqiaoguo", OrderRefundDiaLog.class.getName());
		StubServer.clearRequests();
		return launch(OrderRefundDiaLog.class, intent);
	}

	/** Taps each field and types into it. */
	private static void fill(Activity form, String reason, String price, String details) {
		int[] ids = {R.id.dialog_order_refund_reason, R.id.dialog_order_refund_price, R.id.dialog_order_refund_details};
		String[] values = {reason, price, details};
		for (int i = 0; i < ids.length; i++) {
			EditText field = form.findViewById(ids[i]);
			field.requestFocus();
			// Robolectric's activity reports the focused view only when told
			shadowOf(form).setCurrentFocus(field);
			field.setText(values[i]);
		}
	}
}

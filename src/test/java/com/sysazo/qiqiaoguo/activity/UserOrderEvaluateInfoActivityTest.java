package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.EvaluateShareBean;
import com.sysazo.qiqiaoguo.bean.OrderInfoBean;
import com.sysazo.qiqiaoguo.pick.sdimages.PhotoListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The order's goods, a review with stars, text and photos, and the success screen with its share. */
@Config(qualifiers = "w400dp-h1600dp")
public class UserOrderEvaluateInfoActivityTest extends TestSupport {

	@Test
	public void reviewsAGoodsWithStarsTextAndAPhotoThenSharesIt() throws Exception {
		UserOrderEvaluateListActivity goods = openGoods();
		UserOrderEvaluateInfoActivity review = openReview(goods);
		List<String> texts = texts(review);
		assertTrue(texts.toString(), texts.contains("婴儿湿巾") && texts.contains("品牌: 柔柔  分类: 洗护"));
		((RatingBar) review.findViewById(R.id.rb_quality)).setRating(5);
		((RatingBar) review.findViewById(R.id.rb_velocity)).setRating(4);
		((RatingBar) review.findViewById(R.id.rb_manner)).setRating(5);
		((EditText) review.findViewById(R.id.user_order_evaluate_fruit_comment)).setText("很柔软，宝宝喜欢");

		review.findViewById(R.id.user_order_evaluate_take_photo).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(review).getNextStartedActivityForResult();
		assertEquals(PhotoListActivity.class.getName(), picker.intent.getComponent().getClassName());
		File shot = photo();
		byte[] original = Files.readAllBytes(shot.toPath());
		ArrayList<String> picked = new ArrayList<>(List.of(shot.getPath()));
		shadowOf(review).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("resultList", picked));
		assertEquals(1, ((GridView) review.findViewById(R.id.user_order_evaluate_gv)).getAdapter().getCount());

		StubServer.clearRequests();
		click(review.getWindow().getDecorView(), "提交评价");
		waitFor("the review", () -> "您已成功评价!".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request sent = last("/Api/Phone/publishSingleOrderGoodsCommentV2");
		assertEquals("503", sent.params.get("order_id"));
		assertEquals("15", sent.params.get("goods_id"));
		assertEquals("151", sent.params.get("addonline_id"));
		assertEquals("1024", sent.params.get("uid"));
		assertEquals("5.0", sent.params.get("quality"));
		assertEquals("4.0", sent.params.get("velocity"));
		assertEquals("很柔软，宝宝喜欢", sent.params.get("fruit_comment"));
		assertEquals(List.of("shot.jpg"), sent.files);
		// the user's own photo is left as it was
		assertArrayEquals(original, Files.readAllBytes(shot.toPath()));
		Intent success = shadowOf(review).getNextStartedActivity();
		assertEquals(UserOrderEvaluateSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("http://admin.sample-app.example/share/comment/15", ((EvaluateShareBean) success.getSerializableExtra("shareBean")).share_url.get(0));
		assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
		shadowOf(goods).receiveResult(review.getIntent(), Activity.RESULT_OK, new Intent());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(goods.isFinishing());

		Activity done = launch(UserOrderEvaluateSuccessActivity.class, success);
		click(done.getWindow().getDecorView(), "分享到微信");
		Intent chooser = shadowOf(done).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("share/comment/15"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusesAnEmptyCommentAndReportsARefusedReview() {
		UserOrderEvaluateInfoActivity review = openReview(openGoods());
		StubServer.clearRequests();
		click(review.getWindow().getDecorView(), "提交评价");
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(StubServer.requests().isEmpty());

		StubServer.answer("/Api/Phone/publishSingleOrderGoodsCommentV2", "{\"status\":{\"ret\":0,\"msg\":\"该商品已评价\"}}");
		((EditText) review.findViewById(R.id.user_order_evaluate_fruit_comment)).setText("不错");
		click(review.getWindow().getDecorView(), "提交评价");
		waitFor("the refusal", () -> "评论失败,请重新评论!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowToast.showedToast("该商品已评价"));
		assertTrue(!review.isFinishing());
	}

	private static UserOrderEvaluateListActivity openGoods() {
		login();
		Intent intent = new Intent().setClassName("com.sysazo.qiqiaoguo", UserOrderEvaluateListActivity.class.getName())
				.putExtra("orderId", "503").putExtra("sid", "3");
		UserOrderEvaluateListActivity goods = launch(UserOrderEvaluateListActivity.class, intent);
		ListView list = goods.findViewById(R.id.user_order_evaluate_list_lv);
		waitFor("the goods", () -> list.getAdapter() != null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("503", last("/Api/Phone/getOrderGoodsInfoV2").params.get("order_id"));
		assertTrue(texts(goods).containsAll(List.of("评价晒单", "婴儿湿巾", "宝宝围兜")));
		return goods;
	}

	private static UserOrderEvaluateInfoActivity openReview(UserOrderEvaluateListActivity goods) {
		ListView list = goods.findViewById(R.id.user_order_evaluate_list_lv);
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult next = shadowOf(goods).getNextStartedActivityForResult();
		assertEquals(UserOrderEvaluateInfoActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals("15", ((OrderInfoBean.Info) next.intent.getSerializableExtra("infoBean")).goods_id);
		return launch(UserOrderEvaluateInfoActivity.class, next.intent);
	}

	/** A photo in the picker's list: a JPEG file on the device. */
	private static File photo() throws Exception {
		File file = new File(android.os.Environment.getExternalStorageDirectory(), "shot.jpg");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}
}

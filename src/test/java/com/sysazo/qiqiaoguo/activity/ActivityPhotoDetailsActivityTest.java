package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** A photo's detail: like, comments with reply, likers, caption edit, delete. */
public class ActivityPhotoDetailsActivityTest extends TestSupport {

	private static final String INFO = "/api/qqgDistrict/getActivityPicInfo";

	private ActivityPhotoDetailsActivity activity;

	/** Opened from a photo of the activity detail. */
	private void open() {
		Intent intent = new Intent().putExtra("photoId", "701").putExtra("shopId", "21").putExtra("companyId", "11");
		activity = launch(ActivityPhotoDetailsActivity.class, intent);
		waitFor("photo", () -> "蛋糕出炉".equals(text(activity, R.id.activity_photo_note)));
	}

	@Test
	public void showsThePhotoAndLikesItOnceLoggedIn() {
		open();
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.contains("小测试") && texts.contains("2016-03-19 11:02"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_photo_edit).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_photo_delete).getVisibility());
		assertEquals("701", last(INFO).params.get("photoId"));

		activity.findViewById(R.id.activity_photo_like).performClick();
		assertEquals("您还没有登录，不能点赞!", ShadowToast.getTextOfLatestToast());
		login();
		activity.findViewById(R.id.activity_photo_like).performClick();
		waitFor("reload after the like", () -> sent(INFO).size() == 2);
		StubServer.Request like = last("/api/qqgDistrict/addActivityPicPraise");
		assertEquals("701", like.params.get("photoId"));
		assertEquals("1024", like.params.get("userId"));
		assertEquals("13800138000", like.params.get("userName"));
	}

	@Test
	public void repliesToTheCommentsAndListsTheLikers() {
		open();
		activity.findViewById(R.id.activity_photo_evaluate).performClick();
		Intent comments = shadowOf(activity).getNextStartedActivity();
		ActivityPhotoDetailsEvaluateActivity evaluate = launch(ActivityPhotoDetailsEvaluateActivity.class, comments);
		assertEquals("2", text(evaluate, R.id.activity_photo_evaluate_num));
		List<String> texts = visibleTexts(evaluate.findViewById(R.id.activity_photo_evaluate_lv));
		assertTrue(texts.toString(), texts.contains("看起来好好吃！") && texts.contains("果果爸"));

		evaluate.findViewById(R.id.activity_photo_evaluate_reply_send).performClick();
		assertEquals("请您登录后再回复!", ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(evaluate).getNextStartedActivity().getComponent().getClassName());
		login();
		EditText reply = (EditText) evaluate.findViewById(R.id.activity_photo_evaluate_reply);
		reply.setText("  ");
		evaluate.findViewById(R.id.activity_photo_evaluate_reply_send).performClick();
		assertEquals("回复内容不能为空!", ShadowToast.getTextOfLatestToast());
		reply.setText("下次还来");
		evaluate.findViewById(R.id.activity_photo_evaluate_reply_send).performClick();
		waitFor("reload after the reply", () -> sent(INFO).size() == 2 && reply.getText().length() == 0);
		StubServer.Request sent = last("/api/qqgDistrict/addActivityPicComment");
		assertEquals("下次还来", sent.params.get("comment"));
		assertEquals("701", sent.params.get("photoId"));

		evaluate.findViewById(R.id.activity_photo_evaluate_ll).performClick();
		Intent likers = shadowOf(evaluate).getNextStartedActivity();
		ActivityPhotoDetailsEvaluateLikeListAvtivity list = launch(ActivityPhotoDetailsEvaluateLikeListAvtivity.class, likers);
		ListView names = (ListView) list.findViewById(R.id.activity_photo_evaluate_like_lv);
		assertEquals(2, names.getAdapter().getCount());
		assertTrue(visibleTexts(names).contains("乐乐妈"));
	}

	@Test
	public void editsTheCaption() {
		login();
		open();
		activity.findViewById(R.id.activity_photo_edit).performClick();
		Intent editIntent = shadowOf(activity).getNextStartedActivity();
		ActivityPhotoDetailsEditActivity edit = launch(ActivityPhotoDetailsEditActivity.class, editIntent);
		EditText caption = (EditText) edit.findViewById(R.id.activity_photo_edit_et);
		assertEquals("蛋糕出炉", caption.getText().toString());
		caption.setText(" ");
		edit.findViewById(R.id.activity_photo_edit_confirm).performClick();
		assertEquals("请填写描述信息!", ShadowToast.getTextOfLatestToast());
		caption.setText("宝宝做的第一个蛋糕");
		edit.findViewById(R.id.activity_photo_edit_confirm).performClick();
		waitFor("saved", () -> "图片描述修改成功!".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request sent = last("/api/qqgDistrict/updateActivityPicNote");
		assertEquals("宝宝做的第一个蛋糕", sent.params.get("picNote"));
		assertEquals("701", sent.params.get("photoId"));
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

		shadowOf(activity).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertEquals("宝宝做的第一个蛋糕", text(activity, R.id.activity_photo_note));
	}

	@Test
	public void deletesThePhotoAfterConfirming() {
		login();
		open();
		activity.findViewById(R.id.activity_photo_delete).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确认删除图片?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor("deleted", () -> "删除图片成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("701", last("/api/qqgDistrict/deleteActivityPic").params.get("photoId"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("701", shadowOf(activity).getResultIntent().getStringExtra("photoId"));
		assertTrue(activity.isFinishing());
	}
}

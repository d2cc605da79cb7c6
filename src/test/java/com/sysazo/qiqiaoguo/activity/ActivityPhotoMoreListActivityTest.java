package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.pick.sdimages.ImageListActivity1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** An activity's photos, paged; a photo deleted on its detail leaves the list; the way to the upload. */
public class ActivityPhotoMoreListActivityTest extends TestSupport {

	private static final String PATH = "/api/qqgDistrict/getActivityPicList";

	private ActivityPhotoMoreListActivity activity;

	/** Opened by the activity detail's "更多". */
	private GridView open() {
		Intent intent = new Intent().putExtra("activityId", "601").putExtra("companyId", "11").putExtra("shopId", "21")
				.putExtra("title", "亲子烘焙课堂");
		activity = launch(ActivityPhotoMoreListActivity.class, intent);
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.activity_photo_more_list_gv)).getRefreshableView();
		waitFor("photos", () -> grid.getChildCount() == 3);
		return grid;
	}

	private String text(int id) {
		return text(activity, id);
	}

	@Test
	public void pagesThePhotosAndDropsOneDeletedOnItsDetail() {
		GridView grid = open();
		assertEquals("亲子烘焙课堂", text(R.id.activity_photo_more_list_title));
		assertEquals("共3张图片", text(R.id.activity_photo_more_list_num));
		assertEquals("601", last(PATH).params.get("activityId"));
		assertEquals("1", last(PATH).params.get("currentPage"));

		StubServer.answer(PATH, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"pages\":{\"count\":3},\"list\":[]}}");
		drag(grid, true);
		waitFor("no more", () -> "没有更多图片".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", last(PATH).params.get("currentPage"));

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityPhotoDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("701", details.getStringExtra("photoId"));
		assertEquals("11", details.getStringExtra("companyId"));
		assertEquals("21", details.getStringExtra("shopId"));
		shadowOf(activity).receiveResult(details, Activity.RESULT_OK, new Intent().putExtra("photoId", "701"));
		assertEquals("共2张图片", text(R.id.activity_photo_more_list_num));
		assertEquals(2, grid.getAdapter().getCount());

		activity.findViewById(R.id.activity_photo_more_list_title_img).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void uploadingNeedsALogin() {
		open();
		activity.findViewById(R.id.activity_photo_more_list_title_upload).performClick();
		assertEquals("您还没有登录，不能上传图片!", ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		new SharePreferencesCache().setUsername(RuntimeEnvironment.getApplication(), "13800138000");
		activity.findViewById(R.id.activity_photo_more_list_title_upload).performClick();
		Intent upload = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageListActivity1.class.getName(), upload.getComponent().getClassName());
		assertEquals("601", upload.getStringExtra("activityId"));
		assertEquals("11", upload.getStringExtra("companyId"));
		assertEquals("21", upload.getStringExtra("shopId"));
	}
}

package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.pick.sdimages.ImageListActivity1;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** T7: an activity's photos, paged; a photo deleted on its detail leaves the list; the way to the upload (T8). */
@RunWith(RobolectricTestRunner.class)
public class ActivityPhotoMoreListActivityTest {

	private static final String PATH = "/api/qqgDistrict/getActivityPicList";

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private ActivityPhotoMoreListActivity activity;

	/** Opened by the activity detail's "更多" (T2). */
	private GridView open() {
		Intent intent = new Intent().putExtra("activityId", "601").putExtra("companyId", "11").putExtra("shopId", "21")
				.putExtra("title", "亲子烘焙课堂");
		activity = Robolectric.buildActivity(ActivityPhotoMoreListActivity.class, intent).setup().get();
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.activity_photo_more_list_gv)).getRefreshableView();
		TestSupport.waitFor("photos", () -> grid.getChildCount() == 3);
		return grid;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The grid scrolled to its end, then a finger dragged up and released. */
	private static void pullUp(GridView grid) {
		grid.setSelection(grid.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		View pull = (View) grid.getParent().getParent();
		long t = SystemClock.uptimeMillis();
		float x = pull.getWidth() / 2f;
		int bottom = pull.getHeight() - 5;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
		for (int y = bottom - 20; y >= 0; y -= 20) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 0, 0));
	}

	private static StubServer.Request last() {
		StubServer.Request found = null;
		for (StubServer.Request r : StubServer.requests()) {
			if (r.path.equals(PATH)) {
				found = r;
			}
		}
		return found;
	}

	@Test
	public void pagesThePhotosAndDropsOneDeletedOnItsDetail() {
		GridView grid = open();
		assertEquals("亲子烘焙课堂", text(R.id.activity_photo_more_list_title));
		assertEquals("共3张图片", text(R.id.activity_photo_more_list_num));
		assertEquals("601", last().params.get("activityId"));
		assertEquals("1", last().params.get("currentPage"));

		StubServer.answer(PATH, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"pages\":{\"count\":3},\"list\":[]}}");
		pullUp(grid);
		TestSupport.waitFor("no more", () -> "没有更多图片".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", last().params.get("currentPage"));

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityPhotoDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("701", details.getStringExtra("photoId"));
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

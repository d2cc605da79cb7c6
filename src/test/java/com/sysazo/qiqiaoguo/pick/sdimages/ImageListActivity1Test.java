package com.sysazo.qiqiaoguo.pick.sdimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Uploading an activity's photos picked from the camera folder. */
public class ImageListActivity1Test extends TestSupport {

	private static final String UPLOAD = "/api/qqgDistrict/uploadActivityPic";

	/** The device's media store: the photos of its camera folder. */
	public static class MediaStoreProvider extends EmptyProvider {
		static final List<String> photos = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String path : photos) {
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}
	}

	private ImageListActivity1 activity;
	private GridView grid;

	/** Opened by the photo list's upload with that many photos in the camera folder. */
	private void open(int photos) throws Exception {
		new SharePreferencesCache().setMemberId(RuntimeEnvironment.getApplication(), "1024");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File camera = new File(Files.createTempDirectory("dcim").toFile(), "Camera");
		camera.mkdirs();
		MediaStoreProvider.photos.clear();
		for (int i = 0; i < photos; i++) {
			File photo = new File(camera, "IMG_" + i + ".jpg");
			Files.copy(new File(System.getProperty("server.dir"), "data/img/a.png").toPath(), photo.toPath());
			MediaStoreProvider.photos.add(photo.getPath());
		}
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		Intent intent = new Intent().putExtra("activityId", "601").putExtra("companyId", "11").putExtra("shopId", "21");
		activity = launch(ImageListActivity1.class, intent);
		grid = (GridView) activity.findViewById(R.id.main_grid);
		waitFor("camera folder", () -> grid.getAdapter() != null && grid.getChildCount() == photos);
	}

	private void pick(int... cells) {
		for (int cell : cells) {
			grid.getChildAt(cell).findViewById(R.id.child_image).performClick();
		}
	}

	private static List<StubServer.Request> uploads() {
		return sent(UPLOAD);
	}

	@Test
	public void uploadsThePickedPhotosOneByOne() throws Exception {
		open(3);
		pick(0, 2);
		activity.findViewById(R.id.activity_imagelist_upload).performClick();
		waitFor("all uploaded", () -> "照片全部上传成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(activity.isFinishing());
		List<StubServer.Request> sent = uploads();
		assertEquals(2, sent.size());
		assertEquals("[CameranewIMG_0.jpg]", sent.get(0).files.toString());
		assertEquals("[CameranewIMG_2.jpg]", sent.get(1).files.toString());
		assertEquals("601", sent.get(0).params.get("activityId"));
		assertEquals("11", sent.get(0).params.get("companyId"));
		assertEquals("21", sent.get(0).params.get("shopId"));
		assertEquals("1024", sent.get(0).params.get("userId"));
	}

	@Test
	public void countsThePhotosThatFailed() throws Exception {
		StubServer.answer(UPLOAD, "{\"status\":{\"ret\":0,\"msg\":\"上传失败\"}}");
		open(2);
		pick(0, 1);
		activity.findViewById(R.id.activity_imagelist_upload).performClick();
		waitFor("failures counted", () -> "您上传失败2张照片".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, uploads().size());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void opensWithAnEmptyCameraFolder() throws Exception {
		open(0);
		activity.findViewById(R.id.activity_imagelist_upload).performClick();
		assertEquals("您还没有选择图片哦!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void takesAtMostNinePhotosAndAtLeastOne() throws Exception {
		open(10);
		activity.findViewById(R.id.activity_imagelist_upload).performClick();
		assertEquals("您还没有选择图片哦!", ShadowToast.getTextOfLatestToast());
		pick(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
		activity.findViewById(R.id.activity_imagelist_upload).performClick();
		assertEquals("您一次最多只能上传9张图片哦!", ShadowToast.getTextOfLatestToast());
		assertTrue(uploads().isEmpty());
	}
}

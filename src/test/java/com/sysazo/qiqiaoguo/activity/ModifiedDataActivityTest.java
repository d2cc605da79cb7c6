package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The profile: the avatar from the gallery or the camera, cropped and uploaded, and the nickname. */
public class ModifiedDataActivityTest extends TestSupport {

	private final SharePreferencesCache cache = new SharePreferencesCache();
	private final Context app = RuntimeEnvironment.getApplication();
	private ModifiedDataActivity profile;

	private void open() {
		login();
		profile = launch(ModifiedDataActivity.class, new Intent());
	}

	/** Opens the picture popup and clicks one of its buttons; returns the started activity. */
	private ShadowActivity.IntentForResult choose(int button) {
		profile.findViewById(R.id.selectPicLayout).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(button).performClick();
		assertFalse(popup.isShowing());
		return shadowOf(profile).getNextStartedActivityForResult();
	}

	@Test
	public void galleryPictureIsCroppedAndUploaded() {
		open();
		assertEquals("小测试", text(profile, R.id.nameTview));
		waitFor("the profile", () -> first("/Api/Phone/getUserInfo") != null);

		ShadowActivity.IntentForResult pick = choose(R.id.btn_pick_photo);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri picture = Uri.parse("content://media/external/images/media/7");
		shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
		ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picture, crop.intent.getData());
		assertEquals(250, crop.intent.getIntExtra("outputX", 0));
		assertEquals(250, crop.intent.getIntExtra("outputY", 0));

		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
		Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		StubServer.clearRequests();
		shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		waitFor("the avatar result", () -> shadowOf(profile).getResultCode() == Activity.RESULT_OK);
		StubServer.Request upload = first("/Api/Phone/updateUserhead");
		assertEquals("20481", upload.params.get("uid"));
		assertEquals("mallapp", upload.params.get("sid"));
		assertTrue(upload.files.get(0).endsWith(".jpeg"));
		assertEquals("http://admin.sample-app.example/img/a.png",
				shadowOf(profile).getResultIntent().getStringExtra("headStr"));
		assertTrue(SettingActivity.isPhoto);
	}

	/**
	 * The device's media scanner: for an app targeting an old sdk the host turns the camera's file Uri
	 * into a content Uri through it.
	 */
	public static class MediaScanner extends EmptyProvider {
		static final Uri SCANNED = Uri.parse("content://media/external/images/media/8");

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
			return out;
		}
	}

	@Test
	public void cameraPhotoIsCroppedOnlyWithStorage() {
		Robolectric.setupContentProvider(MediaScanner.class, "media");
		open();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowActivity.IntentForResult camera = choose(R.id.btn_take_photo);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(MediaScanner.SCANNED, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertTrue(crop.intent.getData().getPath().endsWith("/photo.jpg"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		camera = choose(R.id.btn_take_photo);
		shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals("未找到存储卡，无法存储照片！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newNicknameIsSavedAndShown() {
		open();
		profile.findViewById(R.id.modifiedNicknameLayout).performClick();
		ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(5, started.requestCode);
		ModifiedNicknameActivity nickname =
				launch(ModifiedNicknameActivity.class, started.intent);
		EditText field = (EditText) nickname.findViewById(R.id.et_nickname);
		assertEquals("小测试", field.getText().toString());

		field.setText(" ");
		nickname.findViewById(R.id.saveTview).performClick();
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		assertTrue(StubServer.requests().stream().noneMatch(r -> r.path.endsWith("updateUserName")));

		field.setText("巧妈妈");
		nickname.findViewById(R.id.saveTview).performClick();
		waitFor("the new name", nickname::isFinishing);
		StubServer.Request sent = first("/Api/Phone/updateUserName");
		assertEquals("20481", sent.params.get("uid"));
		assertEquals("巧妈妈", sent.params.get("uname"));
		assertEquals(5, shadowOf(nickname).getResultCode());
		assertEquals("巧妈妈", cache.getUname(app));

		shadowOf(profile).receiveResult(started.intent, 5, shadowOf(nickname).getResultIntent());
		assertEquals("巧妈妈", text(profile, R.id.nameTview));
		assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
		assertEquals("巧妈妈", shadowOf(profile).getResultIntent().getStringExtra("name"));
	}
}

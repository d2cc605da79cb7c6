/*
 * Runs the profile screen: it shows the cached user name, loads the avatar from the server, and
 * lets the user change the name in ModifiedNicknameActivity or replace the avatar. An avatar
 * change goes from camera or gallery to the system crop activity, then to a JPEG written under
 * DCIM, then to UpdateUserheadRequest, and finally to a fresh user-info request that shows the
 * server's head URL. Changes are reported back through setResult with the shared intent field, and
 * through the static flags SettingActivity.isPhoto and isName. Each launched activity overwrites
 * the intent field, so the result intent is whichever one was launched last.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UserInfoBean;
import com.sysazo.qiqiaoguo.request.GetUserInfoRequest;
import com.sysazo.qiqiaoguo.request.UpdateUserheadRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.CircleImageView;
import com.sysazo.qiqiaoguo.view.SelectPicPopupWindow;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.Header;
import org.json.JSONObject;

public class ModifiedDataActivity extends BaseActivity {

	private static final int RESULT_LOGIN = 0;
	private static final int PHOTO_REQUEST_CAMERA = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CUT = 3;
	private static final int RESULT_HEADURL = 4;
	private static final int CHANGE_NAME = 5;
	/**
	 * Camera output file in the external storage root. The camera branch of onActivityResult
	 * rebuilds the same path to read the photo back.
	 */
	private static final String PHOTO_FILE_NAME = "photo.jpg";
	private TextView nameTview = null;
	private TextView textView = null;
	private ImageView backButton = null;
	private LinearLayout modifiedNicknameLayout = null;// 显示父组件
	private LinearLayout selectPicLayout = null;// 显示父组件
	/**
	 * The nickname, camera, gallery and crop launches all store their intent here. The same object
	 * is later returned as this activity's result.
	 */
	private Intent intent = null;
	private SelectPicPopupWindow menuWindow = null;// 弹出的窗体
	private Bitmap bitmap = null;
	private CircleImageView mFace = null;
	/**
	 * Holds the camera photo first and, after a crop, the saved DCIM file. The next crop result
	 * deletes whichever file it holds.
	 */
	private File tempFile = null;
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	private UserInfoBean infobean = new UserInfoBean();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏App的标题栏
		setContentView(R.layout.activity_modifieddata);
		// initView runs before the request, so imageLoaderUtil and mFace exist when the reply
		// arrives.
		initView();
		initData();
		
		// 调用服务器接口加载数据
		UserInfoRequesHttp();
	}

	@Override
	protected void initView() {
		imageLoaderUtil = new AsyncImageLoaderUtil(getApplicationContext());
		imageLoaderUtil.init(R.drawable.personal_center_head_not_logged_in);
		textView = (TextView) findViewById(R.id.textView);
		textView.setText("个人资料");
		nameTview = (TextView) findViewById(R.id.nameTview);
		nameTview.setText(cache.getUname(getApplication()));
		modifiedNicknameLayout = (LinearLayout) findViewById(R.id.modifiedNicknameLayout);
		modifiedNicknameLayout.setOnClickListener(this);
		selectPicLayout = (LinearLayout) findViewById(R.id.selectPicLayout);
		selectPicLayout.setOnClickListener(this);
		mFace = (CircleImageView) findViewById(R.id.mFace);
		backButton = (ImageView) findViewById(R.id.imageView);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {
		GetUserInfoRequest request = new GetUserInfoRequest(this);
		request.uid = cache.getUid(getApplication());
		request.uname = cache.getUname(getApplication());
		request.sessionId = cache.getSessionId(getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				if (null == jsonObject)
					return;
				String jsonStr = jsonObject.toString();
				infobean = gson.fromJson(jsonStr, UserInfoBean.class);
				if (infobean == null || infobean.info == null)
					return;
				imageLoaderUtil.getImageLoader().displayImage(infobean.info.headimgurl, mFace);
				intent.putExtra("headStr", infobean.info.headimgurl);
				Loger.e("ModifiedUrl", infobean.info.headimgurl);
				setResult(RESULT_OK, intent);
				SettingActivity.isPhoto = true;
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);

			}
		});
		request.startRequest();

	}

	/**
	 * 加载用户的个人信息
	 */
	protected void UserInfoRequesHttp() {
		GetUserInfoRequest request = new GetUserInfoRequest(this);
		request.uid = cache.getUid(getApplication());
		request.uname = cache.getUname(getApplication());
		request.sessionId = cache.getSessionId(getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				if (null != jsonObject) {
					String jsonStr = jsonObject.toString();
					infobean = gson.fromJson(jsonStr, UserInfoBean.class);
					// Uses headimgurl first, then wechat_headimgurl. If both are null or empty, an
					// empty string is passed to the loader. Example: headimgurl "" with
					// wechat_headimgurl set shows the wechat_headimgurl value.
					String imgUrl = "";
					if (infobean != null && infobean.info != null) {
						if (infobean.info.headimgurl != null
								&& !infobean.info.headimgurl.isEmpty()) {
							imgUrl = infobean.info.headimgurl;
						} else if (infobean.info.wechat_headimgurl != null
								&& !infobean.info.wechat_headimgurl.isEmpty()) {
							imgUrl = infobean.info.wechat_headimgurl;
						}
						imageLoaderUtil.getImageLoader().displayImage(imgUrl, mFace);
					}
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}

	protected void requesHttp(File file) {
		UpdateUserheadRequest request = new UpdateUserheadRequest(this, file);
		request.uid = cache.getUid(getApplication());
		request.sessionId = cache.getSessionId(getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// Both success and failure re-fetch the user info, so the avatar and the result
				// reflect what the server holds after the attempt.
				requesHttp();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				requesHttp();
			}
		});
		request.startRequest();
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {

		case R.id.selectPicLayout:
			// A new popup is created on each click. itemsOnClick dismisses it before acting on the
			// chosen button.
			menuWindow = new SelectPicPopupWindow(ModifiedDataActivity.this, itemsOnClick);
			// 显示窗口
			menuWindow.showAtLocation(
					(View) ModifiedDataActivity.this.findViewById(R.id.modifiedDataLayout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

			break;
		case R.id.modifiedNicknameLayout:
			// Kept in the intent field so the CHANGE_NAME branch of onActivityResult can put the
			// new name on it and return it as the result.
			intent = new Intent(this, ModifiedNicknameActivity.class);
			startActivityForResult(intent, CHANGE_NAME);
			break;
		case R.id.imageView:
			finish();
			break;
		}
	}

	/**
	 * 为弹出窗口实现监听类
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		public void onClick(View v) {
			// Dismissed first, so the popup closes whichever button was pressed, including ones
			// that reach default.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_take_photo:
				// 调用系统的拍照功能
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The output file is requested only when external storage is mounted. The camera
				// result branch checks the same state before reading the file.
				if (hasSdcard()) {
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
									PHOTO_FILE_NAME)));
				}

				startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
				break;

			case R.id.btn_pick_photo:
				intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is checked only for the camera. Other branches rely only on data and storage state.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// Gallery: a null data means nothing was picked and nothing happens. Otherwise the
			// picked URI goes straight to crop.
			if (data != null) {
				Uri uri = data.getData();
				crop(uri);
			}
		} else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
			if (hasSdcard()) {
				tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
				crop(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(ModifiedDataActivity.this, "未找到存储卡，无法存储照片！",
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == PHOTO_REQUEST_CUT) {
			// Reads the bitmap from the data extra, as asked for by return-data in crop. Any
			// exception, including a null data from a cancelled crop, is caught and only printed,
			// and the avatar stays unchanged.
			try {
				// 从剪切图片返回的数据
				bitmap = data.getParcelableExtra("data");
				// 将Bitmap转化为文件
				// 保存图片的SD路径
				File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				// 要保存的图片文件名
				String filename = System.currentTimeMillis() + ".jpeg";

				// Deletes the file tempFile last held, either the camera photo or the file saved
				// by an earlier crop, before tempFile is reassigned.
				if (tempFile != null) {
					tempFile.delete();
				}

				tempFile = Bitmap2File(bitmap, path + "/" + filename);
				// Bitmap2File returns a File even when writing failed. A length above zero shows
				// that JPEG bytes were written, and only then is the file uploaded and the bitmap
				// shown.
				if (tempFile != null && tempFile.length() > 0) {
					requesHttp(tempFile);
					mFace.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == CHANGE_NAME) {
			// The name is taken only when the extras carry a non-null name string, so returning
			// with no data changes nothing.
			if (data != null && data.getExtras() != null && data.getExtras().getString("name") != null) {
				String name = data.getExtras().getString("name");
				// intent is the one launched for the nickname screen in onClick, unless a later
				// launch has replaced it since.
				intent.putExtra("name", name);
				nameTview.setText(name);
				SettingActivity.isName = true;
				setResult(Activity.RESULT_OK, intent);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void crop(Uri uri) {
		// Asks the system crop action for a square 1:1 cut scaled to 250 by 250. The cut comes
		// back as a bitmap in the result rather than a file, and the PHOTO_REQUEST_CUT branch
		// reads it.
		intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 判断sdcard是否被挂载
	 */
	private boolean hasSdcard() {
		// Only MEDIA_MOUNTED counts. A read-only mount reports a different state and gives false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writes the bitmap as JPEG at quality 100 to the path, creating the file first if it is
	 * missing. Exceptions are swallowed and the File is returned anyway, so it may be empty or
	 * absent, and callers check its length. The stream is closed in finally whether or not writing
	 * succeeded.
	 */
	public File Bitmap2File(Bitmap bitmap, String url) {
		File file = null;
		BufferedOutputStream bos = null;
		try {
			file = new File(url);
			if (!file.exists()) {
				file.createNewFile();
			}
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
		} catch (Exception e) {
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
				}
			}
		}
		return file;
	}
}

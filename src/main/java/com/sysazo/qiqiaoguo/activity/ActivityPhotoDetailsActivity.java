/*
 * Shows one activity photo with its note, uploader and like state, and lets the viewer like,
 * comment on, edit or delete it. onCreate reads photoId, companyId and shopId from the launching
 * intent, binds the views, then requests the photo details. The success callback parses the
 * response content into bean, and setView fills the screen from it. Liking reloads the details,
 * editing returns the new note through onActivityResult, and deleting closes the screen with the
 * photo id as its result. A static flag set by the comment screen makes onStart reload the details
 * after a comment was posted.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ActivityPhotoDetailsBean;
import com.sysazo.qiqiaoguo.request.ActivityPhotoDetailsDeleteRequest;
import com.sysazo.qiqiaoguo.request.ActivityPhotoDetailsLikeRequest;
import com.sysazo.qiqiaoguo.request.ActivityPhotoDetailsRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.CircleImageView;
import com.sysazo.qiqiaoguo.view.MatrixImageView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 活动的图片详情
 * 
 */
public class ActivityPhotoDetailsActivity extends BaseActivity {
	private ImageView titleImg, like, evaluate, edit, delete;
	private MatrixImageView img;
	private TextView note, name, date;
	private CircleImageView face;
	private AsyncImageLoaderUtil asyncImageLoaderUtil;
	/**
	 * Details from the last successful request; stays null until the first response parses, which
	 * the comment button checks before opening the comment screen.
	 */
	private ActivityPhotoDetailsBean bean;
	/**
	 * picNote mirrors the note on screen so the edit screen can start from it; setView replaces it
	 * on each reload and onActivityResult replaces it after an edit.
	 */
	private String photoId, companyId, shopId, picNote;
	/**
	 * Mirrors the server's isPraise flag as of the last reload.
	 */
	private boolean isLike;
	/**
	 * Request code for the edit screen, matched in onActivityResult to pick up the returned note.
	 */
	private final int INTENT_EDIT = 17;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photo_details);
		// initData must run before requesHttp, because the request reads the photoId, companyId
		// and shopId set there.
		initData();
		initView();
		requesHttp();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The comment screen sets this static flag after a successful reply, so returning here
		// reloads the details; clearing it stops the reload from repeating on later starts.
		if (ActivityPhotoDetailsEvaluateActivity.isEvaluate) {
			// 评论过之后
			requesHttp();
			ActivityPhotoDetailsEvaluateActivity.isEvaluate = false;
		}
	}

	@Override
	protected void initView() {
		titleImg = (ImageView) findViewById(R.id.activity_photo_title_img);
		titleImg.setOnClickListener(onClickListener);
		img = (MatrixImageView) findViewById(R.id.activity_photo_img);
		note = (TextView) findViewById(R.id.activity_photo_note);
		face = (CircleImageView) findViewById(R.id.activity_photo_face);
		name = (TextView) findViewById(R.id.activity_photo_name);
		date = (TextView) findViewById(R.id.activity_photo_date);
		like = (ImageView) findViewById(R.id.activity_photo_like);
		like.setOnClickListener(onClickListener);
		evaluate = (ImageView) findViewById(R.id.activity_photo_evaluate);
		evaluate.setOnClickListener(onClickListener);
		edit = (ImageView) findViewById(R.id.activity_photo_edit);
		edit.setOnClickListener(onClickListener);
		delete = (ImageView) findViewById(R.id.activity_photo_delete);
		delete.setOnClickListener(onClickListener);
		asyncImageLoaderUtil = new AsyncImageLoaderUtil(this);
	}

	private void setView() {
		// Fills the views from bean.picInfo; it is only called once bean is non-null.
		asyncImageLoaderUtil.SetAsyncImage(bean.picInfo.picOrg, img);
		note.setText(bean.picInfo.picNote);
		picNote = bean.picInfo.picNote;
		asyncImageLoaderUtil.SetAsyncImage(bean.picInfo.userHeader, face);
		name.setText(bean.picInfo.userName);
		date.setText(bean.picInfo.createdate);
		// Edit and delete are made visible only when the server reports isCanDelEdit as 1; nothing
		// here hides them again, so their starting visibility comes from the layout.
		if (bean.picInfo.isCanDelEdit == 1) {
			edit.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);
		}

		if (bean.picInfo.isPraise == 1) {
			// 点过赞
			like.setBackgroundResource(R.drawable.icon_find_activity_picture_like_red2x);
			isLike = true;
		} else {
			// 没有点赞
			like.setBackgroundResource(R.drawable.icon_find_activity_picture_like2x);
			isLike = false;
		}
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initData() {
		photoId = getIntent().getStringExtra("photoId");
		companyId = getIntent().getStringExtra("companyId");
		shopId = getIntent().getStringExtra("shopId");
	}

	@Override
	protected void requesHttp() {
		ActivityPhotoDetailsRequest request = new ActivityPhotoDetailsRequest(
				this);
		request.userId = cache.getMemberId(this);
		request.photoId = photoId;
		request.shopId = shopId;
		request.companyId = companyId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject responseJson) {
				super.onSuccess(headers, responseJson);
				// If parsing throws, bean keeps its previous value, so the screen keeps the last
				// good details, or stays empty on the first load.
				try {
					bean = gson.fromJson(responseJson.getJSONObject("content")
							.toString(), ActivityPhotoDetailsBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (bean != null) {
					setView();
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] arg1, Throwable arg2) {
				super.onFailure(headers, arg1, arg2);
			}
		});
		request.startRequest();
	}

	private void likeRequesHttp() {
		ActivityPhotoDetailsLikeRequest request = new ActivityPhotoDetailsLikeRequest(
				this);
		// The like request also sends the cached user name; the click handler only calls this
		// method when that name is non-empty.
		request.userId = cache.getMemberId(this);
		request.photoId = photoId;
		request.userName = cache.getUsername(this);
		request.shopId = shopId;
		request.companyId = companyId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject responseJson) {
				super.onSuccess(headers, responseJson);
				// 点赞完 刷新
				requesHttp();
			}

			@Override
			public void onFailure(Header[] headers, byte[] arg1, Throwable arg2) {
				super.onFailure(headers, arg1, arg2);
			}
		});
		request.startRequest();
	}

	private void deleteRequesHttp() {
		ActivityPhotoDetailsDeleteRequest request = new ActivityPhotoDetailsDeleteRequest(
				this);
		// Delete sends only the user and photo ids, while the detail and like requests also send
		// the shop and company ids.
		request.userId = cache.getMemberId(this);
		request.photoId = photoId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject responseJson) {
				super.onSuccess(headers, responseJson);
				Toast.makeText(ActivityPhotoDetailsActivity.this, "删除图片成功!",
						Toast.LENGTH_SHORT).show();
				// The deleted photo's id goes back to the caller in a RESULT_OK intent, then this
				// screen closes.
				Intent intent = new Intent();
				intent.putExtra("photoId", photoId);
				setResult(RESULT_OK, intent);
				finish();
			}

			@Override
			public void onFailure(Header[] headers, byte[] arg1, Throwable arg2) {
				super.onFailure(headers, arg1, arg2);
			}
		});
		request.startRequest();
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_photo_title_img:
				// 关闭
				finish();
				break;
			// Liking needs a cached user name that is neither null nor empty; otherwise only a
			// toast is shown and no request is sent.
			case R.id.activity_photo_like:
				// 喜欢
				if (cache.getUsername(ActivityPhotoDetailsActivity.this) != null
						&& !cache.getUsername(
								ActivityPhotoDetailsActivity.this).equals("")) {
					likeRequesHttp();
				} else {
					Toast.makeText(ActivityPhotoDetailsActivity.this,
							"您还没有登录，不能点赞!", Toast.LENGTH_SHORT).show();
				}
				break;
			// Opening comments needs the loaded bean, which is passed as an extra along with the
			// ids the comment screen uses to reload the details.
			case R.id.activity_photo_evaluate:
				// 评论
				if (bean == null) {
					break;
				}
				Intent intent = new Intent(ActivityPhotoDetailsActivity.this,
						ActivityPhotoDetailsEvaluateActivity.class);
				intent.putExtra("photoDetailsBean", bean);
				intent.putExtra("photoId", photoId);
				intent.putExtra("shopId", shopId);
				intent.putExtra("companyId", companyId);
				startActivity(intent);
				break;
			case R.id.activity_photo_edit:
				// 编辑
				Intent intent2 = new Intent(ActivityPhotoDetailsActivity.this,
						ActivityPhotoDetailsEditActivity.class);
				intent2.putExtra("photoId", photoId);
				intent2.putExtra("note", picNote);
				// Started for a result so that the edited note comes back through onActivityResult
				// under INTENT_EDIT.
				startActivityForResult(intent2, INTENT_EDIT);
				break;
			case R.id.activity_photo_delete:
				// 删除
				AlertDialog.Builder mbuilder = new AlertDialog.Builder(
						ActivityPhotoDetailsActivity.this);
				// Both buttons share dialogButtonClickListener, which tells them apart by its
				// which argument.
				mbuilder.setMessage("确认删除图片?");
				mbuilder.setPositiveButton(R.string.confirm,
						dialogButtonClickListener);
				mbuilder.setNegativeButton(R.string.cancel,
						dialogButtonClickListener);
				mbuilder.create().show();
				break;
			default:
				break;
			}
		}
	};

	private DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:
				// Only the positive button sends the delete request; the dialog is dismissed first
				// in both cases.
				dialog.dismiss();
				deleteRequesHttp();
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, so a cancelled edit leaves the shown note unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_EDIT:
				Loger.e("", "INTENT_EDIT");
				// The note is taken from the returned intent and shown at once, without reloading
				// the details.
				picNote = data.getStringExtra("note");
				note.setText(picNote);
				break;

			default:
				break;
			}
		}
	}
}

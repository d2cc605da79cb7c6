/*
 * Lets the user rewrite a photo's description and return it to the caller. The screen starts with
 * the note passed in the intent. Confirm trims the text, rejects an empty one with a toast, and
 * otherwise sends it with the photo and member ids. On success the saved note goes back in a
 * RESULT_OK intent under "note" and the screen closes; cancel closes it without a result.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.request.ActivityPhotoDetailsEditRequest;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 编辑照片描述
 * 
 */
public class ActivityPhotoDetailsEditActivity extends BaseActivity {
	private TextView cancel, confirm;
	private EditText et;
	private String note, photoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_activity_photo_details_edit);
		// initView must come first, because initData writes the incoming note into the EditText
		// that initView looks up.
		initView();
		initData();
	}

	@Override
	protected void initView() {
		cancel = (TextView) findViewById(R.id.activity_photo_edit_cancel);
		cancel.setOnClickListener(onClickListener);
		confirm = (TextView) findViewById(R.id.activity_photo_edit_confirm);
		confirm.setOnClickListener(onClickListener);

		et = (EditText) findViewById(R.id.activity_photo_edit_et);
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initData() {
		photoId = getIntent().getStringExtra("photoId");
		note = getIntent().getStringExtra("note");

		et.setText(note);
	}

	@Override
	protected void requesHttp() {
		ActivityPhotoDetailsEditRequest request = new ActivityPhotoDetailsEditRequest(
				this);
		request.photoId = photoId;
		request.userId = cache.getMemberId(this);
		// note holds the trimmed text set by the confirm click, and this is only called after that
		// text passed the empty check.
		request.picNote = note;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject responseJson) {
				super.onSuccess(headers, responseJson);
				Toast.makeText(ActivityPhotoDetailsEditActivity.this, "图片描述修改成功!",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				// Returns the same trimmed note that was sent, which the details screen shows
				// without reloading.
				intent.putExtra("note", note);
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
			case R.id.activity_photo_edit_cancel:
				finish();
				break;
			case R.id.activity_photo_edit_confirm:
				// Trimming first makes whitespace-only input count as empty, e.g. "  " becomes ""
				// and shows the toast instead of sending.
				note = et.getText().toString().trim();
				if (TextUtils.isEmpty(note)) {
					Toast.makeText(ActivityPhotoDetailsEditActivity.this,
							"请填写描述信息!", Toast.LENGTH_SHORT).show();
				} else {
					requesHttp();
				}
				break;

			default:
				break;
			}
		}
	};
}

/*
 * Shows the likes and comments of a photo and lets a logged-in user post a reply. The photo
 * details arrive as a serialized bean from the details screen, and setView shows the like count
 * and hands the bean to a grid adapter and a list adapter. Sending a reply posts it, then reloads
 * the details with the passed ids and refreshes the list adapter, clears the input and sets the
 * static isEvaluate flag. The details screen reads and clears that flag in onStart to reload
 * itself. Tapping the like area opens the full like list with the current bean.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ActivityPhotoDetailsEvaluateGridViewAdapter;
import com.sysazo.qiqiaoguo.adapter.ActivityPhotoDetailsEvaluateListViewAdapter;
import com.sysazo.qiqiaoguo.bean.ActivityPhotoDetailsBean;
import com.sysazo.qiqiaoguo.fragment.UserFragment;
import com.sysazo.qiqiaoguo.request.ActivityPhotoDetailsEvaluateReplyRequest;
import com.sysazo.qiqiaoguo.request.ActivityPhotoDetailsRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.MyGridView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 照片的评论
 * 
 */
public class ActivityPhotoDetailsEvaluateActivity extends BaseActivity {
	private ImageView close;
	private LinearLayout layout;
	private MyGridView gridView;
	private ListView listView;
	private TextView num, replySend;
	private EditText reply;
	private ActivityPhotoDetailsBean bean;
	private ActivityPhotoDetailsEvaluateGridViewAdapter gridViewAdapter;
	private ActivityPhotoDetailsEvaluateListViewAdapter listViewAdapter;
	private String photoId, companyId, shopId, replyInfo;
	/**
	 * Static so the details screen can see that a reply was posted; it stays true until that
	 * screen clears it.
	 */
	public static boolean isEvaluate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_activity_photo_details_evaluate);
		// The order matters: setView reads the bean set by initData and the views found by
		// initView.
		initView();
		initData();
		setView();
	}

	private void setView() {
		// The count is the size of praiseList, e.g. three likes show "3"; it is set only here, so
		// later reloads leave it as it was.
		num.setText(bean.picInfo.praiseList.size() + "");
		gridViewAdapter = new ActivityPhotoDetailsEvaluateGridViewAdapter(this,
				bean);
		gridView.setAdapter(gridViewAdapter);
		listViewAdapter = new ActivityPhotoDetailsEvaluateListViewAdapter(this,
				bean);
		listView.setAdapter(listViewAdapter);
	}

	@Override
	protected void initView() {
		close = (ImageView) findViewById(R.id.activity_photo_evaluate_close);
		close.setOnClickListener(onClickListener);
		layout = (LinearLayout) findViewById(R.id.activity_photo_evaluate_ll);
		layout.setOnClickListener(onClickListener);
		num = (TextView) findViewById(R.id.activity_photo_evaluate_num);
		reply = (EditText) findViewById(R.id.activity_photo_evaluate_reply);
		replySend = (TextView) findViewById(R.id.activity_photo_evaluate_reply_send);
		replySend.setOnClickListener(onClickListener);

		gridView = (MyGridView) findViewById(R.id.activity_photo_evaluate_gv);
		listView = (ListView) findViewById(R.id.activity_photo_evaluate_lv);
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initData() {
		bean = (ActivityPhotoDetailsBean) getIntent().getSerializableExtra(
				"photoDetailsBean");
		photoId = getIntent().getStringExtra("photoId");
		companyId = getIntent().getStringExtra("companyId");
		shopId = getIntent().getStringExtra("shopId");
	}

	@Override
	protected void requesHttp() {
		ActivityPhotoDetailsEvaluateReplyRequest request = new ActivityPhotoDetailsEvaluateReplyRequest(
				this);
		request.userId = cache.getMemberId(this);
		request.userName = cache.getUsername(this);
		// The photo id comes from bean.picInfo.id turned into a string, not from the photoId extra
		// that the reload uses.
		request.photoId = "" + bean.picInfo.id;
		request.comment = replyInfo;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject responseJson) {
				super.onSuccess(headers, responseJson);
				// The reload is asynchronous, so clearing the input and setting the flag happen
				// right away, before its response arrives.
				refreshRequesHttp();
				reply.setText("");
				isEvaluate = true;
			}

			@Override
			public void onFailure(Header[] headers, byte[] arg1, Throwable arg2) {
				super.onFailure(headers, arg1, arg2);
			}
		});
		request.startRequest();
	}

	protected void refreshRequesHttp() {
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
				// On a parse failure a toast is shown, the old bean stays in place and the list is
				// not refreshed.
				try {
					bean = gson.fromJson(responseJson.getJSONObject("content")
							.toString(), ActivityPhotoDetailsBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(ActivityPhotoDetailsEvaluateActivity.this,
							"获取数据失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the comment list gets the new bean; the grid adapter and the like count
				// keep the bean from onCreate.
				listViewAdapter.onRefreshView(bean);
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
			case R.id.activity_photo_evaluate_close:
				finish();
				break;
			case R.id.activity_photo_evaluate_ll:
				Intent intent = new Intent(
						ActivityPhotoDetailsEvaluateActivity.this,
						ActivityPhotoDetailsEvaluateLikeListAvtivity.class);
				// Passes the bean as it is held now, which after a reply is the reloaded one.
				intent.putExtra("photoDetailsBean", bean);
				startActivity(intent);
				break;
			// Posting needs a non-empty cached user name, and the reply is trimmed first, so
			// whitespace-only text is refused with a toast.
			case R.id.activity_photo_evaluate_reply_send:
				// 回复评论
				if (cache.getUsername((ActivityPhotoDetailsEvaluateActivity.this)) != null
						&& !cache
								.getUsername(
										(ActivityPhotoDetailsEvaluateActivity.this))
								.equals("")) {
					replyInfo = reply.getText().toString().trim();
					Loger.e("", "replyInfo-" + replyInfo);
					if (TextUtils.isEmpty(replyInfo)) {
						Toast.makeText(ActivityPhotoDetailsEvaluateActivity.this,
								"回复内容不能为空!", Toast.LENGTH_SHORT).show();
					} else {
						requesHttp();
					}
				} else {
					Toast.makeText(ActivityPhotoDetailsEvaluateActivity.this,
							"请您登录后再回复!", Toast.LENGTH_SHORT).show();
					// When not logged in, a toast is shown and the login screen opens, and the
					// typed reply stays in the input.
					Intent intent1 = new Intent(ActivityPhotoDetailsEvaluateActivity.this, UserLoginActivity.class);
					startActivity(intent1);
					UserFragment.ISREFRESH = 1;
				}
				break;
			default:
				break;
			}
		}
	};

}

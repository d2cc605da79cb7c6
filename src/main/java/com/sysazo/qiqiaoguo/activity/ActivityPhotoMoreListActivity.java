/*
 * Shows a paged, pull-to-refresh grid of photos for one activity, identified by the activityId,
 * companyId and shopId taken from the Intent. A pull-down, or returning after an upload, resets
 * page to 1: requesHttp then replaces bean and builds a fresh adapter. A pull-up increments page:
 * requesHttp1 appends that page's list into bean.list and asks the existing adapter to refresh.
 * Tapping a photo opens its details for a result. An OK result carrying a photoId removes the
 * matching entries, lowers the count and sets the static isDelete flag, which the close button
 * turns into RESULT_OK for this screen's caller.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ActivityPhotoMoreListAdapter;
import com.sysazo.qiqiaoguo.bean.ActivityPhotoMoreListBean;
import com.sysazo.qiqiaoguo.fragment.UserFragment;
import com.sysazo.qiqiaoguo.pick.sdimages.ImageListActivity1;
import com.sysazo.qiqiaoguo.request.ActivityPhotoMorListRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.Loger;

import org.apache.http.Header;
import org.json.JSONObject;

public class ActivityPhotoMoreListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private PullToRefreshGridView gridView;
	private TextView num;
	private TextView titleTv;
	private TextView upload;
	private ImageView close;
	private LinearLayout background;
	/**
	 * Holds the list the grid shows. requesHttp1, onItemClick and onActivityResult read or change
	 * it in place, so they rely on an earlier successful requesHttp having set it.
	 */
	private ActivityPhotoMoreListBean bean;
	private ActivityPhotoMoreListAdapter adapter;
	/**
	 * Holds only the most recently loaded extra page, whose items are copied into bean.list.
	 */
	private ActivityPhotoMoreListBean listBean;

	private String title, activityId, companyId, shopId;
	/**
	 * The 1-based page sent as currentPage. A failed load-more steps it back, so if loading page 2
	 * fails it returns to 1 and the next pull-up asks for 2 again.
	 */
	private int page = 1;
	private final int INTENT_PHOTO_DETAILS = 51;
	/**
	 * 是否删除了照片
	 */
	public static boolean isDelete=false;

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_photo_more_list_title_img:
				// After a deletion, the caller gets RESULT_OK with an empty Intent. Otherwise the
				// screen finishes without setting a result.
				if(isDelete){
					Loger.e("", "isDelete");
					Intent intent =new Intent();
					setResult(RESULT_OK,intent);
				}
				finish();
				break;
			case R.id.activity_photo_more_list_title_upload:
				// A null or empty username counts as not logged in. The user is sent to the login
				// screen instead of the picker, with UserFragment.ISREFRESH set to 1.
				if(cache.getUsername(ActivityPhotoMoreListActivity.this)==null||cache.getUsername(ActivityPhotoMoreListActivity.this).equals("")){
					Toast.makeText(ActivityPhotoMoreListActivity.this, "您还没有登录，不能上传图片!", Toast.LENGTH_SHORT).show();
					Intent intent=new Intent(ActivityPhotoMoreListActivity.this,UserLoginActivity.class);
					startActivity(intent);
					UserFragment.ISREFRESH=1;
					return;
				}
				// The picker gets the same three ids. When it returns, onStart checks
				// ImageListActivity1.isUpload to decide whether to reload.
				Intent intent = new Intent(ActivityPhotoMoreListActivity.this,ImageListActivity1.class);
				intent.putExtra("activityId", activityId);
				intent.putExtra("companyId", companyId);
				intent.putExtra("shopId", shopId);
				startActivity(intent);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_photo_more_list);
		initView();
		requesHttp();
		initEvent();

	}
	@Override
	protected void onStart() {
		super.onStart();
		Loger.e("", "onStart");
		// Runs on every start, including the first one right after onCreate. The grid reloads from
		// page 1 only when isUpload is true, and clearing the flag keeps later starts from
		// reloading again.
		if (ImageListActivity1.isUpload) {
			background.setVisibility(View.GONE);
			page = 1;
			requesHttp();
			ImageListActivity1.isUpload = false;
		}

	}

	@Override
	protected void initView() {
		close = (ImageView) findViewById(R.id.activity_photo_more_list_title_img);
		close.setOnClickListener(onClickListener);
		upload = (TextView) findViewById(R.id.activity_photo_more_list_title_upload);
		upload.setOnClickListener(onClickListener);
		titleTv = (TextView) findViewById(R.id.activity_photo_more_list_title);
		num = (TextView) findViewById(R.id.activity_photo_more_list_num);

		gridView = (PullToRefreshGridView) findViewById(R.id.activity_photo_more_list_gv);
		activityId = getIntent().getStringExtra("activityId");
		companyId = getIntent().getStringExtra("companyId");
		shopId = getIntent().getStringExtra("shopId");
		title = getIntent().getStringExtra("title");
		titleTv.setText(title);
		gridView.setOnItemClickListener(this);
		background = (LinearLayout) findViewById(R.id.photo_more_list_background);
	}

	@Override
	protected void initEvent() {
		// BOTH enables pull-down refresh and pull-up load-more. The proxy for (true, false) labels
		// the header and the one for (false, true) labels the footer.
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels1 = gridView.getLoadingLayoutProxy(true,
				false);
		// The time text is built once, during setup.
		startLabels1.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());
		startLabels1.setPullLabel("");
		startLabels1.setRefreshingLabel("正在刷新");
		startLabels1.setReleaseLabel("松开立即刷新");

		ILoadingLayout endLabels1 = gridView
				.getLoadingLayoutProxy(false, true);
		endLabels1.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels1.setPullLabel("");
		endLabels1.setRefreshingLabel("正在加载...");
		endLabels1.setReleaseLabel("松开立即刷新");
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				page = 1;
				// Hides the empty-state background before reloading. requesHttp shows it again
				// only if the server count is 0.
				background.setVisibility(View.GONE);
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// The page is raised before the request goes out. The failure paths in requesHttp1
				// undo this.
				page++;
				requesHttp1();
			}

		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {
		ActivityPhotoMorListRequest request = new ActivityPhotoMorListRequest(
				this);

		request.userId = cache.getMemberId(this);
		request.activityId = activityId;
		request.companyId = companyId;
		request.shopId = shopId;
		request.currentPage = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					// If "content" is missing or cannot be parsed, only the refresh animation is
					// ended, and the previous bean and adapter stay on screen.
					bean = gson.fromJson(jsonObject.getJSONObject("content")
							.toString(), ActivityPhotoMoreListBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					gridView.onRefreshComplete();
					return;
				}
				// A new adapter on every load means a refresh replaces the whole grid instead of
				// appending to it.
				adapter = new ActivityPhotoMoreListAdapter(ActivityPhotoMoreListActivity.this, bean);
				gridView.setAdapter(adapter);
				Loger.e("", "count-" + bean.pages.count + "-" + bean.pages.limit+ "-" + bean.list.size());
				num.setText("共"+bean.pages.count +"张图片");
				// The background is only ever made visible here, which is why the pull-down and
				// upload paths hide it before calling.
				if (bean.pages.count == 0) {
					background.setVisibility(View.VISIBLE);
				}
				gridView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				gridView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

	private void requesHttp1() {
		ActivityPhotoMorListRequest request = new ActivityPhotoMorListRequest(
				this);

		request.userId = cache.getMemberId(this);
		request.activityId = activityId;
		request.companyId = companyId;
		request.shopId = shopId;
		request.currentPage = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					listBean = gson.fromJson(jsonObject.getJSONObject("content")
							.toString(), ActivityPhotoMoreListBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					page--;
					gridView.onRefreshComplete();
					return;
				}
				// Copies the new items to the end of bean.list in order. For example, 20 loaded
				// items plus a page of 20 gives 40.
				if (listBean.list != null) {
					for (int i = 0; i < listBean.list.size(); i++) {
						bean.list.add(listBean.list.get(i));
					}
				}
				if (adapter != null) {
					adapter.onRefreshGV(bean);
				}
				Loger.e("", "count-" + bean.pages.count + "-" + bean.pages.limit+ "-" + bean.list.size());
				// A null or empty page ends with a "no more images" toast rather than an error.
				if (listBean.list == null || listBean.list.size()==0) {
					Toast.makeText(mContext, "没有更多图片", Toast.LENGTH_SHORT).show();
				}
				gridView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				page--;
				gridView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Loger.e("", "onItemClick-" + bean.list.size());
		Intent intent = new Intent(ActivityPhotoMoreListActivity.this,
				ActivityPhotoDetailsActivity.class);
		// The position indexes bean.list directly, so the adapter must present items in bean.list
		// order. The numeric id travels as a string.
		intent.putExtra("photoId", "" + bean.list.get(position).id);
		intent.putExtra("companyId", companyId);
		intent.putExtra("shopId", shopId);
		startActivityForResult(intent, INTENT_PHOTO_DETAILS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, and this branch reads data without a null check.
		if(resultCode==RESULT_OK){
		switch (requestCode) {
		case INTENT_PHOTO_DETAILS:
			isDelete=true;
			String photoId = data.getStringExtra("photoId");
			Loger.e("", "INTENT_PHOTO_DETAILS-photoId-" + photoId);
			if (!TextUtils.isEmpty(photoId)) {
				for (int i = 0; i < bean.list.size(); i++) {
					Loger.e("", "bean.list.get(i).id-" + bean.list.get(i).id);
					// Every entry with a matching id is removed, and i steps back after each
					// removal so the element that shifts into slot i is still checked. Example:
					// ids [5,7,7,9] with photoId "7" removes index 1 twice and leaves [5,9].
					if (photoId.equals(bean.list.get(i).id + "")) {
						Loger.e("", "remove");
						bean.list.remove(i);
						i--;
					}
				}
				// The count drops by exactly one per result, independent of how many entries the
				// loop removed.
				bean.pages.count = bean.pages.count - 1;
				if (adapter != null) {
					Loger.e("", "size-" + bean.list.size());
					adapter.onRefreshView(bean);
				}
				// The background appears when the loaded list is empty, even if count still
				// reports photos on pages not loaded yet.
				if(bean.list.size() == 0){
					background.setVisibility(View.VISIBLE);
				}
				num.setText("共"+bean.pages.count +"张图片");
			}
			break;

		default:
			break;
		}}
	}
}

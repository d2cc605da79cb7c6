/*
 * Runs the discover screen: four tappable rows that each open another activity, plus two red-dot
 * badges whose visibility comes from the local DataHelper store each time the fragment starts.
 * onCreateView inflates the layout, binds the rows through initView and opens DataHelper. onStart
 * then reads the helper, and onDestroy closes it. Tapping the stroll or activity row first calls
 * deleteRedDot. That removes the local record for its key and, when a username is cached and the
 * record existed, sends the record's fields to the server so the dot is cleared there too.
 */
package com.sysazo.qiqiaoguo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysazo.qiqiaoguo.BaseFragment;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.DiscoverNearActivityActivity;
import com.sysazo.qiqiaoguo.activity.DiscoverNearbyShopActivity1;
import com.sysazo.qiqiaoguo.activity.DiscoverStrollActivity1;
import com.sysazo.qiqiaoguo.im.ImMainActivity;
import com.sysazo.qiqiaoguo.sqlite.DataHelper;
import com.sysazo.qiqiaoguo.sqlite.RedDotDeleteRequest;
import com.sysazo.qiqiaoguo.sqlite.RedList;
import com.sysazo.qiqiaoguo.util.Loger;

import org.apache.http.Header;
import org.json.JSONObject;

public class DiscoverFragment extends BaseFragment {


	private View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// view must be assigned before initView runs, because initView finds every child through
		// it.
		view = inflater.inflate(R.layout.fragment_discover, container, false);
		initView();
		// The helper is built only once per fragment instance, so a later onCreateView for a new
		// view reuses the same open helper.
		if (dataHelper == null) {
			dataHelper = new DataHelper(getActivity());
		}
		return view;
	}

	private LinearLayout llStroll;
	private LinearLayout llShop;
	private LinearLayout llCoupons;
	private LinearLayout llActivity;
	private ImageView strollRed;
	private ImageView activityRed;
	/**
	 * Local store of red-dot records keyed by "FX_GYG" (stroll) and "FX_HD" (activity); opened in
	 * onCreateView and closed in onDestroy.
	 */
	private DataHelper dataHelper;

	/**
	 * One listener serves all four rows and dispatches on view id; the shop and IM rows have no
	 * badge, so they skip deleteRedDot.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.fragment_ll_stroll:
				// The record is deleted before the activity opens, so when onStart runs again on
				// return the lookup finds nothing and the badge hides.
				deleteRedDot(1);
				intent = new Intent(getActivity(), DiscoverStrollActivity1.class);
				startActivity(intent);
				break;
			case R.id.fragment_ll_shop:
				intent = new Intent(getActivity(),
						DiscoverNearbyShopActivity1.class);
				startActivity(intent);
				break;
			case R.id.fragment_ll_activity:
				deleteRedDot(2);
				intent = new Intent(getActivity(),
						DiscoverNearActivityActivity.class);
				startActivity(intent);
				break;
			case R.id.im_ll_activity:
				intent = new Intent(getActivity(), ImMainActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}

	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closed in onDestroy rather than onDestroyView, so the one helper serves every view this
		// instance inflates.
		dataHelper.Close();
	}

	@Override
	public void onStart() {
		super.onStart();
		Loger.e("", "DiscoverFragment-onStart");
		// A badge shows only when a record exists and its num is non-empty and not "0". For
		// example, num "3" shows the dot, while "0", "" or no record hides it. This runs on every
		// start, so coming back from an opened activity refreshes it.
		RedList gygRedList = dataHelper.findByName("FX_GYG");
		if (gygRedList != null) {
			Loger.e("gygRedList", "------->" + gygRedList.toString());
			if (!TextUtils.isEmpty(gygRedList.num)) {
				if (!gygRedList.num.equals("0")) {
					strollRed.setVisibility(View.VISIBLE);
				} else {
					strollRed.setVisibility(View.GONE);
				}
			} else {
				strollRed.setVisibility(View.GONE);
			}
		} else {
			strollRed.setVisibility(View.GONE);
		}

		// Same visibility rule for the activity badge, under key "FX_HD".
		RedList hdRedList = dataHelper.findByName("FX_HD");
		if (hdRedList != null) {
			Loger.e("hdRedList", "------->" + hdRedList.toString());
			if (!TextUtils.isEmpty(hdRedList.num)) {
				if (!hdRedList.num.equals("0")) {
					activityRed.setVisibility(View.VISIBLE);
				} else {
					activityRed.setVisibility(View.GONE);
				}
			} else {
				activityRed.setVisibility(View.GONE);
			}
		} else {
			activityRed.setVisibility(View.GONE);
		}
	}

	private void initView() {
		llStroll = (LinearLayout) view.findViewById(R.id.fragment_ll_stroll);
		llStroll.setOnClickListener(onClickListener);
		llShop = (LinearLayout) view.findViewById(R.id.fragment_ll_shop);
		llShop.setOnClickListener(onClickListener);
		llActivity = (LinearLayout) view.findViewById(R.id.fragment_ll_activity);
		llActivity.setOnClickListener(onClickListener);

		// The IM row is not kept in a field because only its click listener is needed.
		view.findViewById(R.id.im_ll_activity).setOnClickListener(onClickListener);

		strollRed = (ImageView) view.findViewById(R.id.stroll_red_dot);
		activityRed = (ImageView) view.findViewById(R.id.activity_red_dot);
	}

	@Override
	public LoadResult onLoad() {
		// No load result is produced; this screen builds its content from the layout and the local
		// store alone.
		return null;
	}

	/**
	 * type 1 selects the stroll key "FX_GYG"; any other value selects "FX_HD".
	 */
	private void deleteRedDot(int type) {
		RedDotDeleteRequest request = new RedDotDeleteRequest(getActivity());
		RedList list = null;
		if (type == 1) {// 逛一逛
			// The record is read before it is deleted so its fields are still available for the
			// server request below.
			list = dataHelper.findByName("FX_GYG");
			dataHelper.delRedDot("FX_GYG");
		} else {// 活动
			list = dataHelper.findByName("FX_HD");
			dataHelper.delRedDot("FX_HD");
		}
		// Server sync happens only when a non-empty username is cached and a local record existed;
		// otherwise the deletion stays local.
		if (cache.getUsername(getActivity()) != null
				&& !cache.getUsername(getActivity()).equals("")
				&& list != null) {
			request.lastId = list.lastId;
			request.num = list.num;
			request.sign = list.sign;
			request.systemId = list.systemId;
			request.uid = cache.getMemberId(getActivity());

			// Success is only logged and failure goes to the base callback with no retry. The
			// local record is already gone either way.
			request.setHttpCmdCallback(new HttpCmdCallBack() {
				@Override
				public void onSuccess(Header[] headers, JSONObject response) {
					super.onSuccess(headers, response);
					Loger.e("", "------------后台数据清除成功------------");
				}

				@Override
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {
					super.onFailure(headers, responseBody, error);
				}
			});
			// Sent without a loading animation, so the tapped row's activity opens without a
			// visible wait.
			request.startRequestWithoutAnimation();
		}
	}

}

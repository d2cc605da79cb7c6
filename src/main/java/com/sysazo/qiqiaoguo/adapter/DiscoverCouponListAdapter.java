/*
 * Backs a list of coupons, with rows showing issuer, title, time left, count left and a status
 * button whose look depends on each coupon's status code. Tapping a row opens the coupon details
 * screen with the coupon id. Tapping the button on a status-1 coupon either asks a logged-out user
 * to log in or sends a claim request. A successful claim reloads page 1 of the list, and the
 * parsed result replaces the adapter's data through getCouponAfterRefresh, while onRefresh appends
 * a further page to the current list.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.DiscoverCouponDetailsActivity;
import com.sysazo.qiqiaoguo.activity.UserLoginActivity;
import com.sysazo.qiqiaoguo.bean.DiscoverCouponListBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.DiscoverCouponListRequest;
import com.sysazo.qiqiaoguo.request.DiscoverGetCouponRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import org.json.JSONObject;

public class DiscoverCouponListAdapter extends BaseAdapter
{
	private Context context;
	private DiscoverCouponListBean bean;
	private AsyncImageLoaderUtil imageLoaderUtil;
	/**
	 * Member id, username and location are read from this cache at the moment each click or
	 * request happens, so a login made after the adapter was built is still picked up.
	 */
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	protected final Gson gson = new Gson();
	/**
	 * Written by the button click just before getCouponResquest runs and read inside it, so it
	 * must be set before that call.
	 */
	private String couponId;
	private String memberId;

	public DiscoverCouponListAdapter(Context context,
			DiscoverCouponListBean bean)
	{
		this.context = context;
		this.bean = bean;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
	}

	@Override
	public int getCount()
	{
		// A null coupons list yields zero rows, so the list views never ask getView or getItem for
		// a position.
		return bean.coupons == null ? 0 : bean.coupons.size();
	}

	@Override
	public Object getItem(int position)
	{
		return bean.coupons.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as the id, so ids follow list order and shift when the data is
		// replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// Inflates the row layout only when there is no recycled view, and stores the holder as
		// the tag so recycled rows skip the findViewById lookups.
		if (convertView == null)
		{
			convertView = View.inflate(context,
					R.layout.item_discover_coupon_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		DiscoverCouponListBean.Coupons coupons = bean.coupons.get(position);

		imageLoaderUtil.SetAsyncImage(coupons.popImgUrl, holder.img);
		holder.name.setText(coupons.issuer);
		holder.introduce.setText(coupons.title);
		holder.time.setText("还剩: " + coupons.openTime);
		holder.surplus.setText("剩余:" + coupons.restCount + "张");
		// Both clickable views carry their row position as a tag, because one shared listener
		// serves every row and needs the position to find the coupon.
		holder.layout.setTag(position);
		holder.layout.setOnClickListener(onClickListener);
		Loger.e("", "coupons.status--" + coupons.status);
		holder.useState.setTag(position);
		// Status 1 gives a red, claimable button with the click listener; 0, 2 and 3 give a grey
		// button with a different label each; any other code changes nothing on the button.
		if (coupons.status == 1)
		{
			holder.useState
					.setBackgroundResource(R.drawable.button_find_coupon_red);
			holder.useState.setText("抢一张");
			holder.useState.setTag(position);
			holder.useState.setOnClickListener(onClickListener);
		} else if (coupons.status == 0)
		{
			holder.useState
					.setBackgroundResource(R.drawable.button_find_coupon_grey);
			holder.useState.setText("已过期");
		} else if (coupons.status == 2)
		{
			holder.useState
					.setBackgroundResource(R.drawable.button_find_coupon_grey);
			holder.useState.setText("抢过了");
		} else if (coupons.status == 3)
		{
			holder.useState
					.setBackgroundResource(R.drawable.button_find_coupon_grey);
			holder.useState.setText("抢完了");
		}
		return convertView;
	}

	class ViewHolder
	{
		public RelativeLayout layout;
		public ImageView img;
		public TextView name;
		public TextView introduce;
		public TextView time;
		public TextView useState;
		public TextView surplus;

		public ViewHolder(View view)
		{
			layout = (RelativeLayout) view
					.findViewById(R.id.ll_discover_coupon_to_details);
			img = (ImageView) view.findViewById(R.id.iv_discover_coupon_img);
			name = (TextView) view.findViewById(R.id.tv_discover_coupon_name);
			introduce = (TextView) view
					.findViewById(R.id.tv_discover_coupon_introduce);
			time = (TextView) view.findViewById(R.id.tv_discover_coupon_time);
			useState = (TextView) view
					.findViewById(R.id.iv_discover_coupon_use_state);
			surplus = (TextView) view
					.findViewById(R.id.tv_discover_coupon_surplus);
		}

	}

	/**
	 * Branches on the clicked view's id: the row layout opens details, and the status button tries
	 * to claim the coupon.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.ll_discover_coupon_to_details:
				int position = (Integer) v.getTag();
				Loger.e("", "position_to" + position);
				Intent intent_it0 = new Intent(context,
						DiscoverCouponDetailsActivity.class);
				intent_it0.putExtra("couponId", bean.coupons.get(position).id
						+ "");
				context.startActivity(intent_it0);
				break;
			case R.id.iv_discover_coupon_use_state:
				int position1 = (Integer) v.getTag();
				memberId = cache.getMemberId(context);
				Loger.e("", "position1_to" + position1 + "-" + memberId);
				// Status is checked again at click time, so only coupons still marked 1 in the
				// current data lead to a login prompt or a claim.
				if (bean.coupons.get(position1).status == 1)
				{
					// A null, empty or literal "username" value is treated as not logged in, and
					// the user is offered the login screen instead of a claim.
					if (cache.getUsername(context) == null
							|| cache.getUsername(context).equals("")
							|| cache.getUsername(context).equals("username"))
					{
						AlertDialog.Builder mbuilder = new AlertDialog.Builder(
								context);
						mbuilder.setMessage("抢优惠卷需要登录，现在去登录");
						mbuilder.setPositiveButton(R.string.confirm,
								dialogButtonClickListener);
						mbuilder.setNegativeButton(R.string.cancel,
								dialogButtonClickListener);
						mbuilder.create().show();
					} else
					{
						// The numeric id is turned into a string by concatenation, e.g. 42 becomes
						// "42".
						couponId = bean.coupons.get(position1).id + "";
						getCouponResquest();
					}
				}
				break;
			}

		}

	};

	/**
	 * The positive button closes the dialog and opens the login screen; the negative button only
	 * closes it.
	 */
	private DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			switch (which)
			{

			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				Intent intent = new Intent(context, UserLoginActivity.class);
				context.startActivity(intent);
				break;
			}
		}
	};

	/**
	 * Sends the claim with the cached member id and the couponId field. On success it shows a
	 * toast and reloads the list so the claimed coupon's new status and count appear. Failure is
	 * left to the base callback.
	 */
	private void getCouponResquest()
	{
		DiscoverGetCouponRequest request = new DiscoverGetCouponRequest(context);
		request.memberId = cache.getMemberId(context);
		request.couponId = couponId;
		request.setHttpCmdCallback(new HttpCmdCallBack()
		{
			@Override
			public void onSuccess(org.apache.http.Header[] headers,
					JSONObject jsonObject)
			{
				super.onSuccess(headers, jsonObject);
				Toast.makeText(context, "运气不错，成功抢到一张优惠卷!",
						Toast.LENGTH_SHORT).show();
				requesHttp();
			}

			@Override
			public void onFailure(org.apache.http.Header[] headers,
					byte[] responseBody, Throwable error)
			{
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}

	/**
	 * Fetches page "1" with the cached member id and coordinates, without the loading animation,
	 * and parses the "content" object of the reply into a new bean with Gson.
	 */
	protected void requesHttp()
	{
		DiscoverCouponListRequest request = new DiscoverCouponListRequest(
				context);
		request.memberId = cache.getMemberId(context);
		request.currentPage = "1";
		request.lat = cache.getLat(context);
		request.lng = cache.getLng(context);
		request.setHttpCmdCallback(new HttpCmdCallBack()
		{
			@Override
			public void onSuccess(org.apache.http.Header[] headers,
					JSONObject jsonObject)
			{
				super.onSuccess(headers, jsonObject);
				Loger.e("", "jsonObject--" + jsonObject.toString());
				DiscoverCouponListBean newBean = gson.fromJson(jsonObject.optJSONObject("content").toString(),
						DiscoverCouponListBean.class);
				getCouponAfterRefresh(newBean);
			}

			@Override
			public void onFailure(org.apache.http.Header[] headers,
					byte[] responseBody, Throwable error)
			{
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequestWithoutAnimation();
	}

	/**
	 * Replaces the data only when the new bean has a coupon list; otherwise the current rows stay
	 * and no redraw is requested.
	 */
	public void getCouponAfterRefresh(DiscoverCouponListBean mBean)
	{
		if (mBean.coupons != null)
		{
			this.bean = mBean;
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends the next page's coupons to the current list, which must not be null when the new
	 * page has items. The redraw is requested even when nothing was added.
	 */
	public void onRefresh(DiscoverCouponListBean mBean)
	{
		if (mBean.coupons != null)
		{
			for (int i = 0; i < mBean.coupons.size(); i++)
				bean.coupons.add(mBean.coupons.get(i));
		}
		notifyDataSetChanged();
	}

}

/*
 * Presents favorites as an expandable list in which each group is a UserFavoriteListBean with a
 * name and a child list of items showing image, goods name, brand and category, and price. A
 * child's cancel button sends a cancel request and removes that item only after the request
 * succeeds; when this empties a group, the handler receives empty message 1. Tapping a child
 * fetches the goods record by its addonline_id and opens GoodsDetailsActivity with the parsed
 * info. The group list and each child list are the caller's own objects, so removals here change
 * them directly.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.UserFavoriteBean;
import com.sysazo.qiqiaoguo.bean.UserFavoriteListBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.UserFavoriteCancelRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserFavoriteAdapter extends BaseExpandableListAdapter {

	protected final SharePreferencesCache cache = new SharePreferencesCache();
	private AsyncImageLoaderUtil imageLoaderUtil;
	private Context context;
	private List<UserFavoriteListBean> list;
	/**
	 * Last goods id requested from a child tap.
	 */
	private String goodId;
	/**
	 * Holds the last parsed goods response; a detail screen opens only when its info is non-null.
	 */
	private GoodsInfoBean goodsInfoBean;
	/**
	 * Receives empty message 1 when a cancel leaves a group with no children.
	 */
	private Handler handler;

	public UserFavoriteAdapter(Context context,List<UserFavoriteListBean> list,Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children live in each group's own list field.
		return list.get(groupPosition).list.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ItemHolder itemHolder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_user_favorite_child, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		UserFavoriteBean.Info.BusinessList businessList = list.get(groupPosition).list.get(childPosition);
		imageLoaderUtil.SetAsyncImage(businessList.coverpath,
				itemHolder.imageView);
		
		itemHolder.title.setText(businessList.goods_name);
		itemHolder.details.setText("品牌:"+businessList.brand_name+" 分类:"+businessList.product_category_name);
		itemHolder.price.setText("单价: "+businessList.goods_price);
		itemHolder.noFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Loger.e("", "noFavorite");
				cancelFavorite(groupPosition,childPosition);
			}
		});
		
		// The cancel click uses the captured positions, not this tag.
		itemHolder.noFavorite.setTag(businessList.goods_id);

		itemHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Positions were captured at bind, but the id is read at click time from the
				// current lists.
				goodId = list.get(groupPosition).list.get(childPosition).addonline_id;
				requesGoodsDetail(goodId);
			}
		});
		
		return convertView;
	}

	/**
	 * Removes the item locally only after the server confirms. The item is picked from the
	 * positions captured at bind time when the cancel is made.
	 */
	private void cancelFavorite(final int groupPosition, final int childPosition) {
		UserFavoriteCancelRequest cancelRequest = new UserFavoriteCancelRequest(context);
		// Holding the group and item objects lets onSuccess remove the right item even if other
		// removals shift indices before the reply arrives.
		final UserFavoriteListBean group = list.get(groupPosition);
		final UserFavoriteBean.Info.BusinessList item = group.list.get(childPosition);
		// The user id comes from the shared-preferences cache; sid and id identify the followed
		// item.
		cancelRequest.user_id = cache.getUid(context);
		cancelRequest.sid = list.get(groupPosition).list.get(childPosition).sid;
		cancelRequest.follow_id = list.get(groupPosition).list.get(childPosition).id;
		cancelRequest.setHttpCmdCallback(new HttpCmdCallBack(){

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				Loger.e("", "cancel_success");
				// Removes by object, not by index.
				boolean removed = group.list.remove(item);
				// Tell the owner when a group has become empty
				if(removed && group.list.size() == 0){
					// The empty group itself stays in the list; only the message is sent.
					handler.sendEmptyMessage(1);
				}
				notifyDataSetChanged();
			}

			@Override
			public void onFailure(Header[] headers, byte[] errorResponse,
					Throwable e) {
				// On failure nothing is removed and the list stays as it was.
				super.onFailure(headers, errorResponse, e);
			}
		});
		cancelRequest.startRequest();
	}
	
	protected void requesGoodsDetail(String goodsId) {

		GetGoodsRequest request = new GetGoodsRequest(context);
		request.id = goodsId;
		request.uid = cache.getUid(context);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				// fastjson maps the whole response; a null result or missing info opens nothing.
				goodsInfoBean = JSON.parseObject(response.toString(),
						GoodsInfoBean.class);
				if (goodsInfoBean != null && goodsInfoBean.info != null) {
					Intent intent = new Intent();
					intent.setClass(context, GoodsDetailsActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("goodsDetail", goodsInfoBean.info);
					intent.putExtras(mBundle);
					context.startActivity(intent);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] errorResponse,
					Throwable e) {
				super.onFailure(headers, errorResponse, e);
			}
		});
		// Runs without the request's loading animation.
		request.startRequestWithoutAnimation();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new group view is inflated on every call and convertView is never reused.
		View groupView = View.inflate(context,
				R.layout.item_user_favorite_group, null);
		TextView textView = (TextView) groupView.findViewById(R.id.tv_item_favorite_group);
		// The leading spaces indent the group name.
		textView.setText("   "+list.get(groupPosition).name);
		textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Loger.e("","getGroupView");
			}
		});
		return groupView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which shift whenever an item is removed.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ItemHolder {
		public ImageView imageView;
		public TextView title;
		public TextView details;
		public TextView price;
		public TextView noFavorite;
		public RelativeLayout relativeLayout;

		public ItemHolder(View view) {
			imageView = (ImageView) view
					.findViewById(R.id.iv_favorite_child_img);
			title = (TextView) view.findViewById(R.id.tv_favorite_child_title);
			details = (TextView) view
					.findViewById(R.id.tv_favorite_child_details);
			price = (TextView) view.findViewById(R.id.tv_favorite_child_price);
			noFavorite = (TextView) view
					.findViewById(R.id.tv_favorite_no_favorite);
			relativeLayout = (RelativeLayout) view
					.findViewById(R.id.favorite_relative);
		}

	}

	/**
	 * Removes every child in every group whose goods_id equals goodId. Groups are left in place
	 * even when emptied, and no handler message is sent.
	 */
	public void onRefresh(String goodId) {
		for(int i = 0;i < list.size();i++){
			for(int j = 0;j < list.get(i).list.size();j++){
				if(list.get(i).list.get(j).goods_id.equals(goodId)){
					Loger.e("", "删除"+i+"---"+j);
					list.get(i).list.remove(j);
					// Stepping back keeps j on the element that shifted into the removed slot:
					// removing at j = 2 moves the next item to 2, and j-- followed by j++ checks 2
					// again.
					j--;
				}
			}
		}
		notifyDataSetChanged();
	}
}

/*
 * Shows the user's favourite goods as list rows and offers two actions on each row: add the item
 * to the shopping cart, or cancel the favourite. Adding takes three chained network requests:
 * fetch the cart id, fetch the goods detail, then post the cart entry. Each step starts only from
 * the previous step's success callback. The cart id passes between the steps through a field, and
 * the goods detail through a second field. Cancelling sends one request and, on success, removes
 * the item from the bean's list and redraws the rows.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.UserFavoriteBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.CartAddV2Request;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.ShoppingCartIdRequest;
import com.sysazo.qiqiaoguo.request.UserFavoriteCancelRequest;
import com.sysazo.qiqiaoguo.util.AppUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMyFavoriteAdapter extends BaseAdapter {
	private Context context;
	private UserFavoriteBean bean;
	private AsyncImageLoaderUtil imageLoaderUtil;
	
	/**
	 * Supplies the uid and session id that each request in this adapter sends.
	 */
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	
	public UserMyFavoriteAdapter(Context context, UserFavoriteBean bean) {
		this.context = context;
		this.bean = bean;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return bean.info.list != null ? bean.info.list.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		// There is no null check here; the list view asks only for positions below getCount, which
		// is 0 when the list is null.
		return bean.info.list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated only when there is no recycled view; a recycled view brings its
		// ViewHolder back through the tag.
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.item_user_my_favorite, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		imageLoaderUtil.SetAsyncImage(bean.info.list.get(position).coverpath,
				holder.img);
		holder.name.setText(bean.info.list.get(position).goods_name);
		holder.price.setText("单价　" + bean.info.list.get(position).goods_price);
		
		// Listeners are set again on every bind, so a recycled row's buttons act on the position
		// it now shows, not the one it was created for.
		holder.addCar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Loger.e("", "addCar");
				getCartId(position);
			}
		});
		holder.cancelFavorite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Loger.e("", "cancel");
				cancelFavorite(position);
			}
		});
		
		return convertView;
	}
	
	/**
	 * First step of adding to the cart; its success callback hands over to requesGoodsDetail for
	 * the same row.
	 */
	protected void getCartId(final int position) {
		ShoppingCartIdRequest cartIdRequest = new ShoppingCartIdRequest(context);
		// The session id goes in the cookie header and also as a request field.
		cartIdRequest.setHeader("Cookie", "think_language=zh-CN;PHPSESSID="
				+ cache.getSessionId(context));
		// 设置公共部分参数
		cartIdRequest.uid = cache.getUid(context);
		cartIdRequest.sid = BaseRequest.sid;
		cartIdRequest.sessionId = cache.getSessionId(context);
		cartIdRequest.verion = AppUtils.getVersionCode(context);
		
		cartIdRequest.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers,
					org.json.JSONObject response) {
				// The chain goes on only when the response carries cart_id; without it, or on
				// failure, nothing else happens and the user gets no message.
				if (response != null && response.has("cart_id")) {
					try {
						// Stored in a field because the goods-detail callback reads it later. All
						// rows share this one field, so the latest response overwrites it.
						cartId = response.getInt("cart_id");
						requesGoodsDetail(bean.info.list.get(position).goods_id);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				
			}
		});
		
		cartIdRequest.startRequestWithoutAnimation();
	}
	
	/**
	 * Stays 0 until the first cart-id response arrives.
	 */
	private int cartId = 0;
	private GoodsInfoBean goodsInfoBean;
	
	/**
	 * Second step: loads the goods by id and passes the cart id, price id, cover, title and price
	 * to cartAddV2Request.
	 */
	protected void requesGoodsDetail(String goodsId) {
		
		GetGoodsRequest request = new GetGoodsRequest(context);
		request.id = goodsId;
		request.uid = cache.getUid(context);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers,
					org.json.JSONObject response) {
				super.onSuccess(headers, response);
				goodsInfoBean = JSON.parseObject(response.toString(),
						GoodsInfoBean.class);
				// Stops the chain if any part needed for the cart entry is missing, including an
				// empty price list.
				if (goodsInfoBean == null || goodsInfoBean.info == null
						|| goodsInfoBean.price_list == null
						|| goodsInfoBean.price_list.isEmpty()) {
					return;
				}
				
				// The first price entry supplies both the id sent as goods_id and the price. For
				// example, price_list [{id "7", terrace_price "9.9"}] adds goods "7" at "9.9".
				cartAddV2Request(cartId,
						goodsInfoBean.price_list.get(0).id,
						goodsInfoBean.info.coverpath,
						goodsInfoBean.info.title,
						goodsInfoBean.price_list.get(0).terrace_price);
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				
			}
			
		});
		request.startRequestWithoutAnimation();
	}
	
	/**
	 * Final step: adds one unit (number "1", goods_type "1") to the given cart and shows a toast
	 * on success.
	 */
	protected void cartAddV2Request(int cartId, String goodId,
			String coverpath, String title, String price) {
		
		CartAddV2Request request = new CartAddV2Request(context);
		// The int cart id is sent as a string, so 0 becomes "0".
		request.cart_id = cartId + "";
		request.goods_id = goodId;
		request.goods_type = "1";
		request.img = coverpath;
		request.number = "1";
		request.price = price;
		request.title = title;
		request.uid = cache.getUid(context);
		
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers,
					org.json.JSONObject response) {
				super.onSuccess(headers, response);
				ToastUtils.show(context, "添加商品成功");
				Loger.e("cartId", request.cart_id);
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				
			}
			
		});
		
		request.startRequest();
	}
	
	private void cancelFavorite(final int position) {
		UserFavoriteCancelRequest request = new UserFavoriteCancelRequest(
				context);
		
		request.user_id = cache.getUid(context);
		// The item is captured now so that the success callback removes this exact entry, even if
		// the list has shifted while the request was running.
		final Object item = bean.info.list.get(position);
		request.sid = bean.info.list.get(position).sid;
		request.follow_id = bean.info.list.get(position).id;
		
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers,
					org.json.JSONObject response) {
				super.onSuccess(headers, response);
				Loger.e("", "cancel_success");
				
				// Removal is by object, not by index. An earlier removal that moved this item down
				// one place still removes the right entry.
				bean.info.list.remove(item);
				
				notifyDataSetChanged();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				
			}
			
		});
		
		request.startRequest();
	}
	
	/**
	 * Redraws the rows from the bean given to the constructor.
	 */
	public void onRefresh(UserFavoriteBean bean1) {
		notifyDataSetChanged();
	}
	
	/**
	 * Caches the row's child views so that binding a recycled row skips findViewById.
	 */
	class ViewHolder {
		public ImageView img;
		public TextView name;
		public TextView price;
		public TextView cancelFavorite;
		public TextView addCar;
		
		public ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.imageView1);
			name = (TextView) view.findViewById(R.id.textView1);
			price = (TextView) view.findViewById(R.id.tv_identity);
			addCar = (TextView) view.findViewById(R.id.imageView3);
			cancelFavorite = (TextView) view.findViewById(R.id.imageView2);
		}
		
	}
}

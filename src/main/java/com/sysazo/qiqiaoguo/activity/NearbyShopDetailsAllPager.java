/*
 * Shows a shop's goods in a pull-to-refresh grid, 20 per page, and lets the user add an item to
 * the shopping cart from the grid. The constructor inflates the layout, shows the cached cart
 * count, starts the first page load and then wires the pull listeners. Pull-down rebuilds the
 * adapter through requesHttp, and pull-up merges further pages through requesHttp1. The adapter is
 * given handler; a message with what 1 carrying a goods id starts requesGoodsDetail. Its result
 * feeds cartAddV2Request, which stores the returned cart id and count, updates the badge and plays
 * a short animation over layout.
 */
package com.sysazo.qiqiaoguo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.NearShopDetailsAllAdapter;
import com.sysazo.qiqiaoguo.bean.AddCartBean;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SearchTypeBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.CartAddV2Request;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.NearShopDetailsAllRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class NearbyShopDetailsAllPager {

	protected final Gson gson = new Gson();
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	private String goodsId;
	
	/**
	 * Last page response, overwritten by both load paths.
	 */
	private SearchTypeBean searchTypebean;

	private GoodsInfoBean goodsInfoBean = null;

	private Context context;

	private AddCartBean cartBean;
	private View view;
	/**
	 * Container that each temporary cart animation view is added to and later removed from.
	 */
	private FrameLayout layout;
	/**
	 * Empty-state image shown when the first page is empty or fails, and hidden on pull-down.
	 */
	private LinearLayout imgLayout;

	private FrameLayout frameLayout;
	private TextView shopcar_Tview;
	private TextView confirmEview;

	private PullToRefreshGridView gridView = null;

	/**
	 * One-based page number; reset to 1 on pull-down and raised on pull-up.
	 */
	private int page = 1;
	private int limit = 20;

	/**
	 * Null while the grid shows nothing. requesHttp1 merges only into an existing adapter.
	 */
	private NearShopDetailsAllAdapter adapter;
	private String shopVid;

	public NearbyShopDetailsAllPager(Context context, String shopVid) {
		this.context = context;
		this.shopVid = shopVid;
		view = View.inflate(context, R.layout.pager_nearby_shop_all, null);

		gridView = (PullToRefreshGridView) view.findViewById(R.id.pager_nearby_shop_all);
		layout = (FrameLayout) view.findViewById(R.id.pager_nearby_shop_all_ll);
		imgLayout = (LinearLayout) view.findViewById(R.id.pager_nearby_shop_promotion_layout);

		frameLayout = (FrameLayout) view.findViewById(R.id.shopcar_Eview);
		frameLayout.setOnClickListener(onClickListener);
		shopcar_Tview = (TextView) view.findViewById(R.id.shopcar_Tview);
		// An empty cached count shows "0" instead of a blank badge.
		if (TextUtils.isEmpty(cache.getCart_Count(context))) {
			shopcar_Tview.setText("0");
		} else
			shopcar_Tview.setText(cache.getCart_Count(context));
		confirmEview = (TextView) view.findViewById(R.id.confirmEview);
		confirmEview.setOnClickListener(onClickListener);
		// Loads the first page right away, unlike a pager that waits to be shown; initEvent
		// installs the pull listener afterwards.
		requesHttp();
		initEvent();
	}

	/**
	 * The cart icon and the confirm label both open the shopping cart screen.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shopcar_Eview:
			case R.id.confirmEview:
				Intent intent = new Intent(context, ShoppingCartActivity.class);
				context.startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Public so a host can resync the badge with the cache; an empty count shows "0", as in the
	 * constructor.
	 */
	public void onRefreshCarNum() {
		if (TextUtils.isEmpty(cache.getCart_Count(context))) {
			shopcar_Tview.setText("0");
		} else
			shopcar_Tview.setText(cache.getCart_Count(context));
	}

	/**
	 * Given to the adapter in requesHttp. It acts only on what == 1, and msg.obj must be the goods
	 * id as a String, or the cast throws.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				goodsId = (String) msg.obj;
				Loger.e("goodsId", goodsId);
				requesGoodsDetail(goodsId);

			}
		}
	};

	// PullToRefreshGridView上拉下拉事件
	private void initEvent() {
		// 设置上拉或者下拉
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		// 下拉显示的信息
		ILoadingLayout startLabels = gridView.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("松开立即刷新");
		// 上拉显示的信息
		ILoadingLayout endLabels = gridView.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即刷新");
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

				page = 1;
				imgLayout.setVisibility(View.GONE);
				requesHttp();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Raised before the request; requesHttp1 lowers it again if the request fails.
				page = page + 1;
				requesHttp1();
			}
		});
	}

	public View getView() {
		return view;
	}

	// 首次加载数据
	private void requesHttp() {
		NearShopDetailsAllRequest request = new NearShopDetailsAllRequest(context);
		request.shop_id = shopVid;

		// Both values are sent as strings, e.g. page 3 with limit 20 sends "3" and "20".
		request.page = page + "";
		request.limit = limit + "";

		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);

				searchTypebean = JSON.parseObject(jsonObject.toString(), SearchTypeBean.class);

				// An empty result clears the grid and shows the empty-state image. Nulling the
				// adapter means later pull-ups merge nothing until a pull-down brings data.
				if (searchTypebean.list.size() == 0) {
					imgLayout.setVisibility(View.VISIBLE);
					adapter = null;
					gridView.setAdapter(null);
				} else {
					adapter = new NearShopDetailsAllAdapter(context, searchTypebean, handler);
					gridView.setAdapter(adapter);
				}

				gridView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				imgLayout.setVisibility(View.VISIBLE);
				gridView.onRefreshComplete();
			}
		});
		request.startRequest();

	}

	// 刷新加载数据
	private void requesHttp1() {
		NearShopDetailsAllRequest request = new NearShopDetailsAllRequest(context);
		request.shop_id = shopVid;

		request.page = page + "";
		request.limit = limit + "";

		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);

				searchTypebean = JSON.parseObject(jsonObject.toString(), SearchTypeBean.class);

				if (adapter != null) {
					// Merges the new page into the goods already shown.
					adapter.onRefresh(searchTypebean);
				}
				// Toasts only on an empty page, after any merge, so the user learns the list has
				// ended.
				if (searchTypebean.list.size() == 0) {
					Toast.makeText(context, "没有更多商品!", Toast.LENGTH_SHORT).show();
				}
				gridView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Undoes the increment from onPullUpToRefresh so the same page is requested on the
				// next pull-up.
				page = page - 1;
				gridView.onRefreshComplete();
			}
		});
		request.startRequest();

	}

	protected void requesGoodsDetail(String goodsId) {
		GetGoodsRequest request = new GetGoodsRequest(context);
		request.id = goodsId;
		request.uid = cache.getUid(context);

		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				goodsInfoBean = JSON.parseObject(jsonObject.toString(), GoodsInfoBean.class);

				// Uses the first price entry for both the cart item id and its price, so
				// price_list needs at least one element and info must be present.
				cartAddV2Request(goodsInfoBean.price_list.get(0).id, goodsInfoBean.info.coverpath,
						goodsInfoBean.info.title, goodsInfoBean.price_list.get(0).terrace_price);

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}

		});

		request.startRequestWithoutAnimation();

	}

	protected void cartAddV2Request(String goodId, String coverpath, String title, String price) {
		CartAddV2Request request = new CartAddV2Request(context);
		// Cart id rules: with no cached id it sends "0"; a cached value equal to the literal
		// "cart_id" leaves the field unset; any other cached id is sent as it is.
		if (StringUtil.isEmpty(cache.getCart_ID(context))) {
			request.cart_id = "0";
		} else {
			if (StringUtil.isEmpty(cache.getCart_ID(context)) || cache.getCart_ID(context).equals("cart_id")) {
				// cart_id stays unset
			} else {
				request.cart_id = cache.getCart_ID(context);
			}

		}

		request.goods_id = goodId;
		// Each add sends goods_type "1" and number "1", so one tap adds one unit.
		request.goods_type = "1";
		request.img = coverpath;
		request.number = "1";
		request.price = price;
		request.title = title;
		request.uid = cache.getUid(context);

		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				Loger.e("", "添加商品成功");
				cartBean = JSON.parseObject(jsonObject.toString(), AddCartBean.class);

				// Saves the id and count the server returns, so the next add sends this cart id
				// and onRefreshCarNum reads the new count.
				cache.setCart_ID(context, cartBean.cart_id);
				cache.setCart_Count(context, cartBean.count);

				shopcar_Tview.setText(cartBean.count);

				// Inflates a new item_cart view on each add and lays it over layout; addAnimate
				// removes it when the animation finishes.
				View mView = LinearLayout.inflate(context, R.layout.item_cart, null);
				layout.addView(mView);
				// 动画效果
				addAnimate(layout, mView);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}

		});

		request.startRequestWithoutAnimation();

	}

	/**
	 * After a 500 ms delay, over 750 ms at a linear rate, the view tilts 300 degrees about X,
	 * shrinks to half size and fades to half alpha.
	 */
	private void addAnimate(final FrameLayout drawerLayout, final View view) {
		if (null == view.animate())
			return;
		view.animate().rotationX(300).alpha(0.5f).scaleX(0.5f).scaleY(0.5f).setDuration(750)
				.setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// Resets alpha and rotation, then detaches the view from its container.
						view.setAlpha(1);
						view.setRotationX(0);
						if (null != drawerLayout)
							drawerLayout.removeView(view);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						// Cancel runs the end path, so the temporary view is removed in either
						// case.
						onAnimationEnd(animation);
					}
				}).setStartDelay(500);
	}

}

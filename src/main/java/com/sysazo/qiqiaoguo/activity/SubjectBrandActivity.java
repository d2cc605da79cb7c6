/*
 * Shows the goods of one subject, whose id comes from the intent extra "thematicsId", in a
 * pull-to-refresh list or grid that both read the shared `list`. Every listing fetch goes through
 * GetSubjectBrandRequst, built from the filter and sort fields. requesHttp reloads a page and
 * rebuilds both adapters, the two next-page methods append, and OrderRequesHttp re-sorts from page
 * 1. `brandbean` is cleared while a reload or next-page fetch runs, and the pull handlers and view
 * toggle check it before acting. The adapters send a goods id to `handler`, which fetches that
 * item's detail and then adds its first price entry to the cart with an animation.
 */
package com.sysazo.qiqiaoguo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.SubjectBandGridViewAdapter;
import com.sysazo.qiqiaoguo.adapter.SubjectBandListViewAdapter;
import com.sysazo.qiqiaoguo.bean.AddCartBean;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.bean.SubjectBrandBean;
import com.sysazo.qiqiaoguo.request.CartAddV2Request;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.GetSubjectBrandRequst;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.SearchBrandPopupWindow;
import com.sysazo.qiqiaoguo.view.SearchClassifyPopupWindow;
import com.sysazo.qiqiaoguo.view.SearchPricePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 专题品牌
 */
public class SubjectBrandActivity extends BaseActivity {
	/**
	 * Backing data for both adapters: a full reload or re-sort clears and refills it, next-page
	 * loads append to it, and item clicks index it directly by the clicked position.
	 */
	private List<SearchTple> list = new ArrayList<SearchTple>();
	private LinearLayout searche_linear = null;
	private AddCartBean cartBean = null;
	private String searchText = "";
	/**
	 * Last parsed listing response. requesHttp and the next-page methods set it to null until
	 * their response is parsed, so a null value also means a fetch is under way.
	 */
	private SubjectBrandBean brandbean = null;
	private PullToRefreshGridView searchGirdView = null;
	private ImageView changeIView = null;// 替换图标
	private RelativeLayout backgroundRelative = null;
	private ImageView finishiIView = null;// 返回
	private PullToRefreshListView searchListView = null;// 商品List
	private Intent intent = new Intent();
	private SubjectBrandBean brandBean = null;
	private TextView goodcommenTview = null;
	private TextView title_top = null;
	private TextView confirmEview = null; // 确定查看购物车
	private LinearLayout comment_layout = null;
	private LinearLayout salenum_layout = null;
	private LinearLayout price_layout = null;
	private TextView more_Tview = null;
	private EditText activity_search = null;
	private ImageView search_Imagess = null;
	private TextView comment_text = null;
	private TextView salenum_text = null;
	private TextView price_text = null;

	private TextView cancle_botton = null;// 取消
	private TextView confirm_botton = null;// 确定
	private ImageView commen_Image = null;
	private ImageView salenum_Image = null;// 销量
	private ImageView price_Image = null;
	private Typeface face;
	private CheckBox deliveryCheckBox = null; //快递
	private CheckBox hasgoodsCheckBox = null; //现货
	private LinearLayout classify_Layout = null; // 分类
	private LinearLayout brandLayout = null; // 品牌
	private LinearLayout price_qujian_Layout = null; //价格区间
	private LinearLayout attribute_Layout = null; // 商品属性
	private LinearLayout deliverylayout = null; // 快递
	private LinearLayout hasgoodsLayout = null; // 现货
	private TextView clear_textview = null; // 清空
	private TextView brand_Tview = null;
	private TextView classify_Tview = null;
	private TextView gsx_all = null;
	private TextView price_all = null;
	private TextView brand_all = null;
	private TextView categrey_all = null;

	private TextView shopcar_Tview = null; // 购物车数量
	private DrawerLayout drawerLayout;
	private LinearLayout rightLayout2 = null;
	private LinearLayout rightLayout = null;
	private ActionBarDrawerToggle mDrawerToggle;
	private String goodsId = null; // 商品ID
	/**
	 * `page` is the page number sent with each listing request; pageCount is read from each
	 * response, and the pull handlers keep `page` between them.
	 */
	private int page = 1; // 页数
	private int pageCount = 1; // 总页数
	/**
	 * platform and number hold "1" when their checkbox is ticked and "" otherwise, and are sent
	 * unchanged as request filters.
	 */
	private String platform = ""; // 快递
	private String number = ""; // 现货
	/**
	 * Set from the "thematicsId" extra in initData and set back to that extra in clear().
	 */
	private String SUBJECTID = ""; // 专题ID
	private String price = "";
	private String categoryId = "";
	/**
	 * Sent as the request price; the next-page requests send "801" in place of the value "≥801".
	 */
	private String Price = ""; // 价格
	/**
	 * Set by the sort headers to "comment", "sales_volume" or "terrace_price", and reset to "" by
	 * clear().
	 */
	private String order = ""; // 排序字段
	/**
	 * Flips between "0" and "1" on every sort-header tap and is shared by all three headers;
	 * clear() puts it back to "1".
	 */
	private String order_type = "1"; // 排序方式
	private String SID = "";
	/**
	 * Set by getCartId from the cached cart id, 0 when no id is cached.
	 */
	private int cartId = 0; // 购物车id
	private LinearLayout nogoods_linear = null;// 无商品
	private boolean gridShown = false; // grid was the shown view before the empty layout
	private GoodsInfoBean goodsInfoBean = null;
	private SearchPricePopupWindow menuWindow = null;
	private SearchBrandPopupWindow BrandWindow = null;
	private SearchClassifyPopupWindow ClassifyWindow = null;// 分类菜单

	private ArrayList<HashMap<String, Object>> arrayList1 = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> arrayList2 = new ArrayList<HashMap<String, Object>>();
	private ArrayList<HashMap<String, Object>> arrayList3 = new ArrayList<HashMap<String, Object>>();

	private List<String> priceList = new ArrayList<String>();
	private AsyncImageLoaderUtil imageLoaderUtil = null;

	private SubjectBandListViewAdapter listadapter = null;
	private SubjectBandGridViewAdapter gridadapter = null;
	private FrameLayout shopcar_Eview = null;
	private ViewGroup viewGroup = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_searchgoods);
		// initView must run before getCartId and initEvent, which use the views it finds; initData
		// then sets SUBJECTID before requesHttp sends the first request with it.
		initView();
		getCartId();
		initData();
		initEvent();
		requesHttp();
	}

	@Override
	protected void initView() {
		// The loader, set up with a loading placeholder, is handed to both adapters on every
		// reload.
		imageLoaderUtil = new AsyncImageLoaderUtil(getApplicationContext());
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
		price_Image = (ImageView) findViewById(R.id.price_Image);
		nogoods_linear = (LinearLayout) findViewById(R.id.nogoods_linear);
		salenum_Image = (ImageView) findViewById(R.id.salenum_Image);
		commen_Image = (ImageView) findViewById(R.id.commen_Image);
		price_all = (TextView) findViewById(R.id.price_all);
		brand_all = (TextView) findViewById(R.id.brand_all);
		categrey_all = (TextView) findViewById(R.id.categrey_all);
		price_Image = (ImageView) findViewById(R.id.price_Image);
		salenum_Image = (ImageView) findViewById(R.id.salenum_Image);
		commen_Image = (ImageView) findViewById(R.id.commen_Image);
		searche_linear = (LinearLayout) findViewById(R.id.searche_linear);
		searche_linear.setBackgroundResource(R.color.red);
		searchListView = (PullToRefreshListView) findViewById(R.id.SearchListView);
		searchGirdView = (PullToRefreshGridView) findViewById(R.id.SearchGirdView);

		changeIView = (ImageView) findViewById(R.id.changeIView);
		changeIView.setOnClickListener(this);
		backgroundRelative = (RelativeLayout) findViewById(R.id.backgroundRelative);
		finishiIView = (ImageView) findViewById(R.id.finishiIView);
		finishiIView.setOnClickListener(this);
		confirmEview = (TextView) findViewById(R.id.confirmEview);
		confirmEview.setOnClickListener(this);

		comment_layout = (LinearLayout) findViewById(R.id.comment_layout);
		comment_layout.setOnClickListener(this);
		salenum_layout = (LinearLayout) findViewById(R.id.salenum_layout);
		salenum_layout.setOnClickListener(this);
		price_layout = (LinearLayout) findViewById(R.id.price_layout);
		price_layout.setOnClickListener(this);
		more_Tview = (TextView) findViewById(R.id.more_Tview);
		more_Tview.setVisibility(View.GONE);

		more_Tview.setOnClickListener(this);
		comment_text = (TextView) findViewById(R.id.comment_text);
		salenum_text = (TextView) findViewById(R.id.salenum_text);
		price_text = (TextView) findViewById(R.id.price_text);
		activity_search = (EditText) findViewById(R.id.activity_search);
		// The search field is used as a fixed, centred title: it shows 特卖, cannot be edited, and
		// its search icon is hidden.
		activity_search.setText("特卖");
		activity_search.setGravity(Gravity.CENTER_HORIZONTAL);
		activity_search.setTextSize(20);

		activity_search.setEnabled(false);
		search_Imagess = (ImageView) findViewById(R.id.search_Imagess);
		search_Imagess.setVisibility(View.GONE);
		search_Imagess.setOnClickListener(this);
		brand_Tview = (TextView) findViewById(R.id.brand_Tview);
		classify_Tview = (TextView) findViewById(R.id.classifyx_Tview);
		shopcar_Eview = (FrameLayout) findViewById(R.id.shopcar_Eview);
		shopcar_Eview.setOnClickListener(this);
		// 右侧抽屉布局
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Locked closed, the filter drawer cannot be opened by swiping; it opens only through
		// toggleRightSliding, or is closed by a successful reload.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		rightLayout = (LinearLayout) findViewById(R.id.right);
		shopcar_Tview = (TextView) findViewById(R.id.shopcar_Tview);
		cancle_botton = (TextView) findViewById(R.id.cancle_botton);
		confirm_botton = (TextView) findViewById(R.id.confirm_botton);
		deliveryCheckBox = (CheckBox) findViewById(R.id.deliveryCheckBox);
		hasgoodsCheckBox = (CheckBox) findViewById(R.id.hasgoodsCheckBox);
		classify_Layout = (LinearLayout) findViewById(R.id.classify_Layout);
		brandLayout = (LinearLayout) findViewById(R.id.brandLayout);
		price_qujian_Layout = (LinearLayout) findViewById(R.id.price_qujian_Layout);
		clear_textview = (TextView) findViewById(R.id.clear_textview);
		hasgoodsLayout = (LinearLayout) findViewById(R.id.hasgoodsLayout);
		hasgoodsLayout.setOnClickListener(this);
		deliverylayout = (LinearLayout) findViewById(R.id.deliverylayout);
		deliverylayout.setOnClickListener(this);
		// 监听事件
		cancle_botton.setOnClickListener(this);
		confirm_botton.setOnClickListener(this);
		// Taps on the checkbox itself reach onClick, which sets platform and number from the
		// checked state. sift() later replaces these listeners with ones that do the same.
		deliveryCheckBox.setOnClickListener(this);
		hasgoodsCheckBox.setOnClickListener(this);
		classify_Layout.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		price_qujian_Layout.setOnClickListener(this);
		clear_textview.setOnClickListener(this);
	}

	protected void getCartId() {
		// Reads the cached cart id. An empty value gives cartId 0 and a badge of "0". A value
		// other than the literal "cart_id" is parsed and the badge shows the cached count. If the
		// cache holds "cart_id", neither branch runs and cartId and the badge keep their earlier
		// values.
		if (StringUtil.isEmpty(cache.getCart_ID(getApplicationContext()))) {
			cartId = 0;
			shopcar_Tview.setVisibility(View.VISIBLE);
			shopcar_Tview.setText("0"); // 购物车数量
		} else if (!StringUtil
				.isEmpty(cache.getCart_ID(getApplicationContext()))
				&& !cache.getCart_ID(getApplicationContext()).equals("cart_id")) {
			// Integer.parseInt throws NumberFormatException if the cached id is not a decimal
			// integer.
			cartId = Integer.parseInt(cache
					.getCart_ID(getApplicationContext()));
			shopcar_Tview.setVisibility(View.VISIBLE);
			shopcar_Tview.setText(cache.getCart_Count(getApplicationContext())); // 购物车数量
		}
	}

	@Override
	protected void initEvent() {
		// 添加上下拉刷新
		searchListView.setMode(PullToRefreshBase.Mode.BOTH); // 设置既可以上啦，也可以下拉
		// getLoadingLayoutProxy(true, false) returns the header labels and (false, true) the
		// footer labels, so each set of texts applies to one pull direction only.
		ILoadingLayout startLabels = searchListView
				.getLoadingLayoutProxy(true, false);// 下拉
		startLabels.setLastUpdatedLabel("下拉刷新上一页数据");// 刷新时
		startLabels.setPullLabel("");// 下拉的时候
		startLabels.setRefreshingLabel("正在刷新");// 正在刷新
		startLabels.setReleaseLabel("放开以刷新");// 释放的时候
		ILoadingLayout endLabels = searchListView.getLoadingLayoutProxy(false,
				true);// 上拉
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");// 刷新时
		endLabels.setPullLabel("");// 上拉的时候
		endLabels.setRefreshingLabel("正在加载...");// 正在刷新
		endLabels.setReleaseLabel("放开刷新...");// 释放的时候
		searchListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> listViewPullToRefreshBase) {
						// 下拉刷新执行的动作
						if (brandbean != null && listadapter != null) {
							if (page >= 1 && page <= pageCount) {
								page = 1;
								requesHttp();
								// The indicator is closed as soon as the request starts; the
								// response later replaces the adapters on its own.
								searchListView.onRefreshComplete();
							} else {
								// When no reload happens, the indicator is closed after one second
								// instead.
								searchListView.postDelayed(new Runnable() {
									@Override
									public void run() {
										searchListView.onRefreshComplete();
									}
								}, 1000);
							}
							// Keeps page inside 1..pageCount after either branch; the lower bound
							// is checked first, so the upper bound wins when pageCount is below 1.
							if (page < 1) {
								page = 1;
							}
							if (page > pageCount) {
								page = pageCount;
							}
							Loger.e("page", page + "");
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> listViewPullToRefreshBase) {
						// 上拉拉加载更多
						if (brandbean != null && listadapter != null) {
							// Loads the next page only while pages remain. For example, at page 2
							// of 3 page becomes 3 and is appended; at page 3 of 3 the toast says
							// no more goods and only the indicator is closed.
							if (page >= 1 && page < pageCount) {
								page++;
								requesNextHttp();
								searchListView.onRefreshComplete();
							} else {
								Loger.e("page", page + "");
								ToastUtils.show(getApplicationContext(),"没有更多商品!");
								searchListView.postDelayed(new Runnable() {
									@Override
									public void run() {
										searchListView.onRefreshComplete();
									}
								}, 1000);
							}
							if (page < 1) {
								page = 1;
							}
							if (page > pageCount) {
								page = pageCount;
							}
							Loger.e("page", page + "");
						}
					}
				});
		searchGirdView.setMode(PullToRefreshBase.Mode.BOTH); // 设置既可以上啦，也可以下拉
		ILoadingLayout startLabels1 = searchGirdView.getLoadingLayoutProxy(true,
				false);// 下拉
		startLabels1.setLastUpdatedLabel("下拉加载上一页数据");// 刷新时
		startLabels1.setPullLabel("");// 下拉的时候
		startLabels1.setRefreshingLabel("正在刷新");// 正在刷新
		startLabels1.setReleaseLabel("放开以刷新");// 释放的时候
		ILoadingLayout endLabels1 = searchGirdView.getLoadingLayoutProxy(false,
				true);// 上拉
		endLabels1.setLastUpdatedLabel("上拉加载下一页数据");// 刷新时
		endLabels1.setPullLabel("");// 上拉的时候
		endLabels1.setRefreshingLabel("正在加载...");// 正在刷新
		endLabels1.setReleaseLabel("放开刷新...");// 释放的时候
		searchGirdView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> gridViewPullToRefreshBase) {
						// 下拉刷新执行的动作
						if (brandbean != null && gridadapter != null) {
							// The grid accepts page up to pageCount + 1 before resetting. After
							// page = 1, the inner checks change it only when pageCount is below 2:
							// with pageCount 1 it stays 1, and with pageCount 0 it becomes 0
							// before requesHttp sends it.
							if (page >= 1 && page <= pageCount + 1) {
								page = 1;
								if (page < 1) {
									page = 1;
								}
								if (page >= pageCount) {
									page = pageCount;
								}
								requesHttp();
								searchGirdView.onRefreshComplete();
							} else {
								searchGirdView.postDelayed(new Runnable() {
									@Override
									public void run() {
										searchGirdView.onRefreshComplete();
									}
								}, 1000);
							}
							if (page < 1) {
								page = 1;
							}
							if (page > pageCount) {
								page = pageCount;
							}
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> gridViewPullToRefreshBase) {
						// 上拉拉加载更多
						if (brandbean != null && gridadapter != null) {
							// Same rule as the list's pull-up, for example page 2 of 3 becomes 3,
							// but the appended page goes into the grid adapter through
							// gridrequesNextHttp.
							if (page >= 1 && page < pageCount) {
								page++;
								gridrequesNextHttp();
								searchGirdView.onRefreshComplete();
							} else {
								Loger.e("page", page + "");
								ToastUtils.show(getApplicationContext(),"没有更多商品!");
								searchGirdView.postDelayed(new Runnable() {
									@Override
									public void run() {
										searchGirdView.onRefreshComplete();
									}
								}, 1000);
							}
							if (page < 1) {
								page = 1;
							}
							if (page > pageCount) {
								page = pageCount;
							}
						}
					}
				});

		// listView的点击事件
		searchListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int pos, long l) {
						// Passes the clicked entry of `list` as "goodsDetail" and starts the
						// detail screen for a result, so onActivityResult refreshes the cart badge
						// on return.
						intent = new Intent();
						intent.setClass(getApplicationContext(),
								GoodsDetailsActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("goodsDetail", (Serializable) list.get(pos));
						intent.putExtras(mBundle);
						startActivityForResult(intent, 0);
					}
				});
		searchGirdView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int pos, long l) {
						intent = new Intent();
						intent.setClass(getApplicationContext(),
								GoodsDetailsActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("goodsDetail", (Serializable) list.get(pos));
						// Only the grid adds the "temai" extra, with an empty value.
						intent.putExtra("temai", "");
						intent.putExtras(mBundle);
						startActivityForResult(intent, 0);
					}
				});
	}

	@Override
	protected void initData() {
		// SUBJECTID stays "" when the extra is absent.
		if (getIntent().getExtras().containsKey("thematicsId")) {
			SUBJECTID = getIntent().getExtras().getString("thematicsId");
		}
		getCartId();
	}

	/**
	 * 下一頁Http
	 */
	protected void requesNextHttp() {
		// Clearing brandbean makes the pull handlers and the view toggle ignore input until this
		// response has been parsed. A failure restores the previous value.
		final SubjectBrandBean previousBean = brandbean;
		brandbean = null;
		GetSubjectBrandRequst request = new GetSubjectBrandRequst(this);
		request.sid = BaseRequest.sid;
		request.subjectId = SUBJECTID;
		// `page` has already been advanced by the pull-up handler before this request is built.
		request.page = page + "";
		request.platform = platform;
		request.number = number;
		request.price = Price;
		request.order = order;
		request.order_type = order_type;
		// Overrides the price set a few lines up: "≥801" is sent as "801", and any other value is
		// sent unchanged.
		if (Price.equals("≥801")) {
			request.price = "801";
		} else {
			request.price = Price;
		}
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				brandbean = JSON.parseObject(jsonObject.toString(),
						SubjectBrandBean.class);
				// Appends the new page's items after those already shown, then refreshes the
				// existing list adapter instead of building a new one.
				for (int i = 0; i < brandbean.list.size(); i++) {
					list.add(brandbean.list.get(i));
				}
				if (brandbean != null) {
					// pageCount is refreshed from every page's response, so a changed total takes
					// effect on the next pull.
					pageCount = Integer.parseInt(brandbean.pageCount);
					listadapter.setRefresh(list);
					// Closes the filter drawer if it is still open when the page arrives.
					if (drawerLayout.isDrawerOpen(Gravity.END)) {
						drawerLayout.closeDrawer(Gravity.END);
					}
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				brandbean = previousBean;
			}
		});
		request.startRequest();
	}

	/**
	 * 下一頁Http
	 */
	protected void gridrequesNextHttp() {
		// Same steps as requesNextHttp but for the grid: pageCount is parsed before the append
		// loop and logged, and the grid adapter is refreshed.
		final SubjectBrandBean previousBean = brandbean;
		brandbean = null;
		GetSubjectBrandRequst request = new GetSubjectBrandRequst(this);
		request.sid = BaseRequest.sid;
		request.subjectId = SUBJECTID;
		request.page = page + "";
		request.platform = platform;
		request.number = number;
		request.order = order;
		request.price = Price;
		request.order_type = order_type;
		if (Price.equals("≥801")) {
			request.price = "801";
		} else {
			request.price = Price;
		}
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				brandbean = JSON.parseObject(jsonObject.toString(),
						SubjectBrandBean.class);
				pageCount = Integer.parseInt(brandbean.pageCount);
				Loger.e("pageCount", pageCount + "");
				for (int i = 0; i < brandbean.list.size(); i++) {
					list.add(brandbean.list.get(i));
				}
				if (brandbean != null) {
					gridadapter.setRefresh(list);
					if (drawerLayout.isDrawerOpen(Gravity.END)) {
						drawerLayout.closeDrawer(Gravity.END);
					}
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				brandbean = previousBean;
			}
		});
		request.startRequest();
	}

	@Override
	protected void requesHttp() {
		// A full reload empties the list when the response arrives. Both adapters are rebuilt over this one list,
		// so switching between grid and list always shows the same items.
		final SubjectBrandBean previousBean = brandbean;
		brandbean = null;
		GetSubjectBrandRequst request = new GetSubjectBrandRequst(this);
		request.sid = BaseRequest.sid;
		request.subjectId = SUBJECTID;
		// Sends the current `page`, which the pull-down handlers and sift() set to 1 before
		// calling; onCreate sends the starting value 1.
		request.page = page + "";
		request.platform = platform;
		request.number = number;
		request.price = Price;
		request.order = order;
		request.order_type = order_type;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				brandbean = JSON.parseObject(jsonObject.toString(),
						SubjectBrandBean.class);
				// Guards the first parse against an empty pageCount. The parse further down
				// repeats it with the same check.
				if (!StringUtil.isEmpty(brandbean.pageCount)) {
					pageCount = Integer.parseInt(brandbean.pageCount);
				}
				// A count of "0" hides both views and shows the empty layout. For example, with
				// the grid showing, gridShown becomes true; a later response with count "5" finds
				// neither view visible and brings the grid back rather than the list.
				if (brandbean.count.equals("0")) {
					Loger.e("nogoods_linear", "nogoods_linear");

					if (searchGirdView.getVisibility() == View.VISIBLE
							|| searchListView.getVisibility() == View.VISIBLE) {
						gridShown = searchGirdView.getVisibility() == View.VISIBLE;
					}
					searchListView.setVisibility(View.GONE);
					searchGirdView.setVisibility(View.GONE);
					nogoods_linear.setVisibility(View.VISIBLE);
				} else {
					nogoods_linear.setVisibility(View.GONE);
					if (searchGirdView.getVisibility() != View.VISIBLE
							&& searchListView.getVisibility() != View.VISIBLE) {
						if (gridShown) {
							searchGirdView.setVisibility(View.VISIBLE);
						} else {
							searchListView.setVisibility(View.VISIBLE);
						}
					}
				}
				// The list is refilled only after the visibility choice, and both adapters are
				// rebuilt over it with `handler`, through which their items send goods ids for
				// add-to-cart.
				list.clear();
				for (int i = 0; i < brandbean.list.size(); i++) {
					list.add(brandbean.list.get(i));
				}
				listadapter = new SubjectBandListViewAdapter(mContext, list,
						face, imageLoaderUtil, handler);// 进行适配器listView
				gridadapter = new SubjectBandGridViewAdapter(mContext, list,
						face, imageLoaderUtil, handler);// 进行适配器gridView
				if (brandbean != null) {
					if (!StringUtil.isEmpty(brandbean.pageCount)) {
						pageCount = Integer.parseInt(brandbean.pageCount);
					}
					// Both views get new adapters on every reload, whichever one is visible.
					searchListView.setAdapter(listadapter);
					searchGirdView.setAdapter(gridadapter);
					if (drawerLayout.isDrawerOpen(Gravity.END)) {
						drawerLayout.closeDrawer(Gravity.END);
					}
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				brandbean = previousBean;
			}
		});
		request.startRequest();
	}

	/**
	 * 排序的Http
	 */
	protected void OrderRequesHttp() {
		// Re-sorts from page 1 without clearing brandbean, so pull gestures stay active
		// while the request runs.
		GetSubjectBrandRequst request = new GetSubjectBrandRequst(this);
		request.sid = BaseRequest.sid;
		request.subjectId = SUBJECTID;
		// Any re-sort starts over from page 1, and the value is written into the field so later
		// pulls continue from there.
		page = 1;
		request.page = page + "";
		request.order = order;
		request.platform = platform;
		request.number = number;
		request.price = Price;
		request.order_type = order_type;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				brandbean = JSON.parseObject(jsonObject.toString(),
						SubjectBrandBean.class);
				// Replaces the shown items with page 1 in the new order.
				list.clear();
				for (int i = 0; i < brandbean.list.size(); i++) {
					list.add(brandbean.list.get(i));
				}
				listadapter = new SubjectBandListViewAdapter(getApplication(),
						list, face, imageLoaderUtil, handler);// 进行适配器listView
				gridadapter = new SubjectBandGridViewAdapter(getApplication(),
						list, face, imageLoaderUtil, handler);// 进行适配器gridView
				if (brandbean != null) {
					pageCount = Integer.parseInt(brandbean.pageCount);
					// With an empty result the views keep the adapters they already had, and the
					// empty layout is not changed here.
					if (brandbean.list.size() != 0) {
						searchListView.setAdapter(listadapter);
						searchGirdView.setAdapter(gridadapter);
					}
				}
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
	 * 请求品牌的Http
	 */
	protected void requestBrand() {
		// Sends an empty subjectId and limit with the current page and only stores the parsed
		// result in brandbean; the list and views are left untouched.
		GetSubjectBrandRequst request = new GetSubjectBrandRequst(this);
		request.sid = BaseRequest.sid;
		request.page = page + "";
		request.limit = "";
		request.subjectId = "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				brandbean = JSON.parseObject(jsonObject.toString(),
						SubjectBrandBean.class);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}

	/***
	 * 侧边栏滑动
	 */
	private void toggleRightSliding() {
		// Opens or closes the end-side drawer, and makes its content focusable only while it is
		// open.
		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawer(Gravity.END);
			rightLayout.setFocusable(false);
		} else {
			drawerLayout.openDrawer(Gravity.END);
			rightLayout.setFocusable(true);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.confirmEview:// 确定
			intent = new Intent(SubjectBrandActivity.this,
					ShoppingCartActivity.class);
			startActivity(intent);
			break;
		case R.id.finishiIView:// 返回
			finish();
			break;
		// Ignored until a response is held and no reload or next-page fetch has cleared brandbean.
		// Anything but a visible grid, including the empty layout with both views hidden, leads to
		// showing the grid.
		case R.id.changeIView:
			if (brandbean != null) {
				if (searchGirdView.getVisibility() == View.VISIBLE) {
					searchGirdView.setVisibility(View.GONE);
					searchListView.setVisibility(View.VISIBLE);
					changeIView
							.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.icon_home_new_cube_four2x));
				} else {
					searchListView.setVisibility(View.GONE);
					searchGirdView.setVisibility(View.VISIBLE);
					changeIView.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.icon_home_new_cube2x));
				}
			}
			break;
		case R.id.shopcar_Eview:
			intent = new Intent(this, ShoppingCartActivity.class);
			startActivityForResult(intent, 0);
			break;
		// order_type is shared, so each tap flips it whichever header was tapped last. For
		// example, from "1", tapping price gives "0" with a down arrow, and then tapping sales
		// gives "1" with an up arrow. order_type must be flipped before OrderRequesHttp reads it;
		// the other two headers go back to black text and down arrows.
		case R.id.comment_layout:// 评论
			order = "comment";
			if (order_type.equals("0")) {
				commen_Image.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_up_red2x));
				commen_Image.invalidate();
				order_type = "1";
			} else {
				commen_Image.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_down_red2x));
				commen_Image.invalidate();
				order_type = "0";
			}
			OrderRequesHttp();
			comment_text.setTextColor(getResources().getColor(R.color.red));
			salenum_text.setTextColor(getResources().getColor(R.color.black));
			price_text.setTextColor(getResources().getColor(R.color.black));
			salenum_Image.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_down_red2x)); // 销量图片
			price_Image.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_down_red2x));
			break;
		case R.id.salenum_layout:// 销量
			order = "sales_volume";
			if (order_type.equals("0")) {
				salenum_Image.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_up_red2x));
				salenum_Image.invalidate();
				order_type = "1";
			} else {
				salenum_Image.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_down_red2x));
				salenum_Image.invalidate();
				order_type = "0";
			}
			OrderRequesHttp();
			salenum_text.setTextColor(getResources().getColor(R.color.red));
			comment_text.setTextColor(getResources().getColor(R.color.black));
			price_text.setTextColor(getResources().getColor(R.color.black));
			commen_Image.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_down_red2x));
			price_Image.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_down_red2x));
			break;
		case R.id.price_layout: // 价格
			order = "terrace_price";
			if (order_type.equals("0")) {
				price_Image.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_up_red2x));
				price_Image.invalidate();
				order_type = "1";
			} else {
				price_Image.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_down_red2x));
				price_Image.invalidate();
				order_type = "0";
			}
			OrderRequesHttp();
			price_text.setTextColor(getResources().getColor(R.color.red));
			comment_text.setTextColor(getResources().getColor(R.color.black));
			salenum_text.setTextColor(getResources().getColor(R.color.black));
			commen_Image.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_down_red2x));
			salenum_Image.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_down_red2x)); // 销量图片
			commen_Image.invalidate();
			salenum_Image.invalidate();
			break;
		// Only toggles the drawer; any checkbox changes already wrote platform and number and stay
		// for the next request.
		case R.id.cancle_botton: // 删选-取消
			toggleRightSliding();
			break;
		case R.id.confirm_botton: // 删选-确定
			sift();
			break;
		// Tapping the row changes the checkbox through setChecked, which does not fire the
		// checkbox's click listener, so the filter value is set here directly.
		case R.id.deliverylayout: // 配送
			if (deliveryCheckBox.isChecked()) {
				deliveryCheckBox.setChecked(false);
				platform = "";
			} else {
				deliveryCheckBox.setChecked(true);
				platform = "1";
			}
			break;
		case R.id.hasgoodsLayout: // 是否有货
			if (hasgoodsCheckBox.isChecked()) {
				hasgoodsCheckBox.setChecked(false);
				number = "";
			} else {
				hasgoodsCheckBox.setChecked(true);
				number = "1";
			}
			break;
		// CheckBox switches its checked state before its click listener runs, so isChecked already
		// reflects the tap.
		case R.id.deliveryCheckBox: // 快递
			platform = deliveryCheckBox.isChecked() ? "1" : "";
			break;
		case R.id.hasgoodsCheckBox: // 现货
			number = hasgoodsCheckBox.isChecked() ? "1" : "";
			break;
		case R.id.clear_textview: // 清空
			clear();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs on return from the cart or a detail screen, whatever the request or result code, to
		// refresh cartId and the badge from the cache.
		getCartId();
	}

	/**
	 * 清空
	 */
	private void clear() {
		// Resets the filters, the sort fields and the sort-header visuals to their starting
		// values.
		deliveryCheckBox.setChecked(false);// 快递
		hasgoodsCheckBox.setChecked(false);// 有货
		platform = ""; // 快递
		number = ""; // 现货
		categrey_all.setText("全部");
		brand_all.setText("全部");
		price_all.setText("全部");
		// The subject id goes back to the one the screen was opened with. No request is sent here;
		// the filters apply on the next reload.
		SUBJECTID = getIntent().getExtras().getString("thematicsId", ""); // 专题
		price = "";
		categoryId = "";
		Price = ""; // 价格
		order = ""; // 排序字段
		order_type = "1"; // 排序方式
		commen_Image.setImageDrawable(getResources().getDrawable(
				R.drawable.arrow_down_red2x));
		salenum_Image.setImageDrawable(getResources().getDrawable(
				R.drawable.arrow_down_red2x)); // 销量图片
		price_Image.setImageDrawable(getResources().getDrawable(
				R.drawable.arrow_down_red2x));
		comment_text.setTextColor(getResources().getColor(R.color.black));
		salenum_text.setTextColor(getResources().getColor(R.color.black));
		price_text.setTextColor(getResources().getColor(R.color.black));
		// Ends with a toggle, which closes the drawer when it is open and opens it otherwise.
		toggleRightSliding();
	}

	/*
	 * 筛选
	 */
	private void sift() {
		// Each confirm replaces the checkbox listeners with ones that read the checked state
		// directly, then reloads from page 1.
		deliveryCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deliveryCheckBox.isChecked()) { // 快递
					platform = "1";
				} else {
					platform = "";
				}
			}
		});
		hasgoodsCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasgoodsCheckBox.isChecked()) {// 现货
					number = "1";
				} else {
					number = "";
				}
			}
		});
		// Confirming the filters restarts from page 1; a successful reload also closes the drawer.
		page = 1;
		requesHttp();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages with what == 1 carry a goods id string from an adapter and lead to a detail
			// fetch and then an add-to-cart; other what values are ignored.
			if (msg.what == 1) {
				goodsId = (String) msg.obj;
				requesGoodsDetail(goodsId);
			}
		}
	};

	/**
	 * 查看商品的Http
	 */
	protected void requesGoodsDetail(String goodsId) {
		GetGoodsRequest request = new GetGoodsRequest(this);
		request.id = goodsId;
		request.uid = cache.getUid(getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				goodsInfoBean = JSON.parseObject(jsonObject.toString(),
						GoodsInfoBean.class);
				// The cart entry is built from the first price_list entry, which supplies its id
				// and terrace_price, together with the item's cover and title.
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
				// Failing to fetch the goods detail leaves this screen open.
			}
		});
		request.startRequestWithoutAnimation();
	}

	/**
	 * 添加购物车的Http
	 */
	protected void cartAddV2Request(int cartId, String goodId,
			String coverpath, String title, String price) {
		CartAddV2Request request = new CartAddV2Request(this);
		// cart_id is "0" when no cart is cached and the cached id otherwise; a cached literal
		// "cart_id" matches neither branch, so request.cart_id is not set here.
		if (StringUtil.isEmpty(cache.getCart_ID(getApplicationContext()))) {
			request.cart_id = "0";
		} else if (!StringUtil
				.isEmpty(cache.getCart_ID(getApplicationContext()))
				&& !cache.getCart_ID(getApplicationContext()).equals("cart_id")) {
			request.cart_id = cache.getCart_ID(getApplicationContext());
		}
		request.goods_id = goodId;
		// Each add sends goods_type "1" and a quantity of one.
		request.goods_type = "1";
		request.img = coverpath;
		request.number = "1";
		request.price = price;
		request.title = title;
		request.uid = cache.getUid(getApplicationContext());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				cartBean = JSON
						.parseObject(jsonObject.toString(), AddCartBean.class);
				// The returned cart id and count go into the cache, where getCartId and later adds
				// read them.
				cache.setCart_ID(getApplicationContext(), cartBean.cart_id); // 购物车id
				cache.setCart_Count(getApplicationContext(), cartBean.count); // 购物车数量
				Loger.e("helo", "loha");
				shopcar_Tview.setVisibility(View.VISIBLE);
				shopcar_Tview.setText(cache
						.getCart_Count(getApplicationContext()));
				// A fresh item_cart view is added to the drawer layout for each successful add and
				// removed again when its animation ends.
				View view = LinearLayout.inflate(getApplicationContext(),
						R.layout.item_cart, null);
				drawerLayout.addView(view);
				// 设置属性动画
				addAnimate(drawerLayout, view);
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
	 * 添加动画
	 */
	private void addAnimate(DrawerLayout drawerLayout, View view) {
		// After a 500 ms delay the view spends 750 ms turning on its X axis toward 300 degrees
		// while fading to half opacity and shrinking to half size at a constant rate.
		view.animate().rotationX(300).alpha(0.5f).scaleX(0.5f).scaleY(0.5f)
				.setDuration(750).setInterpolator(new LinearInterpolator())
				.setListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// Resets opacity and rotation, but not scale; a cancel goes through this
						// same reset.
						view.setAlpha(1f);
						view.setRotationX(0);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						onAnimationEnd(animation);
					}
				}).withStartAction(new Runnable() {
					@Override
					public void run() {
					}
				}).withEndAction(new Runnable() {
					@Override
					public void run() {
						// 结束动画后把用于做动画的view移除掉
						drawerLayout.removeView(view);
					}
				}).setStartDelay(500);
	}
}

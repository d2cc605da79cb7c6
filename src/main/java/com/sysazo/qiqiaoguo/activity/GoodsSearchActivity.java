/*
 * Searches goods on the server and shows the results in a pull-to-refresh grid or list, with three
 * sort columns, a right-hand drawer of filters, and a quick add to cart. onCreate binds the views,
 * reads the keyword extra and the cached cart count, installs the pull handlers, then requesHttp
 * loads page 1. The filter strings (platform, number, brandId, categoryId, Price, order,
 * order_type) are sent by each search request; the popups write brand, category and price back
 * through the handler, and the drawer's confirm button reruns the search. Both adapters show the
 * shared list: requesHttp and OrderRequesHttp refill it from page 1, and the two next-page methods
 * append to it. searchTypebean holds the last response, and the toggle, paging and popups act only
 * while it is non-null.
 */
package com.sysazo.qiqiaoguo.activity;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.SearchGoodsGridvViewAdapter;
import com.sysazo.qiqiaoguo.adapter.SearchGoodsListvViewAdapter;
import com.sysazo.qiqiaoguo.bean.AddCartBean;
import com.sysazo.qiqiaoguo.bean.Brands;
import com.sysazo.qiqiaoguo.bean.Categorys;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.bean.SearchTypeBean;
import com.sysazo.qiqiaoguo.bean.SubjectBrandBean;
import com.sysazo.qiqiaoguo.request.CartAddV2Request;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.GetSubjectBrandRequst;
import com.sysazo.qiqiaoguo.request.SearchGoodsRequest;
import com.sysazo.qiqiaoguo.util.DenityUtils;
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

public class GoodsSearchActivity extends BaseActivity {
	/**
	 * Goods rows shown by both adapters and read by item clicks; fresh searches refill it and
	 * next-page loads append to it.
	 */
	private List<SearchTple> list = new ArrayList<SearchTple>();
	private LinearLayout nogoods_linear = null;
	private ImageView price_Image, salenum_Image, commen_Image;
	private AddCartBean cartBean = null;
	/**
	 * Keyword sent to the server; when empty, no keyword is put on the request. Typing "全部" is
	 * mapped to empty.
	 */
	private String searchText = "";
	/**
	 * Last parsed search response. The condition lists in it feed the filter popups. requesHttp
	 * and the next-page loads set it to null while they run.
	 */
	private SearchTypeBean searchTypebean = null;
	private PullToRefreshGridView searchGirdView = null;
	private ImageView changeIView = null;
	private RelativeLayout backgroundRelative = null;
	private ImageView finishiIView = null; // 退出界面
	private PullToRefreshListView searchListView = null;
	/**
	 * Reused for every activity launch; each launch replaces it with a new Intent first.
	 */
	private Intent intent = new Intent();

	private Typeface face;
	private String goodsId;
	private SubjectBrandBean brandBean = null;
	private TextView goodcommenTview = null; // 评论
	private TextView title_top = null;// 标题
	private TextView confirmEview = null; // 购物车标识
	private LinearLayout comment_layout = null; // 评论
	private LinearLayout salenum_layout = null; // 销量
	private LinearLayout price_layout = null; // 价格排序
	private TextView more_Tview = null;
	private EditText activity_search = null; // 搜索框
	private ImageView search_Imagess = null; // 搜索功能
	private TextView comment_text = null; // 评论排序
	private TextView salenum_text = null; // 销量排序
	private TextView price_text = null; // 价格排序
	private DrawerLayout drawerLayout = null;
	private LinearLayout rightLayout = null;
	private TextView cancle_botton = null; // 取消
	private TextView confirm_botton = null;// 确定
	private CheckBox deliveryCheckBox = null;
	private CheckBox hasgoodsCheckBox = null;
	private LinearLayout classify_Layout = null; // 选择分类
	private LinearLayout brandLayout = null; // 选择品牌

	private LinearLayout price_qujian_Layout = null; // 选择价格区间
	private LinearLayout attribute_Layout = null; // 选择属性
	private LinearLayout deliverylayout = null;
	private LinearLayout hasgoodsLayout = null;
	private TextView clear_textview = null;
	private TextView brand_Tview = null;
	private TextView classify_Tview = null;
	private TextView gsx_all = null;
	private TextView price_all = null;
	private TextView brand_all = null;
	private TextView categrey_all = null;
	private TextView shopcar_Tview = null; // 购物车数量显示
	/**
	 * Numeric cart id parsed from the cache by getCartId; 0 when the cache holds none.
	 */
	private int cartId = 0;
	private GoodsInfoBean goodsInfoBean = null;
	private SearchPricePopupWindow menuWindow = null;
	private SearchBrandPopupWindow BrandWindow = null;
	private SearchClassifyPopupWindow ClassifyWindow = null;
	/**
	 * Row maps for the brand popup, each with a "brand" label and a "checked" flag; rebuilt every
	 * time the popup opens.
	 */
	private ArrayList<HashMap<String, Object>> brandList = new ArrayList<HashMap<String, Object>>(); // 品牌
	/**
	 * Brand choices passed to the popup: an "全部" entry with id "-1" first, then the response's
	 * brands in the same order as brandList.
	 */
	private List<Brands> brand = new ArrayList<Brands>();
	/**
	 * Row maps for the category popup, index-aligned with category, the way brandList is aligned
	 * with brand.
	 */
	private ArrayList<HashMap<String, Object>> classifyList = new ArrayList<HashMap<String, Object>>(); // 分类
	private List<Categorys> category = new ArrayList<Categorys>();
	/**
	 * Row maps for the price popup, index-aligned with priceList2.
	 */
	private ArrayList<HashMap<String, Object>> priceList = new ArrayList<HashMap<String, Object>>(); // 价格

	private List<String> priceList2 = new ArrayList<String>();
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	private SearchGoodsListvViewAdapter listadapter = null;
	private SearchGoodsGridvViewAdapter gridadapter = null;

	private FrameLayout shopcar_Eview = null; // 进入购物车的按钮
	/**
	 * 1-based page last requested; the pull handlers move it and clamp it to pageCount.
	 */
	private int page = 1;
	/**
	 * Page total parsed from the last response's pageCount string; upward pulls stop when page
	 * reaches it.
	 */
	private int pageCount = 0;

	// 菜单
	private ActionBarDrawerToggle mDrawerToggle;

	// 排序和筛选
	private String platform = "", number = "";// platform 配送或者自提, number 是否有货
	/**
	 * "" means no brand filter; a "-1" value is also sent as "".
	 */
	private String brandId = "";// 品牌
	/**
	 * Only reset by clear; requests send Price, which the price popup sets through the handler.
	 */
	private String price = "";// 价格区间
	private String categoryId = "";// 分类
	private String Price = "";// 价格
	/**
	 * "comment", "sales_volume", "terrace_price", or "" for no sort.
	 */
	private String order = ""; // 排序
	/**
	 * Sort direction, "0" or "1"; each click on a sort column flips it.
	 */
	private String order_type = "1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_searchgoods);
		// initView must run first, since initData writes into the search box and the cart badge
		// and initEvent configures the pull views.
		initView();
		initData();
		initEvent();
		requesHttp();
	}

	@Override
	protected void initView() {
		// One loader with one placeholder image, shared by every adapter created later.
		imageLoaderUtil = new AsyncImageLoaderUtil(getApplicationContext()); // 实例化异步处理类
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
		searchListView = (PullToRefreshListView) findViewById(R.id.SearchListView);
		searchGirdView = (PullToRefreshGridView) findViewById(R.id.SearchGirdView);
		changeIView = (ImageView) findViewById(R.id.changeIView);
		// The activity is the click listener; onClick dispatches on the view id.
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
		more_Tview.setOnClickListener(this);
		comment_text = (TextView) findViewById(R.id.comment_text);
		salenum_text = (TextView) findViewById(R.id.salenum_text);
		price_text = (TextView) findViewById(R.id.price_text);
		activity_search = (EditText) findViewById(R.id.activity_search);
		search_Imagess = (ImageView) findViewById(R.id.search_Imagess);
		search_Imagess.setOnClickListener(this);
		brand_Tview = (TextView) findViewById(R.id.brand_Tview);
		classify_Tview = (TextView) findViewById(R.id.classifyx_Tview);
		shopcar_Eview = (FrameLayout) findViewById(R.id.shopcar_Eview);
		shopcar_Eview.setOnClickListener(this);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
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
		// The isEdu extra only changes the search box hint; the request itself is unaffected.
		if (getIntent().getBooleanExtra("isEdu", false)) {
			activity_search.setHint("搜索七巧国商品");
		}
		hasgoodsLayout = (LinearLayout) findViewById(R.id.hasgoodsLayout);
		hasgoodsLayout.setOnClickListener(this);
		deliverylayout = (LinearLayout) findViewById(R.id.deliverylayout);
		deliverylayout.setOnClickListener(this);

		cancle_botton.setOnClickListener(this);
		confirm_botton.setOnClickListener(this);

		deliveryCheckBox.setOnClickListener(this);
		hasgoodsCheckBox.setOnClickListener(this);
		classify_Layout.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		price_qujian_Layout.setOnClickListener(this);
		clear_textview.setOnClickListener(this);
	}

	

	/**
	 * Fills the cart badge from the cache. With no cached id, it stores "0" and shows 0.
	 */
	protected void getCartId() {
		if (StringUtil.isEmpty(cache.getCart_ID(getApplicationContext()))) {
			cartId = 0;
			cache.setCart_ID(mContext, "0");
			shopcar_Tview.setVisibility(View.VISIBLE);
			shopcar_Tview.setText("0");
		} else if (!((cache.getCart_ID(getApplicationContext())).equals(""))) {
			cartId = Integer.parseInt(cache.getCart_ID(getApplicationContext()));
			shopcar_Tview.setVisibility(View.VISIBLE);
			shopcar_Tview.setText(cache.getCart_Count(getApplicationContext()));
		}
		// The count cache may be empty even when an id exists, so the badge falls back to "0".
		if (shopcar_Tview.getText().equals("")) {
			shopcar_Tview.setText("0");
		}
	}

	

	@Override
	protected void initEvent() {
		// 设置PullRefreshListView上提加载时的加载提示
		searchListView.setMode(Mode.BOTH);
		// 设置下拉时显示的日期和时间
		ILoadingLayout startLabels = searchListView.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("下拉刷新上一页数据");
		startLabels.setPullLabel("");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新");// 刷新时
		startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

		// 设置上拉时显示的日期和时间
		ILoadingLayout endLabels = searchListView.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在加载...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
		endLabels.setTextTypeface(face);

		searchListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulls do nothing while searchTypebean is null, which is the case until a
				// response arrives or while a request is pending.
				if (searchTypebean != null && listadapter != null) {
					// Within range, the handler reloads from page 1. onRefreshComplete is called
					// right away, so the indicator closes before the response. Outside the range,
					// closing is delayed 1 s so the indicator stays visible.
					if (page >= 1 && page <= pageCount) {
						page = 1;
						requesHttp();
						searchListView.onRefreshComplete();
					} else {
						searchListView.postDelayed(new Runnable() {
							@Override
							public void run() {

								searchListView.onRefreshComplete();
							}
						}, 1000);
					}
					
					// Keeps page inside 1..pageCount after the pull. For example, page 7 with
					// pageCount 5 becomes 5.
					if (page < 1) {
						page = 1;
					}
					if (page > pageCount) {
						page = pageCount;
					}
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (searchTypebean != null && listadapter != null) {
					// With pageCount 5 and page 3, page 4 is requested. At page 5 the toast shows
					// instead.
					if (page >= 1 && page < pageCount) {
						// Only the next page is requested; requesNextHttp appends its rows to
						// list.
						page = page + 1;
						requesNextHttp();
						searchListView.onRefreshComplete();
					} else {
						// The toast shows when the last page is already loaded or when page is out
						// of range.
						ToastUtils.show(getApplicationContext(), "没有更多商品!");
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
					// Logs the page number after clamping.
					Loger.e("page", page + "");

				}
			}

		});

		searchGirdView.setMode(Mode.BOTH);
		// 设置下拉时显示的日期和时间
		ILoadingLayout startLabels1 = searchGirdView.getLoadingLayoutProxy(true, false);
		startLabels1.setLastUpdatedLabel("下拉加载上一页数据");
		startLabels1.setPullLabel("");// 刚下拉时，显示的提示
		startLabels1.setRefreshingLabel("正在刷新");// 刷新时
		startLabels1.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

		// 设置上拉时显示的日期和时间
		ILoadingLayout endLabels1 = searchGirdView.getLoadingLayoutProxy(false, true);
		endLabels1.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels1.setPullLabel("");// 刚上拉时，显示的提示
		endLabels1.setRefreshingLabel("正在加载...");// 刷新时
		endLabels1.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
		searchGirdView.setOnRefreshListener(new OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				if (searchTypebean != null && gridadapter != null) {
					// The grid accepts pages up to pageCount + 1; requesHttp reloads from page 1.
					if (page >= 1 && page <= pageCount + 1) {
						// page is set to 1 and then clamped. With pageCount 0, the second check
						// sets page to 0, but requesHttp sets it back to 1 before sending.
						page = 1;
						if (page < 1) {
							page = 1;
						}
						if (page >= pageCount) {
							page = pageCount;
						}
						// requesHttp always shows the grid, so a pull on the grid keeps the grid
						// visible.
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
					// Same clamp as the list handler, applied whichever branch ran.
					if (page > pageCount) {
						page = pageCount;
					}
					Loger.e("page", page + "");

				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				if (searchTypebean != null && gridadapter != null) {
					// With pageCount 5 and page 4, page becomes 5. The >= check leaves it at 5,
					// and page 5 is requested.
					if (page >= 1 && page < pageCount) {
						page = page + 1;
						if (page < 1) {
							page = 1;
						}
						if (page >= pageCount) {
							page = pageCount;
						}
						// Appends to the shared list and refreshes the grid adapter.
						gridrequesNextHttp();
						searchGirdView.onRefreshComplete();
					} else {
						// Shown when page already equals pageCount, for example page 5 of 5.
						ToastUtils.show(getApplicationContext(), "没有更多商品!");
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
					Loger.e("page", page + "");

				}
			}

		});

		// ListView positions count header rows, so the header count is subtracted before indexing
		// list.
		searchListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

				intent = new Intent();
				intent.setClass(getApplicationContext(), GoodsDetailsActivity.class);
				Bundle mBundle = new Bundle();
				// The chosen SearchTple is passed whole as a Serializable extra under
				// "goodsDetail".
				mBundle.putSerializable("goodsDetail", (Serializable) list.get(pos - ((ListView) parent).getHeaderViewsCount()));
				intent.putExtras(mBundle);
				// Request code 1. On return, onActivityResult refreshes the cart badge, since the
				// details screen may have added to the cart.
				startActivityForResult(intent, 1);

			}
		});
		searchGirdView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

				intent = new Intent();
				intent.setClass(getApplicationContext(), GoodsDetailsActivity.class);
				Bundle mBundle = new Bundle();
				// Grid positions have no header offset and index list directly.
				mBundle.putSerializable("goodsDetail", (Serializable) list.get(pos));
				intent.putExtras(mBundle);
				startActivityForResult(intent, 1);

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Runs for every returning activity, whatever the codes, so the badge always shows the
		// cached cart count.
		getCartId();

	}

	@Override
	protected void initData() {
		// Reads the "search_name" extra. An empty name leaves searchText empty, so the search is
		// unfiltered, and the box shows "全部".
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("search_name")) {
				searchText = getIntent().getExtras().getString("search_name");
				activity_search.setText(searchText);
				if (getIntent().getExtras().getString("search_name").equals("")) {
					activity_search.setText("全部");
				}

				// requesHttp, called next in onCreate, sets this bean back to null before sending.
				searchTypebean = new SearchTypeBean();
			}
		}
		// Called after the views are bound, because it writes to shopcar_Tview.
		getCartId();

	}

	/**
	 * Requests page `page` with the current filters and sort, and appends the results to list for
	 * the list view.
	 */
	protected void requesNextHttp() {
		// Clearing the bean before the request makes the pull handlers and the grid/list toggle do
		// nothing until this request ends, because each of them checks that searchTypebean is
		// non-null.
		final SearchTypeBean lastBean = searchTypebean;
		searchTypebean = null;
		SearchGoodsRequest request = new SearchGoodsRequest(this);
		request.sid = BaseRequest.sid;
		if (!searchText.equals("")) {
			request.keyword = searchText;
		}
		// The page number is sent as a string.
		request.page = page + "";
		request.platform = platform;
		request.number = number;
		request.order = order;
		request.order_type = order_type;
		request.price = Price;
		// "-1" is the "全部" choice from the popups and is sent as an empty filter.
		if (brandId.equals("-1")) {
			request.brand = "";
		} else {
			request.brand = brandId;
		}
		if (categoryId.equals("-1")) {
			request.category = "";
		} else {
			request.category = categoryId;
		}

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				searchTypebean = JSON.parseObject(jsonObject.toString(), SearchTypeBean.class);
				// pageCount comes from the server as a string and must be numeric.
				pageCount=Integer.parseInt(searchTypebean.pageCount);
				// Items go after the existing rows. For example, a first page of 20 rows plus a
				// second page of 20 gives 40 rows.
				for (int i = 0; i < searchTypebean.list.size(); i++) {
					list.add(searchTypebean.list.get(i));
				}

				if (searchTypebean != null) {
					// listadapter was created by requesHttp or OrderRequesHttp over the same list
					// object; the pull handler only calls here when it is non-null.
					listadapter.setRefresh(list);
					// Closes the filter drawer if it is still open once results arrive.
					if (drawerLayout.isDrawerOpen(Gravity.END)) {
						drawerLayout.closeDrawer(Gravity.END);
					}

				}

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Only restores the bean when no response has replaced it in the meantime.
				if (searchTypebean == null) {
					searchTypebean = lastBean;
				}

			}
		});
		request.startRequest();
	}

	/**
	 * Same flow as requesNextHttp, but it refreshes the grid adapter; the grid's pull-up handler
	 * calls it.
	 */
	protected void gridrequesNextHttp() {
		final SearchTypeBean lastBean = searchTypebean;
		searchTypebean = null;
		SearchGoodsRequest request = new SearchGoodsRequest(this);
		request.sid = BaseRequest.sid;
		if (!searchText.equals("")) {
			request.keyword = searchText;
		}
		request.page = page + "";
		request.platform = platform;
		request.number = number;
		request.order = order;
		request.price = Price;
		request.order_type = order_type;
		request.price = Price;
		if (brandId.equals("-1")) {
			request.brand = "";
		} else {
			request.brand = brandId;
		}
		if (categoryId.equals("-1")) {
			request.category = "";
		} else {
			request.category = categoryId;
		}
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				searchTypebean = JSON.parseObject(jsonObject.toString(), SearchTypeBean.class);
				// pageCount is parsed again below with the same value.
				pageCount=Integer.parseInt(searchTypebean.pageCount);
				for (int i = 0; i < searchTypebean.list.size(); i++) {
					list.add(searchTypebean.list.get(i));
				}

				if (searchTypebean != null) {
					pageCount = Integer.parseInt(searchTypebean.pageCount);
					// The grid adapter holds the same list object, so it sees the appended rows.
					gridadapter.setRefresh(list);
					if (drawerLayout.isDrawerOpen(Gravity.END)) {
						drawerLayout.closeDrawer(Gravity.END);
					}

				}

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				if (searchTypebean == null) {
					searchTypebean = lastBean;
				}

			}
		});
		request.startRequest();
	}
	@Override
	protected void requesHttp() {
		// Starts a fresh search: list and bean are emptied, and the view resets to the grid on
		// page 1.
		list.clear();
		searchTypebean = null;
		SearchGoodsRequest request = new SearchGoodsRequest(this);
		request.sid = BaseRequest.sid;
		if (!searchText.equals("")) {
			request.keyword = searchText;
		}
		nogoods_linear.setVisibility(View.GONE);
		searchGirdView.setVisibility(View.VISIBLE);
		searchListView.setVisibility(View.GONE);
		// The toggle icon is reset to match the grid being shown.
		changeIView.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_new_cube2x));
		page = 1;
		request.page = page + "";
		request.platform = platform;
		request.number = number;
		// Brand and category use "-1" to mean "全部", which is sent as empty.
		if (brandId.equals("-1")) {
			request.brand = "";
		} else {
			request.brand = brandId;
		}
		if (categoryId.equals("-1")) {
			request.category = "";
		} else {
			request.category = categoryId;
		}

		request.price = Price;
		request.order = order;
		request.order_type = order_type;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				searchTypebean = JSON.parseObject(jsonObject.toString(), SearchTypeBean.class);

				// Closes the filter drawer once the search returns.
				if (drawerLayout.isDrawerOpen(Gravity.END)) {
					drawerLayout.closeDrawer(Gravity.END);
				}
				  
				// An empty result shows the no-goods panel. Adapters are still created over the
				// empty list, so later setRefresh calls have a target.
				if (searchTypebean.list.size() == 0) {
					list.clear();
					searchListView.setVisibility(View.GONE);
					nogoods_linear.setVisibility(View.VISIBLE);
					searchGirdView.setVisibility(View.GONE);
					// Both branches build new adapters over the same list object, replacing any
					// previous ones.
					listadapter = new SearchGoodsListvViewAdapter(mContext, list, face, imageLoaderUtil, handler);
					gridadapter = new SearchGoodsGridvViewAdapter(mContext, list, face, imageLoaderUtil, handler);
					if (searchTypebean != null) {
						// pageCount must be numeric text, or parseInt throws.
						pageCount = Integer.parseInt(searchTypebean.pageCount);
						searchListView.setAdapter(listadapter);
						searchGirdView.setAdapter(gridadapter);

					}
				} else {
					searchListView.setVisibility(View.GONE);
					nogoods_linear.setVisibility(View.GONE);
					searchGirdView.setVisibility(View.VISIBLE);
					// Copies the page-1 rows into the just-cleared list.
					for (int i = 0; i < searchTypebean.list.size(); i++) {
						list.add(searchTypebean.list.get(i));
					}

					listadapter = new SearchGoodsListvViewAdapter(mContext, list, face, imageLoaderUtil, handler);
					gridadapter = new SearchGoodsGridvViewAdapter(mContext, list, face, imageLoaderUtil, handler);
					if (searchTypebean != null) {
						pageCount = Integer.parseInt(searchTypebean.pageCount);
						searchListView.setAdapter(listadapter);
						searchGirdView.setAdapter(gridadapter);

					}
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				// On failure searchTypebean stays null, so toggles, pulls and popups stay inactive
				// until another search succeeds.
				super.onFailure(headers, responseBody, error);

			}

		});
		request.startRequest();
	}

	/**
	 * Unlike requesHttp, this does not null searchTypebean, and it changes which view is visible
	 * only to show or hide the empty panel. The list is cleared at once, and the views get new
	 * adapters when the response arrives.
	 */
	protected void OrderRequesHttp() {
		list.clear();
		// Pushes the empty list so old rows disappear while the re-sorted page loads.
		if (listadapter != null) {
			listadapter.setRefresh(list);
		}
		if (gridadapter != null) {
			gridadapter.setRefresh(list);
		}
		SearchGoodsRequest request = new SearchGoodsRequest(this);
		request.sid = BaseRequest.sid;
		if (!searchText.equals("")) {
			request.keyword = searchText;
		}
		// A new sort always restarts at page 1.
		page = 1;
		request.page = page + "";
		request.order = order;
		request.platform = platform;
		request.number = number;
		request.price = Price;
		request.order_type = order_type;
		if (brandId.equals("-1")) {
			request.brand = "";
		} else {
			request.brand = brandId;
		}
		if (categoryId.equals("-1")) {
			request.category = "";
		} else {
			request.category = categoryId;
		}

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				searchTypebean = JSON.parseObject(jsonObject.toString(), SearchTypeBean.class);

				for (int i = 0; i < searchTypebean.list.size(); i++) {
					list.add(searchTypebean.list.get(i));
				}

				// Fresh adapters hold the refilled list; the views are switched to them below.
				listadapter = new SearchGoodsListvViewAdapter(getApplication(), list, face, imageLoaderUtil, handler);
				gridadapter = new SearchGoodsGridvViewAdapter(getApplication(), list, face, imageLoaderUtil, handler);
				if (searchTypebean != null) {
					// pageCount must be numeric text, or parseInt throws.
					pageCount = Integer.parseInt(searchTypebean.pageCount);
					searchListView.setAdapter(listadapter);
					searchGirdView.setAdapter(gridadapter);
					if (searchTypebean.list.size() != 0) {
						// Only restores the grid when the empty panel was showing; otherwise the
						// currently visible view is kept.
						if (nogoods_linear.getVisibility() == View.VISIBLE) {
							nogoods_linear.setVisibility(View.GONE);
							searchGirdView.setVisibility(View.VISIBLE);
							changeIView.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_new_cube2x));
						}
					} else {
						// No results: both views are hidden and the no-goods panel is shown.
						searchListView.setVisibility(View.GONE);
						searchGirdView.setVisibility(View.GONE);
						nogoods_linear.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
	});
		request.startRequest();
	}

	/**
	 * Sends the current page with empty limit and subjectId, and parses the response into
	 * searchTypebean, replacing the search response the popups read from.
	 */
	protected void requestBrand() {

		GetSubjectBrandRequst request = new GetSubjectBrandRequst(this);
		request.sid = BaseRequest.sid;
		request.page = page + "";
		request.limit = "";
		request.subjectId = "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);

				searchTypebean = JSON.parseObject(jsonObject.toString(), SearchTypeBean.class);

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}

	/**
	 * Opens the right-hand drawer if it is closed, or closes it if it is open.
	 */
	private void toggleRightSliding() {

		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawer(Gravity.END);
			rightLayout.setFocusable(false);
		} else {
			drawerLayout.openDrawer(Gravity.END);
			// Focus goes to the drawer layout when opening, so it receives touch and key focus
			// while shown.
			drawerLayout.setFocusable(true);
			drawerLayout.setFocusableInTouchMode(true);
			drawerLayout.requestFocus();
			drawerLayout.requestFocusFromTouch();
		}

	}


	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Lets the base activity handle the click before the switch below.
		super.onClick(v);
		switch (v.getId()) {
		// 去购物车
		case R.id.confirmEview:
			intent = new Intent(this, ShoppingCartActivity.class);
			// Request code 0. On return, onActivityResult refreshes the cart badge.
			startActivityForResult(intent, 0);

			break;
		case R.id.finishiIView:
			finish();
			break;
		case R.id.changeIView:
			// Switches between grid and list only after a response exists. The icon shows the mode
			// that is now active.
			if (searchTypebean != null) {
				if (searchGirdView.getVisibility() == View.VISIBLE) {
					searchGirdView.setVisibility(View.GONE);
					searchListView.setVisibility(View.VISIBLE);
					changeIView.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_new_cube_four2x));

				} else {
					searchListView.setVisibility(View.GONE);
					searchGirdView.setVisibility(View.VISIBLE);
					changeIView.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_new_cube2x));
				}
			}
			break;

		case R.id.search_Imagess:
			// The trimmed box text becomes the keyword. "全部", the placeholder shown for an
			// unfiltered search, maps back to empty.
			searchText = activity_search.getText().toString().trim();
			if (searchText.equals("全部")) {
				searchText = "";
			}
			searchTypebean = new SearchTypeBean();
			// Reinstalls the pull listeners and labels before the new search starts.
			initEvent();
			requesHttp();
			break;
		// 进入购物车的按钮
		case R.id.shopcar_Eview:
			intent = new Intent(this, ShoppingCartActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.comment_layout:
			// The sort field is set and order_type flipped. order_type carries over from the
			// previous column. For example, after clear it is "1", so the first click on any
			// column sets "0" and shows the down arrow.
			order = "comment";
			if (order_type.equals("0")) {
				commen_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up_red2x));
				commen_Image.invalidate();
				order_type = "1";			
			} else {
				commen_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
				commen_Image.invalidate();
				order_type = "0";
			}
			// Re-sorts from page 1. The other two columns are reset to black text and a down arrow
			// below.
			OrderRequesHttp();
			comment_text.setTextColor(getResources().getColor(R.color.red));
			salenum_text.setTextColor(getResources().getColor(R.color.black));
			price_text.setTextColor(getResources().getColor(R.color.black));
			salenum_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
			price_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
			break;
		case R.id.salenum_layout:
			order = "sales_volume";
			if (order_type.equals("0")) {
				salenum_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up_red2x));
				salenum_Image.invalidate();
				order_type = "1";
			} else {
				salenum_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
				salenum_Image.invalidate();
				order_type = "0";
			}
			OrderRequesHttp();
			salenum_text.setTextColor(getResources().getColor(R.color.red));
			comment_text.setTextColor(getResources().getColor(R.color.black));
			price_text.setTextColor(getResources().getColor(R.color.black));
			commen_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
			price_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
			break;
		case R.id.price_layout:
			order = "terrace_price";
			// Same flip rule as the other columns: "0" becomes "1" with an up arrow, otherwise "0"
			// with a down arrow.
			if (order_type.equals("0")) {
				price_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up_red2x));
				price_Image.invalidate();
				order_type = "1";
			} else {
				price_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
				price_Image.invalidate();
				order_type = "0";
			}
			OrderRequesHttp();
			price_text.setTextColor(getResources().getColor(R.color.red));
			comment_text.setTextColor(getResources().getColor(R.color.black));
			salenum_text.setTextColor(getResources().getColor(R.color.black));
			commen_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
			salenum_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
			// Redraws the two reset arrows.
			commen_Image.invalidate();
			salenum_Image.invalidate();
			break;
		case R.id.more_Tview:
			toggleRightSliding();
			break;
		case R.id.cancle_botton:
			toggleRightSliding();
			break;
		case R.id.confirm_botton:
			// Applies the drawer filters by running a new search.
			sift();
			break;
		case R.id.deliverylayout:
			// Tapping the row flips the checkbox and the platform value together.
			if (deliveryCheckBox.isChecked()) {
				deliveryCheckBox.setChecked(false);
				platform = "";
			} else {
				deliveryCheckBox.setChecked(true);
				platform = "1";
			}
			break;
		case R.id.hasgoodsLayout:
			// Same toggle for the in-stock filter: "1" when ticked, "" otherwise.
			if (hasgoodsCheckBox.isChecked()) {
				hasgoodsCheckBox.setChecked(false);
				number = "";
			} else {
				hasgoodsCheckBox.setChecked(true);
				number = "1";
			}
			break;
		case R.id.deliveryCheckBox:
			// The checkbox has already toggled itself when clicked, so its new state is read
			// directly.
			platform = deliveryCheckBox.isChecked() ? "1" : "";
			break;
		case R.id.hasgoodsCheckBox:
			number = hasgoodsCheckBox.isChecked() ? "1" : "";
			break;
		case R.id.classify_Layout:
			// Both lists are rebuilt on every open. Entry 0 is the "全部" choice with id "-1", and
			// the remaining entries follow the response's order in both lists.
			classifyList.clear();
			category.clear();
			initClassifyList();

			Categorys categorys = new Categorys();
			categorys.id = "-1";
			categorys.name = "全部";
			category.add(categorys);
			// The popup only opens when the response carries a category list.
			if (searchTypebean != null && searchTypebean.condition != null && searchTypebean.condition.category != null) {

				category.addAll(searchTypebean.condition.category);
				Loger.e("size", searchTypebean.condition.category.size() + "");
				ClassifyWindow = new SearchClassifyPopupWindow(GoodsSearchActivity.this, category, classifyList, drawerLayout);
				ClassifyWindow.setHandler(handler);
				// Anchored under the title bar; the x offset is the display width minus
				// DenityUtils.dip2px(mContext, 260).
				ClassifyWindow.showAsDropDown(findViewById(R.id.titleBarLayout), getWindowManager().getDefaultDisplay().getWidth() - DenityUtils.dip2px(mContext, 260), 0);
			}
			break;
		case R.id.brandLayout:
			// initBrandList does not clear brandList itself, so it must be cleared here first.
			brandList.clear();
			brand.clear();
			initBrandList();
			
			Brands brands = new Brands();
			brands.id = "-1";
			brands.name = "全部";
			brand.add(brands);
			// Opens only when the response has a brand list; the popup reports the choice through
			// the handler with what 0.
			if (searchTypebean != null && searchTypebean.condition != null && searchTypebean.condition.brand != null) {
				brand.addAll(searchTypebean.condition.brand);
				BrandWindow = new SearchBrandPopupWindow(GoodsSearchActivity.this, brand, brandList, drawerLayout);
				BrandWindow.setHandler(handler);
				BrandWindow.showAsDropDown(findViewById(R.id.titleBarLayout), getWindowManager().getDefaultDisplay().getWidth() - DenityUtils.dip2px(mContext, 260), 0);
			}
			break;
		case R.id.price_qujian_Layout:
			// initPriceList appends to priceList, so both lists are emptied first.
			priceList.clear();
			priceList2.clear();
			initPriceList();
			String price="全部";
			priceList2.add(price);
			// Price ranges are plain strings; the popup reports the choice through the handler
			// with what 3.
			if (searchTypebean != null && searchTypebean.condition != null && searchTypebean.condition.price != null) {
				priceList2.addAll(searchTypebean.condition.price);
				menuWindow = new SearchPricePopupWindow(GoodsSearchActivity.this, priceList2, priceList);
				menuWindow.setHandler(handler);
				menuWindow.showAsDropDown(findViewById(R.id.titleBarLayout), getWindowManager().getDefaultDisplay().getWidth() - DenityUtils.dip2px(mContext, 260), 0);
			}
			break;
		case R.id.clear_textview:
			// clear resets every filter and toggles the drawer; the search then reruns from page 1
			// unfiltered.
			clear();
			requesHttp();
			if (nogoods_linear.getVisibility() == View.VISIBLE) {
				nogoods_linear.setVisibility(View.GONE);
				searchGirdView.setVisibility(View.VISIBLE);
			}
			break;

		}
	}

	
	/**
	 * Builds the category rows: "全部" first, unchecked, then one row per response category, checked
	 * when its id equals categoryId.
	 */
	private void initClassifyList() {
		classifyList.clear();
		HashMap<String, Object> hashMap0 = new HashMap<String, Object>();
		hashMap0.put("category", "全部");
		hashMap0.put("checked", false);
		classifyList.add(hashMap0);
		if (searchTypebean != null && searchTypebean.condition != null && searchTypebean.condition.category != null) {
			for (int i = 0; i < searchTypebean.condition.category.size(); i++) {

				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				if (!categoryId.equals(searchTypebean.condition.category.get(i).id)) {
					hashMap.put("category", searchTypebean.condition.category.get(i).name);
					hashMap.put("checked", false);

				} else {
					hashMap.put("category", searchTypebean.condition.category.get(i).name);
					hashMap.put("checked", true);

				}

				classifyList.add(hashMap);
			}
		}
	}
	
	/**
	 * Builds the brand rows the same way, checking the one whose id equals brandId; the caller
	 * must clear brandList first.
	 */
	private void initBrandList() {
		HashMap<String, Object> hashMap0 = new HashMap<String, Object>();
		hashMap0.put("brand", "全部");
		hashMap0.put("checked", false);
		brandList.add(hashMap0);
		if (searchTypebean != null && searchTypebean.condition != null && searchTypebean.condition.brand != null) {
			for (int i = 0; i < searchTypebean.condition.brand.size(); i++) {

				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				if (!brandId.equals(searchTypebean.condition.brand.get(i).id)) {
					hashMap.put("brand", searchTypebean.condition.brand.get(i).name);
					hashMap.put("checked", false);

				} else {
					hashMap.put("brand", searchTypebean.condition.brand.get(i).name);
					hashMap.put("checked", true);

				}

				brandList.add(hashMap);
			}
		}
	}
	
	/**
	 * Builds the price rows: "全部" plus each response price string, all unchecked.
	 */
	private void initPriceList() {
		HashMap<String, Object> hashMap0 = new HashMap<String, Object>();
		hashMap0.put("price", "全部");
		hashMap0.put("checked", false);
		priceList.add(hashMap0);
		if (searchTypebean != null && searchTypebean.condition != null && searchTypebean.condition.price != null) {
			for (int i = 0; i < searchTypebean.condition.price.size(); i++) {

				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("price", searchTypebean.condition.price.get(i));
				hashMap.put("checked", false);

				priceList.add(hashMap);
			}
	}
	}


	/**
	 * Resets the delivery and stock boxes, the brand, category and price filters, and the sort
	 * state to their defaults, and sets the drawer labels to "全部".
	 */
	private void clear() {
		deliveryCheckBox.setChecked(false);
		hasgoodsCheckBox.setChecked(false);
		platform = "";
		number = "";
		categrey_all.setText("全部");
		brand_all.setText("全部");
		price_all.setText("全部");
		brandId = "";
		price = "";
		categoryId = "";
		Price = "";
		order = "";
		order_type = "1";
		commen_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
		salenum_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
		price_Image.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_red2x));
		comment_text.setTextColor(getResources().getColor(R.color.black));
		salenum_text.setTextColor(getResources().getColor(R.color.black));
		price_text.setTextColor(getResources().getColor(R.color.black));
		// toggleRightSliding flips the drawer, so it closes only when it is open.
		toggleRightSliding();
	}

	/**
	 * Receives choices from the popups and adapters. The filters are only stored here and take
	 * effect on the next search.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		
			if (msg.what == 0) {
				// Brand message text is "name_id"; tArray[1] is read as the id, so the text must
				// contain an underscore. For example, "Foo_12" shows Foo and sets brandId "12".
				String mBrand = (String) msg.obj;
				String[]tArray = mBrand.split("_");
				if (tArray[0] == null ||tArray[0].equals("null")) {
					tArray[0] = "全部";
				} 

				brand_all.setText(tArray[0]);
				brandId = tArray[1];
				// "-1" is the "全部" entry and clears the brand filter.
				if (tArray[1].equals("-1")) {
					brandId = "";
				}
			}
			if (msg.what == 1) {
				
				// Category message uses the same "name_id" format and the same "-1" rule.
				String mCategory = (String) msg.obj;
				String []tArray = mCategory.split("_");
			
				if (tArray[0] == null ||tArray[0].equals("null")) {
				
					tArray[0] = "全部";
					
				} 
				categrey_all.setText(tArray[0]);
				categoryId = tArray[1];
				if (tArray[1].equals("-1")) {
					categoryId = "";
				}
			}
			
			
			if (msg.what == 3) {
				// A null, "null" or empty price shows "全部" and sends no filter. "50-100" is shown
				// as is, and "100" is shown as "≥100".
				String price = (String) msg.obj;
				if (price == null ||price.equals("null")||price.equals("")) {
					price = "全部";
				} 
				if (price.contains("-")) {
					price_all.setText(price);
				} else {
					if (!price.contains("全")) {
						price_all.setText("≥"+price);
					}else{
						price_all.setText(price);
					}
				}
				if (price.equals("全部")) {
					price = "";
				}
				
				Price = price;
			}
			
			if (msg.what == 4) {
				// An adapter's quick-add sends a goods id; the details are fetched and the item is
				// then added to the cart.
				goodsId = (String) msg.obj;
				requesGoodsDetail(goodsId);
			}
		}
	};	
	/**
	 * Fetches a goods item for the current user, then adds its first price entry to the cart.
	 * price_list must contain at least one entry.
	 */
	protected void requesGoodsDetail(String goodsId) {

		GetGoodsRequest request = new GetGoodsRequest(this);
		request.id = goodsId;
		request.uid = cache.getUid(getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				goodsInfoBean = JSON.parseObject(jsonObject.toString(), GoodsInfoBean.class);
				cartAddV2Request(cartId, goodsInfoBean.price_list.get(0).id, goodsInfoBean.info.coverpath, goodsInfoBean.info.title,
						goodsInfoBean.price_list.get(0).terrace_price);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				// A failed detail lookup leaves the search screen open.
			}
		});
		request.startRequestWithoutAnimation();
	}

	/**
	 * Adds one unit (goods_type "1") to the cart. An empty cached cart id is sent as "0"; a cached
	 * value of "cart_id" leaves cart_id unset.
	 */
	protected void cartAddV2Request(int cartId, String goodId, String coverpath, String title, String price) {
		CartAddV2Request request = new CartAddV2Request(this);
		if (StringUtil.isEmpty(cache.getCart_ID(getApplicationContext()))) {
			request.cart_id = "0";
		} else if (!StringUtil.isEmpty(cache.getCart_ID(getApplicationContext())) && !cache.getCart_ID(getApplicationContext()).equals("cart_id")) {
			request.cart_id = cache.getCart_ID(getApplicationContext());
		}
		request.goods_id = goodId;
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
				cartBean = JSON.parseObject(jsonObject.toString(), AddCartBean.class);
				// The returned cart id and count are cached, so getCartId and later adds use them.
				cache.setCart_ID(getApplicationContext(), cartBean.cart_id);
				cache.setCart_Count(getApplicationContext(), cartBean.count);
				shopcar_Tview.setVisibility(View.VISIBLE);
				shopcar_Tview.setText(cache.getCart_Count(getApplicationContext()));
				// Inflates a cart item view over the drawer layout for the add animation;
				// addAnimate removes it when the animation finishes.
				View view = LinearLayout.inflate(getApplicationContext(), R.layout.item_cart, null);
				drawerLayout.addView(view);
				addAnimate(drawerLayout, view);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequestWithoutAnimation();
	}

	/**
	 * After a 500 ms delay, it rotates the view to 300° on X and halves its alpha and scale over
	 * 750 ms at a linear rate.
	 */
	private void addAnimate(final DrawerLayout drawerLayout, final View view) {
		view.animate().rotationX(300).alpha(0.5f).scaleX(0.5f).scaleY(0.5f).setDuration(750).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Restores alpha and rotation, then removes the view so each add leaves no overlay
				// behind.
				view.setAlpha(1.0f);
				view.setRotationX(0);
				if (drawerLayout != null) {
					drawerLayout.removeView(view);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				// A cancelled animation also resets and removes the view.
				onAnimationEnd(animation);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		}).setStartDelay(500);
	}

	/**
	 * Replaces the activity as the checkboxes' click listener with handlers that set the same
	 * platform and number values, then runs the search with the current filters.
	 */
	private void sift() {
		deliveryCheckBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (deliveryCheckBox.isChecked()) {
					platform = "1";
				} else {
					platform = "";
				}
			}
		});

		hasgoodsCheckBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (hasgoodsCheckBox.isChecked()) {
					number = "1";

				} else {
					number = "";
				}

			}
		});
		// requesHttp sends every stored filter and restarts at page 1.
		requesHttp();

	}
}

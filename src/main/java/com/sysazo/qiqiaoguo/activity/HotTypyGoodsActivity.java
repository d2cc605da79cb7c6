/*
 * Shows a pageable goods list for the category_id passed in the starting intent, which the user
 * can switch between grid and list form, filter, sort and add to a cart from. onCreate sets up
 * views, reads the cart id and count from the cache, reads the category, installs the pull
 * listeners and loads page 1. Both adapters are built over the single shared list field. Full
 * loads (requesHttp, OrderRequesHttp) refill that list and install new adapters, while next-page
 * loads append to it and refresh one adapter. Filter and sort state lives in string fields that
 * are copied into each request; the handler takes brand and price picks from the popups and goods
 * ids from the adapters, which start the detail fetch, the cart add and the fly-in animation.
 */
package com.sysazo.qiqiaoguo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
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
import com.sysazo.qiqiaoguo.adapter.BrandGoodsGridViewAdapter;
import com.sysazo.qiqiaoguo.adapter.BrandGoodsListViewAdapter;
import com.sysazo.qiqiaoguo.adapter.SearchGoodsGridvViewAdapter;
import com.sysazo.qiqiaoguo.adapter.SearchGoodsListvViewAdapter;
import com.sysazo.qiqiaoguo.bean.AddCartBean;
import com.sysazo.qiqiaoguo.bean.BrandGoodsBean;
import com.sysazo.qiqiaoguo.bean.Brands;
import com.sysazo.qiqiaoguo.bean.Categorys;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.bean.SearchTypeBean;
import com.sysazo.qiqiaoguo.request.CartAddV2Request;
import com.sysazo.qiqiaoguo.request.GetGoodsListRequest;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.SearchGoodsRequest;
import com.sysazo.qiqiaoguo.util.DenityUtils;
import com.sysazo.qiqiaoguo.util.FontsOverride;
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
 * 品牌商品
 */
public class HotTypyGoodsActivity extends BaseActivity {
    /**
     * Loaded once in initView and handed to every adapter built in this activity.
     */
    private Typeface face;
    private LinearLayout nogoods_linear = null;

    /**
     * The one list behind both adapters. requesHttp and OrderRequesHttp clear it, next-page loads
     * append to it, and item clicks index into it, so adapter positions and list indexes must stay
     * in step.
     */
    private List<SearchTple> list = new ArrayList<SearchTple>();
    /**
     * Sent as the request keyword only when it is not the empty string; otherwise the keyword
     * field of the request is left untouched.
     */
    private String searchText = "";
    private String sid = "";

    private PullToRefreshGridView searchGirdView = null;
    private BrandGoodsListViewAdapter listadapter = null;
    private BrandGoodsGridViewAdapter gridadapter = null;
    private ImageView changeIView = null;
    private RelativeLayout backgroundRelative = null;
    private ImageView finishiIView = null;
    private PullToRefreshListView searchListView = null;
    private SearchTypeBean searchTypebean = null;

    /**
     * 1-based page of the last request. Full loads reset it to 1, a pull-up raises it before the
     * next-page request, and a failed next-page request lowers it again.
     */
    private int page = 1;
    /**
     * Page count parsed from the last response that had one; the pull-up handlers clamp page to
     * it.
     */
    private int pageCount = 1;
    /**
     * Reused for each navigation; item clicks and the cart buttons replace it with a new Intent so
     * extras from an earlier click do not carry over.
     */
    private Intent intent = new Intent();
    private TextView title_top = null;

    private TextView confirmEview = null;

    private ImageView interval_line = null;

    private AsyncImageLoaderUtil imageLoaderUtil = null;
    private LinearLayout comment_layout = null;
    private LinearLayout salenum_layout = null;
    private LinearLayout price_layout = null;

    private TextView more_Tview = null;

    private TextView price_all, brand_all, categrey_all;

    private TextView comment_text, salenum_text, price_text;

    /**
     * Detail response of the goods item being added to the cart; only its first price entry and
     * its info are read.
     */
    private GoodsInfoBean goodsInfoBean = null;
    /**
     * Last parsed goods response, or null while a full or next-page load is pending or after a
     * full load failed. Pull handlers, the grid/list toggle, grid clicks and the brand and price
     * popups all check it and do nothing while it is null; bean.condition feeds the brand and
     * price popups.
     */
    private BrandGoodsBean bean = null;

    private ImageView search_Imagess = null;
    private EditText activity_search = null;
    private TextView shopcar_Tview = null;

    private ImageView salenum_Image, commen_Image, price_Image, division_line;

    private DrawerLayout drawerLayout;
    private LinearLayout rightLayout;
    private TextView cancle_botton;
    private CheckBox deliveryCheckBox, hasgoodsCheckBox;
    private TextView confirm_botton;

    private LinearLayout classify_Layout, brandLayout, price_qujian_Layout, attribute_Layout,
            deliverylayout, hasgoodsLayout;
    private TextView clear_textview, brand_Tview, classify_Tview;

    private FrameLayout shopcar_Eview;

    /**
     * Numeric cart id parsed from the cache by getCartId, 0 when the cache is empty.
     */
    private int cartId;

    // 筛选条件

    private String platform = "";
    /**
     * "1" while hasgoodsCheckBox is checked, "" otherwise; sent as request.number. platform
     * follows deliveryCheckBox the same way.
     */
    private String number = "";
    /**
     * Chosen brand id, "" for no brand filter. The popup's 全部 entry carries "-1", which the
     * handler and the requests both turn into "".
     */
    private String brandId = "";
    private String price = "";
    private String categoryId = "";
    /**
     * Price range sent as request.price, set by handler message 3 to the popup text, or to "" when
     * 全部 is picked.
     */
    private String Price = "";

    /**
     * Sort field: "comment", "sales_volume", "terrace_price", or "" for none; set by the three
     * sort headers.
     */
    private String order = "";
    /**
     * Sort direction "0" or "1". One value is shared by all three sort headers and each tap flips
     * it; clear() sets it to "1".
     */
    private String order_type = "";
    private ImageView hasgoodsLayout_line;

    private SearchGoodsListvViewAdapter goodslistadapter = null;
    private SearchGoodsGridvViewAdapter goodsgridadapter = null;
    private String goodsId;

    private SearchPricePopupWindow menuWindow = null;
    private SearchBrandPopupWindow BrandWindow = null;
    private SearchClassifyPopupWindow ClassifyWindow = null;

    /**
     * Rows for the brand popup, each a map with a "brand" name and a "checked" flag; row 0 is
     * always 全部.
     */
    private ArrayList<HashMap<String, Object>> brandList = new ArrayList<HashMap<String, Object>>();

    /**
     * Brands objects in the same order as brandList, with a -1/全部 entry at index 0, so a popup row
     * index picks the matching brand.
     */
    private List<Brands> brand = new ArrayList<Brands>();

    private ArrayList<HashMap<String, Object>> arrayList2 = new ArrayList<HashMap<String, Object>>();

    private List<Categorys> category = new ArrayList<Categorys>();

    /**
     * Price popup rows, each with a "price" text and a "checked" flag; priceList2 holds the same
     * texts as plain strings in the same order.
     */
    private ArrayList<HashMap<String, Object>> priceList = new ArrayList<HashMap<String, Object>>();

    private List<String> priceList2 = new ArrayList<String>();
    private AddCartBean cartBean = null;

    /**
     * The order of the calls matters: views must exist before getCartId writes the badge, and
     * initData must set categoryId before requesHttp sends it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_searchgoods);
        initView();
        getCartId();
        initData();
        initEvent();
        requesHttp();
    }

    /**
     * Looks up every view and registers the activity as click listener for the buttons, sort
     * headers and drawer rows. It hides the interval and division lines, the hasgoods row and the
     * classify row, so those rows never appear even though their clicks are wired.
     */
    @Override
    protected void initView() {
        price_Image = (ImageView) findViewById(R.id.price_Image);
        interval_line = (ImageView) findViewById(R.id.interval_line);
        interval_line.setVisibility(View.GONE);
        nogoods_linear = (LinearLayout) findViewById(R.id.nogoods_linear);
        salenum_Image = (ImageView) findViewById(R.id.salenum_Image);
        commen_Image = (ImageView) findViewById(R.id.commen_Image);
        imageLoaderUtil = new AsyncImageLoaderUtil(getApplicationContext());
        // Sets the drawable the image loader uses for images that have not arrived yet.
        imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
        face = FontsOverride.setFont(getApplication(), "fonts/dfpshaonvw5.ttc");
        searchListView = (PullToRefreshListView) findViewById(R.id.SearchListView);
        searchGirdView = (PullToRefreshGridView) findViewById(R.id.SearchGirdView);
        division_line = (ImageView) findViewById(R.id.division_line);
        division_line.setVisibility(View.GONE);
        shopcar_Eview = (FrameLayout) findViewById(R.id.shopcar_Eview);
        shopcar_Eview.setOnClickListener(this);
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

        more_Tview.setOnClickListener(this);

        comment_text = (TextView) findViewById(R.id.comment_text);
        comment_text.setOnClickListener(this);
        salenum_text = (TextView) findViewById(R.id.salenum_text);
        salenum_text.setOnClickListener(this);
        price_text = (TextView) findViewById(R.id.price_text);
        price_text.setOnClickListener(this);
        shopcar_Tview = (TextView) findViewById(R.id.shopcar_Tview);

        search_Imagess = (ImageView) findViewById(R.id.search_Imagess);
        search_Imagess.setOnClickListener(this);
        activity_search = (EditText) findViewById(R.id.activity_search);

        cancle_botton = (TextView) findViewById(R.id.cancle_botton);
        cancle_botton.setOnClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right);

        cancle_botton = (TextView) findViewById(R.id.cancle_botton);
        confirm_botton = (TextView) findViewById(R.id.confirm_botton);
        deliveryCheckBox = (CheckBox) findViewById(R.id.deliveryCheckBox);
        hasgoodsCheckBox = (CheckBox) findViewById(R.id.hasgoodsCheckBox);
        classify_Layout = (LinearLayout) findViewById(R.id.classify_Layout);
        brandLayout = (LinearLayout) findViewById(R.id.brandLayout);
        price_qujian_Layout = (LinearLayout) findViewById(R.id.price_qujian_Layout);
        clear_textview = (TextView) findViewById(R.id.clear_textview);

        hasgoodsLayout = (LinearLayout) findViewById(R.id.hasgoodsLayout);
        hasgoodsLayout.setVisibility(View.GONE);
        hasgoodsLayout.setOnClickListener(this);
        deliverylayout = (LinearLayout) findViewById(R.id.deliverylayout);
        deliverylayout.setOnClickListener(this);

        cancle_botton.setOnClickListener(this);
        confirm_botton.setOnClickListener(this);

        deliveryCheckBox.setOnClickListener(this);
        hasgoodsCheckBox.setOnClickListener(this);

        classify_Layout.setOnClickListener(this);
        classify_Layout.setVisibility(View.GONE);
        brandLayout.setOnClickListener(this);
        price_qujian_Layout.setOnClickListener(this);
        clear_textview.setOnClickListener(this);
        price_all = (TextView) findViewById(R.id.price_all);

        brand_all = (TextView) findViewById(R.id.brand_all);
        categrey_all = (TextView) findViewById(R.id.categrey_all);

    }

    /*********************
     * 商品列表刷新监听
     ********************/
    @Override
    protected void initEvent() {
        // Both views allow pulling from either end. The labels below are set separately for the
        // header (pull-down) and footer (pull-up) loading layouts, picked by the two booleans of
        // getLoadingLayoutProxy.
        searchListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = searchListView.getLoadingLayoutProxy(true, false);
        startLabels.setLastUpdatedLabel("下拉刷新上一页数据");
        startLabels.setPullLabel("");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = searchListView.getLoadingLayoutProxy(false, true);
        endLabels.setLastUpdatedLabel("上拉加载下一页数据");
        endLabels.setPullLabel("");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        searchListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉加载上一页数据
                if (bean != null && listadapter != null) {
                    // bean.pageCount is parsed on each pull. For page within 1..pageCount the
                    // whole list reloads from page 1 through requesHttp; e.g. pageCount 3 and page
                    // 2 set page to 1 and reload. Otherwise, as with pageCount "0" and page 1,
                    // only the indicator is closed.
                    if (page >= 1 && page <= Integer.parseInt(bean.pageCount)) {
                        page = 1;
                        requesHttp();
                        // The request is asynchronous, so the indicator closes at once, before the
                        // reloaded data comes back.
                        searchListView.onRefreshComplete();
                    } else {
                        // Closes the refresh indicator one second later, because no request is
                        // started in this branch.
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

                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载下一页数据
                if (bean != null && listadapter != null) {
                    // A pull-up fetches the next page only while page is below pageCount; from
                    // pageCount 3 and page 2, page becomes 3 and requesNextHttp asks for it. At
                    // page 3 the else branch (page > 2) shows the no-more-goods toast instead.
                    if (page >= 1 && page < Integer.parseInt(bean.pageCount)) {
                        page++;
                        requesNextHttp();
                        searchListView.onRefreshComplete();
                    } else if (page > Integer.parseInt(bean.pageCount) - 1) {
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
                    // Clamps to the pageCount field, which each successful load updates from its
                    // response.
                    if (page > pageCount) {
                        page = pageCount;
                    }
                    Loger.e("page", page + "");

                }
            }
        });
        // A plain block that only scopes the grid's label variables.
        searchGirdView.setMode(PullToRefreshBase.Mode.BOTH);
        {
            ILoadingLayout startLabels1 = searchGirdView.getLoadingLayoutProxy(true, false);
            startLabels1.setLastUpdatedLabel("下拉加载上一页数据");
            startLabels1.setPullLabel("");// 刚下拉时，显示的提示
            startLabels1.setRefreshingLabel("正在刷新");// 刷新时
            startLabels1.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

            ILoadingLayout endLabels1 = searchGirdView.getLoadingLayoutProxy(false, true);
            endLabels1.setLastUpdatedLabel("上拉加载下一页数据");
            endLabels1.setPullLabel("");// 刚下拉时，显示的提示
            endLabels1.setRefreshingLabel("正在加载...");// 刷新时
            endLabels1.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
            searchGirdView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                    // 下拉加载上一页数据
                    if (bean != null && gridadapter != null) {
                        // Unlike the list, the grid also reloads when page equals pageCount + 1;
                        // with pageCount 3, page 4 still resets to 1 and reloads.
                        if (page >= 1 && page <= Integer.parseInt(bean.pageCount) + 1) {
                            page = 1;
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
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                    // 上拉加载下一页数据
                    if (bean != null && gridadapter != null) {
                        // As in the list: the next page only while page is below the page count,
                        // then the toast.
                        if (page >= 1 && page < Integer.parseInt(bean.pageCount)) {
                            // Because page was below pageCount before this increment, the two
                            // clamps below keep it inside 1..pageCount.
                            page++;
                            if (page < 1) {
                                page = 1;
                            }
                            if (page >= Integer.parseInt(bean.pageCount)) {
                                page = Integer.parseInt(bean.pageCount);
                            }
                        // Appends the next page and refreshes only the grid adapter.
                        gridrequesNextHttp();
                        searchGirdView.onRefreshComplete();
                        } else if (page > Integer.parseInt(bean.pageCount) - 1) {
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
                        // Same clamp as the list handler, against the pageCount field.
                        if (bean != null && page > pageCount) {
                            page = pageCount;
                        }

                    }
                }

            });
        }
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Opens the detail screen for the tapped row with request code 1, so
                // onActivityResult refreshes the cart badge on return.
                intent = new Intent();
                intent.setClass(getApplicationContext(), GoodsDetailsActivity.class);
                Bundle mBundle = new Bundle();
                // list is the same list the adapters display; the item position is offset by the
                // header views of the list.
                mBundle.putSerializable("brandsgoodsDetail", (Serializable) list.get(
                        pos - ((ListView) parent).getHeaderViewsCount()));
                intent.putExtras(mBundle);
                startActivityForResult(intent, 1);
            }
        });
        // The grid uses the raw position as the index into list, and ignores taps while bean or
        // bean.list is null, e.g. during a pending load.
        searchGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                intent = new Intent();
                intent.setClass(getApplicationContext(), GoodsDetailsActivity.class);
                Bundle mBundle = new Bundle();
                if (bean != null && bean.list != null) {
                    mBundle.putSerializable("brandsgoodsDetail", (Serializable) list.get(
                            pos));
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, 1);
                }

            }
        });

    }

    /**
     * Ignores the request and result codes; any return from a started activity re-reads the cached
     * cart id and count into the badge.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getCartId();
    }

    /**
     * getIntent().getExtras() is dereferenced, so the activity must be started with an extras
     * bundle; without a category_id key, categoryId keeps its initial "".
     */
    @Override
    protected void initData() {
        // 获取传递的category_id
        intent.getExtras();
        if (getIntent().getExtras().containsKey("category_id")) {
            categoryId = getIntent().getExtras().getString("category_id");
        }
    }

    /**
     * Full reload of page 1. It empties list, nulls bean, returns the screen to grid mode and
     * copies every filter into a SearchGoodsRequest. On success it parses the response, updates
     * pageCount, closes the filter drawer, fills list and installs new adapters on both views, or
     * shows the no-goods panel when the page is empty. On failure bean stays null, so the handlers
     * that check it ignore input until a later load succeeds.
     */
    @Override
    protected void requesHttp() {
        list.clear();
        bean = null;

        SearchGoodsRequest request = new SearchGoodsRequest(this);
        request.sid = BaseRequest.sid;
        if (!searchText.equals("")) {
            request.keyword = searchText;
        }
        // 刷新后复原
        nogoods_linear.setVisibility(View.GONE);
        // Each full reload returns to grid mode and resets the toggle icon to match.
        searchGirdView.setVisibility(View.VISIBLE);
        searchListView.setVisibility(View.GONE);
        changeIView.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_new_cube2x));
        page = 1;
        request.page = page + "";
        request.platform = platform;
        request.number = number;
        request.price = Price;
        request.order = order;
        request.order_type = order_type;
        // "-1" is the id of the 全部 entry added in onClick's brand case; it is sent as an empty
        // brand, meaning no brand filter. The category is mapped the same way.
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
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                bean = JSON.parseObject(jsonObject.toString(), BrandGoodsBean.class);
                // pageCount changes only when the response has a non-empty pageCount; a
                // non-numeric one makes Integer.parseInt throw NumberFormatException.
                if (!StringUtil.isEmpty(bean.pageCount))
                    pageCount = Integer.parseInt(bean.pageCount);
                // Closes the filter drawer so the results of a confirm or clear from the drawer
                // are visible.
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                }
                // The response must carry a non-null list; its size decides between the results
                // and the no-goods panel.
                if (bean.list.size() != 0) {
                    searchListView.setVisibility(View.GONE);
                    nogoods_linear.setVisibility(View.GONE);
                    searchGirdView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean.list.size(); i++) {
                        list.add(bean.list.get(i));
                    }
                    // The adapters get the handler so they can post messages to it, such as
                    // message 4 with a goods id to add to the cart.
                    listadapter = new BrandGoodsListViewAdapter(mContext, list, face,
                            imageLoaderUtil, handler);
                    gridadapter = new BrandGoodsGridViewAdapter(mContext, list, face,
                            imageLoaderUtil, handler);
                    if (bean != null) {
                        if (!StringUtil.isEmpty(bean.pageCount))
                            pageCount = Integer.parseInt(bean.pageCount);
                        searchListView.setAdapter(listadapter);
                        searchGirdView.setAdapter(gridadapter);
                    }
                } else {
                    // Both adapters are still rebuilt over the empty list, so rows from an earlier
                    // search disappear behind the no-goods panel.
                    list.clear();
                    searchListView.setVisibility(View.GONE);
                    nogoods_linear.setVisibility(View.VISIBLE);
                    searchGirdView.setVisibility(View.GONE);
                    listadapter = new BrandGoodsListViewAdapter(mContext, list, face,
                            imageLoaderUtil, handler);
                    gridadapter = new BrandGoodsGridViewAdapter(mContext, list, face,
                            imageLoaderUtil, handler);
                    if (bean != null) {
                        if (!StringUtil.isEmpty(bean.pageCount))
                            pageCount = Integer.parseInt(bean.pageCount);
                        searchListView.setAdapter(listadapter);
                        searchGirdView.setAdapter(gridadapter);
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
     * 上拉加载下一页
     */
    protected void gridrequesNextHttp() {
        // Keeps the previous response and nulls bean, so pull handlers ignore further pulls while
        // this request is pending and onFailure can put the old response back.
        final BrandGoodsBean lastBean = bean;
        bean = null;

        SearchGoodsRequest request = new SearchGoodsRequest(this);
        request.sid = BaseRequest.sid;
        if (!searchText.equals("")) {
            request.keyword = searchText;
        }
        // page has already been raised by the pull-up handler, so this asks for the next page.
        request.page = page + "";
        request.platform = platform;
        request.number = number;
        request.price = Price;
        request.order = order;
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

        request.price = Price;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);

                bean = JSON.parseObject(jsonObject.toString(), BrandGoodsBean.class);
                // New rows go after the existing ones and the grid adapter is handed the grown
                // list. pageCount is parsed without an emptiness check, so the response must carry
                // a numeric pageCount.
                for (int i = 0; i < bean.list.size(); i++) {
                    list.add(bean.list.get(i));
                }
                // 增加刷新
                if (bean != null) {
                    pageCount = Integer.parseInt(bean.pageCount);
                    gridadapter.setRefresh(list);
                    if (drawerLayout.isDrawerOpen(Gravity.END)) {
                        drawerLayout.closeDrawer(Gravity.END);
                    }
                }

            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
                // onSuccess assigns bean first, so bean is still null here unless another load
                // finished meanwhile. In that case the old response comes back and page drops by
                // one; a failed move from page 2 to 3 leaves page at 2, so the next pull asks for
                // page 3 again.
                if (bean == null) {
                    bean = lastBean;
                    page--;
                }
            }
        });
        request.startRequest();
    }

    /**
     * Clears the search box and loads the current page with all filters, appending the rows to
     * list without clearing it first. It then rebuilds both adapters over the application context
     * and updates pageCount.
     */
    protected void requesHttps() {
        searchTypebean = null;
        activity_search.setText("");
        SearchGoodsRequest request = new SearchGoodsRequest(this);
        request.sid = BaseRequest.sid;
        if (!searchText.equals("")) {
            request.keyword = searchText;
        }
        request.page = page + "";
        request.platform = platform;
        request.number = number;
        request.order = order;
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
        // This later assignment wins, so the request carries categoryId as it stands, without the
        // "-1" to "" mapping above.
        request.category = categoryId;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);

                bean = JSON.parseObject(jsonObject.toString(), BrandGoodsBean.class);

                for (int i = 0; i < bean.list.size(); i++) {
                    list.add(bean.list.get(i));
                }
                listadapter = new BrandGoodsListViewAdapter(getApplication(), list, face,
                        imageLoaderUtil, handler);
                gridadapter = new BrandGoodsGridViewAdapter(getApplication(), list, face,
                        imageLoaderUtil, handler);
                searchListView.setAdapter(listadapter);
                searchGirdView.setAdapter(gridadapter);
                pageCount = Integer.parseInt(bean.pageCount);
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    // 排序
    protected void OrderRequesHttp() {
        // Sort reload. It clears list, asks GetGoodsListRequest with the current sort and filters
        // from page 1, and installs new adapters over the result.
        list.clear();
        // Handing the emptied list to the existing adapters makes the old rows disappear at once
        // while the sort request is pending. bean is not nulled here, so pull handlers stay active
        // during the request.
        if (listadapter != null) {
            listadapter.setRefresh(list);
        }
        if (gridadapter != null) {
            gridadapter.setRefresh(list);
        }
        GetGoodsListRequest request = new GetGoodsListRequest(this);
        request.sid = BaseRequest.sid;
        // This request takes the category as category_id with no "-1" mapping, and it sends no
        // keyword.
        request.category_id = categoryId;
        page = 1;
        request.page = page + "";
        request.order = order;
        request.platform = platform;
        request.number = number;
        request.price = Price;
        request.order = order;
        request.order_type = order_type;
        if (brandId.equals("-1")) {
            request.brand = "";
        } else {
            request.brand = brandId;
        }
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);

                // Unlike requesHttp, the result leaves view visibility, the no-goods panel and the
                // drawer as they are, and pageCount is parsed without an emptiness check.
                bean = JSON.parseObject(jsonObject.toString(), BrandGoodsBean.class);

                for (int i = 0; i < bean.list.size(); i++) {
                    list.add(bean.list.get(i));
                }
                listadapter = new BrandGoodsListViewAdapter(getApplication(), list, face,
                        imageLoaderUtil, handler);
                gridadapter = new BrandGoodsGridViewAdapter(getApplication(), list, face,
                        imageLoaderUtil, handler);
                searchListView.setAdapter(listadapter);
                searchGirdView.setAdapter(gridadapter);
                pageCount = Integer.parseInt(bean.pageCount);
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    /**
     * Adds a goods item to the cart in two steps: fetch its details, then add the first price
     * entry. price_list must not be empty. If the detail request fails, the activity stays
     * open.
     */
    protected void requesGoodsDetail(String goodsId) {
        // The detail is requested for the current user id from the cache.
        GetGoodsRequest request = new GetGoodsRequest(this);
        request.id = goodsId;
        request.uid = cache.getUid(getApplication());

        request.setHttpCmdCallback(new HttpCmdCallBack() {
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                goodsInfoBean = JSON.parseObject(jsonObject.toString(), GoodsInfoBean.class);
                // Always adds the first price entry, using its id as goods id and its
                // terrace_price as price; title and cover come from info.
                cartAddV2Request(cartId, goodsInfoBean.price_list.get(0).id, goodsInfoBean.info.coverpath,
                        goodsInfoBean.info.title, goodsInfoBean.price_list.get(0).terrace_price);
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequestWithoutAnimation();
    }

    /**
     * Sends a one-unit add for goods type "1". cart_id is "0" when the cached cart id is empty,
     * and the cached value when it is neither empty nor the literal "cart_id"; otherwise the
     * request keeps its own default. The cart id used here comes from the cache, not from the
     * cartId argument. On success it caches the returned cart id and count, shows the count on the
     * badge and plays the fly-in animation.
     */
    protected void cartAddV2Request(int cartId, String goodId, String coverpath, String title, String price) {
        CartAddV2Request request = new CartAddV2Request(this);
        if (StringUtil.isEmpty(cache.getCart_ID(getApplicationContext()))) {
            request.cart_id = "0";
        } else if (!StringUtil.isEmpty(cache.getCart_ID(getApplicationContext())) &&
                !cache.getCart_ID(getApplicationContext()).equals("cart_id")) {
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
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                cartBean = JSON.parseObject(jsonObject.toString(), AddCartBean.class);
                cache.setCart_ID(getApplicationContext(), cartBean.cart_id);
                cache.setCart_Count(getApplicationContext(), cartBean.count);
                Loger.e("helo", "loha");
                shopcar_Tview.setVisibility(View.VISIBLE);

                    shopcar_Tview.setText(cache.getCart_Count(getApplicationContext()));
                // Inflated without a parent and added straight to the drawer layout so it is drawn
                // over the content; addAnimate removes it when the animation ends.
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
     * An empty cached cart id becomes 0, and "0" is written back to the cache and shown on the
     * badge. Otherwise the cached id must parse as an int, and the badge shows the cached count.
     * The last check shows "0" when the badge text is empty.
     */
    protected void getCartId() {
        if (StringUtil.isEmpty(cache.getCart_ID(getApplicationContext()))) {
            cartId = 0;
            cache.setCart_ID(mContext, "0");
            shopcar_Tview.setVisibility(View.VISIBLE);
            shopcar_Tview.setText("0");
        } else {
            if (!cache.getCart_ID(getApplicationContext()).equals("")) {
                cartId = Integer.parseInt(cache.getCart_ID(getApplicationContext()));
                shopcar_Tview.setVisibility(View.VISIBLE);
                shopcar_Tview.setText(cache.getCart_Count(getApplicationContext()));
            }
        }
        if (shopcar_Tview.getText().equals("")) {
            shopcar_Tview.setText("0");
        }
    }

    /**
     * Closes the end drawer if it is open, otherwise opens it and moves focus onto the drawer
     * layout.
     */
    private void toggleRightSliding() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            rightLayout.setFocusable(false);
        } else {
            drawerLayout.openDrawer(Gravity.END);
            drawerLayout.setFocusable(true);
            drawerLayout.setFocusableInTouchMode(true);
            drawerLayout.requestFocus();
            drawerLayout.requestFocusFromTouch();
        }
    }

    /**
     * Resets every filter and sort field and label to its default, with all arrows pointing down
     * and all sort texts black, but keeps categoryId. It ends by toggling the drawer, so it closes
     * the drawer when it is open and opens it when it is not.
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
        Price = "";
        order_type = "1";
        order = "";
        commen_Image.setImageDrawable(getResources().getDrawable(
                R.drawable.arrow_down_red2x));
        salenum_Image.setImageDrawable(getResources().getDrawable(
                R.drawable.arrow_down_red2x));
        price_Image.setImageDrawable(getResources().getDrawable(
                R.drawable.arrow_down_red2x));
        comment_text.setTextColor(getResources().getColor(R.color.black));
        salenum_text.setTextColor(getResources().getColor(R.color.black));
        price_text.setTextColor(getResources().getColor(R.color.black));
        toggleRightSliding();
    }

    /**
     * Same reset as clear(), but it also clears categoryId and only closes the drawer when it is
     * open.
     */
    private void clear2() {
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
        order_type = "1";
        order = "";
        commen_Image.setImageDrawable(getResources().getDrawable(
                R.drawable.arrow_down_red2x));
        salenum_Image.setImageDrawable(getResources().getDrawable(
                R.drawable.arrow_down_red2x));
        price_Image.setImageDrawable(getResources().getDrawable(
                R.drawable.arrow_down_red2x));
        comment_text.setTextColor(getResources().getColor(R.color.black));
        salenum_text.setTextColor(getResources().getColor(R.color.black));
        price_text.setTextColor(getResources().getColor(R.color.black));
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            rightLayout.setFocusable(false);
        }
    }

    /**
     * 上拉加载下一页
     */
    protected void requesNextHttp() {
        // List-mode twin of gridrequesNextHttp: the same snapshot of bean, the same append, and
        // the same rollback on failure, but it refreshes the list adapter instead of the grid
        // adapter.
        final BrandGoodsBean lastBean = bean;
        bean = null;

        SearchGoodsRequest request = new SearchGoodsRequest(this);
        request.sid = BaseRequest.sid;
        if (!searchText.equals("")) {
            request.keyword = searchText;
        }
        request.page = page + "";
        request.platform = platform;
        request.number = number;
        request.price = Price;
        request.order = order;
        request.order_type = order_type;
        // "-1" from the 全部 entries becomes an empty filter, as in requesHttp.
        request.brand = brandId.equals("-1") ? "" : brandId;
        request.category = categoryId.equals("-1") ? "" : categoryId;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);

                bean = JSON.parseObject(jsonObject.toString(), BrandGoodsBean.class);

                for (int i = 0; i < bean.list.size(); i++) {
                    list.add(bean.list.get(i));
                }
                // 增加刷新
                if (bean != null) {
                    pageCount = Integer.parseInt(bean.pageCount);
                    listadapter.setRefresh(list);
                    if (drawerLayout.isDrawerOpen(Gravity.END)) {
                        drawerLayout.closeDrawer(Gravity.END);
                    }
                }

            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
                if (bean == null) {
                    bean = lastBean;
                    page--;
                }
            }
        });
        request.startRequest();
    }

    /*********************************
     * 筛选
     ********************************/
    private void sift() {
        // Runs when the confirm button is tapped. It replaces the activity's own click listener on
        // both check boxes with ones that set platform or number to "1" when checked and ""
        // otherwise. It then reloads from page 1 with all filters applied.
        deliveryCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (deliveryCheckBox.isChecked()) {
                    platform = "1";
                } else {
                    platform = "";
                }

            }
        });
        hasgoodsCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hasgoodsCheckBox.isChecked()) {
                    number = "1";
                } else {
                    number = "";
                }

            }
        });
        // platform and number are read straight from the check boxes, so they match what is shown
        // whichever listener handled the last tap. requesHttp closes the drawer once its response
        // arrives.
        platform = deliveryCheckBox.isChecked() ? "1" : "";
        number = hasgoodsCheckBox.isChecked() ? "1" : "";

        requesHttp();
    }

    /**
     * Builds the price popup rows: 全部 first, then one row for each bean.condition.price entry, all
     * unchecked; two entries give three rows. bean must be non-null, which the caller checks.
     */
    private void initArrayList3() {
        HashMap<String, Object> hashMap0 = new HashMap<String, Object>();
        hashMap0.put("price", "全部");
        hashMap0.put("checked", false);
        priceList.add(hashMap0);
        for (int i = 0; i < bean.condition.price.size(); i++) {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("price", bean.condition.price.get(i));
            hashMap.put("checked", false);
            priceList.add(hashMap);

        }
    }

    /**
     * BaseActivity.onClick runs first. Both cart buttons open the cart screen and finish this
     * activity.
     */
    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {

            case R.id.confirmEview:
                intent = new Intent(this, ShoppingCartActivity.class);
                startActivityForResult(intent, 0);
                finish();
                break;
            case R.id.finishiIView:
                finish();
                break;
            // Only acts after a response has arrived. It swaps which view is shown and sets the
            // icon for the mode now visible; both views hold the same rows.
            case R.id.changeIView:
                if (bean != null) {
                    if (searchGirdView.getVisibility() == View.VISIBLE) {
                        searchGirdView.setVisibility(View.GONE);
                        searchListView.setVisibility(View.VISIBLE);
                        changeIView.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.icon_home_new_cube_four2x));
                    } else {
                        searchListView.setVisibility(View.GONE);
                        searchGirdView.setVisibility(View.VISIBLE);

                        changeIView.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.icon_home_new_cube2x));
                    }

                }
                break;
            // Passes the trimmed search box text as "search_name" to the search screen and
            // finishes this one. The local Intent hides the field of the same name.
            case R.id.search_Imagess: {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("search_name", activity_search.getText()
                        .toString().trim());
                intent.putExtras(bundle);
                intent.setClass(this, GoodsSearchActivity.class);
                startActivity(intent);
                this.finish();
                break;
            }
            case R.id.shopcar_Eview:
                intent = new Intent(this, ShoppingCartActivity.class);
                startActivityForResult(intent, 0);
                finish();
                break;
            // Each sort header sets its field and flips the shared order_type: "0" becomes "1"
            // with an up arrow, anything else becomes "0" with a down arrow. From a fresh state
            // ("") the first comment tap gives "0" and a down arrow; a following price tap gives
            // "1" and an up arrow. OrderRequesHttp then reloads page 1.
            case R.id.comment_layout:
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
                        R.drawable.arrow_down_red2x));
                price_Image.setImageDrawable(getResources().getDrawable(
                        R.drawable.arrow_down_red2x));
                break;
            case R.id.salenum_layout:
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
            case R.id.price_layout:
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
                        R.drawable.arrow_down_red2x));
                break;
            case R.id.more_Tview:
                toggleRightSliding();
                break;
            case R.id.cancle_botton:
                toggleRightSliding();
                break;
            case R.id.confirm_botton:
                sift();

                break;
            // Tapping the row flips the check box and platform together; the hasgoods row does the
            // same for number.
            case R.id.deliverylayout:
                if (deliveryCheckBox.isChecked()) {
                    deliveryCheckBox.setChecked(false);
                    platform = "";
                } else {
                    deliveryCheckBox.setChecked(true);
                    platform = "1";
                }
                break;
            case R.id.hasgoodsLayout:
                if (hasgoodsCheckBox.isChecked()) {
                    hasgoodsCheckBox.setChecked(false);
                    number = "";
                } else {
                    hasgoodsCheckBox.setChecked(true);
                    number = "1";
                }
                break;
            // Needs a loaded response for its brand list. It rebuilds brandList and brand in the
            // same order, with 全部/-1 at index 0, and shows the popup below the title bar, shifted
            // right by the screen width less 260 dp. If 260 dp is 780 px on a 1080 px wide screen,
            // the offset is 300 px.
            case R.id.brandLayout:
                if (bean == null) {
                    break;
                }
                brandList.clear();
                initArrayList1();
                brand.clear();
                Brands brandssss = new Brands();
                brandssss.id = "-1";
                brandssss.name = "全部";
                brand.add(brandssss);
                brand.addAll(bean.condition.brand);

                BrandWindow = new SearchBrandPopupWindow(HotTypyGoodsActivity.this, brand,
                        brandList, drawerLayout);

                BrandWindow.setHandler(handler);
                BrandWindow.showAsDropDown(findViewById(R.id.titleBarLayout),
                        getWindowManager().getDefaultDisplay().getWidth()
                                - DenityUtils.dip2px(mContext, 260), 0);

                break;
            case R.id.price_qujian_Layout:
                if (bean == null) {
                    break;
                }

                // Same pattern for prices: the map rows from initArrayList3 and the plain strings
                // in priceList2, both starting with 全部. The local price hides the field of the
                // same name.
                priceList.clear();
                priceList2.clear();
                initArrayList3();
                String price = "全部";
                priceList2.add(price);
                priceList2.addAll(bean.condition.price);
                menuWindow = new SearchPricePopupWindow(HotTypyGoodsActivity.this,
                        priceList2, priceList);
                menuWindow.setHandler(handler);
                menuWindow.showAsDropDown(findViewById(R.id.titleBarLayout),
                        getWindowManager().getDefaultDisplay().getWidth()
                                - DenityUtils.dip2px(mContext, 260), 0);
                break;
            // Resets filters and sort, then reloads page 1. The no-goods panel is swapped back for
            // the grid right away instead of waiting for the response.
            case R.id.clear_textview:
                clear();
                requesHttp();
                if (nogoods_linear.getVisibility() == View.VISIBLE) {
                    nogoods_linear.setVisibility(View.GONE);
                    searchGirdView.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Marks as checked the row whose brand id equals brandId; the 全部 row is always unchecked. With
     * brandId "12" and that id at condition.brand index 1, row 2 is checked.
     */
    private void initArrayList1() {
        HashMap<String, Object> hashMap0 = new HashMap<String, Object>();
        hashMap0.put("brand", "全部");
        hashMap0.put("checked", false);
        brandList.add(hashMap0);
        for (int i = 0; i < bean.condition.brand.size(); i++) {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            if (!brandId.equals(bean.condition.brand.get(i).id)) {
                hashMap.put("brand", bean.condition.brand.get(i).name);
                hashMap.put("checked", false);
            } else {
                hashMap.put("brand", bean.condition.brand.get(i).name);
                hashMap.put("checked", true);
            }
            brandList.add(hashMap);
        }
    }

    /**
     * Receives picks from the popups and the adapters on the main thread. A picked brand or price
     * only changes the fields and labels; it is sent with the next request, such as a confirm.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Brand messages carry "name_id". For example, "Acme_12" shows Acme and sets
                // brandId to "12", while "null_-1" shows 全部 and clears brandId. The text must
                // contain at least one "_" or mBrand[1] is out of range.
                String[] mBrand = ((String) msg.obj).split("_");
                if (mBrand[0] == null || mBrand[0].equals("null")) {
                    mBrand[0] = "全部";
                }

                brand_all.setText(mBrand[0]);
                brandId = mBrand[1];
                if (mBrand[1].equals("-1")) {
                    brandId = "";

                }
            }
            if (msg.what == 3) {
                // A null, "null" or empty price is treated as 全部. A text with "-" is shown as it
                // is, and any other text except 全部 gets a "≥" prefix. For example, "500" shows
                // "≥500" and Price becomes "500", while 全部 leaves Price as "".
                String price = (String) msg.obj;
                if (price == null || price.equals("null") || price.equals("")) {
                    price = "全部";
                }
                if (price.contains("-")) {
                    price_all.setText(price);
                } else {
                    if (!price.contains("全")) {
                        price_all.setText("≥" + price);
                    } else {
                        price_all.setText(price);
                    }

                }
                if (price.equals("全部")) {
                    price = "";
                }
                Price = price;
            }
            if (msg.what == 4) {
                // Message 4 carries a goods id from an adapter and starts the detail fetch, which
                // in turn starts the cart add.
                goodsId = ((String) msg.obj);
                Loger.e("goodsId", goodsId);
                requesGoodsDetail(goodsId);

            }
        }
    };

    /**
     * Waits 500 ms, then over 750 ms at a linear pace turns the view 300 degrees about X and
     * scales and fades it to half. When the animation ends, or is cancelled, which is routed to
     * the end handler, it restores alpha and rotation and removes the view from the drawer layout.
     */
    private void addAnimate(final DrawerLayout drawerLayout, final View view) {
        view.animate().rotationX(300).alpha(0.5f).scaleX(0.5f).scaleY(0.5f)
                .setDuration(750)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setAlpha(1);
                        view.setRotationX(0);
                        if (drawerLayout != null) {
                            drawerLayout.removeView(view);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).setStartDelay(500);
    }

}

/*
 * Lists nearby stores in a pull-to-refresh list, filtered by a category and store name from the
 * intent and using the cached location and platform id. Pulling down resets page to 1, and
 * requesHttp rebuilds the adapter from that page; an empty result shows the empty-state layout and
 * a toast instead. Pulling up increments page, and requesHttp1 hands the new page to the adapter's
 * onRefresh. Both requests share page, type, shopName and bean, and every callback ends the
 * refresh state. onCreate calls initData before the first request so the filters are set, and
 * initView before initEvent so the list exists.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.NearShopListAdapter;
import com.sysazo.qiqiaoguo.bean.NearShopListBean;
import com.sysazo.qiqiaoguo.request.NearShopListRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @description：附近的店铺列表activity
 * @className: NearShopListActivity
 */
public class NearShopListActivity extends BaseActivity {


    private PullToRefreshListView listView;
    private NearShopListAdapter adapter;
    private NearShopListBean bean;
    /**
     * One-based page to request. It is incremented before a load-more and stepped back when that
     * load fails, so a retry asks for the same page.
     */
    private int page = 1;
    private String type;
    private String shopName;
    private LinearLayout layout;
    private UserTitleView userTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_near_shop_list);
        initData();
        initView();

        // The first page is requested before the listeners are registered.
        requesHttp();

        initEvent();

    }

    @Override
    protected void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.near_shop_list_lv);
        layout = (LinearLayout) findViewById(R.id.near_shop_list_ll);
        userTitleView = (UserTitleView) findViewById(R.id.user_title);
        userTitleView.setTitle("附近的店");
    }

    @Override
    protected void initEvent() {
        // BOTH enables pull-down to reload and pull-up to load more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // (true, false) targets only the header labels; the (false, true) call below targets only
        // the footer.
        ILoadingLayout startLabels = listView
                .getLoadingLayoutProxy(true, false);
        startLabels.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());
        startLabels.setPullLabel("");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("松开立即刷新");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = listView
                .getLoadingLayoutProxy(false, true);
        endLabels.setLastUpdatedLabel("上拉加载下一页数据");
        endLabels.setPullLabel(""); // 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载..."); // 加载时
        endLabels.setReleaseLabel("松开立即刷新..."); // 上拉达到一定距离时，显示的提示

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // The empty-state layout is hidden before reloading and shown again only if the
                // new result is empty.
                layout.setVisibility(View.GONE);
                requesHttp();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, so after page 1 a pull-up asks for page 2; if
                // that fails, page returns to 1.
                page++;
                requesHttp1();
            }
        });
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        shopName = getIntent().getStringExtra("shopName");
    }

    @Override
    protected void requesHttp() {
        NearShopListRequest request = new NearShopListRequest(this);
        request.categoryId = type;
        request.storeName = shopName;
        request.lat = cache.getLat(this);
        request.lng = cache.getLng(this);
        // The request takes the page as a string.
        request.currentPage = page + "";
        request.platformId = cache.getPlatform_id(this);
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Loger.e("", "----"+jsonObject.toString());
                try {
                    JSONObject object = jsonObject.getJSONObject("content");
                    bean = gson.fromJson(object.toString(), NearShopListBean.class);
                    // A non-empty result replaces the adapter, so a pull-down drops any pages
                    // loaded before.
                    if (bean.childList.size() != 0) {
                        adapter = new NearShopListAdapter(NearShopListActivity.this, bean);
                        listView.setAdapter(adapter);
                    } else {
                        Loger.e("", "else");
                        // With the adapter cleared, a later pull-up reaches adapter.onRefresh on
                        // null inside requesHttp1's try; its catch handles this by stepping page
                        // back.
                        adapter = null;
                        listView.setAdapter(null);
                        layout.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext, "当前条件下暂无商店!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both the success and the caught-exception paths, so the header stops
                // refreshing either way.
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody,
                                  Throwable error) {
                super.onFailure(headers, responseBody, error);
                // Failure also ends the refresh state; page is already 1 for a pull-down, so
                // nothing else changes.
                listView.onRefreshComplete();
            }
        });
        request.startRequest();
    }

    /**
     * Sends the same parameters as requesHttp but adds the page to the existing adapter instead of
     * replacing it.
     */
    private void requesHttp1() {
        NearShopListRequest request = new NearShopListRequest(this);
        request.categoryId = type;
        request.storeName = shopName;
        request.lat = cache.getLat(this);
        request.lng = cache.getLng(this);
        request.currentPage = page + "";
        request.platformId = cache.getPlatform_id(this);
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Loger.e("", "----" + jsonObject.toString());
                System.out.println("=====附近的店===>" + jsonObject.toString());
                try {
                    JSONObject object = jsonObject.getJSONObject("content");
                    bean = gson.fromJson(object.toString(), NearShopListBean.class);
                    // onRefresh is called only when "content" carries a childList key; bean holds
                    // just this page's data.
                    if (object.has("childList")) {
                        adapter.onRefresh(bean);
                    }
                    // An empty page shows a toast but keeps page as it is; after an empty page 3,
                    // the next pull-up asks for page 4.
                    if (bean.childList.size() == 0) {
                        Toast.makeText(mContext, "没有更多结果!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or adapter error steps page back, so the next pull-up asks for the
                    // same page again.
                    page--;
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody,
                                  Throwable error) {
                super.onFailure(headers, responseBody, error);
                // A network failure steps page back the same way before the footer stops
                // refreshing.
                page--;
                listView.onRefreshComplete();
            }
        });
        request.startRequest();
    }
}

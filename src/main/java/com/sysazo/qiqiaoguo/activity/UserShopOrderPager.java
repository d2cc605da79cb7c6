/*
 * Builds the order list page for one order tab: a row of six tab labels over a pull-to-refresh
 * list with an empty-state layout. Each tab maps to query fields (order_status, type, is_comment)
 * held in this object, and every request sends those fields plus page and limit. A tab tap clears
 * the fields, applies the new tab and reloads from page 1. Pulling down reloads the first page,
 * and pulling up fetches the next page and appends it through the adapter. The adapter gets a
 * Handler and sends message 1 to trigger a reload without animation, which owners can also start
 * through onRefresh().
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.UserOrderInfoAdapter;
import com.sysazo.qiqiaoguo.bean.UserOrderInfoBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.UserAllOrderRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.Loger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Not a View itself: owners call getView() to place the inflated layout, and this object keeps the
 * query state for as long as that view lives.
 */
public class UserShopOrderPager {
    private Context context;
    private View view;
    private List<String> list = new ArrayList<String>(); //顶部菜单的标题集合
    protected final Gson gson = new Gson();
    private String order_status; //请求参数
    private String type; //订单类型
    private String is_comment; //是否评价
    private LinearLayout linearLayout; //没有订单时的空布局
    private LinearLayout menuLayout; //顶部菜单布局
    private PullToRefreshListView listView; //刷新listview
    private UserOrderInfoBean bean; //订单bean
    
    protected final SharePreferencesCache cache = new SharePreferencesCache();
    private UserOrderInfoAdapter adapter; //订单的适配器
    /**
     * page is 1-based; dataClear, pull-down and the quiet reload reset it to 1, and next-page
     * loading moves it by one.
     */
    private int page = 1; //默认请求的页码
    /**
     * Sent as the page size on every request, so each page asks for up to 10 orders.
     */
    private int limit = 10; //默认返回的每页的item个数
    
    public UserShopOrderPager(Context context,int currentType) {
        this.context = context;
        view = View.inflate(context, R.layout.pager_shop_order, null); //订单页的布局
        linearLayout = (LinearLayout)view.findViewById(R.id.backgroud);
        listView = (PullToRefreshListView) view.findViewById(R.id.pager_nearby_shop_activity); 
        menuLayout = (LinearLayout)view.findViewById(R.id.linearLayoutMenu);
        
        list.add("全部");
        list.add("待付款");
        list.add("待发货");
        list.add("待收货");
        list.add("待评价");
        list.add("退款/售后");

        menuLayout.removeAllViews(); //把menu中的child view移除
        
        // One TextView per title is added in list order, so child index i of menuLayout matches
        // tab i; initData relies on this when it recolors by index.
        for (int i=0;i<list.size();i++) {
            TextView tvMenu = new TextView(context);
            // k copies the loop index because the anonymous listener can only capture an
            // effectively final local.
            final int k = i;
            tvMenu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvMenu.setPadding(50, 10, 50, 10);
            tvMenu.setText(list.get(i));
            tvMenu.setTextColor(context.getResources().getColor(R.color.gray));
            tvMenu.setGravity(Gravity.CENTER);
            tvMenu.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Loger.e("", "k-"+k);
                    // requesHttp only ever shows the empty layout and never hides it, so it is
                    // hidden here before a new tab loads.
                    linearLayout.setVisibility(View.GONE);
                    // Fields are cleared first because initData sets only the fields of the chosen
                    // tab; without this, switching from tab 4 to tab 2 would still send
                    // order_status "6" and is_comment "0" alongside type "shipping".
                    dataClear();
                    initData(k);  //根据不同的position设置请求的参数
                    requesHttp(); //发起请求
                }
            });
            menuLayout.addView(tvMenu);
        }
        
        // Runs after the menu loop because initData reads those TextViews; no clear has run on
        // this first call, so fields the tab does not set stay null rather than empty.
        initData(currentType);//需要设置默认选中的title
        initEvent();
        requesHttp(); //发起http请求
    }
    
    /**
     * Highlights tab currentType in red and the rest in gray, then sets only the query fields that
     * tab needs. For example, 3 sets order_status "5", while 0 sets nothing and the request
     * carries whatever the fields already hold. A value outside 0 to 5 leaves every label gray and
     * changes no field.
     */
    private void initData(int currentType) {
        for(int i=0;i<list.size();i++){ //遍历所有的title view
            TextView textView = (TextView)menuLayout.getChildAt(i);
            
            textView.setTextColor(context.getResources().getColor(R.color.gray)); //把颜色都设置成默认的颜色
            
            if(i==currentType){
                textView.setTextColor(context.getResources().getColor(R.color.red)); //当前的被点中的title颜色为红色
            }
        }
        switch (currentType) {
        case 0:
            break;
        case 1: //待支付
            order_status = "2"; //待支付 
            break;
        case 2: //待发货
            type = "shipping";
            break;
        case 3: //待收货
            order_status = "5"; //订单状态为5则是待收货
            break;
        case 4: //待评价
            order_status = "6";
            is_comment = "0"; //is_comment为0时表示订单未评价
            break;
        case 5:
            type = "aftersale"; //表示退款
            break;
        }
    }
    
    /**
     * Empty strings, not null, are what tab switches send for unused filters.
     */
    private void dataClear() {
        order_status = "";
        type = "";
        is_comment = "";
        page = 1;
    }

    private void initEvent() {
        // 设置刷新方式
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        // The value from DataUtils.getHour() is read once, when the pager is built, so this label
        // text does not change on later refreshes.
        startLabels.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());// 刷新时
        startLabels.setPullLabel("");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新");// 刷新时
        startLabels.setReleaseLabel("松开立即刷新");// 下来达到一定距离时，显示的提示

        // 上拉刷新 label
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setLastUpdatedLabel("上拉加载下一页数据");// 刷新时
        endLabels.setPullLabel("");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("松开立即刷新...");// 上拉达到一定距离时，显示的提示

        // 为刷新事件绑定监听器
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { //下拉刷新
                // Resetting the page makes a reload after paging start from the first page again;
                // the adapter is then rebuilt from that page alone.
                page = 1;
                linearLayout.setVisibility(View.GONE);
                requesHttp(); //发起网络请求
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { //上拉加载
                requesHttp1(); //发起网络请求
            }
        });
    }

    public View getView() {
        return view;
    }

    /**
     * Loads the current page and replaces the adapter, so any pages appended earlier are dropped.
     * The session id is sent both in the Cookie header and as a request field. On failure the
     * empty layout is shown.
     */
    private void requesHttp() { //获取对应状态的订单
        UserAllOrderRequest request = new UserAllOrderRequest(context);
        request.setHeader("Cookie", "think_language=zh-CN;PHPSESSID="+cache.getSessionId(context));
        request.uid = cache.getMemberId(context);
        request.order_status = order_status;
        request.is_comment = is_comment;
        request.type = type;
        request.sessionId = cache.getSessionId(context);
        request.page = page+"";
        request.limit = limit+"";
        request.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Loger.e("json", jsonObject.toString());
                bean = gson.fromJson(jsonObject.toString(), UserOrderInfoBean.class); //返回对应的订单信息
                adapter = new UserOrderInfoAdapter(context, bean,handler);  
                listView.setAdapter(adapter);
                // onRefreshComplete ends the pull indicator in both outcomes; without it the list
                // would stay in its refreshing state.
                listView.onRefreshComplete();
                Loger.e("", "bean.info.size()" + bean.info.size());
                if (bean.info.size() == 0) {
                    linearLayout.setVisibility(View.VISIBLE); //没有订单就显示被隐藏的view
                }
            }
            
            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
                linearLayout.setVisibility(View.VISIBLE);
                listView.onRefreshComplete();
            }

        });
        request.startRequest();
    }
    
    private void requesHttp1() { //加载下一页数据
        // page is advanced before the request so it asks for the next page; a failure steps it
        // back so the next pull retries the same page.
        page++;
        UserAllOrderRequest request = new UserAllOrderRequest(context);
        request.setHeader("Cookie", "think_language=zh-CN;PHPSESSID="+cache.getSessionId(context));
        request.uid = cache.getMemberId(context);
        request.order_status = order_status;
        request.is_comment = is_comment;
        request.type = type;
        request.sessionId = cache.getSessionId(context);
        request.page = page+"";
        request.limit = limit+"";
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                UserOrderInfoBean userOrderInfoBean = gson.fromJson(jsonObject.toString(), UserOrderInfoBean.class); //返回对应的订单信息
                Loger.e("order page ", " page = " + page +"pageCount = " + userOrderInfoBean.pageCount);
                // pageCount arrives as a string. For example, with pageCount "3", pulling up from
                // page 3 asks for page 4, and since 4 > 3 a toast is shown and nothing is
                // appended.
                if (page > Integer.parseInt(userOrderInfoBean.pageCount)) {
                    Toast.makeText(context, "没有更多订单!", Toast.LENGTH_SHORT).show();
                }else {
                    // Appending needs an adapter from an earlier full load; if there is none, the
                    // fetched page is not shown.
                    if (adapter != null) {
                        adapter.onRefresh(userOrderInfoBean);
                    }
                }
                listView.onRefreshComplete();
            }
            
            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
                page--;
                listView.onRefreshComplete();
            }
        });
        request.startRequest();
    }
    
    /**
     * Same query as requesHttp() but with no loading animation. It reloads from page 1, and a
     * failure leaves the empty view as it is.
     */
    private void requesHttpNoAnimation() { //获取对应状态的订单
        page = 1;
        UserAllOrderRequest request = new UserAllOrderRequest(context);
        request.setHeader("Cookie", "think_language=zh-CN;PHPSESSID="+cache.getSessionId(context));
        request.uid = cache.getMemberId(context);
        request.order_status = order_status;
        request.is_comment = is_comment;
        request.type = type;
        request.sessionId = cache.getSessionId(context);
        request.page = page+"";
        request.limit = limit+"";
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                bean = gson.fromJson(jsonObject.toString(), UserOrderInfoBean.class); //返回对应的订单信息
                adapter = new UserOrderInfoAdapter(context, bean,handler);  
                listView.setAdapter(adapter);
                listView.onRefreshComplete();
                Loger.e("", "bean.info.size()" + bean.info.size());
                if (bean.info.size() == 0) {
                    linearLayout.setVisibility(View.VISIBLE); //没有订单就显示被隐藏的view
                } else {
                    // Unlike requesHttp, this branch also hides the empty layout, because callers
                    // of the quiet reload do not hide it beforehand.
                    linearLayout.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
                listView.onRefreshComplete();
            }
            
        });
        request.startRequestWithoutAnimation();
    }
    
    /**
     * Created by a field initializer, so it exists before the constructor's first request hands it
     * to the adapter. Message what 1 reloads the current tab from page 1 without animation, and
     * other codes are ignored.
     */
    private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Loger.e("", "更新页面");
                requesHttpNoAnimation();
            }
        }
    };
    
    /**
     * Lets the owner reload the current tab from page 1 without the animation.
     */
    public void onRefresh() {
        requesHttpNoAnimation();
    }
}

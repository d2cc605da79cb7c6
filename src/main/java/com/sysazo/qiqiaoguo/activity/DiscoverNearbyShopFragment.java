/*
 * Shows the shops of one category near the location kept in the cache, as a pull-to-refresh list.
 * The first page is fetched lazily when the page becomes visible. Pull-down fetches page 1 again
 * and replaces the list, while pull-up asks for the next page and hands it to the existing
 * adapter. page is shared by both paths: the first-page request resets it to 1, and the load-more
 * path moves it forward before asking and back when the request fails.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseFragment;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.NearShopListAdapter;
import com.sysazo.qiqiaoguo.bean.NearShopListBean;
import com.sysazo.qiqiaoguo.request.NearShopListRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class DiscoverNearbyShopFragment extends BaseFragment {
  private LinearLayout linearLayout;
  private PullToRefreshListView listView;
  private NearShopListAdapter adapter;
  private int page = 1;
  private LinearLayout background;
  private NearShopListBean listBean;
  private NearShopListBean moreListBean;

  private String categoryId;
  
  public DiscoverNearbyShopFragment() {
  }

  public DiscoverNearbyShopFragment(String categoryId) {
    this.categoryId = categoryId;
    // Kept in the arguments too, so that a fragment the system recreates has its category.
    Bundle args = new Bundle();
    args.putString("categoryId", categoryId);
    setArguments(args);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment needs its arguments set, as the one-argument constructor does, since
    // getArguments() returns null otherwise.
    categoryId = getArguments().getString("categoryId");
  }
  private boolean isLoad = false;
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Loads only when the page becomes visible and no load has succeeded yet. isLoad is set only
    // on success, so a failed load is tried again the next time the page is shown. The pager gives
    // the first page its hint before the page is attached; onCreateView hands it on again.
    if(isVisibleToUser&&!isLoad&&getActivity()!=null)
      requesShopListHttp();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.pager_nearby_shop_list, null);
    linearLayout = (LinearLayout) view.findViewById(R.id.pager_nearby_shop_ll);
    listView = (PullToRefreshListView) view.findViewById(R.id.pager_nearby_shop_list);
    background = (LinearLayout) view.findViewById(R.id.discover_background);
    initEvent();
    setUserVisibleHint(getUserVisibleHint());
    return view;
  }
  
  @Override
  public BaseFragment.LoadResult onLoad() {
    // Loading goes through requesShopListHttp rather than the base class's onLoad, so this returns
    // null.
    return null;
  }
  
  private void requesShopListHttp() {
    NearShopListRequest listRequest = new NearShopListRequest(getActivity());
    listRequest.categoryId = categoryId;
    listRequest.lat = cache.getLat(getActivity());
    listRequest.lng = cache.getLng(getActivity());
    // Always page 1, as this path rebuilds the list from scratch.
    page =1;
    listRequest.currentPage = page+"";
    listRequest.platformId = cache.getPlatform_id(getActivity());
    listRequest.setHttpCmdCallback(new HttpCmdCallBack() {
      @Override
      public void onSuccess(Header[] headers, JSONObject jsonObject) {
        super.onSuccess(headers, jsonObject);
        // Set before parsing, so even a response that fails to parse counts as loaded and is not
        // fetched again on the next show.
        isLoad = true;
        try {
          // On a parse error listBean keeps its earlier value: null on the first load, which shows
          // the placeholder, otherwise the previous list, shown again with a new adapter.
          listBean = gson.fromJson(jsonObject.getJSONObject("content").toString(), NearShopListBean.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // An empty or missing result shows the placeholder and drops the current adapter.
        if (listBean == null||listBean.childList == null||listBean.childList.size()==0) {
          background.setVisibility(View.VISIBLE);
          adapter = null;
          listView.setAdapter(null);
        } else {
          adapter = new NearShopListAdapter(getActivity(), listBean);
          listView.setAdapter(adapter);
        }
        // Ends the pull indicator both for a pull-down and for the load started by becoming
        // visible.
        listView.onRefreshComplete();
      }

      @Override
      public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(headers, responseBody, error);
        listView.onRefreshComplete();
      }
    });
    listRequest.startRequest();
  }

    /**
     * 配置下拉刷新与上拉加载
     */
    private void initEvent() {
      // BOTH enables the header (pull down to reload) and the footer (pull up for the next page).
      listView.setMode(PullToRefreshBase.Mode.BOTH);
      ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
      // The hour is read once when the view is built, so the label keeps it across later
      // refreshes.
      startLabels.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());// 刷新时间
      startLabels.setPullLabel("");// 刚下拉时，显示的提示
      startLabels.setRefreshingLabel("正在刷新");// 刷新时
      startLabels.setReleaseLabel("松开立即刷新");// 下来达到一定距离时，显示的提示

      ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
      endLabels.setLastUpdatedLabel("上拉加载下一页数据");// 上拉提示
      endLabels.setPullLabel("");// 刚上拉时，显示的提示
      endLabels.setRefreshingLabel("正在加载...");// 加载时
      endLabels.setReleaseLabel("松开立即刷新...");// 上拉达到一定距离时，显示的提示
      listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
        // 下拉刷新中----------------
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
          page = 1;
          // Hides the empty placeholder before reloading; requesShopListHttp shows it again if the
          // result is still empty.
          background.setVisibility(View.GONE);
          requesShopListHttp();
        }

        // 上拉加载中----------------
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
          // Advanced before the request and stepped back on failure: after page 2 a pull asks for
          // 3, and if that fails page returns to 2, so the next pull asks for 3 again.
          page++;
           moreRequestHttp();
        }
      });
    }

    private void moreRequestHttp(){
      NearShopListRequest listRequest = new NearShopListRequest(getActivity());
      listRequest.categoryId = categoryId;
      listRequest.lat = cache.getLat(getActivity());
      listRequest.lng = cache.getLng(getActivity());
      listRequest.currentPage = page+"";
      listRequest.platformId = cache.getPlatform_id(getActivity());
      listRequest.setHttpCmdCallback(new HttpCmdCallBack() {
        @Override
        public void onSuccess(Header[] headers, JSONObject jsonObject) {
          super.onSuccess(headers, jsonObject);
          try {
            moreListBean = gson.fromJson(jsonObject.getJSONObject("content").toString(), NearShopListBean.class);
          } catch (Exception e) {
            e.printStackTrace();
            // A response that cannot be parsed is handled like a failed request.
            page--;
            listView.onRefreshComplete();
            return;
          }
          // The adapter exists only when the first page had results, so a later page is dropped if
          // the first one was empty.
          if(adapter!=null)
          adapter.onRefresh(moreListBean);
          // An empty page shows the toast but page is not stepped back, so after an empty page 4
          // the next pull asks for page 5.
          if(moreListBean.childList == null||moreListBean.childList.size()==0){
            Toast.makeText(getActivity(), "没有更多内容!",Toast.LENGTH_SHORT).show();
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
      listRequest.startRequest();
    }
}

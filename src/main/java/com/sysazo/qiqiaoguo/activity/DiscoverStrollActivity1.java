/*
 * Shows a browse screen as category tabs, each a DiscoverStrollFragment for one category id.
 * initView runs first. Then requesHttp asks for category "0", page "1", at the cached location and
 * platform. When the response has categories, initShopType binds DiscoverStrollAdapter to the
 * pager and shows the indicator and its line. A failed request or an empty category list shows the
 * layoutBg placeholder instead.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.DiscoverStrollBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.DiscoverStrollRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.UserTitleView;
import com.viewpagerindicator.TabPageIndicator;

import org.apache.http.Header;
import org.json.JSONObject;

public class DiscoverStrollActivity1 extends BaseActivity {

  private UserTitleView userTitleView;
  private LinearLayout line,layoutBg;
  private FragmentManager fragmentManager;
  private DiscoverStrollAdapter adapter;
  private ViewPager viewPager;
  private TabPageIndicator indicator;
  private int currentItem;
  private DiscoverStrollBean bean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_discover_stroll_new);
    // initView must run before requesHttp, since the callbacks use layoutBg, viewPager, indicator
    // and line.
    initView();
    requesHttp();
  }

  @Override
  protected void initView() {
    userTitleView = (UserTitleView) findViewById(R.id.user_title);
    userTitleView.setTitle("逛一逛");
    line = (LinearLayout) findViewById(R.id.discover_stroll_line);
    layoutBg=(LinearLayout) findViewById(R.id.stroll_layout);
    viewPager = (ViewPager) findViewById(R.id.discover_near_shop_viewPager);
    indicator = (TabPageIndicator) findViewById(R.id.indicator);
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected void initData() {
  }

  @Override
  protected void requesHttp() {
    // Only the categorys list of the response is used, for the tab ids and titles.
    DiscoverStrollRequest request=new DiscoverStrollRequest(mContext);
    request.lat=cache.getLat(mContext);
    request.lng=cache.getLng(mContext);
    request.categoryId="0";
    request.currentPage="1";
    request.platformId=cache.getPlatform_id(mContext);
    request.setHttpCmdCallback(new HttpCmdCallBack() {
      @Override
      public void onSuccess(Header[] headers, JSONObject jsonObject) {
        super.onSuccess(headers, jsonObject);
        try {
          // On a parse error bean keeps its earlier value, null on the first load, and the check
          // below decides from that.
          bean = gson.fromJson(jsonObject.getJSONObject("content").toString(), DiscoverStrollBean.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        if(bean==null||bean.categorys.size()==0){
          layoutBg.setVisibility(View.VISIBLE);
        }else{
          initShopType();
        }
      }
      @Override
      public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(headers, responseBody, error);
        layoutBg.setVisibility(View.VISIBLE);
      }
    });
    request.startRequest();
  }
  private void initShopType() {
    adapter = new DiscoverStrollAdapter(getSupportFragmentManager());
    // Up to four pages on each side of the current one stay alive, so their fragments are not
    // rebuilt on nearby tab switches.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setAdapter(adapter);
    indicator.setViewPager(viewPager);
    // Set on the indicator, which is the pager's listener after setViewPager and passes page
    // events on.
    indicator.setOnPageChangeListener(onPageChangeListener);
    indicator.setVisibility(View.VISIBLE);
    line.setVisibility(View.VISIBLE);
  }
  private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageSelected(int arg) {
       // Only records the selected index; this screen has no search hint to update.
       currentItem = arg;
      Loger.e("", "currentItem" + currentItem + "-arg" + arg);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg1) {
    }
  };

  class DiscoverStrollAdapter extends FragmentPagerAdapter {
    SharePreferencesCache cache = new SharePreferencesCache();

    public DiscoverStrollAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public DiscoverStrollFragment getItem(int position) {
      // Runs only after initShopType, which is reached only when categorys is non-empty, so
      // position is a valid index.
      DiscoverStrollFragment fragment = new DiscoverStrollFragment(bean.categorys.get(position).id+"");
      return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return bean != null&&bean.categorys.size()!=0? bean.categorys.get(position).name : "";
    }

    @Override
    public int getCount() {
      // Zero pages when there is no bean or no category.
      return bean != null&&bean.categorys.size()!=0 ? bean.categorys.size() : 0;
    }

  }

}

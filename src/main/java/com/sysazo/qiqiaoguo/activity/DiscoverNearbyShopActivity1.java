/*
 * Shows nearby shops as category tabs and lets the user search one category by name. requesHttp
 * fetches the category list into shopTypeBean, and its success callback runs initShopType, which
 * binds NearShopAdapter to the pager so each tab is a DiscoverNearbyShopFragment for one category
 * id. The page listener keeps currentItem and the search hint in step with the selected tab. The
 * search action reads currentItem to pick the category it sends to NearShopListActivity, together
 * with the typed name.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.NearShopListBean;
import com.sysazo.qiqiaoguo.bean.NearShopTypeBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.DiscoverNearShopTypeRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class DiscoverNearbyShopActivity1 extends BaseActivity {
  private ImageView tlFinish, tlSearch;// 返回、搜索
  private EditText tlEt;// 搜索框
  private TextView tlName, tlCancel;// 标题、取消
  private FragmentManager fragmentManager;
  private NearShopAdapter adapter;
  private ViewPager viewPager;
  private TabPageIndicator indicator;
  private int currentItem = 0;
  private List<NearShopListBean> list = new ArrayList<NearShopListBean>();
  private NearShopTypeBean shopTypeBean;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_discover_nearby_shop);
    // The request starts before initView, yet its callback runs initShopType, which uses
    // viewPager, indicator and tlEt; those are assigned only in initView, so the response must
    // arrive after onCreate has finished.
    requesHttp();
    initView();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Clears the query each time the activity becomes visible again, such as on return from
    // NearShopListActivity, so an earlier search is not left in the box.
    tlEt.setText("");
  }

  @Override
  protected void initView() {
    tlFinish = (ImageView) findViewById(R.id.near_shop_title_finish);
    tlFinish.setOnClickListener(onClickListener);
    tlEt = (EditText) findViewById(R.id.near_shop_title_et);
    tlEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    tlEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true tells the editor the search action was handled; any other action returns
        // false and gets the default handling.
        boolean isEnter = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          isEnter = true;
          InputMethodManager imm = (InputMethodManager) tlEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(DiscoverNearbyShopActivity1.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          tlEt.setCursorVisible(false);
          // With no categories loaded there is no id to send, so the action is consumed without
          // opening the list.
          if(shopTypeBean==null||shopTypeBean.categorys.size()==0)
          return true;
          String shopName = tlEt.getText().toString().trim();
          Intent intent =new Intent(DiscoverNearbyShopActivity1.this, NearShopListActivity.class);
          intent.putExtra("shopName", shopName);
          // The category comes from the selected tab: with three categories and the third tab
          // selected, currentItem is 2 and the id of categorys.get(2) is sent as a string, so 7
          // becomes "7".
          intent.putExtra("type",shopTypeBean.categorys.get(currentItem).id+"");
          startActivity(intent);
        }
        return isEnter;
      }
    });
    tlName = (TextView) findViewById(R.id.near_shop_title_name);
    tlSearch = (ImageView) findViewById(R.id.near_shop_title_search);
    tlSearch.setOnClickListener(onClickListener);
    tlCancel = (TextView) findViewById(R.id.near_shop_title_cancel);
    tlCancel.setOnClickListener(onClickListener);

    viewPager = (ViewPager) findViewById(R.id.discover_near_shop_viewPager);
    indicator = (TabPageIndicator) findViewById(R.id.indicator);
  }

  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.near_shop_title_finish:// 返回
          finish();
          break;
        case R.id.near_shop_title_search:// 搜索
          // Search mode: the title gives way to an emptied edit field that takes focus, the
          // keyboard is toggled open, and the search icon is swapped for the cancel button.
          tlEt.setText("");
          tlName.setVisibility(View.GONE);
          tlEt.setVisibility(View.VISIBLE);
          tlEt.requestFocus();
          InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
          tlEt.setCursorVisible(true);
          tlCancel.setVisibility(View.VISIBLE);
          tlSearch.setVisibility(View.GONE);
          break;
        case R.id.near_shop_title_cancel:// 取消
          // Restores the normal title bar; the typed text stays in the hidden field until onStart
          // or the search button clears it.
          tlName.setVisibility(View.VISIBLE);
          tlEt.setVisibility(View.GONE);
          tlCancel.setVisibility(View.GONE);
          tlSearch.setVisibility(View.VISIBLE);
          break;

        default:
          break;
      }
    }
  };

  @Override
  protected void initEvent() {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void requesHttp() {
    DiscoverNearShopTypeRequest typeRequest = new DiscoverNearShopTypeRequest(this);
    typeRequest.setHttpCmdCallback(new HttpCmdCallBack() {

      @Override
      public void onSuccess(Header[] headers, JSONObject jsonObject) {
        super.onSuccess(headers, jsonObject);
        try {
          // If parsing throws, shopTypeBean keeps its earlier value (null on the first load) and
          // initShopType still runs, so the pager is bound with getCount returning 0 and shows no
          // tabs.
          shopTypeBean = gson.fromJson(jsonObject.getJSONObject("content").toString(), NearShopTypeBean.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        initShopType();
      }

      @Override
      public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(headers, responseBody, error);
      }
    });
    typeRequest.startRequest();

  }

  /**
   * Registered through the indicator in initShopType, because setViewPager makes the indicator the
   * pager's own listener, and the indicator passes page events on.
   */
  private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageSelected(int arg) {
      currentItem = arg;
      Loger.e("", "currentItem" + currentItem + "-arg" + arg);
      // Pages exist only when categorys is non-empty and number its size, so arg is always a valid
      // index here.
      tlEt.setHint("搜索附近" + shopTypeBean.categorys.get(arg).name);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg1) {

    }
  };

  private void initShopType() {
    adapter = new NearShopAdapter(getSupportFragmentManager());
    // Keeps up to four pages on each side of the current one alive, so their fragments and loaded
    // lists are not rebuilt on nearby tab switches.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setAdapter(adapter);
    indicator.setViewPager(viewPager);
    indicator.setOnPageChangeListener(onPageChangeListener);
    indicator.setVisibility(View.VISIBLE);
    // ViewPager does not fire onPageSelected for the initial page 0, so that page's hint is set
    // here.
    if (shopTypeBean != null && shopTypeBean.categorys.size() != 0)
      tlEt.setHint("搜索附近" + shopTypeBean.categorys.get(0).name);
  }

  class NearShopAdapter extends FragmentPagerAdapter {
    SharePreferencesCache cache = new SharePreferencesCache();
    public NearShopAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public DiscoverNearbyShopFragment getItem(int position) {
      // FragmentPagerAdapter calls this only when the manager holds no fragment for the position
      // yet; position n maps to categorys.get(n).
      DiscoverNearbyShopFragment fragment = new DiscoverNearbyShopFragment(shopTypeBean.categorys.get(position).id+"");
      return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return shopTypeBean != null&&shopTypeBean.categorys.size()!=0? shopTypeBean.categorys.get(position).name : "";
    }

    @Override
    public int getCount() {
      // Zero pages when the categories are missing or empty, which also keeps getItem and
      // getPageTitle from being called.
      return shopTypeBean != null&&shopTypeBean.categorys.size()!=0 ? shopTypeBean.categorys.size() : 0;
    }

  }

}

/*
 * Hosts the app's five bottom tabs, each a fragment swapped into one container, and picks the
 * service city before any tab is built. On create it fetches the city list and rewrites the local
 * TB_CITY table from it, then starts a location client. The first location fix, a missing fix, or
 * a failed setup selects a city row, stores its sid and platform_id, and only then calls InitPager
 * to create the fragments. Separately it fetches red-dot counts, stores them through DataHelper
 * and reads them back to show or hide the dot badge. The position and currentFragment fields carry
 * the selected tab between lifecycle calls and clicks.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sysazo.qiqiaoguo.BaseFragmentActivity;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.CityListBean;
import com.sysazo.qiqiaoguo.bean.MyBean;
import com.sysazo.qiqiaoguo.fragment.ClassifyFragment;
import com.sysazo.qiqiaoguo.fragment.DiscoverFragment;
import com.sysazo.qiqiaoguo.fragment.ShoppingCartFragment;
import com.sysazo.qiqiaoguo.fragment.TabHomeView;
import com.sysazo.qiqiaoguo.fragment.UserFragment;
import com.sysazo.qiqiaoguo.request.ShopCityListRequest;
import com.sysazo.qiqiaoguo.sqlite.DataHelper;
import com.sysazo.qiqiaoguo.sqlite.RedDotBean;
import com.sysazo.qiqiaoguo.sqlite.RedDotRequest;
import com.sysazo.qiqiaoguo.sqlite.RedList;
import com.sysazo.qiqiaoguo.util.Custom_Dialog_Util;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.MyUtil;
import com.sysazo.qiqiaoguo.util.SqliteUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The five tab fragment fields stay null until InitPager runs at the end of the city lookup in
 * initData, so any code touching them relies on that lookup having finished.
 */
public class MainActivity extends BaseFragmentActivity {

    private RadioButton rbMainPage;
    private RadioButton rbBaby;
    private RadioButton rbFind;
    private RadioButton rbCar;
    private RadioButton rbUser;
    private TabHomeView home_fragment;
    private ClassifyFragment classifyFragment;
    private DiscoverFragment discoverFragment;
    private UserFragment userFragment;
    private ShoppingCartFragment cartFragment;

    /**
     * Fragment now shown in R.id.vpMain; while it is null, switchContent adds the target instead
     * of hiding anything.
     */
    private Fragment currentFragment;

    /**
     * Index of the selected tab, 0 to 4 in the order home, baby, find, car, user, matching the
     * indexes showIcons takes; onStart checks for 3 to refresh the cart.
     */
    private int position = 0;
    /**
     * Created in initData and set back to null each time it is stopped, so every stop site checks
     * it for null and isStarted first.
     */
    private LocationClient locationClient = null;

    /**
     * Shows the cached cart count, refreshed in onStart.
     */
    private TextView carNum;
    private ImageView redDot;

    private Toast mExitToast;
    /**
     * Time in ms when the exit toast was last shown; starting at 0 means the first back press is
     * always more than 2000 ms later and shows the toast.
     */
    private long mExitTimeToBefore = 0;

    private Custom_Dialog_Util dialog_Util;

    private LinearLayout linearLayout;
    /**
     * Last red-dot response parsed in sqlRequest.
     */
    private RedDotBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // A stored password equal to the default_password string resource is replaced with an
        // empty string, so the cache no longer holds that value.
        String password = cache.getPassword(this);
        if (getResources().getString(R.string.default_password).equals(password)) {
            cache.setPassword(this, "");
        }
        dialog_Util = new Custom_Dialog_Util(this);
        initView();

        // Highlights the home tab before any fragment exists; the fragments appear only after
        // initData runs InitPager.
        showIcons(0);

        // Starts the chain city list request, then initData, then InitPager; both success and
        // failure of the request lead to initData.
        requesHttp();

        //获取分辨率：
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The red-dot request runs on its own, independent of the city chain.
        sqlRequest();

        // Static callback so that a login elsewhere reloads the red dots; onDestroy clears it so
        // the static field stops referencing this activity.
        UserLoginActivity.onDataChanged = new UserLoginActivity.OnDataChanged() {
            @Override
            public void onDataChanged() {
                sqlRequest();
            }
        };

    }

    @Override
    protected void onStart() {
        super.onStart();
        // TextUtils.isEmpty is true for null or "", so a missing cached count shows as 0.
        if (TextUtils.isEmpty(cache.getCart_Count(this))) {
            carNum.setText("0");
        } else {
            carNum.setText(cache.getCart_Count(this));
        }

        // The cart is refreshed only when its tab is current, so returning to the activity shows
        // fresh cart content.
        if (position == 3) {
            cartFragment.onRefresh(mContext);
        }
        // Re-reads the stored red-dot counts each time the activity becomes visible.
        sqlSelect();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read this new intent, not the one that first
        // started the activity.
        setIntent(intent);
        showIcons(0);
        switchContent(home_fragment);
        if (getIntent().getIntExtra("position", 0) == 4) {
            showIcons(4);
            switchContent(userFragment);
            userFragment.onRefresh(this);
        } else if (getIntent().getIntExtra("position", 0) == 3) {
            showIcons(getIntent().getIntExtra("position", 0));
            switchContent(cartFragment);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserLoginActivity.onDataChanged = null;
        // Stopping the client here ends its periodic fixes if the first callback has not stopped
        // it yet.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * With no call to super, nothing is written to outState by this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    /**
     * Sets the top compound drawable and text colour of all five tab buttons: the tab at
     * select_idx gets its red icon and rbg_red text, the other four get the black icon and
     * rbg_black text. Each drawable's bounds come from the pixel size of a matching bitmap decoded
     * from a separate resource, for example drawableMainRed is sized to icon_home_red1x. An index
     * outside 0 to 4 still decodes every bitmap but changes no button.
     */
    private void showIcons(int select_idx) {
        Drawable drawableMainRed = getResources().getDrawable(R.drawable.icon_home_red);
        // setCompoundDrawables draws with the drawable's current bounds, so each setBounds call is
        // needed or the icon would have zero size.
        Bitmap sb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_home_red1x);
        drawableMainRed.setBounds(0, 0, sb.getWidth(), sb.getHeight());

        Drawable drawableMainBlack = getResources().getDrawable(R.drawable.new_icon_home_black);
        sb = BitmapFactory.decodeResource(getResources(), R.drawable.new_icon_home_black1x);
        drawableMainBlack.setBounds(0, 0, sb.getWidth(), sb.getHeight());

        Drawable drawableBabyRed = getResources().getDrawable(R.drawable.new_icon_home_baby_red);
        sb = BitmapFactory.decodeResource(getResources(), R.drawable.new_icon_home_baby_red1x);
        drawableBabyRed.setBounds(0, 0, sb.getWidth(), sb.getHeight());

        Drawable drawableBabyBlack = getResources().getDrawable(R.drawable.new_icon_home_baby);
        sb = BitmapFactory.decodeResource(getResources(), R.drawable.new_icon_home_baby1x);
        drawableBabyBlack.setBounds(0, 0, sb.getWidth(), sb.getHeight());

        Drawable drawableFindRed = getResources().getDrawable(R.drawable.new_icon_find_red);
        sb = BitmapFactory.decodeResource(getResources(), R.drawable.new_icon_find_red1x);
        drawableFindRed.setBounds(0, 0, sb.getWidth(), sb.getHeight());

        Drawable drawableFindBlack = getResources().getDrawable(R.drawable.icon_find_black);
        sb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_find_black1x);
        drawableFindBlack.setBounds(0, 0, sb.getWidth(), sb.getHeight());

        Drawable drawableCarRed = getResources().getDrawable(R.drawable.icon_shopcar_red);
        sb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_shopcar_red1x);
        drawableCarRed.setBounds(0, 0, sb.getWidth(), sb.getHeight());

        Drawable drawableCarBlack = getResources().getDrawable(R.drawable.icon_shopcar_black);
        sb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_shopcar_black1x);
        drawableCarBlack.setBounds(0, 0, sb.getWidth(), sb.getHeight());

        Drawable drawableUserRed = getResources().getDrawable(R.drawable.new_icon_my_red);
        sb = BitmapFactory.decodeResource(getResources(), R.drawable.new_icon_my_red1x);
        drawableUserRed.setBounds(0, 0, sb.getWidth(), sb.getHeight());

        Drawable drawableUserBlack = getResources().getDrawable(R.drawable.icon_my_black);
        sb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_my_black1xx);
        drawableUserBlack.setBounds(0, 0, sb.getWidth(), sb.getHeight());

        // Every case sets all five buttons, so the previous selection needs no separate reset.
        switch (select_idx) {
            case 0:
                rbMainPage.setCompoundDrawables(null, drawableMainRed, null, null);
                rbMainPage.setTextColor(getResources().getColor(R.color.rbg_red));
                rbBaby.setCompoundDrawables(null, drawableBabyBlack, null, null);
                rbFind.setCompoundDrawables(null, drawableFindBlack, null, null);
                rbCar.setCompoundDrawables(null, drawableCarBlack, null, null);
                rbUser.setCompoundDrawables(null, drawableUserBlack, null, null);
                rbBaby.setTextColor(getResources().getColor(R.color.rbg_black));
                rbFind.setTextColor(getResources().getColor(R.color.rbg_black));
                rbCar.setTextColor(getResources().getColor(R.color.rbg_black));
                rbUser.setTextColor(getResources().getColor(R.color.rbg_black));
                break;
            case 1:
                rbBaby.setCompoundDrawables(null, drawableBabyRed, null, null);
                rbBaby.setTextColor(getResources().getColor(R.color.rbg_red));
                rbMainPage.setCompoundDrawables(null, drawableMainBlack, null, null);
                rbFind.setCompoundDrawables(null, drawableFindBlack, null, null);
                rbCar.setCompoundDrawables(null, drawableCarBlack, null, null);
                rbUser.setCompoundDrawables(null, drawableUserBlack, null, null);
                rbMainPage.setTextColor(getResources().getColor(R.color.rbg_black));
                rbFind.setTextColor(getResources().getColor(R.color.rbg_black));
                rbCar.setTextColor(getResources().getColor(R.color.rbg_black));
                rbUser.setTextColor(getResources().getColor(R.color.rbg_black));
                break;
            case 2:
                rbFind.setCompoundDrawables(null, drawableFindRed, null, null);
                rbFind.setTextColor(getResources().getColor(R.color.rbg_red));
                rbMainPage.setCompoundDrawables(null, drawableMainBlack, null, null);
                rbBaby.setCompoundDrawables(null, drawableBabyBlack, null, null);
                rbCar.setCompoundDrawables(null, drawableCarBlack, null, null);
                rbUser.setCompoundDrawables(null, drawableUserBlack, null, null);
                rbBaby.setTextColor(getResources().getColor(R.color.rbg_black));
                rbMainPage.setTextColor(getResources().getColor(R.color.rbg_black));
                rbCar.setTextColor(getResources().getColor(R.color.rbg_black));
                rbUser.setTextColor(getResources().getColor(R.color.rbg_black));
                break;
            case 3:
                rbCar.setCompoundDrawables(null, drawableCarRed, null, null);
                rbCar.setTextColor(getResources().getColor(R.color.rbg_red));
                rbMainPage.setCompoundDrawables(null, drawableMainBlack, null, null);
                rbFind.setCompoundDrawables(null, drawableFindBlack, null, null);
                rbBaby.setCompoundDrawables(null, drawableBabyBlack, null, null);
                rbUser.setCompoundDrawables(null, drawableUserBlack, null, null);
                rbBaby.setTextColor(getResources().getColor(R.color.rbg_black));
                rbFind.setTextColor(getResources().getColor(R.color.rbg_black));
                rbMainPage.setTextColor(getResources().getColor(R.color.rbg_black));
                rbUser.setTextColor(getResources().getColor(R.color.rbg_black));
                break;
            case 4:
                rbUser.setCompoundDrawables(null, drawableUserRed, null, null);
                rbUser.setTextColor(getResources().getColor(R.color.rbg_red));
                rbMainPage.setCompoundDrawables(null, drawableMainBlack, null, null);
                rbFind.setCompoundDrawables(null, drawableFindBlack, null, null);
                rbCar.setCompoundDrawables(null, drawableCarBlack, null, null);
                rbBaby.setCompoundDrawables(null, drawableBabyBlack, null, null);
                rbBaby.setTextColor(getResources().getColor(R.color.rbg_black));
                rbFind.setTextColor(getResources().getColor(R.color.rbg_black));
                rbCar.setTextColor(getResources().getColor(R.color.rbg_black));
                rbMainPage.setTextColor(getResources().getColor(R.color.rbg_black));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if(System.currentTimeMillis()-mExitTimeToBefore>2000){

            mExitToast=Toast.makeText(this, "再按一次退出",Toast.LENGTH_SHORT);
            mExitTimeToBefore=System.currentTimeMillis();
            mExitToast.show();

        }else{

            // mExitToast is set here, because reaching this branch needs an earlier press that
            // created it and recorded a nonzero time.
            mExitToast.cancel();

            MainActivity.this.finish();

        }
        // Returning false leaves the back key event unconsumed. Other keys take the default
        // handling above.
        return false;
    }



    @Override
    protected void initView() {
        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        rbMainPage = (RadioButton) findViewById(R.id.rbMainPage);
        rbMainPage.setOnClickListener(onClickListener);
        rbBaby = (RadioButton) findViewById(R.id.rbBaby);
        rbBaby.setOnClickListener(onClickListener);
        rbFind = (RadioButton) findViewById(R.id.rbFind);
        rbFind.setOnClickListener(onClickListener);
        rbCar = (RadioButton) findViewById(R.id.rbCar);
        rbCar.setOnClickListener(onClickListener);
        rbUser = (RadioButton) findViewById(R.id.rbUser);
        rbUser.setOnClickListener(onClickListener);
        carNum = (TextView) findViewById(R.id.shopcar_num);
        redDot = (ImageView) findViewById(R.id.reddot);

    }

    /**
     * Creates all five tab fragments and shows home. It is called from initData's location
     * callback and its catch block, after BaseRequest.sid and the platform id have been stored.
     */
    private void InitPager() {
        home_fragment = new TabHomeView();
        classifyFragment = new ClassifyFragment();
        discoverFragment = new DiscoverFragment();
        cartFragment = new ShoppingCartFragment();
        userFragment = new UserFragment();
        switchContent(home_fragment);
    }

    /**
     * Each tab click updates the icons, records position and swaps fragments; home, cart and user
     * also call the fragment's onRefresh after the switch, so it runs on the fragment now shown.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rbMainPage:
                    showIcons(0);
                    position = 0;
                    switchContent(home_fragment);
                    home_fragment.onRefresh();
                    break;
                case R.id.rbBaby:
                    showIcons(1);
                    position = 1;
                    switchContent(classifyFragment);
                    break;
                case R.id.rbFind:
                    showIcons(2);
                    position = 2;
                    switchContent(discoverFragment);
                    break;
                case R.id.rbCar:
                    showIcons(3);
                    position = 3;
                    switchContent(cartFragment);
                    // Static flag cleared each time the cart tab is opened, before the cart
                    // refreshes.
                    MyBean.isShow = false;
                    cartFragment.onRefresh(MainActivity.this);
                    break;
                case R.id.rbUser:
                    position = 4;
                    showIcons(4);
                    switchContent(userFragment);
                    userFragment.onRefresh(MainActivity.this);
                    break;
            }
        }
    };

    /**
     * Keeps fragments alive in R.id.vpMain by hiding and showing them instead of replacing them.
     * The first call only adds; later calls hide the current fragment and either add the target on
     * its first visit or show it if already added. For example, home to cart on first visit
     * commits hide(home).add(cart), and cart back to home commits hide(cart).show(home). Passing
     * the current fragment again commits nothing.
     */
    public void switchContent(Fragment to) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            ft.add(R.id.vpMain, to)
                    .commit();
        } else {
            if (currentFragment != to) {
                if (!to.isAdded()) {
                    ft.hide(currentFragment)
                            .add(R.id.vpMain, to)
                            .commit();
                } else {
                    ft.hide(currentFragment)
                            .show(to)
                            .commit();
                }
            }
        }
        // Assigned in every branch, so the next switch hides the fragment just shown.
        currentFragment = to;
    }

    /**
     * Public way back to the home tab; it sets icons and fragment but leaves position as it was.
     */
    public void setMainView() {
        showIcons(0);
        switchContent(home_fragment);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        // Every ending path below stops this animation.
        dialog_Util.startRequestAnimation();
        try {
            locationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setIsNeedAddress(true);
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setPriority(2); // 设置定位模式
            option.setProdName("LocationDemo"); // 设置产品线名称
            // One fix every 10000 ms, which is 10 seconds. The client is stopped after the first
            // fix, whether or not it is null.
            option.setScanSpan(10000); // 定时定位，每隔10秒钟定位一次
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {

                    // Reads every TB_CITY row; each path below walks the cursor and closes it.
                    String select = "select * from TB_CITY";
                    Cursor cursor = SqliteUtil.selset(select);

                    // With no location, the row with is_default equal to 1 supplies sid,
                    // platform_id and province; if several rows have it, the last one wins.
                    if (location == null) {
                        while (cursor.moveToNext()) {
                            if (cursor.getInt(cursor.getColumnIndex("is_default")) == 1) {

                                BaseRequest.sid = cursor.getInt(cursor.getColumnIndex("sid")) + "";
                                cache.setPlatform_id(mContext, cursor.getInt(cursor.getColumnIndex("platform_id")) + "");
                                cache.setProvince(MainActivity.this, cursor.getString(cursor.getColumnIndex("name")));
                            }
                        }
                        cursor.close();
                        if (locationClient != null && locationClient.isStarted()) {
                            locationClient.stop();
                            locationClient = null;
                        }
                        dialog_Util.stopAnimation();
                        InitPager();
                        return;
                    }
                    // Coordinates are stored as strings, and the located city as province, before
                    // any row is matched.
                    cache.setLat(MainActivity.this, location.getLatitude() + "");
                    cache.setLng(MainActivity.this, location.getLongitude() + "");
                    cache.setProvince(MainActivity.this, location.getCity());
                    if (locationClient != null && locationClient.isStarted()) {
                        locationClient.stop();
                        locationClient = null;
                    }
                    // Stays true while no row has matched the located city.
                    boolean flag = true;
                    while (cursor.moveToNext()) {

                        // A row matches when the located city is non-null and either the row is
                        // not the default and its name contains the city, or the city contains the
                        // row's name; for example, a located city "Shenzhen City" matches a row
                        // named "Shenzhen". Later matches overwrite earlier ones, and province
                        // keeps the located city name.
                        if (location.getCity() != null && (cursor.getInt(cursor.getColumnIndex("is_default")) == 0 && cursor.getString(cursor.getColumnIndex("name")).contains(location.getCity()) || location.getCity().contains(cursor.getString(cursor.getColumnIndex("name"))))) {
                            BaseRequest.sid = cursor.getInt(cursor.getColumnIndex("sid")) + "";
                            cache.setPlatform_id(mContext, cursor.getInt(cursor.getColumnIndex("platform_id")) + "");
                            flag = false;
                        }
                    }
                    // With no match the cursor is rewound and the is_default equal to 1 row is
                    // used, which also overwrites province with its name. On an empty result the
                    // do body still runs once, and the getCount check skips the reads.
                    if (flag) {
                        cursor.moveToFirst();
                        do {
                            if (cursor.getCount() > 0 && cursor.getInt(cursor.getColumnIndex("is_default")) == 1) {
                                BaseRequest.sid = cursor.getInt(cursor.getColumnIndex("sid")) + "";
                                cache.setPlatform_id(mContext, cursor.getInt(cursor.getColumnIndex("platform_id")) + "");
                                cache.setProvince(MainActivity.this, cursor.getString(cursor.getColumnIndex("name")));
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    InitPager();
                    dialog_Util.stopAnimation();
                }
            });
            locationClient.start();
            locationClient.requestLocation();
        } catch (Exception e) {
            // Same default-row fallback as the null-location case, except platform_id is read with
            // getString.
            String select = "select * from TB_CITY";
            Cursor cursor = SqliteUtil.selset(select);
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("is_default")) == 1) {
                    BaseRequest.sid = cursor.getInt(cursor.getColumnIndex("sid")) + "";
                    cache.setPlatform_id(mContext, cursor.getString(cursor.getColumnIndex("platform_id")) + "");
                    cache.setProvince(MainActivity.this, cursor.getString(cursor.getColumnIndex("name")));
                }
            }
            cursor.close();
            dialog_Util.stopAnimation();
            InitPager();
            ToastUtils.show(MainActivity.this, "开启定位失败，请检查是否开启定位权限。");
        }
    }

    @Override
    protected void requesHttp() {
        ShopCityListRequest request = new ShopCityListRequest(mContext);
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);

                CityListBean bean = gson.fromJson(jsonObject.toString(), CityListBean.class);

                // Deleting first makes the table hold only the latest list.
                SqliteUtil.delect("delete from TB_CITY ");
                for (CityListBean.CityModel model : bean.getList()) {
                    // quotes in the city name are doubled so the SQL literal stays intact
                    SqliteUtil.inseat("INSERT INTO TB_CITY (is_default,web_id,sid,platform_id,name) VALUES ("
                            + model.getIs_default() + "," + model.getId() + "," + model.getSid() + ","
                            + model.getPlatform_id() + ",'" + String.valueOf(model.getName()).replace("'", "''") + "')");
                }
                MyUtil.outputDatabase2SdCard();
                initData();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
                initData();
            }
        });
        request.startRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told of each resume and, in onPause, each pause, keeping the two calls paired.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }


    /**
     * 查询红点
     */
    private void sqlRequest() {

        // Fetches red-dot counts for the cached member id and the date from DataUtils.getDate. On
        // success the content object is parsed into the bean field; if its redList is non-empty,
        // the local table is cleared and refilled, and both username branches do this the same
        // way. Any exception while parsing or storing is printed, and sqlSelect is then skipped.
        RedDotRequest request = new RedDotRequest(this);
        request.uid = cache.getMemberId(this);
        request.dateTime = DataUtils.getDate();

        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {

                super.onSuccess(headers, jsonObject);
                try {
                    JSONObject jb = jsonObject.getJSONObject("content");
                    bean = gson.fromJson(jb.toString(), RedDotBean.class);
                    DataHelper dataHelper = new DataHelper(MainActivity.this);
                    // An empty list keeps the counts already stored, since nothing is deleted.
                    if (bean != null && bean.redList.size() != 0) {
                        if (cache.getUsername(MainActivity.this) != null && !cache.getUsername(MainActivity.this).equals("")) {
                            dataHelper.deleteTable();
                            dataHelper.SaveRedDotInfo(bean);
                        } else {
                            dataHelper.deleteTable();
                            dataHelper.SaveRedDotInfo(bean);

                        }
                    }
                    // Closed before sqlSelect, which opens its own DataHelper.
                    dataHelper.Close();
                    sqlSelect();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
                // A failed request only logs, leaving the badge as it was.
                Loger.e("", "onFailure");
            }
        });
        request.startRequestWithoutAnimation();

    }

    /**
     * Shows the red dot when the chosen entry's num is non-empty and not "0". FX_HD is checked
     * first; FX_GYG is read only when no FX_HD entry exists. When neither exists the dot is
     * hidden; in other cases that do not show it, its visibility is left as it was. For example,
     * FX_HD num "3" shows the dot, and FX_HD num "0" leaves it unchanged.
     */
    private void sqlSelect() {

        DataHelper dataHelper = new DataHelper(this);
        boolean isHD = false;
        boolean isGYG = false;
        RedList hdRedList = dataHelper.findByName("FX_HD");
        RedList gygRedList = dataHelper.findByName("FX_GYG");
        // The helper is closed once both lookups return; the RedList objects are read after that.
        dataHelper.Close();
        if (hdRedList != null) {
            if (!TextUtils.isEmpty(hdRedList.num)) {
                if (hdRedList.num.equals("0")) {
                    isHD = false;
                } else {
                    isHD = true;
                }
            }
        } else if (gygRedList != null) {
            if (!TextUtils.isEmpty(gygRedList.num)) {
                if (gygRedList.num.equals("0")) {
                    isGYG = false;
                } else {
                    isHD = true;
                }
            }
        } else {
            redDot.setVisibility(View.GONE);
        }
        if (isHD || isGYG) {
            redDot.setVisibility(View.VISIBLE);
        }

    }

}

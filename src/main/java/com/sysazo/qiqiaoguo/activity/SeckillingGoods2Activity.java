/*
 * Shows today's flash-sale goods split into one tab per hour. initData formats today's date as
 * yyyy-MM-dd, and requesHttp asks for page "1" of the list for that date. The response sets the
 * banner image and fills two copies of the hour list. initIndicator then builds a ViewPager with
 * one ItemFragment per hour, with the hours as tab titles. The adapter is built only after the
 * response arrives, because its page count and titles come from the filled arrays.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.request.GetSeckillingGoodsListRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.ItemFragment;
import com.viewpagerindicator.TabPageIndicator;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONObject;

public class SeckillingGoods2Activity extends BaseActivity {

    private AsyncImageLoaderUtil imageLoaderUtil = null;

    /**
     * Hour strings from the response's "hours" array with the quotes removed; each ItemFragment
     * gets the whole array.
     */
    private String[] times;

    private UserTitleView textView = null;

    private View view;

    private ImageView banner_img = null;

    private SimpleDateFormat sf;

    /**
     * Today's date as yyyy-MM-dd, set in initData and used both as the request date and for each
     * page's fragment.
     */
    private String nowTime;

    private DateFormat df;

    private FragmentPagerAdapter adapter2;

    private TabPageIndicator indicator = null;

    /**
     * The same hours with ":00" appended, used as tab titles and as the page count.
     */
    private String[] times2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_seckillinggoods2);

        getLayoutInflater();
        view = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.activity_seckillinggoods2, null);
        // initData has to run before requesHttp, because the request reads nowTime.
        initData();
        initView();
        requesHttp();
        initEvent();

    }

    @Override
    protected void initView() {
        textView = (UserTitleView) findViewById(R.id.user1_titlex);
        textView.setTitle("限时秒杀");
        banner_img = (ImageView) findViewById(R.id.banner_img);
        setBannerAspectRatio();
        imageLoaderUtil = new AsyncImageLoaderUtil(getApplicationContext());
        imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);


    }


    /**
     * 设置Banner的纵横比例。
     */
    private void setBannerAspectRatio() {
        WindowManager wm = this.getWindowManager();

        int width = wm.getDefaultDisplay().getWidth();//取得屏幕宽度
        int height = wm.getDefaultDisplay().getHeight();//取得屏幕高度
        // The height is width*10/21 in integer arithmetic, multiplied first so precision is kept;
        // for example, a 1080-pixel-wide screen gives 10800/21 = 514 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (width * 10) / 21);//设置图片显示比例
        // CENTER_CROP fills the whole 21:10 box and crops whatever overflows it.
        banner_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner_img.setLayoutParams(params);
        banner_img.requestLayout();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Date dt = new Date();
        df = new SimpleDateFormat("yyyy-MM-dd");
        nowTime = df.format(dt);

    }

    /**
     * 请求秒杀列表接口
     */
    @Override
    protected void requesHttp() {
        GetSeckillingGoodsListRequest request = new GetSeckillingGoodsListRequest(this);
        request.sid = BaseRequest.sid;
        request.date = nowTime;
        request.p = "1";
        request.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                try {
                    imageLoaderUtil.SetAsyncImage(jsonObject.getJSONObject("data").getString("seckilling_list_img"), banner_img);
                    // The array's JSON text, for example ["10","12"], loses its brackets, and
                    // splitting on commas gives "\"10\"" and "\"12\""; an empty array gives "",
                    // which splits into a single empty element.
                    String timeList = jsonObject.getJSONObject("data").getJSONArray("hours").toString();
                    timeList = timeList.substring(1, timeList.length() - 1);
                    times2 = timeList.split(",");
                    times = timeList.split(",");
                    // 去掉数组里边每一个元素的所有"
                    if (jsonObject.getJSONObject("data").getJSONArray("list").length() != 0) {
                        for (int i = 0; i < times.length; i++) {
                            times[i] = times[i].replace("\"", "");
                            Loger.e("times", times[i]);
                        }
                    }
                    if (jsonObject.getJSONObject("data").getJSONArray("list").length() != 0) {
                        for (int i = 0; i < times2.length; i++) {
                            times2[i] = times2[i].replace("\"", "");
                            times2[i] += ":00";
                        }
                    }
                    // The tabs are built only here, after times and times2 have been filled, since
                    // the adapter reads them.
                    initIndicator();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);

            }

        });
        request.startRequest();

    }

    protected void initIndicator() {
        // Each call creates a new adapter and attaches it to the pager again.
        adapter2 = new TabPageIndicatorAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager) findViewById(R.id.pagers);
        pager.setAdapter(adapter2);
        indicator = (TabPageIndicator) findViewById(R.id.indicators);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        indicator.setVisibility(View.VISIBLE);
    }


    /**
     * Formats epoch milliseconds as HH:mm:ss in GMT+08:00, so 0 becomes "08:00:00"; each call
     * builds a new formatter and stores it in sf.
     */
    private String getDateToString(long time) {
        Date d = new Date(time);
        sf = new SimpleDateFormat("HH:mm:ss");
        sf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return sf.format(d);
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Every page gets the full hour array, today's date and its own position, from which
            // the fragment picks its hour.
            Fragment fragment = new ItemFragment(times, nowTime, position);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The modulo keeps the index inside the array; a position below getCount maps to
            // itself.
            String title = times2[(position) % times2.length];
            return title;
        }

        @Override
        public int getCount() {

            // One page for each hour returned by the server.
            return times2.length;
        }

    }

}

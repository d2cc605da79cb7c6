/*
 * Runs the home tab of the app: on start it works through a strict chain of network calls and
 * fills the page from each reply. The chain is: optional auto-login, then the zone/banner list,
 * then the flash-sale hour list, then the flash-sale index (notify badge and countdown), then
 * after a short delay the subject list, and last a one-time app-update check. Each step starts the
 * next from both its success and its failure callback, so one failed request does not stop the
 * later sections. Fields such as subjectListModel, indexModel and the reused intent are shared
 * between these callbacks and the click handlers. Pull-to-refresh, the retry button and a city
 * choice returned from another screen each restart part of this chain.
 */
package com.sysazo.qiqiaoguo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sysazo.qiqiaoguo.BaseApplication;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.ActivityDetailsActivity;
import com.sysazo.qiqiaoguo.activity.BrandGoodsActivity;
import com.sysazo.qiqiaoguo.activity.ClassifyActivity;
import com.sysazo.qiqiaoguo.activity.DiscoverNearActivityActivity;
import com.sysazo.qiqiaoguo.activity.EduCourseDetailActivity;
import com.sysazo.qiqiaoguo.activity.EduSearchActivity;
import com.sysazo.qiqiaoguo.activity.EduStoreDetailActivity;
import com.sysazo.qiqiaoguo.activity.EduTeacherDetailActivity;
import com.sysazo.qiqiaoguo.activity.EducateMainActivity;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.activity.HotTypyGoodsActivity;
import com.sysazo.qiqiaoguo.activity.NotifyListActivity;
import com.sysazo.qiqiaoguo.activity.SeckillingGoods2Activity;
import com.sysazo.qiqiaoguo.activity.SubjectBrandActivity;
import com.sysazo.qiqiaoguo.activity.ThematicActivity;
import com.sysazo.qiqiaoguo.activity.ThematicSetmealActivity;
import com.sysazo.qiqiaoguo.adapter.ZoneListAdapter;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SeckillInIndexModel;
import com.sysazo.qiqiaoguo.bean.SubjectInfoBean;
import com.sysazo.qiqiaoguo.bean.SubjectListModel;
import com.sysazo.qiqiaoguo.bean.UserLoginBean;
import com.sysazo.qiqiaoguo.bean.ZTHD_Model;
import com.sysazo.qiqiaoguo.bean.ZoneListBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.im.ImMainActivity;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.GetSeckillingGoodsListRequest;
import com.sysazo.qiqiaoguo.request.GetSubjectInfoRequest;
import com.sysazo.qiqiaoguo.request.GetSubjectListRequest;
import com.sysazo.qiqiaoguo.request.GetTheZoneListRequest;
import com.sysazo.qiqiaoguo.request.SeckillInIndexRequest;
import com.sysazo.qiqiaoguo.request.UserLoginRequest;
import com.sysazo.qiqiaoguo.util.Custom_Dialog_Util;
import com.sysazo.qiqiaoguo.util.DenityUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.TJNetWorkUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.util.UpdateManager;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.AutoScrollBunner;
import com.sysazo.qiqiaoguo.view.MyGridView;
import com.sysazo.qiqiaoguo.view.SubjectCardView;
import com.sysazo.qiqiaoguo.view.TimerTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles its own clicks through onClick, passing each click to GeneralFragment's handler before
 * its own switch on view ids.
 */
@SuppressLint("WrongCall")
@SuppressWarnings("deprecation")
public class TabHomeView extends GeneralFragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; the views found in InitView are looked up inside it.
     */
    private View view;
    /**
     * Shared by every navigation path; each path assigns a new Intent before filling it, so no
     * extras carry over from an earlier click.
     */
    private Intent intent;
    private FrameLayout qqg_home_frame;
    private TextView detail_zone_item1;// 商圈标题
    private TextView qqg_home_classify;
    private MyGridView detail_zone_grid; // 商圈九宫格

    private ZoneListAdapter zoneListAdapter = null;// 商铺列表适配器

    /**
     * Last subject list received; the banner cards' click handlers and the subject-list button
     * read it, and the button does nothing while it is still null.
     */
    private SubjectListModel subjectListModel;
    /**
     * Parsed zone reply; its banner list is filtered in GetTheZoneList before the banners are
     * shown.
     */
    private ZoneListBean zoneBean;// 模块json
    private String[] tem;
    private SharePreferencesCache cache;
    private Timer timer;
    private SimpleDateFormat sf;

    private Custom_Dialog_Util dialog_Util;

    private DateFormat df;

    /**
     * Flash-sale hour strings taken from the seckill list reply; starts empty and is replaced on
     * every successful parse.
     */
    private String[] times = new String[] {};
    private Typeface face;
    /**
     * Last package-subject detail parsed in CombinationRequset, passed as a Serializable extra to
     * the next screen.
     */
    private SubjectInfoBean infobean = null;
    /**
     * Last goods detail parsed in GoodsDetailRequest, passed as a Serializable extra to the goods
     * detail screen.
     */
    private GoodsInfoBean goodsInfoBean = null;
    private ImageView qqg_home_xsms_img;
    private TextView qqg_home_xsms_text, qqg_home_besides, qqg_home_day, qqg_home_tian;
    private RelativeLayout flashsaleRelayout, mainsearch_relative;
    private ImageView flashsale_image, search_Image;
    /**
     * Pull-to-refresh container; InitView configures it so that only pulling down from the top
     * triggers a reload.
     */
    private PullToRefreshScrollView tab_home_sv;
    private TimerTextView timerTextView;
    private LinearLayout qqg_home_linear, qqg_home_linearlayout, empty_main_layout, zthd_linear, qqg_card_activity,
            qqg_card_goods, qqg_card_mom, qqg_card_edu;
    private AutoScrollBunner auto_scrollbunner;// 轮播图
    private LinearLayout qqg_home_zthd_list;// 专题活动列表
    private AsyncImageLoaderUtil imageLoaderUtil;
    /**
     * Flash-sale index reply set in InitData; SetSeckillindex reads it and needs it to be
     * non-null.
     */
    private SeckillInIndexModel indexModel;
    /**
     * Message badge, shown only when the index reply reports a notify count above zero.
     */
    private ImageView tobHome_notify_icon_view;
    private TextView iv_empty_main, qqg_home_searchs;
    private boolean isCheck = true;// 限制检查app更新的次数
    /**
     * Loader built in onCreate without a placeholder and used for subject cover images;
     * imageLoaderUtil, set up in InitView with a placeholder, loads the flash-sale image.
     */
    private AsyncImageLoaderUtil asyncImageLoaderUtil = null;

    /** 按消息类型跳转到对应的详情页面 */
    @Deprecated
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what picks the target screen and msg.obj must be the id as a String; any other
            // object type fails at the cast.
            switch (msg.what) {
                // Codes 0 and 1 both first fetch the goods details and open the detail screen only
                // after that reply arrives.
                case 0:
                case 1:
                    GoodsDetailRequest((String) msg.obj);
                    break;
                case 2:
                    String sid = BaseRequest.sid;
                    intent = new Intent();
                    intent.setClass(getActivity(), BrandGoodsActivity.class);
                    intent.putExtra("brand_id", (String) msg.obj);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent();
                    intent.setClass(getActivity(), HotTypyGoodsActivity.class);
                    intent.putExtra("category_id", (String) msg.obj);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent();
                    intent.setClass(getActivity(), EduStoreDetailActivity.class);
                    intent.putExtra("org_id", (String) msg.obj);
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent();
                    intent.setClass(getActivity(), EduTeacherDetailActivity.class);
                    intent.putExtra("teacher_id", (String) msg.obj);
                    startActivity(intent);
                    break;
                case 6:
                    intent = new Intent();
                    intent.setClass(getActivity(), EduCourseDetailActivity.class);
                    intent.putExtra("course_id", (String) msg.obj);
                    startActivity(intent);
                    break;
                // Activity details get fixed company and shop ids of "0" next to the activity id.
                case 7:
                    intent = new Intent();
                    intent.setClass(getActivity(), ActivityDetailsActivity.class);
                    intent.putExtra("activityId", (String) msg.obj);
                    intent.putExtra("companyId", "0");
                    intent.putExtra("shopId", "0");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Creates the request dialog, the date format, the preference cache and an image loader before
     * any view exists, so the network chain started in onCreateView can use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog_Util = new Custom_Dialog_Util(getActivity());
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        cache = new SharePreferencesCache();
        asyncImageLoaderUtil = new AsyncImageLoaderUtil(getActivity());
        // The push token is logged only when the cache holds a non-empty one.
        if (!StringUtil.isEmpty(cache.getPushToken(getActivity()))) {
            Loger.e("pushToken", cache.getPushToken(getActivity()));
        }
    }

    /**
     * The notify badge is bound before InitView because InitData later toggles it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.qqg_home_main, container, false);
        tobHome_notify_icon_view = (ImageView) view.findViewById(R.id.qq_home_notify_icon_view);
        InitView(view);

        /* 判断网络是否连接 */
        if (!TJNetWorkUtil.isNetworkAvailable(getActivity())) {
            qqg_home_linearlayout.setVisibility(View.GONE);
            empty_main_layout.setVisibility(View.VISIBLE);
        } else {
            // The loading animation starts here and is stopped only by the subject-list callback
            // at the end of the chain.
            dialog_Util.startRequestAnimation();
            autoLogin();
        }
        return view;
    }

    /** 秒杀请求 */
    private void GetSeckillRequest() {
        // Asks for the first page of the seckill list for the current shop id in BaseRequest.sid.
        GetSeckillingGoodsListRequest seckillingGoodsListRequest = new GetSeckillingGoodsListRequest(getActivity());
        seckillingGoodsListRequest.sid = BaseRequest.sid;
        seckillingGoodsListRequest.p = "1";
        seckillingGoodsListRequest.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject response) {
                super.onSuccess(headers, response);
                try {
                    // The hours JSON array is turned into strings by hand: for ["10:00","14:00"]
                    // the text "[\"10:00\",\"14:00\"]" loses its brackets, is split on commas into
                    // "\"10:00\"" and "\"14:00\"", and the loop strips the quotes to give 10:00
                    // and 14:00.
                    String hours = response.getJSONObject("data").getJSONArray("hours").toString();
                    hours = hours.substring(1, hours.length() - 1);
                    times = hours.split(",");
                    // Quotes are stripped only when the list array is non-empty; an empty hours
                    // array "[]" becomes an empty string, which split turns into a single empty
                    // entry.
                    if (response.getJSONObject("data").getJSONArray("list").length() != 0) {
                        for (int j = 0; j < times.length; j++) {
                            times[j] = times[j].replace("\"", "");
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                InitData();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseString, Throwable error) {
                super.onFailure(headers, responseString, error);
                // A failed seckill request still moves on to the index request.
                InitData();

            }
        });
        seckillingGoodsListRequest.startRequestWithoutAnimation();
    }

    /**
     * Moves focus onto the banner view, both normally and as if it came from a touch.
     */
    public void onRefresh() {
        auto_scrollbunner.setFocusable(true);
        auto_scrollbunner.setFocusableInTouchMode(true);
        auto_scrollbunner.requestFocus();
        auto_scrollbunner.requestFocusFromTouch();
    }

    /**
     * Binds every view of the layout, sets fixed text sizes and colours, registers this fragment
     * as the click listener, and configures the pull-to-refresh labels and handler.
     */
    private void InitView(View view) {
        imageLoaderUtil = new AsyncImageLoaderUtil(getActivity());
        // The placeholder drawable set here is shown by this loader while the flash-sale image
        // downloads.
        imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
        qqg_home_linearlayout = (LinearLayout) view.findViewById(R.id.qqg_home_linearlayout);
        empty_main_layout = (LinearLayout) view.findViewById(R.id.empty_main_layout);
        iv_empty_main = (TextView) view.findViewById(R.id.iv_empty_main);
        iv_empty_main.setOnClickListener(this);
        flashsale_image = (ImageView) view.findViewById(R.id.flashsale_image);
        qqg_home_linear = (LinearLayout) view.findViewById(R.id.qqg_home_linear);
        timerTextView = (TimerTextView) view.findViewById(R.id.qqg_home_timerTextview);
        timerTextView.setTextSize(26);
        detail_zone_item1 = (TextView) view.findViewById(R.id.detail_zone_item1);
        qqg_home_besides = (TextView) view.findViewById(R.id.qqg_home_besides);
        qqg_home_day = (TextView) view.findViewById(R.id.qqg_home_day);
        qqg_home_tian = (TextView) view.findViewById(R.id.qqg_home_tian);
        qqg_home_besides.setTextSize(16);
        qqg_home_besides.setTextColor(getResources().getColor(R.color.gray));
        qqg_home_tian.setTextSize(16);
        qqg_home_tian.setTextColor(getResources().getColor(R.color.gray));
        qqg_home_day.setTextSize(18);

        qqg_home_classify = (TextView) view.findViewById(R.id.qqg_home_classify);
        qqg_home_classify.setOnClickListener(this);
        qqg_home_xsms_text = (TextView) view.findViewById(R.id.qqg_home_xsms_text);
        qqg_home_xsms_text.setTextSize(16);
        qqg_home_xsms_text.setTextColor(getResources().getColor(R.color.gray));
        qqg_card_activity = (LinearLayout) view.findViewById(R.id.qqg_card_activity);
        qqg_card_goods = (LinearLayout) view.findViewById(R.id.qqg_card_goods);
        qqg_card_mom = (LinearLayout) view.findViewById(R.id.qqg_card_mom);
        qqg_card_edu = (LinearLayout) view.findViewById(R.id.qqg_card_edu);
        qqg_card_activity.setOnClickListener(this);
        qqg_card_goods.setOnClickListener(this);
        qqg_card_mom.setOnClickListener(this);
        qqg_card_edu.setOnClickListener(this);
        zthd_linear = (LinearLayout) view.findViewById(R.id.zthd_linear);
        zthd_linear.setOnClickListener(this);
        search_Image = (ImageView) view.findViewById(R.id.mainsearch_Image);
        search_Image.setOnClickListener(this);
        auto_scrollbunner = (AutoScrollBunner) view.findViewById(R.id.auto_scrollbunner);
        qqg_home_zthd_list = (LinearLayout) view.findViewById(R.id.qqg_home_zthd_list);
        qqg_home_xsms_img = (ImageView) view.findViewById(R.id.qqg_home_xsms_img);
        flashsaleRelayout = (RelativeLayout) view.findViewById(R.id.flashsaleRelayout);
        flashsaleRelayout.setOnClickListener(this);
        mainsearch_relative = (RelativeLayout) view.findViewById(R.id.mainsearch_relative);
        mainsearch_relative.setOnClickListener(this);
        qqg_home_frame = (FrameLayout) view.findViewById(R.id.qqg_home_frame);
        qqg_home_frame.setOnClickListener(this);
        tab_home_sv = (PullToRefreshScrollView) view.findViewById(R.id.tab_home_sv);
        qqg_home_searchs = (TextView) view.findViewById(R.id.qqg_home_searchs);
        qqg_home_searchs.setOnClickListener(this);
        // Labels for the header shown while pulling down from the top.
        ILoadingLayout startLabels1 = tab_home_sv.getLoadingLayoutProxy(true, false);
        startLabels1.setLastUpdatedLabel("下拉刷新数据");
        startLabels1.setPullLabel("");

        startLabels1.setRefreshingLabel("正在刷新");
        startLabels1.setReleaseLabel("放开以刷新");

        // Footer labels are set as well, though the mode below allows only pulling from the start.
        ILoadingLayout endLabels1 = tab_home_sv.getLoadingLayoutProxy(false, true);
        endLabels1.setLastUpdatedLabel("上拉加载下一页数据");
        endLabels1.setPullLabel("");
        endLabels1.setRefreshingLabel("正在加载...");
        endLabels1.setReleaseLabel("放开刷新...");

        // Only pull-down is enabled, so onPullUpToRefresh below is not triggered by the user.
        tab_home_sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        tab_home_sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Same network check as in onCreateView: without a connection the content is
                // hidden and the empty layout with its retry button is shown.
                if (!TJNetWorkUtil.isNetworkAvailable(getActivity())) {
                    qqg_home_linearlayout.setVisibility(View.GONE);
                    empty_main_layout.setVisibility(View.VISIBLE);
                } else {
                    dialog_Util.startRequestAnimation();
                    autoLogin();
                }
                // The refresh header is closed at once instead of waiting for the requests;
                // progress is shown only by the dialog animation.
                tab_home_sv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    /**
     * Fetches the flash-sale index for the cached member id, updates the badge and countdown, then
     * schedules the subject-list request, whose callbacks end the chain with the update check.
     */
    private void InitData() {
        SeckillInIndexRequest request = new SeckillInIndexRequest(getActivity());
        // The member id is the one autoLogin stores after a successful login; without a login it
        // is whatever the cache already holds.
        request.user_id = cache.getMemberId(getActivity());
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject response) {
                super.onSuccess(headers, response);
                // Parses with fastjson; an empty JSON object gives a model with no status, which
                // the check below skips.
                indexModel = JSON.parseObject(response.toString(), SeckillInIndexModel.class);
                if (indexModel != null && indexModel.getStatus() != null) {
                    // 显示消息通知
                    if (Integer.parseInt(indexModel.notify_count) > 0) {
                        tobHome_notify_icon_view.setVisibility(View.VISIBLE);
                    } else {
                        tobHome_notify_icon_view.setVisibility(View.GONE);
                    }
                    // SetSeckillindex is reached only after indexModel has been set and passed
                    // this check.
                    SetSeckillindex();
                }

                // The no-argument Handler binds to the looper of the thread running this callback;
                // the subject request is started from its message about 40 ms later.
                Handler sessionHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        GetSubjectListRequest request = new GetSubjectListRequest(getActivity());
                        request.setHttpCmdCallback(new HttpCmdCallBack() {
                            @Override
                            public void onSuccess(Header[] headers, JSONObject response) {
                                // The animation is stopped before parsing so that it ends even
                                // when the reply has no usable list.
                                dialog_Util.stopAnimation();
                                super.onSuccess(headers, response);
                                subjectListModel = JSON.parseObject(response.toString(), SubjectListModel.class);
                                // Subjects are drawn only for status ret 1 with a non-empty list;
                                // otherwise the section keeps whatever views it had.
                                if (subjectListModel != null && subjectListModel.getStatus() != null
                                        && subjectListModel.getStatus().getRet() == 1
                                        && subjectListModel.getList() != null && !subjectListModel.getList().isEmpty()) {

                                    List<ZTHD_Model> models = new ArrayList<>();
                                    for (int i = 0; i < subjectListModel.getList().size(); i++) {
                                        models.add(subjectListModel.getList().get(i));
                                    }
                                    // Card-view support is initialised before any type 9 card is
                                    // built.
                                    SubjectCardView.initXutils(getActivity());
                                    final Context mContext = getActivity();
                                    // Old subject views are removed first so that a refresh
                                    // replaces the section instead of appending to it.
                                    qqg_home_zthd_list.removeAllViews();
                                    // Each subject adds its own view followed by a divider strip,
                                    // so the list ends with a divider.
                                    for (final ZTHD_Model subjectModel : models) {
                                        if ("9".equals(subjectModel.getSubject_type())) { // 主题卡片
                                            qqg_home_zthd_list.addView(SubjectCardView.setsubjectCard(mContext, subjectModel.card.getCard_sign(), subjectModel.card));
                                        } else {
                                            ImageView iv = new ImageView(mContext);
                                            asyncImageLoaderUtil.SetAsyncImage(subjectModel.getSubject_cover(), iv);
                                            // Covers span the screen width at a 16:9 ratio; on a
                                            // 1080 pixel wide screen the height is 1080 * 9 / 16 =
                                            // 607 after integer division.
                                            int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
                                            iv.setLayoutParams(new ViewGroup.LayoutParams(width, width * 9 / 16));
                                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                            iv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Type 1 opens goods details for the addonline id,
                                                    // type 2 opens the package screen for the subject
                                                    // id, type 3 opens the brand screen; other types do
                                                    // nothing on click.
                                                    if ("1".equals(subjectModel.getSubject_type())) { // 单品
                                                        String thematicId = subjectModel.getAddonline_id();
                                                        GoodsDetailRequest(thematicId);
                                                    } else if ("2".equals(subjectModel.getSubject_type())) { // 套餐
                                                        String thematicsId = subjectModel.getId();
                                                        CombinationRequset(thematicsId);
                                                    } else if ("3".equals(subjectModel.getSubject_type())) { // 品牌
                                                        String thematicsId = subjectModel.getId();
                                                        // The brand screen gets the sid of the first subject
                                                        // in the list, not the sid of the clicked one.
                                                        String sid = subjectListModel.getList().get(0).getSid();
                                                        intent = new Intent();
                                                        intent.setClass(getActivity(), SubjectBrandActivity.class);
                                                        Loger.e("type", thematicsId);
                                                        intent.putExtra("thematicsId", thematicsId);
                                                        intent.putExtra("sid", sid);
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                            qqg_home_zthd_list.addView(iv);
                                        }
                                        // 设置分隔线
                                        LinearLayout layout = new LinearLayout(mContext);
                                        // 15 dp divider strip drawn with the divider image as its
                                        // background.
                                        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DenityUtils.dip2px(mContext, 15)));
                                        layout.setBackgroundResource(R.drawable.new_icon_dividing_line2x);
                                        qqg_home_zthd_list.addView(layout);
                                    }
                                }
                                // Both outcomes of the subject request end with the update check,
                                // which runs only once per fragment instance.
                                checkWhetherTheAppNeedToUpgrade();
                            }

                            @Override
                            public void onFailure(Header[] headers, byte[] responseString, Throwable error) {
                                dialog_Util.stopAnimation();
                                super.onFailure(headers, responseString, error);
                                checkWhetherTheAppNeedToUpgrade();
                            }
                        });

                        request.startRequestWithoutAnimation();
                    }
                };
                // Message code 0 is sent only to trigger handleMessage; the handler does not read
                // it.
                sessionHandler.sendEmptyMessageDelayed(0, 40);
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseString, Throwable error) {
                super.onFailure(headers, responseString, error);
                // Goes on as with an empty index: the subjects, then the update check.
                onSuccess(headers, new JSONObject());
            }
        });

        request.startRequestWithoutAnimation();
    }

    /**
     * Cancels the Timer only if one has been assigned.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    /**
     * Formats only the time of day in GMT+08:00, whatever the device zone is; for example a time
     * of 0 ms gives "08:00:00". It also replaces the sf field each call.
     */
    private String getDateToString(long time) {
        java.util.Date d = new java.util.Date(time);
        sf = new SimpleDateFormat("HH:mm:ss");
        sf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return sf.format(d);
    }

    @Override
    public void onClick(View v) {
        // The parent fragment sees every click before the switch below.
        super.onClick(v);
        switch (v.getId()) {
            // Retry button: with a connection it shows the content again and restarts the chain
            // from autoLogin; without one it shows a toast and leaves the empty layout.
            case R.id.iv_empty_main:
                if (TJNetWorkUtil.isNetworkAvailable(getActivity())) {
                    qqg_home_linearlayout.setVisibility(View.VISIBLE);
                    empty_main_layout.setVisibility(View.GONE);
                    autoLogin();
                } else {
                    ToastUtils.show(getActivity(), "请连接网络！");
                }
                break;
            case R.id.qqg_card_edu:
                intent = new Intent();
                intent.setClass(getActivity(), EducateMainActivity.class);
                startActivity(intent);
                break;
            // The activity screen receives the zone title text as its title.
            case R.id.qqg_card_activity:
                intent = new Intent(getActivity(), DiscoverNearActivityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title_name", detail_zone_item1.getText().toString().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.qqg_card_mom:
                intent = new Intent(getActivity(), ImMainActivity.class);
                startActivity(intent);
                break;
            case R.id.qqg_card_goods:
                intent = new Intent(getActivity(), ClassifyActivity.class);
                startActivity(intent);
                break;
            // Request code 0 is used here and for the subject list; onActivityResult reacts only
            // to code 1, so results from these screens are ignored.
            case R.id.flashsaleRelayout:
                intent = new Intent();
                intent.putExtra("sid", BaseRequest.sid);
                intent.setClass(getActivity(), SeckillingGoods2Activity.class);
                startActivityForResult(intent, 0);
                break;
            // Passes the whole subject list as a Serializable extra; before that list has loaded
            // the click does nothing.
            case R.id.zthd_linear:
                intent = new Intent();
                if (subjectListModel != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("subjectListModel", subjectListModel);
                    intent.putExtras(mBundle);
                    intent.setClass(getActivity(), ThematicActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            // The three search entries below open the same search screen with an empty search term
            // and the same slide-in animation.
            case R.id.mainsearch_relative:
                intent = new Intent();
                Bundle bundles = new Bundle();
                bundles.putString("search_namess", "");
                intent.putExtras(bundles);
                intent.setClass(getActivity(), EduSearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.qqg_home_searchs:
                intent = new Intent();
                Bundle bundless = new Bundle();
                bundless.putString("search_namess", "");
                intent.putExtras(bundless);
                intent.setClass(getActivity(), EduSearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.mainsearch_Image:
                intent = new Intent();
                Bundle bundlechaidman = new Bundle();
                bundlechaidman.putString("search_namess", "");
                intent.putExtras(bundlechaidman);
                intent.setClass(getActivity(), EduSearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.qqg_home_frame:// 消息通知
                intent = new Intent();
                intent.setClass(getActivity(), NotifyListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the zone data, shows its banners and then always hands over to the seckill request, on
     * success as well as on failure.
     */
    private void GetTheZoneList() {

        GetTheZoneListRequest getTheZoneListRequest = new GetTheZoneListRequest(getActivity());
        getTheZoneListRequest.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject response) {
                super.onSuccess(headers, response);
                // A reply without info makes the banner checks below throw, which skips the
                // hand-over to the seckill request.
                zoneBean = JSON.parseObject(response.toString(), ZoneListBean.class);
                // The filter and the banner view run only when the reply has at least one banner.
                if (zoneBean.info.banner != null && zoneBean.info.banner.size() > 0) {
                    for (int i = 0; i < zoneBean.info.banner.size(); i++) {
                        // Type "5" banners are dropped; i is decremented after each removal so the
                        // entry that slides into the same index is checked too. With types 5,5,1
                        // both 5s are removed and the 1 stays.
                        if (zoneBean.info.banner.get(i).type.equals("5")) {
                            zoneBean.info.banner.remove(i);
                            i--;
                        }
                    }
                    // The banner view receives info.getList() and then starts its automatic
                    // scrolling.
                    auto_scrollbunner.setBanners(zoneBean.info.getList());// 适配轮播图数据
                    auto_scrollbunner.startScheduled();// 开轮播
                }
                GetSeckillRequest();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseString, Throwable error) {
                super.onFailure(headers, responseString, error);
                // A failed zone request still continues to the seckill request, leaving the
                // banners as they were.
                GetSeckillRequest();


            }
        });
        getTheZoneListRequest.startRequestWithoutAnimation();
    }

    /**
     * 专题活动单品详情查询
     * */
    protected void GoodsDetailRequest(String thematicId) {
        // Fetches goods details for the given id and opens the detail screen only when the reply
        // parses to a non-null bean; on failure nothing is opened.
        GetGoodsRequest getGoodsRequest = new GetGoodsRequest(getActivity());
        getGoodsRequest.id = thematicId;
        getGoodsRequest.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject response) {
                super.onSuccess(headers, response);
                goodsInfoBean = JSON.parseObject(response.toString(), GoodsInfoBean.class);
                if (goodsInfoBean != null) {
                    intent = new Intent();
                    // The target screen is set on the application context rather than the
                    // activity.
                    intent.setClass(getActivity().getApplicationContext(), GoodsDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("goodsInfo", goodsInfoBean);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseString, Throwable error) {
                super.onFailure(headers, responseString, error);
            }
        });

        // Uses startRequest, unlike the chain requests, which call startRequestWithoutAnimation.
        getGoodsRequest.startRequest();
    }

    /**
     * 套餐活动查询
     * */
    protected void CombinationRequset(String thematicsId) {
        // Fetches a package subject with the current shop id and cached session id, and opens the
        // package screen once the reply parses to a non-null bean.
        GetSubjectInfoRequest getSubjectInfoRequest = new GetSubjectInfoRequest(getActivity());
        getSubjectInfoRequest.id = thematicsId;
        getSubjectInfoRequest.sid = BaseRequest.sid;
        // The session id is the one stored by autoLogin, or an older cached one if no login has
        // happened.
        getSubjectInfoRequest.sessionId = cache.getSessionId(getActivity());
        getSubjectInfoRequest.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject response) {
                super.onSuccess(headers, response);
                infobean = JSON.parseObject(response.toString(), SubjectInfoBean.class);
                if (infobean != null) {
                    intent = new Intent();
                    intent.setClass(getActivity(), ThematicSetmealActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("SubjectInfoBean", infobean);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseString, Throwable error) {
                super.onFailure(headers, responseString, error);
            }
        });

        getSubjectInfoRequest.startRequest();
    }


    /** 显示首页秒杀信息与倒计时 */
    protected void SetSeckillindex() {
        // The flash-sale image is loaded even when no sale info follows.
        imageLoaderUtil.getImageLoader().displayImage(indexModel.seckilling_index_img, qqg_home_xsms_img);
        // Only the first info entry is used; with no entries the section and its entry point are
        // hidden and made unclickable.
        if (indexModel.getInfo() != null && indexModel.getInfo().size() > 0) {
            String end_time = indexModel.getInfo().get(0).end_time;
            String start_time = indexModel.getInfo().get(0).start_time;
            // Both times are parsed in the device's default time zone; a malformed string raises
            // ParseException, which is only printed and leaves the views unchanged.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long dangqian = System.currentTimeMillis();
            try {
                Date d3 = sf.parse(end_time);
                Date d1 = sf.parse(start_time);
                // A countdown is shown only while the end time is still ahead; an end time already
                // passed hides the sale entry.
                if (d3.getTime() > dangqian) {
                    long diffs = d3.getTime() - dangqian;
                    // The remaining time is split by integer division; for 93,784,000 ms left this
                    // gives 1 day, 2 hours, 3 minutes and 4 seconds.
                    long days = diffs / (1000 * 60 * 60 * 24);
                    long hours = (diffs - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = (diffs - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    long seconss = (diffs - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
                    timerTextView.setTextSize(26);
                    if (days >= 0) {
                        // The timer gets only hours, minutes and seconds with its day argument set
                        // to 0; the day count is written to qqg_home_day instead.
                        timerTextView.setTimes(0, hours, minutes, seconss);
                        // beginRun is called only when the timer is not already running, so a
                        // refresh just resets the shown time.
                        if (!timerTextView.isRun()) {
                            timerTextView.beginRun();
                        }
                        qqg_home_day.setText(days + "");
                    } else {
                        qqg_home_xsms_text.setText("暂无秒杀活动");
                        timerTextView.setTextBackGround(R.color.wxj_transparent_background, R.color.red);
                        qqg_home_linear.setVisibility(View.GONE);
                    }
                } else {
                    // With the end time reached, the sale image and its clickable layout are
                    // hidden and the placeholder text is shown.
                    flashsale_image.setVisibility(View.GONE);
                    flashsaleRelayout.setVisibility(View.GONE);
                    qqg_home_xsms_text.setText("暂无秒杀活动");
                    timerTextView.setTextBackGround(R.color.wxj_transparent_background, R.color.red);
                    qqg_home_linear.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // No sale info at all: same hidden state as an ended sale, and the layout is also made
            // unclickable.
            qqg_home_xsms_text.setText("暂无秒杀活动");
            flashsaleRelayout.setVisibility(View.GONE);
            flashsale_image.setVisibility(View.GONE);
            timerTextView.setTextBackGround(R.color.wxj_transparent_background, R.color.red);
            qqg_home_linear.setVisibility(View.GONE);
            flashsaleRelayout.setClickable(false);
        }
    }

    public void setOnToOtherActivity(String type) {
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        // Logs in with the cached username and password and then loads the zone list; every path,
        // including all early returns and both callbacks, ends in GetTheZoneList.
        String username = cache.getUsername(getActivity());
        String password = cache.getPassword(getActivity());
        // Without a stored username or password, or when the password equals the default_password
        // string resource, no login request is sent.
        if (username == null || username.isEmpty()) {
            GetTheZoneList();
            return;
        }
        if (password == null || password.isEmpty()) {
            GetTheZoneList();
            return;
        }
        if (getActivity().getResources().getString(R.string.default_password).equals(password)) {
            GetTheZoneList();
            return;
        }
        // Sends the login request without the loading animation, since the dialog animation
        // started by the caller already runs.
        UserLoginRequest request = new UserLoginRequest(getActivity());
        request.username = username;
        request.password = password;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject json) {
                try {
                    // Only a reply containing a sessionId counts as a login: user name, ids,
                    // session id, IM account and token, and phone number are then written to the
                    // cache.
                    if (json != null && json.has("sessionId")) {
                        Gson gson = new Gson();
                        UserLoginBean bean = gson.fromJson(json.toString(), UserLoginBean.class);
                        cache.setUname(getActivity(), bean.info.uname);
                        cache.setUid(getActivity(), bean.info.uid);
                        cache.setMemberId(getActivity(), bean.info.id);
                        cache.setSessionId(getActivity(), bean.sessionId);
                        cache.setImAccid(getActivity(), bean.info.im_accid);
                        cache.setImToken(getActivity(), bean.info.im_token);
                        cache.setPhone(getActivity(), bean.info.phonenumber);
                        if (bean.sessionId != null) {
                            if (!bean.sessionId.equals(cache.getSessionId(getActivity()))) {
                                cache.setSessionId(getActivity(), bean.sessionId);
                            }
                        }
                        // After the cache is filled, the application's onLoginIm is called.
                        BaseApplication.getInstance().onLoginIm();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GetTheZoneList();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseString, Throwable error) {
                // A failed login does not stop the page from loading; it continues without a
                // session.
                GetTheZoneList();
            }
        });
        request.startRequestWithoutAnimation();
    }

    /**
     * 检查app是否需要升级,此方法只被调用一次,多余调用无效
     */
    public void checkWhetherTheAppNeedToUpgrade() {
        // isCheck turns false on the first call, so later calls from refreshes or retries do
        // nothing.
        if (isCheck) {
            isCheck = false;
            UpdateManager updateManager = new UpdateManager(getActivity());
            updateManager.checkUpdate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled; the name extra is then expected to be
        // present.
        if (requestCode == 1 && resultCode == 1) {
            // 显示选择的城市并保存对应的配置
            qqg_home_classify.setText(data.getStringExtra("name"));
            // A city name containing 上海 stores the fixed sid and platform id for it; other names
            // only change the label.
            if (data.getStringExtra("name").contains("上海")) {
                cache.setSid(getActivity(), "112");
                cache.setPlatform_id(getActivity(), "185");
            }
            // Reloads from the zone list onward without logging in again.
            GetTheZoneList();
        }
    }
}

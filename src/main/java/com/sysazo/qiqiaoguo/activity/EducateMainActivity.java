/*
 * Builds the education home screen. It runs a one-shot Baidu location lookup for the city label
 * and, alongside it, a request for the index data. When the lookup finishes, it caches the
 * coordinates and city, or offers a manual city pick through CityListActivity whose answer arrives
 * in onActivityResult. The request's success callback parses the whole response into bean and
 * builds the banner, category grid, teacher strip, course list and subject blocks from it. Every
 * item-click listener looks up its row in that same bean by position. The location client is
 * stopped and nulled after its first result or in onDestroy.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.EducateMainCourseAdapter;
import com.sysazo.qiqiaoguo.adapter.EducateMainGridViewAdapter;
import com.sysazo.qiqiaoguo.adapter.EducateMainTeacherAdapter;
import com.sysazo.qiqiaoguo.bean.EduCourseModel;
import com.sysazo.qiqiaoguo.bean.EduMainBean;
import com.sysazo.qiqiaoguo.bean.EduModeListModel;
import com.sysazo.qiqiaoguo.bean.EduSujectModel;
import com.sysazo.qiqiaoguo.bean.EduTeacherModel;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.EduIndexRequest;
import com.sysazo.qiqiaoguo.util.DenityUtils;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.AlertDialog;
import com.sysazo.qiqiaoguo.view.AutoScrollBunner;
import com.sysazo.qiqiaoguo.view.MyGridView;
import com.sysazo.qiqiaoguo.view.MyListView;
import com.sysazo.qiqiaoguo.view.NoScrollGridView;
import com.sysazo.qiqiaoguo.view.SubjectCardView;

import org.apache.http.Header;
import org.json.JSONObject;

public class EducateMainActivity extends BaseActivity {
    private ImageView tv_left_back;
    private TextView tv_title;
    private TextView tv_address;
    private ImageView tv_right_search;
    private AutoScrollBunner bunner;
    private MyGridView mg_classify;
    private NoScrollGridView gv_teacher_recommend;
    private MyListView lv_course_recommend;
    private TextView tv_course_more, tv_teacher_more;
    private LinearLayout fl_edu_mian_subject;
    private LinearLayout ll_between;
    private TextView tv_educate_my;
    /**
     * Reused by each branch of onClick for the screen it opens; item-click listeners build their
     * own local Intent instead.
     */
    private Intent intent;
    private SharePreferencesCache cache = new SharePreferencesCache();
    private LocationClient locationClient = null;
    private EducateMainGridViewAdapter gridViewAdapter;
    private EducateMainTeacherAdapter teacherAdapter;
    private EducateMainCourseAdapter courseAdapter;
    /**
     * Null until the index request succeeds. The grids and list get their adapters only after it
     * is assigned, so their click listeners never run while it is null.
     */
    private EduMainBean bean;
    /**
     * Lazily created loading dialog. It is shared by getAnimDialog, stopAnimation and the negative
     * buttons of the location-failure prompts.
     */
    private Dialog dialog;
    private HorizontalScrollView horizontalScrollView;
    private TextView iv_no_teacher;
    private TextView iv_no_course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_educate_mian_activity);
        // Runs before requesHttp starts, so it has finished before the success callback builds any
        // subject card through SubjectCardView.
        SubjectCardView.initXutils(mContext);
        initView();
        initEvent();
        initData();
        initLocation();
        // The location lookup and this request both finish asynchronously, in no fixed order, and
        // each touches only its own views.
        requesHttp();
    }

    @Override
    protected void initView() {
        tv_left_back = (ImageView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_address = (TextView) findViewById(R.id.tv_intro);
        tv_right_search = (ImageView) findViewById(R.id.tv_search);
        bunner = (AutoScrollBunner) findViewById(R.id.auto_scrollbunner);
        mg_classify = (MyGridView) findViewById(R.id.mg_educatre_main_classify);
        gv_teacher_recommend = (NoScrollGridView) findViewById(R.id.gv_teacher_recommend);
        lv_course_recommend = (MyListView) findViewById(R.id.lv_course_recommend);
        tv_educate_my = (TextView) findViewById(R.id.tv_educate_my);
        ll_between = (LinearLayout) findViewById(R.id.ll_between);
        fl_edu_mian_subject = (LinearLayout) findViewById(R.id.fl_edu_mian_subject);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        iv_no_teacher = (TextView) findViewById(R.id.iv_no_teacher);
        iv_no_course = (TextView) findViewById(R.id.iv_no_course);
        tv_teacher_more = (TextView) findViewById(R.id.tv_teacher_more);
        tv_course_more = (TextView) findViewById(R.id.tv_course_more);
        // Sizes the banner to a 2.5:1 box from the inherited width field; a width of 1080 px gives
        // a height of 432 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 2.5));
        bunner.setLayoutParams(params);
    }

    @Override
    protected void initEvent() {
        tv_left_back.setOnClickListener(this);
        tv_right_search.setOnClickListener(this);
        tv_educate_my.setOnClickListener(this);
        ll_between.setOnClickListener(this);
        tv_course_more.setOnClickListener(this);
        tv_teacher_more.setOnClickListener(this);
        // Position arg2 is looked up in bean's model list, the same list the grid's adapter is
        // built from in requesHttp, so the indexes match.
        mg_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(mContext, EduSeacherCourseActivity.class);
                intent.putExtra("category_id", bean.getModelList().get(arg2).getCid());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // Placeholder city text shown until the location callback or a manual city pick replaces
        // it.
        tv_address.setText("深圳");
        tv_title.setText("星级教育");

    }

    private void initLocation() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Address lookup must be on for location.getCity() to return the city name cached below.
        option.setIsNeedAddress(true);
        // Requests coordinates in Baidu's bd09ll latitude/longitude system; these are the values
        // stored through cache.setLat and setLng.
        option.setCoorType("bd09ll");
        option.setPriority(1);
        option.setProdName("QiQiaoGuo");
        locationClient.setLocOption(option);
        // The listener handles only the first result. Every path through it stops the client and
        // nulls the field, so later fixes are not delivered.
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Dismisses the loading dialog if it is showing. This also creates the dialog on
                // first use, so the field is non-null afterwards.
                stopAnimation();
                // A null location shows the failure prompt, stops the client and returns.
                if (location == null) {
                    tv_address.setText("定位失败");
                    new AlertDialog(mContext).builder().setTitle("提示")
                            .setMsg("定位失败，是否手动选择城市？").setNegativeButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    })
                            .setPositiveButton("", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, CityListActivity.class);
                                    startActivityForResult(intent, 1);

                                }
                            }).show();
                    // The isStarted check avoids stopping a client that never started. Nulling the
                    // field lets onDestroy skip it.
                    if (locationClient != null && locationClient.isStarted()) {
                        locationClient.stop();
                        locationClient = null;
                    }
                    return;
                }
                // a coordinate of 4.9E-324 (Double.MIN_VALUE) marks an invalid fix
                if (!String.valueOf(location.getLatitude()).contains("4.9E") && !String.valueOf(location.getLongitude()).contains("4.9E")) {
                    // Coordinates are cached as their String.valueOf text, for example "22.54"
                    // rather than a double.
                    cache.setLat(mContext, String.valueOf(location.getLatitude()));
                    cache.setLng(mContext, String.valueOf(location.getLongitude()));
                    // The city goes into the province slot, which onActivityResult also overwrites
                    // when a city is picked by hand.
                    cache.setProvince(mContext, location.getCity());
                    if (locationClient != null && locationClient.isStarted()) {
                        locationClient.stop();
                        locationClient = null;
                    }
                    // Reads the value back from the cache rather than from location, so the label
                    // shows exactly what was stored.
                    tv_address.setText(cache.getProvince(mContext));
                }
                else {
                    // An invalid fix gets the same prompt and shutdown as a null location, but
                    // there is no early return because nothing follows this else.
                    tv_address.setText("定位失败");
                    new AlertDialog(mContext).builder().setTitle("提示")
                            .setMsg("定位失败，是否手动选择城市？").setNegativeButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    })
                            .setPositiveButton("", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, CityListActivity.class);
                                    startActivityForResult(intent, 1);

                                }
                            }).show();

                    if(locationClient != null && locationClient.isStarted()){
                        locationClient.stop();
                        locationClient = null;
                    }

                }
            }

            public void onReceivePoi(BDLocation location) {}
        });
        locationClient.start();
    }

    /**
     * Builds the dialog once and then returns the same instance. The frame animation is started
     * only at creation time.
     */
    private Dialog getAnimDialog() {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.dialog);
            dialog.setContentView(R.layout.window_layout);
            // Any failure here, such as a background that is not an AnimationDrawable, is
            // swallowed, so the dialog still appears without animation.
            try {
                ImageView iv = (ImageView) dialog.findViewById(R.id.iv_loading);
                AnimationDrawable animationDrawable = ((AnimationDrawable) iv.getBackground());
                animationDrawable.start();
            } catch (Exception e) {

            }

            // Lets the user close the loading dialog by tapping outside it.
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    /**
     * Safe to call when no dialog exists yet, because getAnimDialog creates one that is not
     * showing.
     */
    private void stopAnimation() {
        if (getAnimDialog().isShowing()) {
            getAnimDialog().dismiss();
        }
    }

    /**
     * Lays the teacher grid out as a single row of fixed-width columns, one per teacher, so the
     * enclosing HorizontalScrollView can scroll it sideways.
     */
    private void setGridView() {
        int size = bean.getEduList().getTeacherList().size();
        int length = 85;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // The row width is size × 85 dp converted to pixels. For 4 teachers at density 3.0 that is
        // 4 × 85 × 3 = 1020 px; with no teachers it is 0.
        int gridviewWidth = (int) (size * (length) * density);
        // Each column is 70 dp wide (210 px at density 3.0). The remaining 15 dp per slot leaves
        // room for the 30 px spacing set below.
        int itemWidth = (int) ((length - 15) * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gv_teacher_recommend.setLayoutParams(params);
        gv_teacher_recommend.setColumnWidth(itemWidth); // 设置列表宽度
        gv_teacher_recommend.setHorizontalSpacing(30); // 设置列表间隔
        gv_teacher_recommend.setStretchMode(GridView.NO_STRETCH);
        // One column per teacher keeps every item on one row instead of wrapping.
        gv_teacher_recommend.setNumColumns(size); // 设置列数量=列表集合数
    }

    /**
     * Sends the index request, tagged with the cached platform id and sign "edu". The success
     * callback fills the page from the response; the failure callback leaves the sections empty.
     */
    @Override
    protected void requesHttp() {
        EduIndexRequest request = new EduIndexRequest(mContext);
        request.platform_id = cache.getPlatform_id(mContext);
        request.sign = "edu";
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                Gson gson = new Gson();
                // The whole JSON object is mapped onto EduMainBean. Its banner, model, teacher,
                // course and subject lists drive everything below.
                bean = gson.fromJson(jsonObject.toString(), EduMainBean.class);
                bunner.setBanners3(bean.getBannerList());
                bunner.startScheduled3();
                gridViewAdapter = new EducateMainGridViewAdapter(
                        mContext, bean.getModelList());
                mg_classify.setAdapter(gridViewAdapter);
                teacherAdapter = new EducateMainTeacherAdapter(mContext, bean.getEduList().getTeacherList());
                gv_teacher_recommend.setAdapter(teacherAdapter);
                gv_teacher_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, EduTeacherDetailActivity.class);

                        // Position indexes the same teacher list the adapter was built from, so
                        // the clicked cell and the teacher_id line up.
                        intent.putExtra("teacher_id", bean.getEduList().getTeacherList().get(position).getTeacher_id());
                        startActivity(intent);

                    }
                });
                // An empty course list hides the list and shows the "no course" text. Otherwise
                // the reverse is done, so the two are never visible together.
                if (bean.getEduList().getCourseList().size() == 0) {
                    lv_course_recommend.setVisibility(View.GONE);
                    iv_no_course.setVisibility(View.VISIBLE);
                } else {
                    lv_course_recommend.setVisibility(View.VISIBLE);
                    iv_no_course.setVisibility(View.GONE);
                }
                courseAdapter = new EducateMainCourseAdapter(mContext, bean.getEduList().getCourseList());
                lv_course_recommend.setAdapter(courseAdapter);
                lv_course_recommend.setPreventScroll(true);
                lv_course_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, EduCourseDetailActivity.class);

                        // Same lookup as for teachers: position indexes the course list that backs
                        // courseAdapter.
                        intent.putExtra("course_id", bean.getEduList().getCourseList().get(position).getCourse_id());
                        startActivity(intent);

                    }
                });

                // Mirrors the course check: with no teachers, the whole horizontal scroller is
                // hidden and the "no teacher" text is shown.
                if (bean.getEduList().getTeacherList().size() == 0) {
                    horizontalScrollView.setVisibility(View.GONE);
                    iv_no_teacher.setVisibility(View.VISIBLE);
                } else {
                    horizontalScrollView.setVisibility(View.VISIBLE);
                    iv_no_teacher.setVisibility(View.GONE);
                }
                // Runs even when the teacher list is empty; the grid then gets zero width and zero
                // columns, inside a scroller that is already hidden.
                setGridView();
                // Subjects are appended in response order. Each one is preceded by a 15 dp divider
                // strip, and types other than "1" and "9" add only that divider.
                for (final EduSujectModel subjectModel : bean.getSubjectList()) {
                    LinearLayout liner = new LinearLayout(mContext);
                    liner.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DenityUtils.dip2px(mContext, 15)));
                    liner.setBackgroundResource(R.drawable.new_icon_dividing_line2x);
                    fl_edu_mian_subject.addView(liner);
                    if (subjectModel.getType().equals("1")) {
                        ImageView iv = new ImageView(mContext);
                        ImageLoader.getInstance().displayImage(subjectModel.getCover(), iv);
                        // The cover is full screen width at 16:9; a 1080 px width gives 1080 × 9 /
                        // 16 = 607 px of height, with CENTER_CROP filling the box.
                        int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
                        iv.setLayoutParams(new ViewGroup.LayoutParams(width, (width * 9 / 16)));
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // A type "1" cover asks for the goods by the subject's object_id
                                // and opens GoodsDetailsActivity with it, as the goods cards do.
                                SubjectCardView.requestById(mContext, subjectModel.getObject_id());
                            }
                        });
                        fl_edu_mian_subject.addView(iv);
                    } else if (subjectModel.getType().equals("9")) {
                        View view = SubjectCardView.setsubjectCard(mContext, subjectModel.getCard().getCard_sign(), subjectModel.getCard());
                        fl_edu_mian_subject.addView(view);
                    }
                }

            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                // Only a toast is shown. bean stays null, no adapters are set, and every section
                // keeps its initial state.
                if (error != null) {

                    ToastUtils.show(mContext, error.getMessage());
                }
            }
        });
        request.startRequest();
    }

    /**
     * Dispatches by view id for the views registered in initEvent; any id without a case falls to
     * default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                intent = new Intent(mContext, EduSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_teacher_more:
                intent = new Intent(mContext, EduSearchTeacherActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_course_more:
                intent = new Intent(mContext, EduSeacherCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_educate_my:
                intent = new Intent(mContext, MainActivity.class);
                // Passes position 4 to MainActivity, which picks its start page from that extra.
                intent.putExtra("position", 4);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The client may already be stopped and nulled by the location callback. Otherwise it is
        // stopped here so it does not outlive the activity.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient = null;
        super.onDestroy();
    }

    /**
     * Handles the manual city pick started from the location-failure prompt with request code 1.
     * It acts only when the result code is 1 and reads the city from the "name" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            switch (requestCode) {
                case 1:
                    // The picked name overwrites the cached province and the label, just as a
                    // successful fix would.
                    cache.setProvince(mContext, data.getStringExtra("name"));
                    tv_address.setText(data.getStringExtra("name"));
                    break;

                default:
                    break;
            }
        }
    }
}

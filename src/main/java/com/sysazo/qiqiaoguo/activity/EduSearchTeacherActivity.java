/*
 * Shows teacher search results in a paged pull-to-refresh list, with drop-down popups for area,
 * sort order and filters. onCreate takes the keyword from the launching intent, builds the views,
 * wires the listeners and sends the first request. requesHttp copies the current keyword, sort,
 * filter fields, cached location and page into a request, and its callback fills or extends the
 * shared models list behind the result adapter. The first successful reply also supplies the sort
 * and filter option groups that the popups display. Choices made in the popups come back through
 * handler2 or onActivityResult, and most of them reset page to 1 and request again.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ChildAdapter;
import com.sysazo.qiqiaoguo.adapter.EduSearchPopAdapter;
import com.sysazo.qiqiaoguo.adapter.EduSearchTeacherAdapter;
import com.sysazo.qiqiaoguo.adapter.GroupAdapter;
import com.sysazo.qiqiaoguo.bean.EduSearchScreenedBean;
import com.sysazo.qiqiaoguo.bean.EduSearchTeacherBean;
import com.sysazo.qiqiaoguo.bean.FilterListModel;
import com.sysazo.qiqiaoguo.bean.SearchTeacherModel;
import com.sysazo.qiqiaoguo.request.EduSearchTeacherRequest;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class EduSearchTeacherActivity extends BaseActivity {

    private EditText tv_search;
    private ImageView iv_search;
    private ImageView tv_back;
    private XListView xv_result;
    private LinearLayout ll_nearby;
    private LinearLayout ll_type;
    private LinearLayout ll_sort;
    private LinearLayout ll_filter;
    private TextView tv_nearby;
    private TextView tv_type;
    private TextView tv_sort;
    private TextView tv_filter;
    private EduSearchTeacherAdapter adapter;
    private EduSearchPopAdapter popAdapter;
    private ListView lv_mian;
    private TextView tv_submit;
    /**
     * The sort key and the filter values that follow stay null until the user picks them, and
     * every request sends whatever they hold at that moment.
     */
    private String sort;//选择的排序类型
    private String sex;//选择的筛选结果里的老师性别
    private String identity;
    private String week;
    private String course_way;
    /**
     * One-based page of results; it is reset to 1 for any new query and advanced by load-more.
     */
    private int page = 1;
    private String keyword;
    /**
     * Set in onCreate from the display metrics and used as the size of every popup window.
     */
    public static int screen_width = 0;
    public static int screen_height = 0;
    /**
     * Backing list for the result adapter; it is cleared for page 1 and appended to for later
     * pages.
     */
    private ArrayList<SearchTeacherModel> models = new ArrayList<>();
    //附近
    View nearPopupWindow = null;
    //筛选
    View filterPopupWindow = null;
    TranslateAnimation animation;
    //排序
    View sortPopupWindow;
    private EduSearchTeacherBean bean;
    private ImageView iv_no_content;
    /**
     * Filter groups shown by the filter popup, built once from the first reply and later replaced
     * entry by entry in onActivityResult.
     */
    private ArrayList<EduSearchScreenedBean> beans = new ArrayList<>();
    /**
     * Sort options shown by the sort popup, built once from the first reply.
     */
    private ArrayList<EduSearchScreenedBean> sortBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_teacher);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_width = dm.widthPixels;
        screen_height = dm.heightPixels;
        // The keyword must be set before requesHttp runs below, because the first request reads
        // it.
        keyword = getIntent().getStringExtra("search_name");
        initView();
        initData();
        initEvent();
        requesHttp();
    }

    @Override
    protected void initView() {
        tv_search = (EditText) findViewById(R.id.tv_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        xv_result = (XListView) findViewById(R.id.xv_result);
        ll_nearby = (LinearLayout) findViewById(R.id.ll_nearby);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        ll_sort = (LinearLayout) findViewById(R.id.ll_sort);
        ll_filter = (LinearLayout) findViewById(R.id.ll_filter);
        tv_nearby = (TextView) findViewById(R.id.tv_nearby);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        iv_no_content = (ImageView) findViewById(R.id.iv_no_content);
        // The row's on-screen position is read here, once; the single animation built from it is
        // shared by all three popups.
        final int[] location = new int[2];
        ll_sort.getLocationOnScreen(location);
        // Slides from 700 pixels above to the y coordinate returned for the sort row.
        animation = new TranslateAnimation(0, 0, -700, location[1]);
        animation.setDuration(500);


    }

    @Override
    protected void initEvent() {
        iv_search.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        ll_nearby.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        ll_sort.setOnClickListener(this);
        // Both gestures are enabled here, and each reply then turns load-more on or off by
        // comparing the page with the reported page count.
        xv_result.setPullLoadEnable(true);
        xv_result.setPullRefreshEnable(true);
        xv_result.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requesHttp();
                // The request is asynchronous, so the refresh indicator is hidden right away
                // rather than when the reply arrives.
                xv_result.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and the response handler uses the page
                // sent with that request to decide between clearing and appending.
                page++;
                requesHttp();
                xv_result.stopLoadMore();
            }
        });
        xv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, EduTeacherDetailActivity.class);
                //列表第一项是下拉刷新头，所以减一
                intent.putExtra("teacher_id", models.get(position - 1).getTeacher_id());
                startActivity(intent);
            }
        });
        // Returning false lets the EditText still handle the key. As with the search icon, the
        // typed text becomes the keyword.
        tv_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    keyword = tv_search.getText().toString();
                    page = 1;
                    requesHttp();
                }
                // Both the Enter key and the search icon (see onClick) take the typed text as the
                // keyword and restart at page 1.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        tv_search.setText(getIntent().getStringExtra("search_name"));
    }

    @Override
    protected void requesHttp() {
        // A fresh request object is built on every call, so every field below reflects the
        // activity state at send time.
        EduSearchTeacherRequest request = new EduSearchTeacherRequest(mContext);
        request.sort = sort;
        request.keyword = keyword;
        request.platform_id = cache.getPlatform_id(mContext);
        // Location is added only when a value is cached; otherwise the request's lat and lon are
        // left as they are.
        if (!StringUtil.isEmpty(cache.getLat(mContext))) {
            request.lat = cache.getLat(mContext);
        }
        if (!StringUtil.isEmpty(cache.getLng(mContext))) {
            request.lon = cache.getLng(mContext);
        }
        request.page = page;
        // The page is captured because the field can change before the asynchronous reply arrives.
        // For example, a load-more for page 3 that is followed by a refresh leaves page at 1, so
        // the late page-3 reply is dropped.
        final int requestPage = page;
        request.sex = sex;
        request.identity = identity;
        request.week = week;
        request.course_way = course_way;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                // A reply for a later page than the current one belongs to a list since reset to
                // page 1.
                if (requestPage > page) {
                    return;
                }
                Gson gson = new Gson();
                bean = gson.fromJson(jsonObject.toString(), EduSearchTeacherBean.class);
                // A page-1 reply replaces the list, and any later page is appended to it.
                if (requestPage == 1) {
                    models.clear();
                }

                for (SearchTeacherModel model : bean.getList()) {
                    models.add(model);
                }
                // The option lists are built only from the first successful reply. Later replies
                // leave them alone, so selections stored in beans by onActivityResult survive
                // paging and re-querying.
                if (flag) {
                    flag = false;
                    sortBeans.clear();
                    // Inside each loop body, the local bean hides the field. The loop headers
                    // still read the field, which holds the parsed reply.
                    for (FilterListModel list : bean.getSortList()) {
                        EduSearchScreenedBean bean = new EduSearchScreenedBean();
                        bean.setList(list.getList());
                        bean.setKey(list.getKey());
                        bean.setName(list.getName());
                        sortBeans.add(bean);

                    }
                    beans.clear();
                    for (FilterListModel list : bean.getFilterList()) {
                        EduSearchScreenedBean bean = new EduSearchScreenedBean();
                        bean.setList(list.getList());
                        bean.setName(list.getName());
                        beans.add(bean);

                    }
                }

                // The adapter is created on the first reply with the models list itself; later
                // replies change that same list and only notify.
                if (adapter == null) {
                    adapter = new EduSearchTeacherAdapter(mContext, models);
                    xv_result.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // Load-more is switched off once the current page reaches the reported page count.
                // For example, with a count of "3", page 3 disables it and page 2 keeps it on.
                if (page >= Integer.parseInt(bean.getCountPage())) {
                    xv_result.setPullLoadEnable(false);
                } else {
                    xv_result.setPullLoadEnable(true);
                }
                // An empty result shows the placeholder image instead of the list.
                if (models.size() == 0) {
                    iv_no_content.setVisibility(View.VISIBLE);
                    xv_result.setVisibility(View.GONE);
                } else {
                    xv_result.setVisibility(View.VISIBLE);
                    iv_no_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                if (error != null) {
                    ToastUtils.show(mContext, error.getMessage());
                }
                // If a load-more request fails and no other request has moved the page since, the
                // page is stepped back, so the next pull asks for the same page again. A failed
                // page-1 request leaves the page unchanged.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }

            }
        });
        request.startRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_search:
                keyword = tv_search.getText().toString();
                page = 1;
                requesHttp();
                break;
            case R.id.ll_nearby:
                // Every label is reset to black before the tapped one is highlighted; dismissing a
                // popup resets them again through the dismiss listener.
                cleanView();
                tv_nearby.setTextColor(Color.parseColor("#ff6a29"));
                showNearPupupWindow();
                break;
            case R.id.ll_sort:
                cleanView();
                tv_sort.setTextColor(Color.parseColor("#ff6a29"));
                showSortPupupWindow();
                break;
            case R.id.ll_filter:
                cleanView();
                tv_filter.setTextColor(Color.parseColor("#ff6a29"));
                showFilterPupupWindow();
                break;
        }
    }

    /**
     * These popup references are shared by the three popups, and mPopupWindow is replaced by a new
     * window each time a popup is shown.
     */
    ListView groupListView = null;
    ListView childListView = null;
    PopupWindow mPopupWindow = null;

    /**
     * Wraps the given content view in a new full-screen PopupWindow that is touchable and
     * focusable, and stores it in mPopupWindow for the show methods and handler2 to dismiss.
     */
    public void initPopuWindow(View view) {
        mPopupWindow = new PopupWindow(view, screen_width, screen_height);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.mypop_bg));

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cleanView();
            }
        });

        mPopupWindow.update();
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        view.setFocusableInTouchMode(true);

    }

    /**
     * The area layout is inflated only once and then reused. Choosing a district in the left list
     * goes through MyItemClick and handler to fill the right list, and choosing an entry in the
     * right list does nothing.
     */
    private void showNearPupupWindow() {
        if (nearPopupWindow == null) {
            nearPopupWindow = LayoutInflater.from(this).inflate(
                    R.layout.bottom_layout, null);
            groupListView = (ListView) nearPopupWindow
                    .findViewById(R.id.listView1);
            childListView = (ListView) nearPopupWindow
                    .findViewById(R.id.listView2);

            groupAdapter = new GroupAdapter(this, GroupNameArray);
            groupListView.setAdapter(groupAdapter);
        }
        initPopuWindow(nearPopupWindow);

        // Listeners are set again on every show, so each show replaces the previous ones.
        groupListView.setOnItemClickListener(new MyItemClick());
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        nearPopupWindow.setAnimation(animation);
        nearPopupWindow.startAnimation(animation);
        mPopupWindow.showAsDropDown(ll_sort, -5, 0);
    }

    /**
     * Each show builds a new adapter over beans in mode 0, so the popup reflects any group
     * replaced by onActivityResult. Week and course-way picks arrive through handler2 without
     * reloading and take effect only when submit is pressed.
     */
    private void showFilterPupupWindow() {
        if (filterPopupWindow == null) {
            filterPopupWindow = LayoutInflater.from(this).inflate(
                    R.layout.activity_edu_search_screened_pop, null);
        }
        initPopuWindow(filterPopupWindow);
        lv_mian = (ListView) filterPopupWindow.findViewById(R.id.lv_mian);
        tv_submit = (TextView) filterPopupWindow.findViewById(R.id.tv_submit);
        popAdapter = new EduSearchPopAdapter(mContext, beans, 0, handler2, "");
        lv_mian.setAdapter(popAdapter);
        // A tapped group opens the choice screen with request code 1 and the current sex and
        // identity; onActivityResult handles the answer.
        lv_mian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, EduSearchChooseActivity.class);
                intent.putExtra("info", (Serializable) beans.get(position));
                intent.putExtra("sex", sex);
                intent.putExtra("identity", identity);
                startActivityForResult(intent, 1);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                page = 1;
                requesHttp();
            }
        });
        filterPopupWindow.setAnimation(animation);
        filterPopupWindow.startAnimation(animation);
        mPopupWindow.showAsDropDown(ll_sort, -5, 0);
    }

    /**
     * Reuses the same lv_mian and tv_submit fields as the filter popup, pointing them at this
     * popup's own views. Submit is hidden because choosing a sort sends message 1, which closes
     * the popup and reloads.
     */
    private void showSortPupupWindow() {
        if (sortPopupWindow == null) {
            sortPopupWindow = LayoutInflater.from(this).inflate(
                    R.layout.activity_edu_search_screened_pop, null);
        }
        initPopuWindow(sortPopupWindow);
        lv_mian = (ListView) sortPopupWindow.findViewById(R.id.lv_mian);
        tv_submit = (TextView) sortPopupWindow.findViewById(R.id.tv_submit);
        tv_submit.setVisibility(View.GONE);
        // Mode 1 and the current sort key are passed so the adapter can show the active choice.
        popAdapter = new EduSearchPopAdapter(mContext, sortBeans, 1, handler2, sort);
        lv_mian.setAdapter(popAdapter);
        sortPopupWindow.setAnimation(animation);
        sortPopupWindow.startAnimation(animation);
        mPopupWindow.showAsDropDown(ll_sort, -5, 0);
    }

    private void cleanView() {
        tv_nearby.setTextColor(Color.BLACK);
        tv_type.setTextColor(Color.BLACK);
        tv_sort.setTextColor(Color.BLACK);
        tv_filter.setTextColor(Color.BLACK);
    }

    private boolean flag = true;
    GroupAdapter groupAdapter = null;
    ChildAdapter childAdapter = null;

    /**
     * Receives choices from the popup adapter. Message 1 applies a sort key and reloads from page
     * 1, while messages 2 and 3 only store week and course_way for the next request.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mPopupWindow.dismiss();
                    sort = (String) msg.obj;
                    page = 1;
                    requesHttp();
                    break;
                case 2:
                    week = (String) msg.obj;
                    break;
                case 3:
                    course_way = (String) msg.obj;
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the filter choice screen (request code 1) that come back with result
        // code 1 are applied.
        if (requestCode == 1) {
            if (resultCode == 1) {
                // Empty values are ignored, so an empty return keeps the earlier choice.
                if (!StringUtil.isEmpty(data.getStringExtra("sex_key"))) {
                    sex = data.getStringExtra("sex_key");
                }
                if (!StringUtil.isEmpty(data.getStringExtra("identity_key"))) {
                    identity = data.getStringExtra("identity_key");
                }
                // Each group whose name matches the returned group is replaced at the same index,
                // which keeps the list order. For example, with groups A, B and C and a returned
                // group named B, index 1 is replaced.
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getName().equals(((EduSearchScreenedBean) data.getSerializableExtra("info")).getName())) {
                        beans.remove(i);
                        beans.add(i, (EduSearchScreenedBean) data.getSerializableExtra("info"));
                    }
                }
                if (popAdapter != null) {
                    popAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * District names for the left list of the area popup; each index here selects the row of
     * childNameArray with the same index.
     */
    String[] GroupNameArray = {"全合肥", "蜀山", "庐阳", "包河", "瑶海", "经开", "高新"};
    /**
     * Row 0 is empty, so the first district shows an empty right list, and rows 1 to 6 hold the
     * same entries.
     */
    String[][] childNameArray = new String[][]{
            {},
            {"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"},
            {"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"},
            {"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"},
            {"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"},
            {"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"},
            {"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"}};

    /**
     * Message 20 carries the tapped district index in arg1 and loads the matching row of
     * childNameArray into the right list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    childAdapter.setChildData(childNameArray[msg.arg1]);
                    childAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Marks the tapped district, creates and attaches the right-hand adapter on the first tap, and
     * hands the index to handler so the list is updated from the message queue.
     */
    class MyItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            groupAdapter.setSelectedPosition(position);

            if (childAdapter == null) {
                childAdapter = new ChildAdapter(mContext);
                childListView.setAdapter(childAdapter);
            }

            Message msg = new Message();
            msg.what = 20;
            msg.arg1 = position;
            handler.sendMessage(msg);

        }
    }
}

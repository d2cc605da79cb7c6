/*
 * Shows teacher search results in a pull-to-refresh list, loading pages through
 * EduSearchTeacherRequest built from the keyword, sort, filter fields and the cached platform and
 * location. The nearby, sort and filter tabs each open a dropdown in one shared PopupWindow,
 * rebuilt on every open and anchored under the sort tab. A sort choice comes back through handler2
 * and reloads at once; filter choices come back from EduSearchChooseActivity through
 * onActivityResult or from handler2, and apply when submit is tapped. The page counter, the
 * accumulated models list and the sort and filter option lists are shared between the request
 * callback, the popups and the result handlers.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ChildAdapter;
import com.sysazo.qiqiaoguo.adapter.EduSearchPopAdapter;
import com.sysazo.qiqiaoguo.adapter.EduSearchTeacherAdapter;
import com.sysazo.qiqiaoguo.adapter.GroupAdapter;
import com.sysazo.qiqiaoguo.bean.EduSearch;
import com.sysazo.qiqiaoguo.bean.EduSearchScreenedBean;
import com.sysazo.qiqiaoguo.bean.EduSearchTeacherBean;
import com.sysazo.qiqiaoguo.bean.FilterListModel;
import com.sysazo.qiqiaoguo.bean.SearchTeacherModel;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.EduSearchTeacherRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 老师搜索结果  Fragment
 */
public class EduSearchTeacherFragment extends Fragment {
    /**
     * Static, so all instances share them; onCreateView sets them from the fragment arguments, and
     * initPopuWindow uses them as the popup size.
     */
    public static int screen_width = 0;
    public static int screen_height = 0;

    // 缓存器
    protected final SharePreferencesCache cache = new SharePreferencesCache();

    private ImageView iv_search,//搜索
            tv_back;// 返回

    private EditText tv_search;

    private XListView xv_result; // 搜索数据 结果列表

    private LinearLayout ll_nearby, ll_type, ll_sort, ll_filter;

    private TextView tv_nearby,// 附近
            tv_type,// 分类/全部分类
            tv_sort,// 排序
            tv_filter;// 筛选

    private EduSearchTeacherAdapter adapter;

    private ListView lv_mian;

    private EduSearchPopAdapter popAdapter;

    private TextView tv_submit;

    private EduSearchTeacherBean bean;

    private ImageView iv_no_content;

    /**
     * One-based number of the last requested page: reset to 1 by search, refresh, sort and submit,
     * raised by load-more, and stepped back when a load-more fails.
     */
    private int page = 1;

    /**
     * Rows shown by the adapter; cleared only when a page-1 reply arrives, so replies for later
     * pages append to it.
     */
    private ArrayList<SearchTeacherModel> models = new ArrayList<SearchTeacherModel>();

    /**
     * Sort key set by handler2 message 1; it is also handed to the sort popup adapter as the
     * current choice.
     */
    private String sort;

    private String keyword;

    /**
     * sex and identity are passed to EduSearchChooseActivity when it opens and overwritten by its
     * result in onActivityResult.
     */
    private String sex;

    private String identity;

    /**
     * week and course_way are stored by handler2 messages 2 and 3 without a reload; they take
     * effect on the next request, such as the one the filter submit button starts.
     */
    private String week;

    private String course_way;

    private LinearLayout titleLayout;

    // 动画
    TranslateAnimation animation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because initData and initEvent use its views; requesHttp comes
        // last to load page 1.
        View mainView = inflater.inflate(R.layout.activity_search_teacher, null);
        Bundle args = getArguments();
        screen_width = args.getInt("screen_width");
        Loger.e("", "screen_width"+screen_width);
        screen_height = args.getInt("screen_height");
        initView(mainView);
        initData();
        initEvent();
        requesHttp();
        return mainView;
    }

    protected void initView(View view) {
        tv_search = (EditText) view.findViewById(R.id.tv_search);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        tv_back = (ImageView) view.findViewById(R.id.tv_back);
        xv_result = (XListView) view.findViewById(R.id.xv_result);
        ll_nearby = (LinearLayout) view.findViewById(R.id.ll_nearby);
        ll_type = (LinearLayout) view.findViewById(R.id.ll_type);
        ll_sort = (LinearLayout) view.findViewById(R.id.ll_sort);
        ll_filter = (LinearLayout) view.findViewById(R.id.ll_filter);
        tv_nearby = (TextView) view.findViewById(R.id.tv_nearby);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_sort = (TextView) view.findViewById(R.id.tv_sort);
        tv_filter = (TextView) view.findViewById(R.id.tv_filter);
        iv_no_content = (ImageView) view.findViewById(R.id.iv_no_content);
        //动画
        int[] location = new int[2];
        ll_sort.getLocationOnScreen(location);
        // The drop-in animation starts 700 pixels above and ends at the y position of the sort tab
        // read at this moment; all three popups share it.
        animation = new TranslateAnimation(0, 0, -700, location[1]);
        animation.setDuration(500);

        titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
        // This fragment hides the title row of the shared layout.
        titleLayout.setVisibility(View.GONE);
    }

    protected void initEvent() {
        iv_search.setOnClickListener(onClickListener);
        tv_back.setOnClickListener(onClickListener);
        ll_nearby.setOnClickListener(onClickListener);
        ll_filter.setOnClickListener(onClickListener);
        ll_sort.setOnClickListener(onClickListener);

        // Both gestures start enabled; the reply handler later turns load-more off once the last
        // page is reached.
        xv_result.setPullLoadEnable(true);
        xv_result.setPullRefreshEnable(true);
        xv_result.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the reply clear models instead of appending.
                page = 1;
                requesHttp();
                xv_result.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                page++;
                requesHttp();
                xv_result.stopLoadMore();
            }
        });
        xv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(getActivity(), EduTeacherDetailActivity.class);
                // Subtracts one from the list position to index models, so position 1 opens the
                // first teacher.
                intent.putExtra("teacher_id", models.get(position - 1).getTeacher_id());
                startActivity(intent);
            }

        });
    }

    protected void initData() {
        // The search box and the keyword start with the hosting activity's "search_name" extra.
        keyword = getActivity().getIntent().getStringExtra("search_name");
        tv_search.setText(keyword);
    }

    /**
     * 根据条件请求数据
     */
    protected void requesHttp() {
        // Every request sends the full current state, so changing one filter keeps the others.
        EduSearchTeacherRequest request = new EduSearchTeacherRequest(getActivity());
        request.sort = sort;
        request.keyword = keyword;
        request.platform_id = cache.getPlatform_id(getActivity());
        request.lat = cache.getLat(getActivity());
        request.lon = cache.getLng(getActivity());
        request.page = page;
        // Captured at send time so the callbacks know which page a reply answers even if page
        // changes meanwhile; for example, if load-more asks for page 3 and a refresh then sets
        // page to 1, the page-3 reply is dropped.
        final int requestPage = page;
        request.sex = sex;
        request.identity = identity;
        request.week = week;
        request.course_way = course_way;

        request.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject json) {
                // A reply for a page beyond the current one belongs to a list that has since been
                // reset to page 1.
                if (requestPage > page) {
                    return;
                }

                Gson gson = new Gson();
                // bean is replaced by each reply and holds the page count and option lists of the
                // latest one.
                bean = gson.fromJson(json.toString(), EduSearchTeacherBean.class);
                if (requestPage == 1) {
                    models.clear();
                }
                for (SearchTeacherModel model : bean.getList()) {
                    models.add(model);
                }
                // The sort and filter option lists are rebuilt from every reply; sort entries keep
                // their key while filter entries carry only the list and name.
                sortBeans.clear();
                for (FilterListModel listbean : bean.getSortList()) {
                    EduSearchScreenedBean eduSearchScreenedBean = new EduSearchScreenedBean();
                    eduSearchScreenedBean.setList(listbean.getList());
                    eduSearchScreenedBean.setKey(listbean.getKey());
                    eduSearchScreenedBean.setName(listbean.getName());

                    sortBeans.add(eduSearchScreenedBean);
                }
                beans.clear();
                for (FilterListModel listbean : bean.getFilterList()) {
                    EduSearchScreenedBean eduSearchScreenedBean = new EduSearchScreenedBean();

                    eduSearchScreenedBean.setList(listbean.getList());
                    eduSearchScreenedBean.setName(listbean.getName());

                    beans.add(eduSearchScreenedBean);
                }
                // The adapter is created on the first reply and wraps models itself, so later
                // replies only need a data-changed notification.
                if (adapter == null) {
                    adapter = new EduSearchTeacherAdapter(getActivity(), models);
                    xv_result.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // countPage arrives as a string; when the answered page reaches it, load-more is
                // turned off, e.g. countPage "3" with requestPage 3 disables it, while requestPage
                // 2 keeps it on.
                if (requestPage >= Integer.parseInt(bean.getCountPage())) {
                    xv_result.setPullLoadEnable(false);
                } else {
                    xv_result.setPullLoadEnable(true);
                }

                // With no rows at all, the empty-state image replaces the list.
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
                // A failed load-more steps the page back so the same page is asked for again.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                // The toast appears only when the failure carries an error.
                if (error != null) {
                    ToastUtils.show(getActivity(), error.getMessage());
                }
            }
        });
        request.startRequest();
    }

    View sortPopupWindow;

    View nearPopupWindow =null;
    View filterPopupWindow =null;
    /**
     * 附近的分类list
     */
    String GroupNameArray[] = {"全合肥", "蜀山", "庐阳", "包河", "瑶海", "经开", "高新"};
    /**
     * 附近的分类的子list
     */
    String childNameArray[][] = new String[][]{{}, {"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"}, {"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"},
            {"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"},{"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"},{"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"},{"全蜀山", "稻香村", "南七里站", "三里庵", "琥珀山庄", "西园新村", "五里墩"}};

    ListView groupListView = null; // 一级菜单
    ListView childListView = null; // 二级菜单

    // 适配器
    GroupAdapter groupAdapter = null;
    ChildAdapter childAdapter = null;

    //子视图pop
    PopupWindow mPopupWindow = null;

    /**
     * Builds a new PopupWindow on every open, replacing mPopupWindow, so the dismiss calls in
     * handler2 and the submit button act on the latest one. Sized to the stored screen width and
     * height; on any dismiss, cleanView resets the tab colours.
     */
    public void initPopuWindow(View layout) {
        mPopupWindow = new PopupWindow(layout, screen_width, screen_height);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mypop_bg));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                cleanView();
            }
        });
        mPopupWindow.update();
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        layout.setFocusableInTouchMode(true);
    }

    /**
     * 显示附近下拉框
     */
    private void showNearPupupWindow() {
        // The nearby layout and its group adapter are created once and reused; click listeners are
        // attached again on each open.
        if(nearPopupWindow ==null){
            nearPopupWindow = LayoutInflater.from(getActivity())
                    .inflate(R.layout.bottom_layout, null);
            groupListView = (ListView) nearPopupWindow.findViewById(R.id.listView1);
            childListView = (ListView) nearPopupWindow.findViewById(R.id.listView2);

            groupAdapter = new GroupAdapter(getActivity(), GroupNameArray);
            groupListView.setAdapter(groupAdapter);
        }


        initPopuWindow(nearPopupWindow);

        // A group click marks the group and posts message 20, which loads that group's child
        // names.
        groupListView.setOnItemClickListener(new MyItemClick());

        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        nearPopupWindow.setAnimation(animation);
        nearPopupWindow.startAnimation(animation);

        // All three dropdowns anchor under the sort tab, shifted 5 pixels left.
        mPopupWindow.showAsDropDown(ll_sort, -5, 0);
    }

    /**
     * 显示筛选下拉框
     */
    private void showFilterPupupWindow() {
        if(filterPopupWindow ==null){
            filterPopupWindow = LayoutInflater.from(getActivity()).inflate(
                    R.layout.activity_edu_search_screened_pop, null);
        }
        initPopuWindow(filterPopupWindow);

        // lv_mian and tv_submit are shared with the sort popup, so they are looked up again on
        // every open.
        lv_mian = (ListView) filterPopupWindow.findViewById(R.id.lv_mian);
        tv_submit = (TextView) filterPopupWindow.findViewById(R.id.tv_submit);

        // A new adapter in mode 0 lists the filter groups from the latest reply and reports
        // choices through handler2.
        popAdapter = new EduSearchPopAdapter(getActivity(), beans, 0, handler2, "");
        lv_mian.setAdapter(popAdapter);

        lv_mian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen filter group travels with the current sex and identity; request code
                // 1 is what onActivityResult checks for.
                Intent intent = new Intent(getActivity(), EduSearchChooseActivity.class);
                intent.putExtra("info", (Serializable) beans.get(position));
                intent.putExtra("sex", sex);
                intent.putExtra("identity", identity);
                startActivityForResult(intent, 1);
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Submit closes the dropdown and reloads from page 1 with whatever filter values
                // are stored by then.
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
     * 显示排序 下拉框
     */
    private void showSortPupupWindow() {
        if(sortPopupWindow ==null){
            sortPopupWindow = LayoutInflater.from(getActivity()).inflate(
                    R.layout.activity_edu_search_screened_pop, null);
        }
        initPopuWindow(sortPopupWindow);
        lv_mian = (ListView) sortPopupWindow.findViewById(R.id.lv_mian);
        tv_submit = (TextView) sortPopupWindow.findViewById(R.id.tv_submit);
        // The sort dropdown has no submit button: a choice applies at once through handler2
        // message 1.
        tv_submit.setVisibility(View.GONE);

        // Mode 1 lists the sort options and receives the current sort key so the adapter can show
        // the active choice.
        popAdapter = new EduSearchPopAdapter(getActivity(), sortBeans, 1, handler2, sort);
        lv_mian.setAdapter(popAdapter);

        sortPopupWindow.setAnimation(animation);
        sortPopupWindow.startAnimation(animation);

        mPopupWindow.showAsDropDown(ll_sort, -5, 0);
    }

    /**
     * 清空所有下拉框选中状态
     */
    private void cleanView() {
        // Resets all four tab labels to black; called before one tab is highlighted and whenever a
        // popup is dismissed.
        tv_nearby.setTextColor(Color.BLACK);
        tv_type.setTextColor(Color.BLACK);
        tv_sort.setTextColor(Color.BLACK);
        tv_filter.setTextColor(Color.BLACK);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_search:

                    // A new search takes the text from the box and restarts at page 1.
                    keyword = tv_search.getText().toString();
                    page = 1;
                    requesHttp();
                    break;
                case R.id.ll_nearby:
                    cleanView();
                    // Highlights the tab whose dropdown is being opened, until the popup is
                    // dismissed.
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

                default:
                    break;
            }
        }
    };

    /**
     * Filter groups from the latest reply, also replaced entry by entry in onActivityResult; used
     * by the filter popup.
     */
    private ArrayList<EduSearchScreenedBean> beans = new ArrayList<EduSearchScreenedBean>();

    private ArrayList<EduSearchScreenedBean> sortBeans = new ArrayList<EduSearchScreenedBean>();

    /**
     * 筛选或者排序返回
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 排序
                    mPopupWindow.dismiss();
                    sort = (String) msg.obj;
                    page = 1;
                    requesHttp();
                    break;
                case 2:
                    // 周几有空
                    week = (String) msg.obj;
                    break;
                case 3:
                    // 上课方式
                    course_way = (String) msg.obj;
                    break;

                default:
                    break;
            }
        }


    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Acts only for request code 1 with result code 1; sex and identity are overwritten only
        // by non-empty values, so an empty result keeps the previous choice.
        if (requestCode ==1&&resultCode ==1) {

            if (!StringUtil.isEmpty(data.getStringExtra("sex_key"))) {
                sex = data.getStringExtra("sex_key");
            }
            if (!StringUtil.isEmpty(data.getStringExtra("identity_key"))) {
                identity = data.getStringExtra("identity_key");
            }
            // Each filter group whose name matches the returned group is replaced in place,
            // keeping the list order the popup shows.
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getName().equals(((EduSearchScreenedBean) data.getSerializableExtra("info")).getName())) {
                    beans.remove(i);
                    beans.add(i, (EduSearchScreenedBean) data.getSerializableExtra("info"));
                }
            }

            // popAdapter is null until a dropdown has been opened once.
            if (popAdapter != null) {
                popAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Message 20 carries the group index in arg1, which indexes childNameArray; index 0 holds an
     * empty child list, so choosing the first group shows no children.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    // 刷新二级菜单
                    childAdapter.setChildData(childNameArray[msg.arg1]);
                    childAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 一级菜单的监听器
     *
     */
    class MyItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            // 将一级菜单选中
            groupAdapter.setSelectedPosition(position);
            // 加载二级菜单
            if (childAdapter == null) {
                // The child adapter is created on the first group click and reused afterwards.
                childAdapter = new ChildAdapter(getActivity());
                childListView.setAdapter(childAdapter);
            }
            Message msg = new Message();
            msg.what = 20;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }

    public void onRefresh() {
        // Takes the keyword from EduTypeFilterActivity and reloads from page 1 with the current
        // filters.
        keyword = EduTypeFilterActivity.keyword;
        page = 1;
        requesHttp();
    }

}

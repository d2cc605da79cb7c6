/*
 * Shows a course's rating summary and a paged list of its comments, filtered by rating level.
 * onCreateView fills the summary from the static EduCourseDetailBean.comInfo, wires the
 * good/neutral/bad tabs and the pull-to-refresh list, and then requests the first page. page and
 * level are shared state: tabs and refresh reset page to 1, and load-more increments it.
 * requestHttp snapshots both values so that a response arriving after they changed is dropped.
 * Accepted responses fill comments, which the single adapter displays, and the server's page count
 * decides whether load-more stays enabled.
 */
package com.sysazo.qiqiaoguo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.EduCourseCommentAdapter;
import com.sysazo.qiqiaoguo.bean.CommentInfo;
import com.sysazo.qiqiaoguo.bean.CommentModel;
import com.sysazo.qiqiaoguo.bean.CourseCommentInfo;
import com.sysazo.qiqiaoguo.bean.EduCourseDetailBean;
import com.sysazo.qiqiaoguo.request.EduCommListRequest;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.MyListView;
import com.sysazo.qiqiaoguo.view.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class EduCourseDetailComentFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView tv_comm_good;
    private TextView tv_comm_neutral;
    private TextView tv_comm_bad;
    private MyListView lv_course_appraise;
    private XListView xv_course_appraise;
    private TextView tv_comment_avg;
    private TextView tv_comment_count;
    private TextView tv_describe_avg;
    private TextView tv_manner_avg;
    private TextView tv_speed_avg;
    private RatingBar rt_comment_avg;
    private RatingBar rt_describe_avg;
    private RatingBar rt_manner_avg;
    private RatingBar rt_speed_avg;
    private CommentInfo info;

    private EduCourseCommentAdapter adapter;
    private CourseCommentInfo bean;
    /**
     * Rating filter sent with each request: onClick sets 5 for good, 3 for neutral and 1 for bad;
     * the default of 5 matches the good tab's value.
     */
    private int level = 5;
    /**
     * 1-based number of the page most recently requested; onFailure may roll it back by one.
     */
    private int page = 1;
    /**
     * Filled in place across pages. After the first response the adapter is only notified, never
     * rebuilt.
     */
    private ArrayList<CommentModel> comments = new ArrayList<>();
    private TextView all_no_comment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.edu_fragment_course_comm, container, false);
        // Read from a static field, which must already be set when this fragment is created, since
        // initData dereferences it at once.
        info = EduCourseDetailBean.comInfo;
        initView();
        initEvent();
        // initView must run before initEvent and initData, because both use the views it looks up.
        initData();
        requestHttp();
        return view;
    }

    private void initData() {
        tv_comment_avg.setText(info.getComment_avg());
        tv_comment_count.setText("共" + info.getComment_count() + "人评价");
        tv_describe_avg.setText(info.getDescribe_avg());
        tv_manner_avg.setText(info.getManner_avg());
        tv_speed_avg.setText(info.getSpeed_avg());

        // Float.valueOf needs numeric strings; "4.5" gives four and a half stars, while a
        // non-numeric average throws NumberFormatException.
        rt_comment_avg.setRating(Float.valueOf(info.getComment_avg()));
        rt_describe_avg.setRating(Float.valueOf(info.getDescribe_avg()));
        rt_manner_avg.setRating(Float.valueOf(info.getManner_avg()));
        rt_speed_avg.setRating(Float.valueOf(info.getSpeed_avg()));
        xv_course_appraise.setPullLoadEnable(true);
        xv_course_appraise.setPullRefreshEnable(true);

        xv_course_appraise.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestHttp();
                // stopRefresh runs right after the asynchronous request starts, so the header
                // hides before the data arrives.
                xv_course_appraise.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // page advances before the request is sent, and onFailure undoes the step if that
                // request fails.
                page++;
                requestHttp();
                xv_course_appraise.stopLoadMore();
            }
        });
    }

    private void initEvent() {
        tv_comm_good.setOnClickListener(this);
        tv_comm_neutral.setOnClickListener(this);
        tv_comm_bad.setOnClickListener(this);
    }

    private void initView() {
        tv_comm_good = (TextView) view.findViewById(R.id.tv_comm_good);
        tv_comm_neutral = (TextView) view.findViewById(R.id.tv_comm_neutral);
        tv_comm_bad = (TextView) view.findViewById(R.id.tv_comm_bad);
        lv_course_appraise = (MyListView) view.findViewById(R.id.lv_course_appraise);
        xv_course_appraise = (XListView) view.findViewById(R.id.xv_course_appraise);
        tv_comment_avg = (TextView) view.findViewById(R.id.tv_comment_avg);
        tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        tv_describe_avg = (TextView) view.findViewById(R.id.tv_describe_avg);
        tv_manner_avg = (TextView) view.findViewById(R.id.tv_manner_avg);
        tv_speed_avg = (TextView) view.findViewById(R.id.tv_speed_avg);
        rt_comment_avg = (RatingBar) view.findViewById(R.id.rt_comment_avg);
        rt_describe_avg = (RatingBar) view.findViewById(R.id.rt_describe_avg);
        rt_manner_avg = (RatingBar) view.findViewById(R.id.rt_manner_avg);
        rt_speed_avg = (RatingBar) view.findViewById(R.id.rt_speed_avg);
        all_no_comment = (TextView) view.findViewById(R.id.iv_no_comment);
        // Only the XListView shows comments; the MyListView stays hidden.
        lv_course_appraise.setVisibility(View.GONE);
        xv_course_appraise.setVisibility(View.VISIBLE);
    }

    private void requestHttp() {
        EduCommListRequest request = new EduCommListRequest(getActivity());
        // The course id comes from the hosting activity's intent extra "course_id"; the fragment
        // reads no arguments of its own.
        request.course_id = getActivity().getIntent().getStringExtra("course_id");
        request.page = page;
        request.level = level;
        // These snapshots let the callback tell whether page or level changed while the request
        // was in flight.
        final int reqPage = page;
        final int reqLevel = level;

        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject response) {
                // Drops stale responses where level has changed, or page was reset below the
                // requested page. For example, if page 3 is loading and the user refreshes, page
                // becomes 1, so the page-3 response (3 > 1) is ignored. A response for a lower
                // page than the current one is still applied.
                if (reqLevel != level || reqPage > page) {
                    return;
                }
                Gson gson = new Gson();
                bean = gson.fromJson(response.toString(), CourseCommentInfo.class);
                // Page 1 replaces the list, and any later page appends to it.
                if (reqPage == 1) {
                    comments.clear();
                }
                for (CommentModel c : bean.getList()) {
                    comments.add(c);
                }
                // The adapter is created on the first successful response; later responses only
                // notify it of the changed list.
                if (adapter == null) {
                    adapter = new EduCourseCommentAdapter(getActivity(), comments, 0);
                    xv_course_appraise.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // An empty result swaps the list for the no-comment placeholder.
                if (comments.size() == 0) {
                    xv_course_appraise.setVisibility(View.GONE);
                    all_no_comment.setVisibility(View.VISIBLE);
                } else {
                    xv_course_appraise.setVisibility(View.VISIBLE);
                    all_no_comment.setVisibility(View.GONE);
                }
                // Load-more is turned off once the requested page reaches the server's page count.
                // With pageCount "2", page 1 keeps it on and page 2 turns it off. A non-integer
                // count throws NumberFormatException.
                if (reqPage >= Integer.parseInt(bean.getPageCount())) {
                    xv_course_appraise.setPullLoadEnable(false);
                } else {
                    xv_course_appraise.setPullLoadEnable(true);
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // Rolls back only a failed load-more that is still current. If page 3 fails, page
                // returns to 2 so the next pull retries page 3. Page 1 is never decremented.
                if (reqLevel == level && reqPage == page && reqPage > 1) {
                    page--;
                }
                if (error != null) {
                    // error may be null, in which case no toast appears.
                    ToastUtils.show(getActivity(), error.getMessage());
                }
            }
        });
        request.startRequest();
    }

    @Override
    public void onClick(View v) {
        // All tabs are reset to black before the tapped one is highlighted.
        cleanView();
        switch (v.getId()) {
            case R.id.tv_comm_good:
                tv_comm_good.setTextColor(Color.parseColor("#ff6308"));
                // A new filter restarts at page 1. The old comments remain until that response
                // clears them, and any in-flight response for the previous level is dropped by the
                // level check.
                page = 1;
                level = 5;
                requestHttp();
                break;
            case R.id.tv_comm_neutral:
                tv_comm_neutral.setTextColor(Color.parseColor("#ff6308"));
                page = 1;
                level = 3;
                requestHttp();
                break;
            case R.id.tv_comm_bad:
                tv_comm_bad.setTextColor(Color.parseColor("#ff6308"));
                page = 1;
                level = 1;
                requestHttp();
                break;

            default:
                break;
        }
    }

    /**
     * Only colours are reset here; the caller sets page and level.
     */
    private void cleanView() {
        tv_comm_good.setTextColor(Color.BLACK);
        tv_comm_neutral.setTextColor(Color.BLACK);
        tv_comm_bad.setTextColor(Color.BLACK);


    }
}

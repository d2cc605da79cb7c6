/*
 * Shows a teacher's reviews filtered by rating level, with summary averages, per-level counts and
 * a paged list. onCreate finds the views, sets the title, wires the listeners and then sends the
 * first request. Tapping a filter tab, pulling to refresh and loading more all change the shared
 * page and level fields before calling requesHttp. The response handler rebuilds the summary and
 * clears the list only when page is 1, then appends the returned items. It also turns load-more on
 * or off from the page count and swaps between the list and an empty-state message.
 */
package com.sysazo.qiqiaoguo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.EduCourseCommentAdapter;
import com.sysazo.qiqiaoguo.bean.CommentModel;
import com.sysazo.qiqiaoguo.bean.EduAllCommentBean;
import com.sysazo.qiqiaoguo.request.EduTeacherCommListRequest;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EduTeacherAllCommActivity extends BaseActivity {

    private EduAllCommentBean bean;
    /**
     * Sent to the server as the filter and also picks the empty-state text; starting at 5 means
     * the good-review tab is the first one loaded.
     */
    private int level = 5;//3中评 1差评 5好评
    /**
     * One-based; a response that arrives while this is 1 replaces the list and refreshes the
     * summary instead of appending.
     */
    private int page = 1;
    private TextView tv_comment_avg, tv_comment_count, tv_describe_avg, tv_manner_avg, tv_speed_avg,iv_no_comment;

    private ImageView tv_back;
    private TextView tv_title;

    private TextView tv_comm_good;

    private TextView tv_comm_neutral;

    private TextView tv_comm_bad;

    private XListView xv_course_appraise;
    private EduCourseCommentAdapter adapter;
    private RatingBar rt_comment_avg, rt_describe_avg, rt_manner_avg, rt_speed_avg;

    /**
     * The adapter is built on this same list, so adding to or clearing it and then calling
     * notifyDataSetChanged is enough to update the screen.
     */
    private ArrayList<CommentModel> comments = new ArrayList<CommentModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_all_comm);
        // initView must run first because initData, initEvent and the response handler all use the
        // view fields it assigns.
        initView();
        initData();
        initEvent();
        requesHttp();
    }

    @Override
    protected void initView() {
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_comm_good = (TextView) findViewById(R.id.tv_comm_good);
        tv_comm_neutral = (TextView) findViewById(R.id.tv_comm_neutral);
        tv_comm_bad = (TextView) findViewById(R.id.tv_comm_bad);
        xv_course_appraise = (XListView) findViewById(R.id.xv_course_appraise);

        tv_comment_avg = (TextView) findViewById(R.id.tv_comment_avg);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
        tv_describe_avg = (TextView) findViewById(R.id.tv_describe_avg);
        tv_manner_avg = (TextView) findViewById(R.id.tv_manner_avg);
        tv_speed_avg = (TextView) findViewById(R.id.tv_speed_avg);

        rt_comment_avg = (RatingBar) findViewById(R.id.rt_comment_avg);
        rt_describe_avg = (RatingBar) findViewById(R.id.rt_describe_avg);
        rt_manner_avg = (RatingBar) findViewById(R.id.rt_manner_avg);
        rt_speed_avg = (RatingBar) findViewById(R.id.rt_speed_avg);
        
        iv_no_comment=(TextView)findViewById(R.id.iv_no_comment);
    }

    @Override
    protected void initEvent() {
        tv_back.setOnClickListener(this);
        tv_comm_good.setOnClickListener(this);
        tv_comm_neutral.setOnClickListener(this);
        tv_comm_bad.setOnClickListener(this);
        xv_course_appraise.setPullLoadEnable(true);
        xv_course_appraise.setPullRefreshEnable(true);
        xv_course_appraise.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response clear the old items and redraw the summary;
                // the refresh header is closed at once, not when the response arrives.
                page = 1;
                requesHttp();
                xv_course_appraise.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request is sent; onFailure steps it back if this page fails.
                page++;
                requesHttp();
                xv_course_appraise.stopLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        tv_title.setText("评价");
    }

    @Override
    protected void requesHttp() {
        EduTeacherCommListRequest request = new EduTeacherCommListRequest(mContext);
        // The teacher to load comes from the "teacher_id" extra of the intent that started this
        // screen.
        request.teacher_id = getIntent().getStringExtra("teacher_id");
        request.level = level;
        request.page = page;
        // Records the page this request was sent for, so onFailure only rolls back when no later
        // action has changed page in the meantime.
        final int requestPage = page;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                bean = gson.fromJson(response.toString(), EduAllCommentBean.class);
                if (page == 1) {
                    comments.clear();
                    try {
                        // The info object is serialised back to JSON so its fields can be read by
                        // name; a missing key throws JSONException, which leaves the remaining
                        // summary views unchanged.
                        String temp = gson.toJson(bean.getInfo());
                        JSONObject json = new JSONObject(temp);
                        tv_comment_avg.setText(json.getString("comment_avg"));
                        // For example, a comment_count of "12" is shown as 共12人评价.
                        tv_comment_count.setText("共" +json.getString("comment_count") + "人评价");
                        tv_describe_avg.setText(json.getString("describe_avg"));
                        tv_manner_avg.setText(json.getString("manner_avg"));
                        tv_speed_avg.setText(json.getString("speed_avg"));

                        rt_comment_avg.setRating(Float.valueOf(json.getString("comment_avg")));
                        rt_describe_avg.setRating(Float.valueOf(json.getString("describe_avg")));
                        rt_manner_avg.setRating(Float.valueOf(json.getString("manner_avg")));
                        rt_speed_avg.setRating(Float.valueOf(json.getString("speed_avg")));
                        tv_comm_good.setText("好评 (" + json.getInt("good_count") + ")");
                        tv_comm_neutral.setText("中评 (" + json.getInt("mid_count") + ")");
                        tv_comm_bad.setText("差评 (" + json.getInt("bad_count") + ")");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Appends this page's items; on page 1 the list was cleared above, so they replace
                // the earlier results.
                for(CommentModel model:bean.getList()){
                    comments.add(model);
                }
                // Created only on the first successful response; after that the shared list is
                // changed in place and the adapter is notified.
                if (adapter == null) {
                    adapter = new EduCourseCommentAdapter(mContext, comments, 0);
                    xv_course_appraise.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The page count arrives as a string; with 3 pages, page 3 turns load-more off
                // while page 2 keeps it on.
                if (page >= Integer.parseInt(bean.getPageCount())) {
                    xv_course_appraise.setPullLoadEnable(false);
                } else {
                    xv_course_appraise.setPullLoadEnable(true);
                }
                // The check covers every item loaded so far, so the message appears only when
                // nothing at all was returned for this level.
                if(comments.size()==0){
                    //显示提示
                    if(level==1){
                        iv_no_comment.setText("暂无差评");
                    }else if(level==3){
                        iv_no_comment.setText("暂无中评");
                    }else if(level==5){
                        iv_no_comment.setText("暂无好评");
                    }
                   
                    iv_no_comment.setVisibility(View.VISIBLE);
                    xv_course_appraise.setVisibility(View.GONE);
                }else{
                    iv_no_comment.setVisibility(View.GONE);
                    xv_course_appraise.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                // A failed later page steps back so the next load-more asks for it again.
                if (page == requestPage && page > 1) {
                    page--;
                }
                // The error may be null, in which case no toast is shown.
                if (error != null) {
                    ToastUtils.show(mContext, error.getMessage());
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
            case R.id.tv_comm_good:
                // Resets every tab to black before the chosen tab is highlighted, so only one tab
                // looks selected.
                cleanView();
                tv_comm_good.setTextColor(Color.parseColor("#ff6308"));
                // Going back to page 1 makes the new level's results replace the old list and
                // refresh the counts.
                page = 1;
                level = 5;
                requesHttp();

                break;
            case R.id.tv_comm_neutral:
                cleanView();
                tv_comm_neutral.setTextColor(Color.parseColor("#ff6308"));
                page = 1;
                level = 3;
                requesHttp();
                break;
            case R.id.tv_comm_bad:
                cleanView();
                tv_comm_bad.setTextColor(Color.parseColor("#ff6308"));
                page = 1;
                level = 1;
                requesHttp();
                break;
            default:
                break;
        }

    }

    /**
     * Uncolours all three filter tabs; each onClick case then colours only the tab that was
     * tapped.
     */
    private void cleanView() {
        tv_comm_good.setTextColor(Color.BLACK);
        tv_comm_neutral.setTextColor(Color.BLACK);
        tv_comm_bad.setTextColor(Color.BLACK);
    }

}

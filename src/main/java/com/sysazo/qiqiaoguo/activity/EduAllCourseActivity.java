/*
 * Shows a teacher's courses in two lists, group classes and one-to-one classes, from one request
 * keyed by the teacher_id intent extra. onCreate binds the views, sets them up, wires the clicks
 * and then sends the request. The success callback stores the parsed bean, builds one adapter per
 * list and hides any section whose list is empty. Tapping a group class opens its detail by
 * course_id. The all-courses link forwards the same teacher_id to the course history screen.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.EduTeacherCourseLvAdapter;
import com.sysazo.qiqiaoguo.bean.TeacherCourseListBean;
import com.sysazo.qiqiaoguo.request.EduTeacherCourseListRequest;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.MyListView;

import org.apache.http.Header;
import org.json.JSONObject;

public class EduAllCourseActivity extends BaseActivity {
	private LinearLayout ll_class,ll_one2one;
	private ImageView tv_back;
	private TextView tv_title,tv_all_course;
	private MyListView lv_course_class,lv_course_one2one;
	private EduTeacherCourseLvAdapter classAdapter ,one2oneAdapter;
	/**
	 * Filled only when the response arrives. The item click handler reads it, relying on the list
	 * having been filled from this same bean.
	 */
	private TeacherCourseListBean bean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_all_course);
		initView();
		
		initData();
		
		initEvent();
		
		requesHttp();
	}

	@Override
	protected void initView() {
		tv_back=(ImageView) findViewById(R.id.tv_back);
		tv_title=(TextView)findViewById(R.id.tv_title);
		lv_course_class=(MyListView)findViewById(R.id.lv_course_class);
		lv_course_one2one=(MyListView)findViewById(R.id.lv_course_one2one);
		tv_all_course=(TextView)findViewById(R.id.tv_all_course);
		ll_one2one=(LinearLayout)findViewById(R.id.ll_one2one);
		ll_class=(LinearLayout)findViewById(R.id.ll_class);
	}

	@Override
	protected void initEvent() {
		tv_back.setOnClickListener(this);
		tv_all_course.setOnClickListener(this);
		lv_course_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(mContext,EduCourseDetailActivity.class);
				// Position maps straight onto getClassCourseList(), because classAdapter was built
				// from that list.
				intent.putExtra("course_id", bean.getClassCourseList().get(position).getCourse_id());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		tv_title.setText("课程");
		lv_course_class.setPreventScroll(true);
		lv_course_one2one.setPreventScroll(true);
	}

	@Override
	protected void requesHttp() {
		EduTeacherCourseListRequest Request=new EduTeacherCourseListRequest(mContext);
		Request.teacher_id=getIntent().getStringExtra("teacher_id");
		Request.setHttpCmdCallback(new HttpCmdCallBack(){

			@Override
			public void onSuccess(Header[] headers, JSONObject content) {
				super.onSuccess(headers, content);
				Gson gson=new Gson();
				bean=gson.fromJson(content.toString(),TeacherCourseListBean.class);
				// The two adapters share the context, cache and course_id extra. They differ only
				// in their list and in the third argument, 0 here and 1 below.
				classAdapter=new EduTeacherCourseLvAdapter(mContext,bean.getClassCourseList(),0,cache,getIntent().getStringExtra("course_id"));
				one2oneAdapter=new EduTeacherCourseLvAdapter(mContext,bean.getBiuniqueClassList(),1,cache,getIntent().getStringExtra("course_id"));
				lv_course_class.setAdapter(classAdapter);
				lv_course_one2one.setAdapter(one2oneAdapter);
				//根据列表有没有数据来决定要不要显示该列表
				if (bean.getClassCourseList().size() == 0) {
					ll_class.setVisibility(View.GONE);
				}else {
					ll_class.setVisibility(View.VISIBLE);
				}
				
				if (bean.getBiuniqueClassList().size() == 0) {
					ll_one2one.setVisibility(View.GONE);
				}else {
					ll_one2one.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseString,
					Throwable error) {
				super.onFailure(headers, responseString, error);
				// A message appears only when the failure carries an exception. Otherwise the
				// screen stays empty with no notice.
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
				}
			}
		});
		Request.startRequest();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back://返回
			this.finish();
			break;
		case R.id.tv_all_course://全部排课
			Intent intent=new Intent(mContext,EduCourseHistoryActivity.class);
			// Only the teacher id is passed on; the history screen gets no course id.
			intent.putExtra("teacher_id", getIntent().getStringExtra("teacher_id"));
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}

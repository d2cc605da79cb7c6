/*
 * Collects a review for an education order and submits it. initData wires three rating bars, a
 * three-way radio group and a text watcher, which keep the describe, manner, speed, level and
 * content fields current. It also reads the order, course and teacher details from the intent and
 * fills the header views. Lifting a finger off the submit view runs checkComment, and
 * orderCommentRequest sends the review only when every field is set. On success it notifies the
 * static mOnCommentOk listener, sets the static fresh flag and closes the screen.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EvaluateShareBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.EduOrderCommentRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 订单评论
 */

public class ActivityEduOrderComment extends BaseActivity {
	private AsyncImageLoaderUtil asyncImageLoaderUtil;
	private LocalBroadcastManager localBroadcastManager;
	private UserTitleView userTitleView;
	/**
	 * Used here only to get the uid for the request.
	 */
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	private TextView submitBtn;
	RatingBar rb;
	RatingBar rb2;
	RatingBar rb3;
	private TextView classNameView, orgNameVIew, teacherNameView,corseTypeName;
	private EvaluateShareBean evaluateShareBean;

	private RadioGroup radioGroup;
	private RadioButton favoryradio, avoryradio, badradio;

	private EditText commentView;
	/** 评论提交成功标记 **/
	public static boolean fresh = false;
	public static final String COMMENT_OK = "com.sysazo.qiqiaoguo.activity";
	/**
	 * The three scores hold whole stars from their rating bars, truncated by an int cast; 0 means
	 * not yet rated.
	 */
	public int describe = 0;//描述
	public int manner = 0;
	public int speed = 0;
	/**
	 * Stays '\0' until a radio button is picked, then holds '5', '3' or '1'; checkComment treats
	 * '\0' as unset.
	 */
	char level; //总体感觉
	public String content = null;//意见反馈
	/**
	 * Filled from the intent in initData. order_id, corse_id and teacher_id go into the request,
	 * and the rest only feed the header views.
	 */
	String order_id,corse_id,teacher_id,cover_path,course_name,org_name,teacher_name,course_type;
	private ImageView imageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_order_comment);
		asyncImageLoaderUtil = new AsyncImageLoaderUtil(this);
		LocalBroadcastManager.getInstance(this);
		// initView must come before initData, which attaches listeners to the views initView
		// finds.
		initView();
		initData();
	}

	@Override
	protected void initView() {
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("评论");

		rb = (RatingBar) findViewById(R.id.rb);
		rb2 = (RatingBar) findViewById(R.id.rb2);
		rb3 = (RatingBar) findViewById(R.id.rb3);

		classNameView = (TextView) findViewById(R.id.item_edu_order_comment_classname);
		orgNameVIew = (TextView) findViewById(R.id.item_edu_order_comment_org);
		teacherNameView = (TextView) findViewById(R.id.item_edu_order_comment_teacher);
		corseTypeName =(TextView)findViewById(R.id.item_order_edu_commemt_class_type);
		radioGroup = (RadioGroup) findViewById(R.id.item_edu_order_comment_teacher_radiogroup);
		favoryradio = (RadioButton) findViewById(R.id.item_edu_order_comment_teacher_favorable);
		avoryradio = (RadioButton) findViewById(R.id.item_edu_order_comment_teacher_average);
		badradio = (RadioButton) findViewById(R.id.item_edu_order_comment_teacher_bad);	
		commentView = (EditText) findViewById(R.id.item_edu_order_comment_teacher_comment);

		submitBtn = (TextView) findViewById(R.id.activity_order_edu_comment_submit);

		imageView = (ImageView) findViewById(R.id.item_order_edu_comment_img);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {
		rb.setOnRatingBarChangeListener(rbLis);
		rb2.setOnRatingBarChangeListener(rb2Lis);
		rb3.setOnRatingBarChangeListener(rb3Lis);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each choice sets level and recolours its own button, resetting the other two to
				// 0xff212121, so only the chosen option stands out.
				switch (checkedId) {
				case R.id.item_edu_order_comment_teacher_favorable:
					level = '5';
					((TextView) favoryradio).setTextColor(0xffff3859);
					((TextView) avoryradio).setTextColor(0xff212121);
					((TextView) badradio).setTextColor(0xff212121);
					break;
				case R.id.item_edu_order_comment_teacher_average:
					level = '3';
					((TextView) favoryradio).setTextColor(0xff212121);
					((TextView) avoryradio).setTextColor(0xffe39059);
					((TextView) badradio).setTextColor(0xff212121);
					break;
				case R.id.item_edu_order_comment_teacher_bad:
					level = '1';
					((TextView) favoryradio).setTextColor(0xff212121);
					((TextView) avoryradio).setTextColor(0xff212121);
					((TextView) badradio).setTextColor(0xff7b7a9f);
					break;
				}
				
			}
		});

		order_id = getIntent().getStringExtra("id");
		corse_id = getIntent().getStringExtra("course_id");
		teacher_id=getIntent().getStringExtra("teacher_id");
		cover_path = getIntent().getStringExtra("cover_path");
		course_name = getIntent().getStringExtra("course_name");
		org_name = getIntent().getStringExtra("org_name");
		teacher_name = getIntent().getStringExtra("teacher_name");
		course_type = getIntent().getStringExtra("course_type");
		//带过来显示的一些数据
		content = commentView.getText().toString().trim();
		classNameView.setText(course_name);
		// The org_name extra must be present; the placeholder ---- is shown as an empty label.
		if (org_name.equals("----"))
			orgNameVIew.setText("");
		else
			orgNameVIew.setText(org_name);
		teacherNameView.setText(teacher_name);
		corseTypeName.setText(course_type);		
		asyncImageLoaderUtil.SetAsyncImage(cover_path, imageView);
		commentView.addTextChangedListener(textWatcher);	//监听评论内容
		
		submitBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// 只在抬起时提交，避免一次点击重复提交
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}
				if (checkComment()) {
					Loger.e("edu content", "content = " + content);				
					orderCommentRequest();
				}
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs.
				return false;
			}
		});

	}
	/**
	 * 必填项均不能为空
	 * 
	 * @return boolean
	 */
	private boolean checkComment() {
		// Checks the fields in a fixed order (describe, manner, speed, level, then content) and
		// shows one toast for the first unset one. For example, ratings of 4, 0 and 5 show only
		// the teaching-attitude message.
		boolean flag = false;
		if (describe == 0) {
			Toast.makeText(this, "描述不能为空", Toast.LENGTH_LONG).show();
		} else if (manner == 0) {
			Toast.makeText(this, "教学态度不能为空", Toast.LENGTH_LONG).show();
		} else if (speed == 0) {
			Toast.makeText(this, "响应速度不能为空", Toast.LENGTH_LONG).show();
		} else if (level - '\0' == 0) {
			Toast.makeText(this, "总体感觉不能为空", Toast.LENGTH_LONG).show();
		} else if ("".equals(content)) {
			Toast.makeText(this, "意见反馈不能为空", Toast.LENGTH_LONG).show();
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	protected void requesHttp() {

	}

	/**
	 * 订单评论请求发送器
	 */
	private void orderCommentRequest() {
		EduOrderCommentRequest request = new EduOrderCommentRequest(this);
		request.user_id = cache.getUid(this);
		request.order_id=order_id;
		request.teacher_id=teacher_id;
		request.course_id = corse_id;
		// Each score is sent as a decimal string and level as its single character, so a
		// favourable overall rating goes out as 5.
		request.describe = describe + "";				//描述
		request.manner = manner + "";					//教学态度
		request.speed = speed + "";						//响应速度
		request.level = level + "";							//总体感觉
		request.content = content;						//意见反馈

		Loger.v("进入  request", "-----------------request 参数列|" + request.user_id + "|" + request.order_id + "|"
				+ request.teacher_id + "|"		+ request.course_id + "|" + request.describe + "|" + request.manner
				+ "|" + request.speed+ "|" + request.level + "|  content = " + request.content);

		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					// The whole response is mapped, and a parse failure is swallowed, so the
					// success handling below runs either way.
					evaluateShareBean = gson.fromJson(response.toString(),EvaluateShareBean.class);				
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(ActivityEduOrderComment.this, "提交评价成功", Toast.LENGTH_LONG).show();
				// The listener runs before fresh is set and before finish closes the screen.
				mOnCommentOk.onCommented();
				// fresh stays true after this screen finishes so other code can read it; nothing
				// in this class resets it.
				fresh = true;
				finish();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);

				Toast.makeText(ActivityEduOrderComment.this, "网络异常！", Toast.LENGTH_LONG).show();
			}
		});
		request.startRequest();
	}

	private RatingBar.OnRatingBarChangeListener rbLis = new RatingBar.OnRatingBarChangeListener() {

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			// Reads the bar rather than the rating argument and casts it, so 3.5 stars stores 3.
			// Any nonzero whole rating satisfies checkComment.
			describe = (int) rb.getRating();
		}
	};

	private RatingBar.OnRatingBarChangeListener rb2Lis = new RatingBar.OnRatingBarChangeListener() {

		
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		
			// Same truncation as describe, feeding the teaching-attitude score.
			manner =(int) rb2.getRating();
			
		}
	};

	private RatingBar.OnRatingBarChangeListener rb3Lis = new RatingBar.OnRatingBarChangeListener() {

	
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			
			// Same truncation again, feeding the response-speed score.
			speed = (int) rb3.getRating();
			
		}
	};

	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		// Runs after every edit and keeps content equal to the trimmed text, so input of only
		// spaces counts as empty in checkComment.
		@Override
		public void afterTextChanged(Editable s) {	
			content = commentView.getText().toString().trim();						//评论意见反馈
			Loger.e("edu content", "content = " + content);
		}
	};

	/**
	 * A single-method listener that a successful submit calls before the screen finishes.
	 */
	public interface OnCommentOk {
		void onCommented();
	}

	/**
	 * Static, so it outlives instances. It is assigned outside this class and must be set before a
	 * submit can succeed, since the success callback calls it directly.
	 */
	public static OnCommentOk mOnCommentOk;
}

/*
 * Builds a sign-up form for an activity from the fields the server asks for, checks the user's
 * entries and submits them. onCreate reads the activity, company and shop ids from the intent and
 * then requests the field list. The success callback stores the parsed bean and calls initData,
 * which inflates one label-and-input row per field into the container. Tapping submit runs
 * isConfirm, which checks every row against the bean in the same order and joins the answers into
 * applyInfo. Only then does confirmRequesHttp send that string with the same ids, returning
 * RESULT_OK to the caller on success.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ActivityApplyInfoBean;
import com.sysazo.qiqiaoguo.request.ActivityApplyInfoConfirmRequest;
import com.sysazo.qiqiaoguo.request.ActivityApplyInfoRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.MyUtil;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 填写报名信息
 */
public class ActivityApplyInfoActivity extends BaseActivity {

	private UserTitleView userTitleView;
	
	private LinearLayout layout;
	
	private TextView confirm; 			//提交按钮
	
	private String activityId;			//本次活动id
	
	private String companyId;			//活动企业id
	
	private String shopId;				//活动门店id
	
	private String applyInfo;			//报名信息组合字符串(例如：5:xxx，多项以#分隔)
	
	/**
	 * The field list from the server; it stays null until a request succeeds with a non-null list,
	 * and isConfirm refuses to submit while it is null.
	 */
	private ActivityApplyInfoBean bean; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_apply_info);
		
		// initView must run first, because it reads from the intent the ids that requesHttp puts
		// into the request.
		initView();
		requesHttp();
	}

	@Override
	protected void initView() {
		layout = (LinearLayout) findViewById(R.id.activity_apply_info_ll);
		
		confirm = (TextView) findViewById(R.id.activity_apply_info_confirm);
		confirm.setOnClickListener(onClickListener);
		
		activityId = getIntent().getStringExtra("activityId");
		companyId = getIntent().getStringExtra("companyId");
		shopId = getIntent().getStringExtra("shopId");
		
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("填写报名信息");
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {
		// Called only from the request callback once bean and bean.list are known to be non-null.
		// Rows are appended in list order, so child i of layout matches bean.list.get(i), and
		// isConfirm relies on that.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
		int height = 0;
		for (int i = 0; i < bean.list.size(); i++) {
			View view = View.inflate(this, R.layout.item_activity_apply_info, null);
			TextView tv = (TextView) view.findViewById(R.id.item_activity_info_tv);
			EditText et = (EditText) view.findViewById(R.id.item_activity_info_et);
			LinearLayout line = (LinearLayout) view.findViewById(R.id.item_activity_info_line);
			
			tv.setText(bean.list.get(i).needField);
			et.setHint("请输入您的"+bean.list.get(i).needField);
			
			// Only the last row hides its separator line.
			if (i == bean.list.size() - 1) {
				line.setVisibility(View.GONE);
			}
			
			//如果needField为“年龄”,将该EditText设置为数字输入属性
			if(bean.list.get(i).needField.equals("年龄")){
				et.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			
			//手动计算view的高度
			int mWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);     
		    int mHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(mWidth, mHeight);
			int itemHeight = view.getMeasuredHeight();

			// Heights measured with UNSPECIFIED specs are summed. For example, two rows of 60 px
			// give 120, and the container is then set to 130.
			height += itemHeight;
			
			layout.addView(view);
		}
		Loger.e("", "height-"+height);
		lp.height = height + 10; //额外留出空白
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_apply_info_confirm:
				if (isConfirm()) {
					Loger.e("", "applyInfo-"+applyInfo);
					confirmRequesHttp();
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Checks each row in list order and stops at the first problem with a single toast. The
	 * problems are an empty entry, a 手机 field that MyUtil.isMobileNO rejects, a 性别 field other
	 * than 男 or 女, or a 年龄 field outside 1 to 199. It returns false with no message while the
	 * field list has not loaded.
	 */
	private boolean isConfirm() {
		StringBuffer applyInfoBuf = new StringBuffer();
		if (bean == null || bean.list.size() <= 0) {
			return false;
		} else {
			for (int i = 0; i < bean.list.size(); i++) {
				EditText editText = (EditText) layout.getChildAt(i).findViewById(R.id.item_activity_info_et);
				String info = editText.getText().toString().trim();
				if (TextUtils.isEmpty(info)) {
					Toast.makeText(this, "请完善报名信息!", Toast.LENGTH_SHORT).show();
					return false;
				} 
				else {
					if(bean.list.get(i).needField.equals("手机")){
						if(!MyUtil.isMobileNO(info)){
							Toast.makeText(mContext, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
							return false;
						}
					}
					if((bean.list.get(i).needField.equals("性别"))&&((!info.equals("男"))&&(!info.equals("女")))){
						Toast.makeText(mContext, "请输入正确的性别!", Toast.LENGTH_SHORT).show();
						return false;
					}
					if(bean.list.get(i).needField.equals("年龄")&&!isRealAge(info)){
						Toast.makeText(mContext, "请输入真实的年龄!", Toast.LENGTH_SHORT).show();
						return false;
					}
					
					// Each answer is stored as id:value followed by #. With ids 5 and 7 and
					// answers a and b, the buffer becomes 5:a#7:b#, and the trailing # is cut
					// below to give 5:a#7:b.
					applyInfoBuf.append(bean.list.get(i).id+":"+info+"#");
				}
			}
			
			applyInfo = applyInfoBuf.toString();
			if (applyInfo.endsWith("#")) {
				applyInfo = applyInfo.substring(0, applyInfo.length() - 1);
			}
			
			return true;
		}
	}
	
	/**
	 * Accepts whole numbers strictly between 0 and 200, so 1 and 199 pass while 0, 200 and text
	 * such as 12a fail.
	 */
	private boolean isRealAge(String info) {
		try {
			int age = Integer.parseInt(info);
			return age > 0 && age < 200;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * 确定报名
	 */
	private void confirmRequesHttp() {
		// Sends applyInfo as built by the last isConfirm that returned true, so it is called only
		// after that check passes.
		ActivityApplyInfoConfirmRequest request = new ActivityApplyInfoConfirmRequest(this);
		request.userId = cache.getMemberId(this);
		request.activityId = activityId;
		request.companyId = companyId;
		request.shopId = shopId;
		request.applyInfo = applyInfo;
		request.platformId = cache.getPlatform_id(this);

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				Toast.makeText(ActivityApplyInfoActivity.this, "您已成功报名本次活动!", Toast.LENGTH_SHORT).show();
				// The intent carries no extras; the caller learns only that the result is
				// RESULT_OK.
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);				//将报名结果返回给上一界面
				finish();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				Toast.makeText(ActivityApplyInfoActivity.this, "网络异常，请重试!", Toast.LENGTH_SHORT).show();
			}
		});
		request.startRequest();
	}
	
	
	/**
	 * 获取报名需填写的信息
	 */
	@Override
	protected void requesHttp() {
		// Called once from onCreate. If it fails, bean stays null, the form stays empty and submit
		// does nothing.
		ActivityApplyInfoRequest request = new ActivityApplyInfoRequest(this);
		request.userId = cache.getMemberId(this);
		request.activityId= activityId;
		request.companyId = companyId;
		request.shopId = shopId;

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);

				try {
					// Only the content object of the response is mapped. A parse exception is
					// swallowed and leaves bean as it was, and the check below handles that case.
					bean = gson.fromJson(response.getJSONObject("content").toString(), ActivityApplyInfoBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A missing list counts as a failed load: bean is cleared so isConfirm keeps
				// refusing to submit, and no rows are built.
				if (bean == null || bean.list == null) {
					bean = null;
					return;
				}
				initData();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}
}

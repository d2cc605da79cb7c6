/*
 * Confirms a finished evaluation and offers a WeChat share of it. onCreate reads the share bean
 * and the item title, image, description and comment that UserOrderEvaluateInfoActivity put into
 * the intent. The share button passes these to UmWeiXinShare, but only when enough data is
 * present.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EvaluateShareBean;
import com.sysazo.qiqiaoguo.share.UmWeiXinShare;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.UserTitleView;

public class UserOrderEvaluateSuccessActivity extends BaseActivity  {
	
	private TextView share;
	private UserTitleView userTitleView;
	private EvaluateShareBean evaluateShareBean;
	private String goodTitle;
	private String goodImg;
	private String description;
	private String fruitComment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_order_evaluate_success);
		share = (TextView) findViewById(R.id.user_order_evaluate_success_share);
		share.setOnClickListener(onClickListener);
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("评价成功");
		// May be null when the evaluate screen could not parse the server reply; the click handler
		// guards against that.
		evaluateShareBean = (EvaluateShareBean) getIntent().getSerializableExtra("shareBean");
		goodTitle = getIntent().getStringExtra("goodTitle");
		goodImg = getIntent().getStringExtra("goodImg");
		description = getIntent().getStringExtra("description");
		fruitComment = getIntent().getStringExtra("fruitComment");
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initEvent() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void requesHttp() {
		
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.user_order_evaluate_success_share:
				UmWeiXinShare share = new UmWeiXinShare(UserOrderEvaluateSuccessActivity.this);
				// Sharing goes ahead only with a non-empty title and at least one share URL;
				// otherwise a tap does nothing.
				if(!TextUtils.isEmpty(goodTitle) && evaluateShareBean != null
						&& evaluateShareBean.share_url != null && evaluateShareBean.share_url.size() > 0){
					Loger.e("evaluateShareBean.share_url.get(0)", "---"+evaluateShareBean.share_url.get(0));
					Loger.e("goodImg---", "---"+goodImg);
					Loger.e("description", "---"+description);
					Loger.e("fruitComment", "---"+fruitComment);
					Loger.e("goodTitle", "---"+goodTitle);
					
					// The comment text is the first argument, the first share URL fills the two
					// URL arguments, and the goods image and title follow.
					share.startWeiXinShare(fruitComment, evaluateShareBean.share_url.get(0), evaluateShareBean.share_url.get(0), 
							goodImg, null, goodTitle);
				}
				
				break;
			default:
				break;
			}
		}
	};
	
}

/*
 * Shows one local activity, identified by the activityId, companyId and shopId intent extras, and
 * lets the user follow it, apply, withdraw, share it, open the photos, navigate to it, or join its
 * chat group. requesHttp fetches the details and parses the response into bean, and setView then
 * fills every view from bean and attaches the click listeners. Apply, exit and follow successes
 * patch bean and the count text locally instead of fetching again. Any screen that returns
 * RESULT_OK, or a delete or upload flag seen in onStart, triggers a full refetch.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ActivityDetailsPhotoAdapter;
import com.sysazo.qiqiaoguo.bean.ActivityShareBean;
import com.sysazo.qiqiaoguo.bean.NearActivityDetailsBean;
import com.sysazo.qiqiaoguo.fragment.UserFragment;
import com.sysazo.qiqiaoguo.im.SessionHelper;
import com.sysazo.qiqiaoguo.pick.sdimages.ImageListActivity1;
import com.sysazo.qiqiaoguo.request.ActivityApplyInfoConfirmRequest;
import com.sysazo.qiqiaoguo.request.ActivityExitRequest;
import com.sysazo.qiqiaoguo.request.ActivityFavoriteOrCancelRequest;
import com.sysazo.qiqiaoguo.request.ActivityShareRequest;
import com.sysazo.qiqiaoguo.request.NearActivityDetailsRequest;
import com.sysazo.qiqiaoguo.share.UmWeiXinShare;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.FlowLayout;
import com.sysazo.qiqiaoguo.view.NoScrollGridView;

import java.net.URISyntaxException;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 同城活动详情页面
 */
public class ActivityDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Last parsed detail response; null until the first successful fetch. Click handlers and
	 * request callbacks read it directly, and refreshData replaces it without redrawing.
	 */
	private NearActivityDetailsBean bean;
	/**
	 * Static, so other screens can read it. Set to true after a successful apply, exit or follow,
	 * and when the apply-info screen returns RESULT_OK; nothing here sets it back to false.
	 */
	public static boolean is_apply=false;
	/**
	 * Filled by shareHttp; if a later parse throws, the earlier value is kept and reused.
	 */
	private ActivityShareBean activityShareBean;
	
	private ImageView titleImg;
	private ImageView titleShare;
	/**
	 * Filled from intent extras in initData and sent with every request; a missing extra stays
	 * null.
	 */
	private String activityId;
	private String companyId;
	private String shopId;
	/**
	 * Copied from gzFlag in setView and flipped locally after each successful follow request; it
	 * chooses which toast and label to show.
	 */
	private boolean isFavorite; // 是否关注
	/**
	 * Request codes for startActivityForResult. Each must be distinct so onActivityResult can
	 * match it. RESULT_LOGIN (0) is the code used when logging in from the follow button.
	 */
	private final int INTENT_APPLY_INFO = 17;
	private final int RESULT_LOGIN = 0;
	private final int INTENT_PHOTO_DETAILS = 34;
	private final int INTENT_PHOTO_MORE_LIST = 68;
	private final int INTENT_IM = 85;
	private final int INTENT_IM_SUCCESS = 102;

	
	/**
	 * 顶部背景图片
	 */
	private ImageView img;
	/**
	 * 封面缩略图
	 */
	private ImageView img_thumbnail;
	/**
	 * 标题
	 */
	private TextView title;
	/**
	 * 关注及报名人数
	 */
	private TextView userNum;
	/**
	 * 关注
	 */
	private TextView favorite;
	/**
	 * 费用
	 */
	private TextView money;
	/**
	 * 地址
	 */
	private TextView address;
	/**
	 * 开始时间
	 */
	private TextView beginDate;
	/**
	 * 结束时间
	 */
	private TextView endDate;
	/**
	 * 报名结束时间
	 */
	private TextView applyEndDate;
	/**
	 * 活动类型
	 */
	private TextView businessTitle;
	/**
	 *标签
	 */
	public FlowLayout lableLayout;
	/**
	 * 详细
	 */
	private TextView note;
	/**
	 * 全部内容显示按钮
	 */
	private TextView noteShowAll;
	/**
	 * 图片更多
	 */
	private TextView pictureMore;
	/**
	 * 图片列表
	 */
	private NoScrollGridView picture;
	/**
	 * Rebuilt from the whole bean on every setView.
	 */
	private ActivityDetailsPhotoAdapter photoAdapter;
	/**
	 * 商家logo
	 */
	private ImageView businessLogo;
	/**
	 * 商家名字
	 */
	private TextView businessName;
	/**
	 * 商家电话
	 */
	private TextView businessTel;
	/**
	 * 图片列表布局
	 */
	private LinearLayout gvLayout;
	/**
	 * 商家/店铺布局
	 */
	private LinearLayout businessLayout;	
	/**
	 * 图片异步加载工具
	 */
	private AsyncImageLoaderUtil imageLoaderUtil;	
	/**
	 * 报名信息
	 */
	private TextView applyInfo;
	/**
	 * 在线交流
	 */
	private TextView im;
	/**
	 * Reset to the top whenever the window gains focus.
	 */
	private ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the views must exist and the ids must be read before requesHttp sends
		// them, and setView in the callback uses both.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_activity_details);
		initView();
		initData();
		requesHttp();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// 判断图集是否被删除
		if (ActivityPhotoMoreListActivity.isDelete) {
			requesHttp(); // 请求后台
			UserFragment.ISREFRESH = 1;
			ActivityPhotoMoreListActivity.isDelete = false;
		}
		
		// Same handling for a finished upload.
		if(ImageListActivity1.isUpload){
			requesHttp();
			UserFragment.ISREFRESH = 1;
			ImageListActivity1.isUpload = false;
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus gain, including returns from other screens. Both the instant and the
		// smooth scroll target the top.
		if (hasFocus) {
            scrollView.scrollTo(0, 0);
            scrollView.smoothScrollTo(0, 0);
        }
	}
	
	@Override
	protected void initView() {
		
		// Only the back button gets its listener here; the others are attached in setView, so they
		// cannot fire before bean has loaded.
		titleImg = (ImageView)findViewById(R.id.activity_details_title_img);
		titleImg.setOnClickListener(onClickListener);
		
		titleShare = (ImageView)findViewById(R.id.activity_details_title_share);
		
		img = (ImageView)findViewById(R.id.activity_details_img);
		img_thumbnail = (ImageView)findViewById(R.id.activity_details_img_thumbnail);
		title = (TextView)findViewById(R.id.activity_details_title);
		userNum = (TextView)findViewById(R.id.activity_details_user_num);
		favorite = (TextView)findViewById(R.id.activity_details_favorite);
		// Hidden until setView picks its visibility from applyFlag.
		favorite.setVisibility(View.GONE);
		money = (TextView)findViewById(R.id.activity_details_money);
		address = (TextView)findViewById(R.id.activity_details_address);
		beginDate = (TextView)findViewById(R.id.activity_details_begin_date);
		endDate = (TextView)findViewById(R.id.activity_details_end_date);
		applyEndDate = (TextView)findViewById(R.id.activity_details_apply_end_date);
		businessTitle = (TextView)findViewById(R.id.activity_details_business_title);
		lableLayout=(FlowLayout)findViewById(R.id.activity_details_lable);

		note = (TextView)findViewById(R.id.activity_details_note);
		businessLogo = (ImageView)findViewById(R.id.activity_details_business_logo);
		businessName = (TextView)findViewById(R.id.activity_details_business_name);
		businessTel = (TextView)findViewById(R.id.activity_details_business_tel);
		pictureMore = (TextView)findViewById(R.id.activity_details_picture_more);
		picture = (NoScrollGridView)findViewById(R.id.activity_details_picture);
		gvLayout = (LinearLayout)findViewById(R.id.activity_details_gv_layout);
		scrollView = (ScrollView)findViewById(R.id.scrollView1);
		imageLoaderUtil = new AsyncImageLoaderUtil(this);
		applyInfo = (TextView)findViewById(R.id.activity_details_apply_info);
		im = (TextView)findViewById(R.id.activity_details_im);
		picture.setOnItemClickListener(this);
		noteShowAll = (TextView)findViewById(R.id.activity_details_note_show_all);
		businessLayout = (LinearLayout)findViewById(R.id.activity_details_business_layout);

	}
	
	/**
	 * Called after each successful fetch. It rebuilds the labels, the photo adapter and the note
	 * layout check every time.
	 */
	private void setView(){
		
		if(bean!=null){
			
			titleShare.setOnClickListener(onClickListener);
			favorite.setOnClickListener(onClickListener);
			address.setOnClickListener(onClickListener);
			pictureMore.setOnClickListener(onClickListener);
			applyInfo.setOnClickListener(onClickListener);
			im.setOnClickListener(onClickListener);
			noteShowAll.setOnClickListener(onClickListener);
			businessLayout.setOnClickListener(onClickListener);

		}
		
		imageLoaderUtil.SetAsyncImage(bean.activityInfo.coverPicPopBlur, img);
		imageLoaderUtil.SetAsyncImage(bean.activityInfo.coverPicOrg, img_thumbnail);
		title.setText(bean.activityInfo.title);
		
		// isUserLimit "1" means the number of places is capped. With attentionCount 3,
		// haveApplyCount 5 and userCount 20 this shows "3人关注   5人报名/20人"; otherwise the cap part
		// reads "/不限".
		if(bean.activityInfo.isUserLimit.equals("1")){
			userNum.setText(
					bean.activityInfo.attentionCount+"人关注"+"   "+
							bean.activityInfo.haveApplyCount+"人报名"+"/"+
							bean.activityInfo.userCount+"人");
		}else{
			userNum.setText(bean.activityInfo.attentionCount+"人关注"+"   "+
		bean.activityInfo.haveApplyCount+"人报名"+"/不限");
		}
		
		// gzFlag 1 means the current member already follows the activity.
		if(bean.gzFlag.intValue() == 1){
			favorite.setText(" 已关注 ");
			isFavorite = true;
		}else{
			favorite.setText(" 关注 ");
			isFavorite = false;
		}
		Loger.e("", "isFavorite"+isFavorite);
		// isFree "0" shows free; any other value shows "￥ " followed by howMoney.
		if(bean.activityInfo.isFree.equals("0")){
			money.setText("免费");
		}else{
			money.setText("￥ "+bean.activityInfo.howMoney);
		}
		
		//如果address为空,则只显示活动地址
		if(!TextUtils.isEmpty(bean.activityInfo.address))
		{
			//如果address不为空,则显示:活动地址(address)
			address.setText("地址: "+bean.activityInfo.activeAddress+"("+bean.activityInfo.address+")");
		}else{
			address.setText("地址: "+bean.activityInfo.activeAddress);
		}
		beginDate.setText("开始时间："+bean.activityInfo.validBeginDate);
		endDate.setText("结束时间："+bean.activityInfo.validEndDate);
		applyEndDate.setText("报名截止："+bean.activityInfo.applyEndDate);
		businessTitle.setText(bean.activityInfo.activityTypeName);
			// Labels arrive as one ";"-separated string. Each entry becomes one TextView cut to
			// its first two characters, so "亲子;户外运动" gives "亲子" and "户外". All label views share
			// the same layout params.
			String lable=bean.activityInfo.label;
			if (!TextUtils.isEmpty(lable)) {
				String[] Lables=lable.split(";");
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
																			 LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(50, 0, 50, 0);
				// Clears labels left by an earlier setView so a refetch does not add them twice.
				lableLayout.removeAllViews();
				for (int i = 0; i < Lables.length; i++) {
					TextView view =new TextView(this);
					view.setSingleLine(true);
					if(Lables[i].length()>2){
						view.setText(Lables[i].substring(0, 2));
					}else {
						view.setText(Lables[i]);
					}

					// Math.random()*4 lies in [0,4), so the cast gives 0 to 3 and picks one of
					// four backgrounds at random; colours change on every redraw.
					int lableColor=(int) (Math.random()*4);
					if (lableColor==0) {
						view.setBackgroundResource(R.drawable.icon_label_red);
					}else if(lableColor==1){
						view.setBackgroundResource(R.drawable.icon_label_blue);
					}else if(lableColor==2){
						view.setBackgroundResource(R.drawable.icon_label_purple);
					}
					else if(lableColor==3){
						view.setBackgroundResource(R.drawable.icon_label_green2x);
					}
					view.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
					view.setLayoutParams(lp);

					view.setPadding(50,0, 0, 0);
					view.setTextColor(getResources().getColor(R.color.white));
					lableLayout.addView(view);
				}


			}

		// Shop block: logo, name and phone from the activity record.
		imageLoaderUtil.SetAsyncImage(bean.activityInfo.storeLogo, businessLogo);
		businessName.setText(bean.activityInfo.storeName);
		businessTel.setText("电话："+bean.activityInfo.storePhone);

		photoAdapter = new ActivityDetailsPhotoAdapter(this, bean);
		picture.setAdapter(photoAdapter);
		// No photos: the grid layout shows a placeholder background instead.
		if(bean.photoList.size()==0){
			gvLayout.setBackgroundResource(R.drawable.activity_details_zanwutupian2x);		
		}
		
		// The listener was attached in setView above, which makes the view clickable again, so
		// setClickable(false) must stay after it. Otherwise the under-review button would accept
		// taps. A status of 1 hides favorite.
		if(bean.applyFlag.intValue() == 1){
			// applyFlag 1 means joined, so the button offers exit and follow is hidden. 2 greys
			// out a pending application; any other value leaves the button as laid out and shows
			// follow.
			applyInfo.setText("退出活动");
			favorite.setVisibility(View.GONE);
		}else if(bean.applyFlag.intValue() == 2){
			applyInfo.setText("报名审核中");
			applyInfo.setBackgroundResource(R.drawable.button_grey);
			applyInfo.setTextColor(getResources().getColor(R.color.order_details_grey));
			applyInfo.setClickable(false);
			favorite.setVisibility(View.VISIBLE);
		}else{
			favorite.setVisibility(View.VISIBLE);
		}
		
		// Strips tabs and "<br>" tags before display.
		note.setText(bean.activityInfo.note.replace("\t", "").replace("<br>", ""));
		ViewTreeObserver vto = note.getViewTreeObserver(); 
		// The line count is only known after layout, so the check waits for it. The listener
		// removes itself and runs once per setView; the show-all button appears when the note
		// exceeds five lines.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
			@Override 
			public void onGlobalLayout() { 
				note.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
				Loger.e("", "note.getLineCount()-"+note.getLineCount()+"-"+note.getHeight());
				if(note.getLineCount()>5){
					noteShowAll.setVisibility(View.VISIBLE);
				}			
			} 
		}); 
	}

	/**
	 * Treats the app as installed when the package manager knows the package.
	 */
	private boolean isInstallByread(String packageName) { 
		// getPackageInfo throws NameNotFoundException for a package that is not installed, and
		// that maps to false.
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	} 
	
	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {
		// Read once; these values feed every request this screen sends.
		activityId = getIntent().getStringExtra("activityId");
		companyId = getIntent().getStringExtra("companyId");
		shopId = getIntent().getStringExtra("shopId");
	}

	/**
	 * One listener serves all clickable views and dispatches on the view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.activity_details_title_img:
					finish();
					break;
				case R.id.activity_details_title_share:
					//友盟微信分享
					shareHttp();
					break;
				case R.id.activity_details_address:
					// Reads the displayed text, so the destination includes the "地址: " label that
					// setView prepended.
					String mlocation=address.getText().toString().trim();
					if(!TextUtils.isEmpty(mlocation)){
						Intent intent;
						try {
							// Builds a Baidu Map driving-route intent from the cached latitude and
							// longitude to the address. A URISyntaxException is only printed, and
							// nothing opens.
							intent = Intent.getIntent("intent://map/direction?" +
									"origin=latlng:"+cache.getLat(mContext)+","+cache.getLng(mContext)+"|name:"+"我家"+"&" +   //起点
									"destination="+mlocation+ //终点
									"&mode=driving"+	//导航路线方式
									"&region=null" +
									"&referer=Autohome|GasStation#Intent;" +
									"scheme=bdapp;package=com.baidu.BaiduMap;end");

							// Starts the map only when its package is installed; otherwise a toast
							// explains why.
							boolean isInstalled = isInstallByread("com.baidu.BaiduMap");
							if (isInstalled) {
								startActivity(intent);
								Log.e("GasStation", "百度地图客户端已经安装");
							} else {
								Toast.makeText(ActivityDetailsActivity.this, "您没有安装百度地图客户端！", Toast.LENGTH_SHORT).show();
								Log.e("GasStation", "没有安装百度地图客户端");
							}
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
					}
					break;
				case R.id.activity_details_note_show_all:
					// Lifts the line limit and hides the button, since there is no collapse.
					note.setMaxLines(Integer.MAX_VALUE);
					noteShowAll.setVisibility(View.GONE);
					break;
				case R.id.activity_details_business_layout:
					// Opens the shop screen. storeId goes out as shopId and the activity's shopId
					// as shopVid, both turned into strings by concatenation.
					Intent intent = new Intent(ActivityDetailsActivity.this, NearbyShopDetailsActivity.class);
					intent.putExtra("shopName", bean.activityInfo.storeName);
					intent.putExtra("shopId", bean.activityInfo.storeId+"");
					intent.putExtra("shopVid", bean.activityInfo.shopId+"");
					startActivity(intent);
					break;
				case R.id.activity_details_picture_more:
					Intent intent_p = new Intent(ActivityDetailsActivity.this,
							ActivityPhotoMoreListActivity.class);
					intent_p.putExtra("activityId", activityId);
					intent_p.putExtra("companyId", companyId);
					intent_p.putExtra("shopId", shopId);
					intent_p.putExtra("title", bean.activityInfo.title);
					// The list screen returning RESULT_OK causes a refetch.
					startActivityForResult(intent_p, INTENT_PHOTO_MORE_LIST);
					break;
				case R.id.activity_details_im:
					// A null or empty cached username counts as logged out. Login is opened with
					// INTENT_IM, so a successful login refetches and refreshes inGroup.
					if (cache.getUsername(ActivityDetailsActivity.this) == null
							|| cache.getUsername(ActivityDetailsActivity.this).equals("")) {
						Toast.makeText(ActivityDetailsActivity.this, "您还没有登录，不能加入交流群!", Toast.LENGTH_SHORT)
						.show();
						Intent intent_im = new Intent(ActivityDetailsActivity.this,
								UserLoginActivity.class);
						startActivityForResult(intent_im, INTENT_IM);
					
					}else{
						// Members already in the group (inGroup 1) go straight to the team chat;
						// others see the group notice screen first.
						if (bean.inGroup == 1) {
							SessionHelper.startTeamSession(mContext, bean.activityInfo.groupId+"");
						
						} else {
							Intent group = new Intent();
							group.setClass(mContext, GroupNoticeActivity.class);
							group.putExtra("groupId", bean.activityInfo.groupId+"");
							Loger.e("", "groupId--"+bean.activityInfo.groupId);
							startActivityForResult(group, INTENT_IM_SUCCESS);
						
						}	
					
					}
					
					
					break;
					
				case R.id.activity_details_apply_info:
					
					// Joined or pending: the button sends the exit request.
					if(bean.applyFlag.intValue() == 1 || bean.applyFlag.intValue() == 2){
						
						exitActivityResquesHttp();
						
					}else{
						
						if (cache.getUsername(ActivityDetailsActivity.this) == null
								|| cache.getUsername(ActivityDetailsActivity.this).equals("")) {
							Toast.makeText(ActivityDetailsActivity.this, "您还没有登录，不能报名,请登录!", Toast.LENGTH_SHORT)
									.show();
							Intent intent_info = new Intent(ActivityDetailsActivity.this,
									UserLoginActivity.class);
							startActivityForResult(intent_info, INTENT_APPLY_INFO);
						} else {
							
								//活动状态为0、2、3、4时不能报名
								if(bean.activityInfo.activityStatus == 0){
									Toast.makeText(mContext, "当前活动未开始,无法报名!", Toast.LENGTH_SHORT).show();
									return;
								}else if(bean.activityInfo.activityStatus == 2)
								{
									Toast.makeText(mContext, "当前活动未开始,无法报名!", Toast.LENGTH_SHORT).show();
									return;
								}else if(bean.activityInfo.activityStatus == 3)
								{
									Toast.makeText(mContext, "当前活动进行中,无法报名!", Toast.LENGTH_SHORT).show();
									return;
								}else if(bean.activityInfo.activityStatus == 4)
								{
									Toast.makeText(mContext, "当前活动已结束,无法报名!", Toast.LENGTH_SHORT).show();
									return;
								}
							    // With a cap, the check is for equality: 20 applied of 20 places
							    // blocks the apply.
							    if (bean.activityInfo.isUserLimit.equals("1")) {

									if (bean.activityInfo.haveApplyCount.intValue() == bean.activityInfo.userCount) {
										Toast.makeText(mContext, "当前报名人数已满,无法报名!", Toast.LENGTH_SHORT).show();
									} else {
										// refreshData fetches again so the status and cap checks
										// repeat against current server data before applying.
										refreshData();
									}
								}else{
									refreshData();
								}								

						}
					}
					
					
					
					
					break;
					
				case R.id.activity_details_favorite:
					
					// Not logged in: login opens with RESULT_LOGIN, and a successful return
					// refetches so gzFlag is current.
					if (cache.getUsername(ActivityDetailsActivity.this) == null
							|| cache.getUsername(ActivityDetailsActivity.this).equals("")) {
						Toast.makeText(ActivityDetailsActivity.this, "您还没有登录，不能关注,请登录!", Toast.LENGTH_SHORT)
								.show();
						Intent intent_favor = new Intent(ActivityDetailsActivity.this,
								UserLoginActivity.class);
						startActivityForResult(intent_favor, RESULT_LOGIN);
					} else {
						
						// Only the request is sent here; the label and count change in its success
						// callback.
						favoriteRequesHttp();
						
					}	
					
					
					
					break;
				default:
					break;

			}
		}
	};
	

	@Override
	protected void requesHttp() {
		// userId comes from the cache so the response carries gzFlag, applyFlag and inGroup for
		// the current member.
		NearActivityDetailsRequest request = new NearActivityDetailsRequest(this);
		request.activityId = activityId;
		request.companyId = companyId;
		request.shopId = shopId;
		request.userId = cache.getMemberId(this);

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers ,JSONObject jsonObject) {
				super.onSuccess(headers ,jsonObject);
				try {
					 // If parsing throws, bean keeps its previous value, and setView runs only when a bean exists.
					 bean = gson.fromJson(jsonObject.getJSONObject(
							"content").toString(), NearActivityDetailsBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(bean != null){
					setView();
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				// On failure bean and the views stay as they were.
				super.onFailure(headers, responseBody, error);
			}
		});
		// Unlike shareHttp and refreshData, this uses startRequest rather than
		// startRequestWithoutAnimation.
		request.startRequest();
	}
	
	/**
	 * Fetches the share URL for the activity, then shares using bean's title, cover picture and
	 * note, so bean must already be loaded.
	 */
	private void shareHttp(){
		ActivityShareRequest request = new ActivityShareRequest(this);
		request.activityId = activityId;
		request.shopId = shopId;

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers ,JSONObject jsonObject) {
				super.onSuccess(headers ,jsonObject);
				try {
					activityShareBean = gson.fromJson(jsonObject.getJSONObject(
							"content").toString(), ActivityShareBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// A share object is created even when the share condition below fails.
				UmWeiXinShare share = new UmWeiXinShare(ActivityDetailsActivity.this);
				// Sharing happens only when share data was parsed and the title is non-empty. The
				// one shareUrl fills both link arguments.
				if(activityShareBean != null && !TextUtils.isEmpty(bean.activityInfo.title)){
					share.startWeiXinShare(bean.activityInfo.title , activityShareBean.shareUrl, activityShareBean.shareUrl, bean.activityInfo.coverPicPop
							,null, bean.activityInfo.note);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequestWithoutAnimation();
		
	}
	
	/**
	 * Same detail request as requesHttp, but the new bean is not drawn. It repeats the status and
	 * cap checks, then opens the info form when isRequired is "1" or confirms directly otherwise.
	 * Any exception in the callback is printed and stops the flow.
	 */
	private void refreshData(){
		NearActivityDetailsRequest request = new NearActivityDetailsRequest(this);
		request.activityId = activityId;
		request.companyId = companyId;
		request.shopId = shopId;
		request.userId = cache.getMemberId(this);

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers ,JSONObject jsonObject) {
				super.onSuccess(headers ,jsonObject);
				try {
					 bean = gson.fromJson(jsonObject.getJSONObject(
							"content").toString(), NearActivityDetailsBean.class);

					//活动状态为0、2、3、4时不能报名
					if(bean.activityInfo.activityStatus == 0){
						Toast.makeText(mContext, "当前活动未开始,无法报名!", Toast.LENGTH_SHORT).show();
					}
					else if(bean.activityInfo.activityStatus == 2){
						Toast.makeText(mContext, "当前活动未开始,无法报名!", Toast.LENGTH_SHORT).show();
					}
					else if(bean.activityInfo.activityStatus == 3){
						Toast.makeText(mContext, "当前活动进行中,无法报名!", Toast.LENGTH_SHORT).show();
					}
					else if(bean.activityInfo.activityStatus == 4){
						Toast.makeText(mContext, "当前活动已结束,无法报名!", Toast.LENGTH_SHORT).show();
					}
					else if (bean.activityInfo.isUserLimit.equals("1")) {

						if (bean.activityInfo.haveApplyCount.intValue()
								== bean.activityInfo.userCount) {
							Toast.makeText(mContext, "当前报名人数已满,无法报名!", Toast.LENGTH_SHORT)
									.show();
						} else {
							
							// Forms that require details open ActivityApplyInfoActivity; its
							// RESULT_OK causes a refetch and sets is_apply.
							if (bean.activityInfo.isRequired.equals("1")) {
								Intent intent_info = new Intent(ActivityDetailsActivity.this, ActivityApplyInfoActivity.class);
								intent_info.putExtra("activityId", activityId);
								intent_info.putExtra("companyId", companyId);
								intent_info.putExtra("shopId", ""+bean.activityInfo.shopId);
								startActivityForResult(intent_info, INTENT_APPLY_INFO);
							} else {
								
								confirmRequesHttp();
								
							}
							
							
							
							
						}
					
					}else{
						
						// Uncapped activities follow the same form-or-confirm choice, but pass the
						// intent's shopId instead of bean's.
						if (bean.activityInfo.isRequired.equals("1")) {
							Intent intent_info = new Intent(ActivityDetailsActivity.this, ActivityApplyInfoActivity.class);
							intent_info.putExtra("activityId", activityId);
							intent_info.putExtra("companyId", companyId);
							intent_info.putExtra("shopId", shopId);
							startActivityForResult(intent_info, INTENT_APPLY_INFO);
						} else {
							
							confirmRequesHttp();
							
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequestWithoutAnimation();
		
	}
	
	
	/**
	 * Applies without a form, so applyInfo is sent empty; shopId comes from bean.
	 */
	private void confirmRequesHttp(){
		ActivityApplyInfoConfirmRequest request = new ActivityApplyInfoConfirmRequest(this);
		request.userId = cache.getMemberId(this);
		request.activityId = activityId;
		request.companyId = companyId;
		request.shopId = ""+bean.activityInfo.shopId;
		request.applyInfo = "";
		request.platformId = cache.getPlatform_id(this);

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers ,JSONObject jsonObject) {
				super.onSuccess(headers ,jsonObject);
				// Success updates locally, matching setView's joined state: applyFlag 1, and the
				// count goes up by one, so 5 becomes 6 and shows "6人报名/20人". Follow is then
				// hidden.
				is_apply=true;
				Toast.makeText(ActivityDetailsActivity.this, "您已成功报名本次活动!", Toast.LENGTH_SHORT).show();
				applyInfo.setText("退出活动");
				bean.applyFlag = 1;
				bean.activityInfo.haveApplyCount = bean.activityInfo.haveApplyCount + 1;
				if(bean.activityInfo.isUserLimit.equals("1")){
					userNum.setText(
							bean.activityInfo.attentionCount+"人关注"+"   "+
									bean.activityInfo.haveApplyCount+"人报名"+"/"+
									bean.activityInfo.userCount+"人");
				}else{
					userNum.setText(
							bean.activityInfo.attentionCount+"人关注"+"   "+
									bean.activityInfo.haveApplyCount+"人报名"+"/不限");
				}
				favorite.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Only this request shows a toast on failure.
				Toast.makeText(ActivityDetailsActivity.this, "网络异常，请重试!", Toast.LENGTH_SHORT).show();
			}
		});
		request.startRequest();
	}
	
	/**
	 * Withdraws the current member from the activity.
	 */
	private void exitActivityResquesHttp(){
		ActivityExitRequest request = new ActivityExitRequest(this);
		request.activityId = activityId;
		request.companyId = companyId;
		request.shopId = shopId;
		request.userId = cache.getMemberId(this);

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers ,JSONObject jsonObject) {
				super.onSuccess(headers ,jsonObject);
				is_apply=true;
				Toast.makeText(ActivityDetailsActivity.this, "您已成功退出活动!", Toast.LENGTH_SHORT).show();
				applyInfo.setText("我要报名");
				// applyFlag 4 is none of the values setView treats specially. The count drops by
				// one and follow is shown again.
				bean.applyFlag = 4;
				bean.activityInfo.haveApplyCount = bean.activityInfo.haveApplyCount - 1;
				if(bean.activityInfo.isUserLimit.equals("1")){
					userNum.setText(
							bean.activityInfo.attentionCount+"人关注"+"   "+
									bean.activityInfo.haveApplyCount+"人报名"+"/"+
									bean.activityInfo.userCount+"人");
				}else{
					userNum.setText(
							bean.activityInfo.attentionCount+"人关注"+"   "+
									bean.activityInfo.haveApplyCount+"人报名"+"/不限");
				}
				favorite.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();		
	}
	
	/**
	 * The same request is sent whether the user is following or unfollowing; the local state flips
	 * only after success.
	 */
	private void favoriteRequesHttp(){
		ActivityFavoriteOrCancelRequest request = new ActivityFavoriteOrCancelRequest(this);
		request.userId = cache.getMemberId(this);
		request.userName = cache.getUsername(this);
		request.activityId = activityId;
		request.shopId = shopId;
		request.companyId = companyId;

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers ,JSONObject jsonObject) {
				super.onSuccess(headers ,jsonObject);
				
				is_apply=true;
				// Flips first, so the new value picks the toast and the count change: 3 becomes 4
				// on follow and 2 on unfollow.
				isFavorite = !isFavorite;
				if (isFavorite) {
					Toast.makeText(ActivityDetailsActivity.this, "您已成功关注", Toast.LENGTH_SHORT).show();
					favorite.setText(" 已关注 ");
					bean.activityInfo.attentionCount = bean.activityInfo.attentionCount + 1;
					if(bean.activityInfo.isUserLimit.equals("1")){
						userNum.setText(
								bean.activityInfo.attentionCount+"人关注"+"  "+
										bean.activityInfo.haveApplyCount+"人报名"+"/"+
										bean.activityInfo.userCount+"人");
					}else{
						userNum.setText(
								bean.activityInfo.attentionCount+"人关注"+"  "+
										bean.activityInfo.haveApplyCount+"人报名"+"/不限");
					}
				}else{
					Toast.makeText(ActivityDetailsActivity.this, "您已取消关注", Toast.LENGTH_SHORT).show();
					bean.activityInfo.attentionCount = bean.activityInfo.attentionCount - 1;
					if(bean.activityInfo.isUserLimit.equals("1")){
						userNum.setText(
								bean.activityInfo.attentionCount+"人关注"+"  "+
										bean.activityInfo.haveApplyCount+"人报名"+"/"+
										bean.activityInfo.userCount+"人");
					}else{
						userNum.setText(
								bean.activityInfo.attentionCount+"人关注"+"  "+
										bean.activityInfo.haveApplyCount+"人报名"+"/不限");
					}
					favorite.setText(" 关注 ");
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();		
	}

	
	/**
	 * 返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results count, and each listed request code refetches the details; the
		// apply-info result also sets is_apply.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case RESULT_LOGIN:
				Loger.e("", "RESULT_LOGIN");
				requesHttp();
				break;
			case INTENT_APPLY_INFO:
				Loger.e("", "INTENT_APPLY_INFO");
				requesHttp();
				is_apply=true;
				break;	
			case INTENT_PHOTO_DETAILS:
				Loger.e("", "INTENT_PHOTO_DETAILS");
				requesHttp();
				break;	
			case INTENT_PHOTO_MORE_LIST:
				Loger.e("", "INTENT_PHOTO_MORE_LIST");
				requesHttp();
				break;
			case INTENT_IM:
				Loger.e("", "INTENT_IM");
				requesHttp();
				break;
			case INTENT_IM_SUCCESS:
				Loger.e("", "INTENT_IM_SUCCESS");
				requesHttp();
				break;
			default:
				break;

			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes bean.photoList directly. The photo id, the activity's
		// shopId, and storeId as companyId are passed as strings.
		Intent intent = new Intent(this,ActivityPhotoDetailsActivity.class);
		intent.putExtra("photoId",  ""+bean.photoList.get(position).id);
		intent.putExtra("shopId", ""+bean.activityInfo.shopId);
		intent.putExtra("companyId", ""+bean.activityInfo.storeId);
		// A RESULT_OK return from the photo screen refetches the details.
		startActivityForResult(intent, INTENT_PHOTO_DETAILS);
	}
}

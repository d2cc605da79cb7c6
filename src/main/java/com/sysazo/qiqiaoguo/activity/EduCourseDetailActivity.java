/*
 * Shows one course's details on two vertically snapping pages and keeps them in step with server
 * data and user taps. onCreate measures the screen and builds the top page (cover, facts,
 * organisation, teachers, a short comment preview) and the bottom page (a description/comment tab
 * area). It then requests the course detail by the "course_id" intent extra. Only when that reply
 * arrives is bean set, after which the paged comment list is requested and initNetData fills the
 * views. Comment paging runs on the shared page and level fields, which the filter buttons reset
 * and load-more advances. Static flags in EduCourseDetailScrollFlag record whether the inner list
 * or web view sits at its top and which tab is selected.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.EduCourseCommentAdapter;
import com.sysazo.qiqiaoguo.adapter.EduCourseTeacherAdapter;
import com.sysazo.qiqiaoguo.bean.CommentInfo;
import com.sysazo.qiqiaoguo.bean.CommentModel;
import com.sysazo.qiqiaoguo.bean.CourseCommentInfo;
import com.sysazo.qiqiaoguo.bean.EduCourseDetailBean;
import com.sysazo.qiqiaoguo.bean.EduCourseDetailScrollFlag;
import com.sysazo.qiqiaoguo.request.CommentListByCourseIdRequest;
import com.sysazo.qiqiaoguo.request.EduAddCollectRequest;
import com.sysazo.qiqiaoguo.request.EduCancleCollectRequest;
import com.sysazo.qiqiaoguo.request.EduCourseDetailRequest;
import com.sysazo.qiqiaoguo.share.UmWeiXinShare;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.FlowLayout;
import com.sysazo.qiqiaoguo.view.McoyProductContentPage;
import com.sysazo.qiqiaoguo.view.McoyProductDetailInfoPage;
import com.sysazo.qiqiaoguo.view.McoyScrollView;
import com.sysazo.qiqiaoguo.view.McoySnapPageLayout;
import com.sysazo.qiqiaoguo.view.MyListView;
import com.sysazo.qiqiaoguo.view.MyWebView;
import com.sysazo.qiqiaoguo.view.MyWebView.ScrollInterface;
import com.sysazo.qiqiaoguo.view.NoScrollGridView;
import com.sysazo.qiqiaoguo.view.XListView;
import com.sysazo.qiqiaoguo.view.XListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 课程详情
 */
public class EduCourseDetailActivity extends BaseActivity {
	/**
	 * Holds the teacher grid; initNetData hides it when the course has no teachers.
	 */
	private HorizontalScrollView horizontalScrollView;
	private McoyScrollView mcoyScrollView;
	/**
	 * Top-page preview of the comments bundled with the course detail, locked against scrolling on
	 * its own; the full filtered, paged list is xv_course_appraise.
	 */
	private MyListView lv_course_appraise;
	private NoScrollGridView gv_course_detail_teacher;
	private MyWebView wv_dec;
	private XListView xv_course_appraise;
	private ImageView tv_back;
	private ImageView iv_date;
	private ImageView iv_org_img;
	private TextView tv_title;
	/**
	 * Empty-list message on the comment tab; getCommentList rewrites its text to name the level
	 * being filtered.
	 */
	private TextView all_no_comment;
	private ImageView iv_bg, iv_course_save, iv_share;
	private TextView tv_course_detail;
	private TextView tv_comment_time;
	private TextView tv_comment_avg;
	private TextView tv_comment_count;
	private TextView tv_comm_good;
	private TextView iv_no_comment;
	private TextView iv_no_teacher;
	private TextView tv_comm_neutral;
	private TextView tv_comm_bad;
	private TextView tv_course_name;
	private TextView tv_course_price;
	private TextView tv_course_suitable_people;
	private TextView tv_course_aim;
	private TextView tv_course_begin_time;
	private TextView tv_course_num_limit;
	private TextView tv_course_way;
	private TextView tv_course_address;
	private TextView tv_org_name;
	private TextView tv_org_address;
	private TextView tv_org_phone;
	private TextView tv_org_distance;
	private TextView tv_manner_avg;
	private TextView tv_speed_avg;
	private FlowLayout fl_flag;
	private RatingBar rt_comment_avg;
	private RatingBar rt_describe_avg;
	private RatingBar rt_manner_avg;
	private RatingBar rt_speed_avg;
	private TextView tv_course_enroll, tv_course_save;
	private TextView tv_describe_avg;
	// 评论布局之间切换的textview
	private TextView tv_comment, tv_dec;
	/**
	 * rl_org is hidden when the organisation has no name, and otherwise opens the organisation's
	 * detail screen when tapped.
	 */
	private RelativeLayout rl_comment, rl_dec, rl_org;
	// 评论和介绍下的线
	private View line_comment, line_dec;
	private LinearLayout ll_course_save;
	/**
	 * Tab content container: tab clicks empty it and then add either decView or commView.
	 */
	private LinearLayout ll_else;

	/**
	 * Inflated without a parent and handed to the snap pages, so its children are found through
	 * tobView and botView rather than the activity's content.
	 */
	private View tobView;
	private View botView;

	private EduCourseTeacherAdapter adapter;
	private Intent intent;
	/**
	 * Null until the detail reply is parsed; the click cases that read it check for null first.
	 */
	private EduCourseDetailBean bean;
	/**
	 * The most recently parsed page of the filtered comment list.
	 */
	private CourseCommentInfo commInfo;
	/**
	 * Reassigned twice: once for the top preview list and again for every page loaded into the
	 * paged list.
	 */
	private EduCourseCommentAdapter commentAdapter;

	/**
	 * Mirrors the server's favourite state and decides whether a tap sends the add request or the
	 * cancel request.
	 */
	private boolean isCollect = false;
	// 上下拖动布局，滚动左右布局
	private McoySnapPageLayout mcoySnapPageLayout = null;
	private McoyProductContentPage bottomPage = null;
	private McoyProductDetailInfoPage topPage = null;
	// 1是差评，3是中评，5是好评
	private int level = 5;
	// 评论列表分页的page
	private int page = 1;

	/**
	 * Description tab content, which wraps the web view.
	 */
	private View decView;
	/**
	 * Comment tab content, which holds the summary ratings, the filter buttons and the paged list.
	 */
	private View commView;

	/**
	 * Accumulates comment pages for the current level; a page-1 reply clears it before appending,
	 * so later pages add to the end.
	 */
	private ArrayList<CommentModel> list = new ArrayList<CommentModel>();
	/**
	 * Summary copy of the comment averages and count, published through the static
	 * EduCourseDetailBean.comInfo.
	 */
	private CommentInfo info;
	/**
	 * Screen size in pixels, used as the width and height of the schedule popup so it covers the
	 * whole screen.
	 */
	private int screen_width;
	private int screen_height;

	/**
	 * The popup content is inflated once and reused, while mPopupWindow is built anew on each
	 * show.
	 */
	private View popWindow = null;
	private PopupWindow mPopupWindow = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData and initEvent because both use the views it finds; the
		// network request starts last.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_course_detail);
		// 获取屏幕的宽和高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		initView();
		initData();
		initEvent();
		requesHttp();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Each time the window regains focus, for example after a popup closes or on return from
		// another screen, the top page is put back at its start, both at once and with a smooth
		// scroll.
		if (hasFocus) {
			mcoyScrollView.scrollTo(0, 0);
			mcoyScrollView.smoothScrollTo(0, 0);
		}
	}

	@Override
	protected void initView() {
		// Inflated with a null root, so its views are looked up through tobView; they are not part
		// of the activity content until the snap layout takes the page.
		tobView = LayoutInflater.from(mContext).inflate(R.layout.edu_detail_tob, null);
		mcoyScrollView = (McoyScrollView) tobView.findViewById(R.id.product_scrollview);
		gv_course_detail_teacher = (NoScrollGridView) tobView.findViewById(R.id.gv_course_detail_teacher);
		lv_course_appraise = (MyListView) tobView.findViewById(R.id.lv_course_appraise);
		iv_bg = (ImageView) tobView.findViewById(R.id.iv_bg);
		tv_course_name = (TextView) tobView.findViewById(R.id.tv_course_name);
		tv_course_price = (TextView) tobView.findViewById(R.id.tv_course_price);
		tv_course_suitable_people = (TextView) tobView.findViewById(R.id.tv_course_suitable_people);
		tv_course_aim = (TextView) tobView.findViewById(R.id.tv_course_aim);
		tv_course_begin_time = (TextView) tobView.findViewById(R.id.tv_course_begin_time);
		tv_course_num_limit = (TextView) tobView.findViewById(R.id.tv_course_num_limit);
		tv_course_way = (TextView) tobView.findViewById(R.id.tv_course_way);
		tv_course_address = (TextView) tobView.findViewById(R.id.tv_course_address);
		tv_org_name = (TextView) tobView.findViewById(R.id.tv_org_name);
		tv_org_address = (TextView) tobView.findViewById(R.id.tv_org_address);
		tv_org_phone = (TextView) tobView.findViewById(R.id.tv_org_phone);
		tv_org_distance = (TextView) tobView.findViewById(R.id.tv_org_distance);
		fl_flag = (FlowLayout) tobView.findViewById(R.id.fl_order_course_type);
		iv_org_img = (ImageView) tobView.findViewById(R.id.iv_org_img);
		tv_course_detail = (TextView) tobView.findViewById(R.id.tv_course_detail);
		tv_comment_time = (TextView) tobView.findViewById(R.id.tv_comment_time);
		iv_no_comment = (TextView) tobView.findViewById(R.id.iv_no_comment);
		iv_no_teacher = (TextView) tobView.findViewById(R.id.iv_no_teacher);
		rl_org = (RelativeLayout) tobView.findViewById(R.id.rl_org);

		horizontalScrollView = (HorizontalScrollView) tobView.findViewById(R.id.horizontalScrollView);

		iv_date = (ImageView) tobView.findViewById(R.id.iv_date);

		botView = LayoutInflater.from(mContext).inflate(R.layout.edu_detail_bottom, null);
		rl_comment = (RelativeLayout) botView.findViewById(R.id.rl_comment);
		rl_dec = (RelativeLayout) botView.findViewById(R.id.rl_dec);
		tv_comment = (TextView) botView.findViewById(R.id.tv_comment);
		tv_dec = (TextView) botView.findViewById(R.id.tv_dec);
		line_comment = botView.findViewById(R.id.line_comment);
		line_dec = botView.findViewById(R.id.line_dec);
		ll_else = (LinearLayout) botView.findViewById(R.id.ll_else);

		// The description page is added to ll_else only in initNetData or on a tab click.
		decView = LayoutInflater.from(mContext).inflate(R.layout.edu_fragment_course_dec, null);
		wv_dec = (MyWebView) decView.findViewById(R.id.wv_dec);

		commView = LayoutInflater.from(mContext).inflate(R.layout.edu_fragment_course_comm, null);
		xv_course_appraise = (XListView) commView.findViewById(R.id.xv_course_appraise);
		tv_comment_avg = (TextView) commView.findViewById(R.id.tv_comment_avg);
		tv_comment_count = (TextView) commView.findViewById(R.id.tv_comment_count);
		tv_describe_avg = (TextView) commView.findViewById(R.id.tv_describe_avg);
		tv_manner_avg = (TextView) commView.findViewById(R.id.tv_manner_avg);
		tv_speed_avg = (TextView) commView.findViewById(R.id.tv_speed_avg);
		rt_comment_avg = (RatingBar) commView.findViewById(R.id.rt_comment_avg);
		rt_describe_avg = (RatingBar) commView.findViewById(R.id.rt_describe_avg);
		rt_manner_avg = (RatingBar) commView.findViewById(R.id.rt_manner_avg);
		rt_speed_avg = (RatingBar) commView.findViewById(R.id.rt_speed_avg);
		tv_comm_good = (TextView) commView.findViewById(R.id.tv_comm_good);
		tv_comm_neutral = (TextView) commView.findViewById(R.id.tv_comm_neutral);
		tv_comm_bad = (TextView) commView.findViewById(R.id.tv_comm_bad);
		all_no_comment = (TextView) commView.findViewById(R.id.iv_no_comment);

		// These views belong to the activity's own layout, so they are found directly rather than
		// through an inflated page.
		tv_back = (ImageView) findViewById(R.id.tv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_course_save = (ImageView) findViewById(R.id.iv_course_save);
		ll_course_save = (LinearLayout) findViewById(R.id.ll_course_save);
		tv_course_enroll = (TextView) findViewById(R.id.tv_course_enroll);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		tv_course_save = (TextView) findViewById(R.id.tv_course_save);

		iv_share.setVisibility(View.VISIBLE);

		mcoySnapPageLayout = (McoySnapPageLayout) findViewById(R.id.flipLayout);
		// The two pages are wrapped and registered with the snap layout; snapToNext in onClick
		// moves from the top page to the bottom page.
		topPage = new McoyProductDetailInfoPage(mContext, tobView);
		bottomPage = new McoyProductContentPage(mContext, botView);
		mcoySnapPageLayout.setSnapPages(topPage, bottomPage);

	}

	@Override
	protected void initEvent() {
		// All of these route to this activity's onClick, which switches on the view id.
		tv_back.setOnClickListener(this);
		rl_comment.setOnClickListener(this);
		rl_dec.setOnClickListener(this);
		tv_course_detail.setOnClickListener(this);
		tv_comment_time.setOnClickListener(this);
		ll_course_save.setOnClickListener(this);
		tv_course_enroll.setOnClickListener(this);
		tv_comm_good.setOnClickListener(this);
		tv_comm_neutral.setOnClickListener(this);
		tv_comm_bad.setOnClickListener(this);
		rl_org.setOnClickListener(this);
		iv_date.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		// Positions map directly into bean's teacher list; the grid only has an adapter after bean
		// has loaded.
		gv_course_detail_teacher.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, EduTeacherDetailActivity.class);
				intent.putExtra("teacher_id", bean.getTeacherList().get(position).getTeacher_id());
				startActivity(intent);
			}
		});
		// t is the web view's vertical scroll offset, so isTob is true only when the description
		// is scrolled exactly to the top.
		wv_dec.setOnCustomScroolChangeListener(new ScrollInterface() {

			@Override
			public void onSChanged(int l, int t, int oldl, int oldt) {
				// WebView滚动到顶部时交给外层布局处理拖动
				if (t == 0) {
					EduCourseDetailScrollFlag.isTob = true;
				} else {
					EduCourseDetailScrollFlag.isTob = false;
				}
			}
		});
		// The top flag is updated only when scrolling comes to rest, not while the list moves.
		xv_course_appraise.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					// 首先获取当前的最后一个位置的item
					int lastVisiblePosition = xv_course_appraise.getLastVisiblePosition() + 1;
					// counts变量记录总item个数
					int counts = xv_course_appraise.getCount();
					// 在listview里，第一个itme的位置
					int first = xv_course_appraise.getFirstVisiblePosition();
					// A first visible position of 0 counts as the top even if that row is partly
					// scrolled off.
					if (first == 0) {
						// 到达顶部
						EduCourseDetailScrollFlag.isTob = true;
					} else {
						EduCourseDetailScrollFlag.isTob = false;
					}

					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		// Pull-to-refresh is switched off in getCommentList, so only load-more does anything here.
		xv_course_appraise.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// The page is advanced before the request is sent; getCommentList's failure
				// handler steps it back. stopLoadMore runs at once rather than when the reply
				// arrives.
				page++;
				getCommentList();
				xv_course_appraise.stopLoadMore();
			}
		});
	}

	@Override
	protected void initData() {
		// Single-column layout fits the description text to the screen width, and JavaScript runs
		// in the loaded HTML.
		wv_dec.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv_dec.getSettings().setJavaScriptEnabled(true);
		wv_dec.setVerticalScrollBarEnabled(false);
		wv_dec.setVerticalScrollbarOverlay(false);
		wv_dec.setHorizontalScrollBarEnabled(false);
		wv_dec.setHorizontalScrollbarOverlay(false);
		tv_title.setText("课程详情");
	}

	/**
	 * 网页的数据
	 */
	private String getHtmlData(String bodyHTML) {
		// Wraps a body fragment in a full page whose viewport meta fixes the width to the device
		// and turns off zooming, and whose style caps every image at the screen width. For
		// example, "<p>a</p>" becomes "<html><head>…</head><body><p>a</p></body></html>".
		String head = "<head>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
				+ "<style>img{max-width: 100%; width:auto; height:auto;}</style>" + "</head>";
		return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
	}

	@Override
	protected void requesHttp() {
		EduCourseDetailRequest request = new EduCourseDetailRequest(mContext);
		// The same "course_id" extra is read again by getCommentList.
		request.course_id = getIntent().getStringExtra("course_id");
		request.comment_limit = "5";
		// The member id is sent with the request; initNetData reads the reply's collect flag from
		// the course info.
		request.user_id = cache.getMemberId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				Gson gson = new Gson();
				// bean must be set before initNetData runs, because every line there reads it.
				bean = gson.fromJson(jsonObject.toString(), EduCourseDetailBean.class);
				getCommentList();
				initNetData();

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				// A failure that carries no Throwable shows nothing to the user.
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
				}
			}
		});
		request.startRequest();
	}

	/**
	 * 加载网络请求回来的数据
	 */
	private void initNetData() {
		ImageLoader.getInstance().displayImage(bean.getInfo().getCover_path(), iv_bg);
		ImageLoader.getInstance().displayImage(bean.getOrgInfo().getHead_img(), iv_org_img);

		// Only the exact string "1" counts as collected; any other value shows the grey,
		// uncollected state.
		if (bean.getInfo().getIsExitsCollect().equals("1")) {
			isCollect = true;
			iv_course_save.setImageResource(R.drawable.icon_favourite_yellow);
			tv_course_save.setText("取消收藏");
		} else {
			tv_course_save.setText("收藏");
			isCollect = false;
			iv_course_save.setImageResource(R.drawable.icon_favourite_gray);
		}

		// Three values are recognised; any other value leaves the button's layout text and
		// background as they are.
		if (bean.getInfo().getIs_insert_class().equals("1")) {
			// 1—立即插班(显示可插班) 0—立即报名(显示可报名) -1—立即报名灰色按钮不能点击(不可报名)
			tv_course_enroll.setText("立即插班");
			tv_course_enroll.setBackgroundResource(R.drawable.edu_teacher_lv_item_enroll);
		} else if (bean.getInfo().getIs_insert_class().equals("0")) {
			tv_course_enroll.setText("立即报名");
			tv_course_enroll.setBackgroundResource(R.drawable.edu_teacher_lv_item_enroll);
		} else if (bean.getInfo().getIs_insert_class().equals("-1")) {
			tv_course_enroll.setText("立即报名");
			tv_course_enroll.setBackgroundResource(R.drawable.edu_teacher_lv_item_btn2);
		}

		// The description is also kept in the static EduCourseDetailBean.html.
		EduCourseDetailBean.html = bean.getInfo().getCourse_desc();
		decView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Loaded with a null base URL so '#' and '%' in the description are taken as text, not
		// as URL encoding; non-ASCII text decodes as UTF-8.
		wv_dec.loadDataWithBaseURL(null, getHtmlData(EduCourseDetailBean.html), "text/html", "utf-8", null);
		// The description tab is shown first, matching isComm being set to false below.
		ll_else.addView(decView);
		// Each badge becomes a small grey label with the authentication icon drawn at its left,
		// added to the flow layout in list order.
		for (String item : bean.getBadgeList()) {
			TextView tv = new TextView(mContext);
			tv.setText(item);
			tv.setTextSize(12);
			tv.setTextColor(Color.parseColor("#9b9b9b"));
			Drawable mDrawable = getResources().getDrawable(R.drawable.icon_authentication);
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());// 必须设置图片大小，否则不显示
			tv.setCompoundDrawables(mDrawable, null, null, null);
			fl_flag.addView(tv);
		}
		tv_course_name.setText(bean.getInfo().getCourse_title());
		// The price is shown as returned, prefixed with the yuan sign.
		tv_course_price.setText("￥" + bean.getInfo().getPrice());
		tv_course_suitable_people.setText(bean.getInfo().getStudent_range());

		tv_course_aim.setText(bean.getInfo().getTeach_goal());
		tv_course_begin_time.setText(bean.getInfo().getSyllabus_title());

		// Begin date and start time are joined with a space, parsed by DataUtils into a timestamp,
		// and then reformatted as month, day, hour and minute.
		Long time = DataUtils.getStringToDate(bean.getInfo().getBegin_date() + " " + bean.getInfo().getStart_time());

		tv_course_begin_time.setText(DataUtils.getDateToString(new SimpleDateFormat("MM月dd日 HH:mm"), time));
		// The limit is appended as returned after the "最大人数" label.
		tv_course_num_limit.setText("最大人数" + bean.getInfo().getMax_student_number());
		// 1线下，2线上
		if (bean.getInfo().getTeach_way().equals("1")) {
			tv_course_way.setText("线下授课");
		} else if (bean.getInfo().getTeach_way().equals("2")) {
			tv_course_way.setText("在线授课");
		}
		tv_course_address.setText(bean.getInfo().getAddress());
		// With no organisation name the whole organisation row is hidden. Otherwise the address is
		// province, city, area and street joined with no separators, and the distance field is
		// always hidden.
		if (StringUtil.isEmpty(bean.getOrgInfo().getName())) {
			rl_org.setVisibility(View.GONE);
		} else {
			tv_org_name.setText(bean.getOrgInfo().getName());
			tv_org_address.setText(bean.getOrgInfo().getProvince() + bean.getOrgInfo().getCity()
					+ bean.getOrgInfo().getArea() + bean.getOrgInfo().getAddress());
			tv_org_phone.setText(bean.getOrgInfo().getTel());
			tv_org_distance.setVisibility(View.GONE);
		}
		// The grid is sized for the teacher count before its adapter is set.
		setGridView();
		adapter = new EduCourseTeacherAdapter(mContext, bean.getTeacherList(), mcoyScrollView);
		gv_course_detail_teacher.setAdapter(adapter);
		if (bean.getTeacherList().size() == 0) {
			iv_no_teacher.setVisibility(View.VISIBLE);
			horizontalScrollView.setVisibility(View.GONE);
		} else {
			iv_no_teacher.setVisibility(View.GONE);
		}
		// Marks the description tab, which was just added to ll_else, as the selected one.
		EduCourseDetailScrollFlag.isComm = false;
		// 评价相互作用的逻辑处理
		if (bean.getCommentInfo().getList().size() == 0) {
			tv_comment_time.setVisibility(View.GONE);
			iv_no_comment.setVisibility(View.VISIBLE);
		} else {
			iv_no_comment.setVisibility(View.GONE);
			tv_comment_time.setVisibility(View.VISIBLE);
		}

		// The third argument is 1 for this preview and 0 for the paged list in getCommentList.
		commentAdapter = new EduCourseCommentAdapter(mContext, bean.getCommentInfo().getList(), 1);
		lv_course_appraise.setAdapter(commentAdapter);
		lv_course_appraise.setPreventScroll(true);

		// With no preview comments the top flag starts true; otherwise it starts false.
		if (bean.getCommentInfo().getList().size() == 0) {
			EduCourseDetailScrollFlag.isTob = true;
		} else {
			EduCourseDetailScrollFlag.isTob = false;
		}
		tv_comment_avg.setText(bean.getCommentInfo().getComment_avg());
		tv_comment_count.setText("共" + bean.getCommentInfo().getComment_count() + "人评价" + "");
		tv_describe_avg.setText(bean.getCommentInfo().getDescribe_avg());
		tv_manner_avg.setText(bean.getCommentInfo().getManner_avg());
		tv_speed_avg.setText(bean.getCommentInfo().getSpeed_avg());

		// The averages must be numeric strings, because Float.valueOf throws on anything else,
		// including null.
		rt_comment_avg.setRating(Float.valueOf(bean.getCommentInfo().getComment_avg()));
		rt_describe_avg.setRating(Float.valueOf(bean.getCommentInfo().getDescribe_avg()));
		rt_manner_avg.setRating(Float.valueOf(bean.getCommentInfo().getManner_avg()));
		rt_speed_avg.setRating(Float.valueOf(bean.getCommentInfo().getSpeed_avg()));
		// The filter buttons show their counts in brackets, e.g. a good count of 12 gives "好评
		// (12)".
		tv_comm_good.setText("好评 (" + bean.getCommentInfo().getGood_count() + ")");
		tv_comm_neutral.setText("中评 (" + bean.getCommentInfo().getMid_count() + ")");
		tv_comm_bad.setText("差评 (" + bean.getCommentInfo().getBad_count() + ")");

		// Copies only the averages and the total count; the per-level counts are not carried over.
		info = new CommentInfo();
		info.setComment_avg(bean.getCommentInfo().getComment_avg());
		info.setComment_count(bean.getCommentInfo().getComment_count());
		info.setDescribe_avg(bean.getCommentInfo().getDescribe_avg());
		info.setManner_avg(bean.getCommentInfo().getManner_avg());
		info.setSpeed_avg(bean.getCommentInfo().getSpeed_avg());
		EduCourseDetailBean.comInfo = info;

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Jumps to the comments: scrolls the top page to its end, snaps to the bottom page and
		// selects the comment tab.
		case R.id.tv_comment_time:
			// 到最底部
			mcoyScrollView.fullScroll(mcoyScrollView.FOCUS_DOWN);
			mcoySnapPageLayout.snapToNext();
			EduCourseDetailScrollFlag.isComm = true;
			cleanView();
			tv_comment.setTextColor(Color.parseColor("#ff6308"));
			line_comment.setVisibility(View.VISIBLE);
			// ll_else is emptied first so that only one tab view is attached, and so that the view
			// being added has no parent when addView runs.
			ll_else.removeAllViews();
			ll_else.addView(commView);
			break;
		case R.id.rl_dec:
			EduCourseDetailScrollFlag.isComm = false;
			cleanView();
			tv_dec.setTextColor(Color.parseColor("#ff6308"));
			line_dec.setVisibility(View.VISIBLE);
			// Layout params are reset before each re-add so the tab fills the container.
			decView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			ll_else.removeAllViews();
			ll_else.addView(decView);
			break;
		case R.id.rl_comment:
			EduCourseDetailScrollFlag.isComm = true;
			cleanView();
			tv_comment.setTextColor(Color.parseColor("#ff6308"));
			line_comment.setVisibility(View.VISIBLE);
			ll_else.removeAllViews();
			commView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			ll_else.addView(commView);
			break;
		// Without a session id this opens login. With one, it toggles the favourite, but only
		// after the detail has loaded.
		case R.id.ll_course_save:
			if (StringUtil.isEmpty(cache.getSessionId(mContext))) {
				intent = new Intent(mContext, UserLoginActivity.class);
				startActivity(intent);
			} else if (bean != null) {
				if (isCollect) {
					cancelCollectRequset();
				} else {
					addCollectRequset();
				}
			}
			break;
		case R.id.tv_course_enroll:
			// 1—立即插班(显示可插班) 0—立即报名(显示可报名) -1—立即报名灰色按钮不能点击(不可报名)
			if (bean != null && !bean.getInfo().getIs_insert_class().equals("-1")) {
				if (StringUtil.isEmpty(cache.getSessionId(mContext))) {
					intent = new Intent(mContext, UserLoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(mContext, EduClassOrderActivity.class);
					intent.putExtra("course_id", bean.getInfo().getCourse_id());
					startActivity(intent);
				}
			}
			break;
		case R.id.tv_back:
			finish();
			break;
		// Each filter button resets page to 1 so the reply replaces the list instead of appending,
		// and it sets level to the grade being requested.
		case R.id.tv_comm_good:
			cleanView1();
			tv_comm_good.setTextColor(Color.parseColor("#ff6308"));
			// 当点击的时候将当前page归为1
			page = 1;
			// 将level(标记的值)设为5
			level = 5;
			getCommentList();
			break;
		case R.id.tv_comm_neutral:
			cleanView1();
			tv_comm_neutral.setTextColor(Color.parseColor("#ff6308"));
			// 当点击的时候将当前page归为1
			page = 1;
			// 将level(标记的值)设为3
			level = 3;
			getCommentList();
			break;
		case R.id.tv_comm_bad:
			cleanView1();
			tv_comm_bad.setTextColor(Color.parseColor("#ff6308"));
			// 当点击的时候将当前page归为1
			page = 1;
			// 将level(标记的值)设为1
			level = 1;
			getCommentList();
			break;
		case R.id.tv_course_detail:
			mcoyScrollView.fullScroll(mcoyScrollView.FOCUS_DOWN);
			mcoySnapPageLayout.snapToNext();
			EduCourseDetailScrollFlag.isComm = false;
			cleanView();
			tv_dec.setTextColor(Color.parseColor("#ff6308"));
			line_dec.setVisibility(View.VISIBLE);
			ll_else.removeAllViews();
			ll_else.addView(decView);
			break;
		case R.id.iv_date:
			// The popup reads bean's section list, so it opens only after the detail has loaded.
			if (bean != null) {
				showPupupWindow();
			}
			break;
		// Opens the organisation's detail screen with its id, but only after bean has loaded.
		case R.id.rl_org:
			if (bean == null) {
				break;
			}
			intent = new Intent(mContext, EduStoreDetailActivity.class);
			intent.putExtra("org_id", bean.getOrgInfo().getOrg_id());
			startActivity(intent);
			break;
		case R.id.iv_share:
			if (bean == null) {
				break;
			}
			// Shares the course title and teaching goal, passing the share URL in two argument
			// positions.
			UmWeiXinShare share = new UmWeiXinShare(this);
			share.startWeiXinShare(bean.getInfo().getCourse_title(), bean.getInfo().getSharUrl(), null,
					bean.getInfo().getSharUrl(), null, bean.getInfo().getTeach_goal());
			break;
		}
	}

	/**
	 * Turns all three filter buttons black so that only the one tapped next is highlighted.
	 */
	private void cleanView1() {
		tv_comm_good.setTextColor(Color.BLACK);
		tv_comm_neutral.setTextColor(Color.BLACK);
		tv_comm_bad.setTextColor(Color.BLACK);
	}

	private void showPupupWindow() {
		// The content view is inflated once, but initPopuWindow builds a new PopupWindow on every
		// show, and the adapter and cancel listener are attached again each time.
		if (popWindow == null) {
			popWindow = LayoutInflater.from(this).inflate(R.layout.edu_course_detail_pop, null);
		}
		initPopuWindow(popWindow);
		TextView tv_time = (TextView) popWindow.findViewById(R.id.tv_time);
		// The header shows the total hours from the section list.
		tv_time.setText("时间安排（共" + bean.getSectionList().getHour() + "个小时）");
		ListView lv_main = (ListView) popWindow.findViewById(R.id.lv_main);
		lv_main.setAdapter(new MyListViewAdapter());

		TextView tv_cancle = (TextView) popWindow.findViewById(R.id.tv_cancle);
		tv_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// Shown centred over the activity's root layout.
		mPopupWindow.showAtLocation((View) findViewById(R.id.edu_course_main), Gravity.CENTER, 0, 0);
	}

	public void initPopuWindow(View view) {
		// Sized to the full screen from onCreate's measurements. Setting a background lets the
		// window be dismissed by touches outside it, and focusable lets the back key close it.
		mPopupWindow = new PopupWindow(view, screen_width, screen_height);
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mypop_bg));
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// On dismiss both tab labels turn black and both underlines are hidden, whichever
				// tab was selected.
				cleanView();
			}
		});
		mPopupWindow.update();
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		view.setFocusableInTouchMode(false);
	}

	private void setGridView() {
		// The grid is given a single row with one column per teacher, wide enough for the
		// horizontal scroll view to scroll through it. For example, 3 teachers at density 2.0 give
		// allWidth 85×3×2 = 510 px and itemWidth 70×2 = 140 px. With 0 teachers both the width and
		// the column count are 0.
		int size = bean.getTeacherList().size();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// 3 计算gridview宽度
		int allWidth = (int) (85 * size * density);
		// 4 计算每个item的宽度
		int itemWidth = (int) (70 * density);
		// 5 为gridview 单元格设值
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		gv_course_detail_teacher.setLayoutParams(params);
		gv_course_detail_teacher.setColumnWidth(itemWidth);
		// The spacing is in raw pixels, unlike the widths above, which are scaled by the screen
		// density.
		gv_course_detail_teacher.setHorizontalSpacing(30);
		// 6 设置拉伸弹性
		// NoScrollGridView.NO_STRETCH-无弹性
		gv_course_detail_teacher.setStretchMode(NoScrollGridView.NO_STRETCH);
		// 7 设置列数
		gv_course_detail_teacher.setNumColumns(size);
	}

	/**
	 * 重置介绍和评论标签的选中状态
	 */
	private void cleanView() {
		// Clears the selected look from both tabs; callers then highlight the chosen one.
		tv_dec.setTextColor(Color.BLACK);
		tv_comment.setTextColor(Color.BLACK);
		line_dec.setVisibility(View.INVISIBLE);
		line_comment.setVisibility(View.INVISIBLE);
	}

	/**
	 * 添加收藏
	 */
	private void addCollectRequset() {
		EduAddCollectRequest request = new EduAddCollectRequest(mContext);
		// Type 1 together with the course id identifies the object to collect.
		request.type = 1;
		request.object_id = bean.getInfo().getCourse_id();
		request.user_id = cache.getMemberId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				ToastUtils.show(mContext, "收藏成功！");
				isCollect = true;
				tv_course_save.setText("取消收藏");
				iv_course_save.setImageResource(R.drawable.icon_favourite_yellow);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				// A failure whose message contains "已经被收藏" means the course is already collected,
				// so the collected state is shown. Any other error shows the uncollected state,
				// and a null error leaves the state untouched.
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
					if (error.getMessage() != null && error.getMessage().contains("已经被收藏")) {
						isCollect = true;
						iv_course_save.setImageResource(R.drawable.icon_favourite_yellow);
						tv_course_save.setText("取消收藏");
					} else {
						isCollect = false;
						iv_course_save.setImageResource(R.drawable.icon_favourite_gray);
						tv_course_save.setText("收藏");
					}
				}
			}
		});
		request.startRequest();
	}

	/**
	 * 取消收藏
	 */
	private void cancelCollectRequset() {
		EduCancleCollectRequest request = new EduCancleCollectRequest(mContext);
		// Uses the same type and object id as the add request.
		request.type = 1;
		request.object_id = bean.getInfo().getCourse_id();
		request.user_id = cache.getMemberId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				ToastUtils.show(mContext, "取消收藏成功！");
				isCollect = false;
				iv_course_save.setImageResource(R.drawable.icon_favourite_gray);
				tv_course_save.setText("收藏");
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				// This mirrors addCollectRequset: a "未被收藏" message means the course is not
				// collected, and any other error keeps the collected state.
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
					if (error.getMessage() != null && error.getMessage().contains("未被收藏")) {
						isCollect = false;
						tv_course_save.setText("收藏");
						iv_course_save.setImageResource(R.drawable.icon_favourite_gray);
					} else {
						tv_course_save.setText("取消收藏");
						isCollect = true;
						iv_course_save.setImageResource(R.drawable.icon_favourite_yellow);
					}
				}
			}
		});
		request.startRequest();
	}

	/**
	 * 网络请求评论列表
	 */
	private void getCommentList() {
		CommentListByCourseIdRequest request = new CommentListByCourseIdRequest(mContext);
		// page and level are read when the request is built, so changes made before the reply
		// arrives do not affect this request.
		request.course_id = getIntent().getStringExtra("course_id");
		request.page = page;
		request.level = level;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				Gson gson = new Gson();
				commInfo = gson.fromJson(jsonObject.toString(), CourseCommentInfo.class);
				// 如果是第一页的设置，刷新
				if (page == 1) {
					list.clear();
				}
				for (CommentModel item : commInfo.getList()) {
					list.add(item);
				}
				// The scroll position is captured before a new adapter is set, because setAdapter
				// returns the list to its top. It is restored only when a later page is appended.
				int firstVisible = xv_course_appraise.getFirstVisiblePosition();
				commentAdapter = new EduCourseCommentAdapter(mContext, list, 0);
				xv_course_appraise.setAdapter(commentAdapter);
				if (page > 1) {
					xv_course_appraise.setSelection(firstVisible);
				}
				// 逻辑层面控制当前子部件处理滚动事件
				if (list.size() == 0) {
					EduCourseDetailScrollFlag.isTob = true;
					xv_course_appraise.setVisibility(View.GONE);
					all_no_comment.setVisibility(View.VISIBLE);
					if (level == 1) {
						all_no_comment.setText("暂无差评");
					} else if (level == 3) {
						all_no_comment.setText("暂无中评");
					} else if (level == 5) {
						all_no_comment.setText("暂无好评");
					}
				} else {
					xv_course_appraise.setVisibility(View.VISIBLE);
					all_no_comment.setVisibility(View.GONE);
				}
				xv_course_appraise.setPullRefreshEnable(false);
				try {
					// Load-more stays on while the server's page is below its page count, e.g.
					// page 2 of 3 enables it and page 3 of 3 disables it. If either key is missing
					// the exception is caught and the previous setting stays.
					if (jsonObject.getInt("page") < jsonObject.getInt("pageCount")) {
						xv_course_appraise.setPullLoadEnable(true);
					} else {
						xv_course_appraise.setPullLoadEnable(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Rolls back the increment made by onLoadMore so the next load-more asks for the
				// same page again; page 1 is never decremented.
				if (page > 1) {
					page--;
				}
			}
		});
		request.startRequest();
	}

	/**
	 * Feeds the schedule popup from bean's section list, one row per entry, so it must only be
	 * built after bean has loaded.
	 */
	class MyListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bean.getSectionList().getData().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row's holder so findViewById runs only when a row is first
			// inflated.
			ViewHorld holder = null;
			if (convertView == null) {
				holder = new ViewHorld();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.edu_course_section_item, null);
				holder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHorld) convertView.getTag();
			}
			// Evaluated left to right, position + 1 is integer addition before string
			// concatenation, so position 0 shows "1 . ".
			holder.tv_position.setText(position + 1 + " . ");
			holder.tv_time.setText(bean.getSectionList().getData().get(position));
			return convertView;
		}

		/**
		 * Caches a schedule row's two text views on the row's tag.
		 */
		class ViewHorld {
			TextView tv_position;
			TextView tv_time;
		}
	}
}

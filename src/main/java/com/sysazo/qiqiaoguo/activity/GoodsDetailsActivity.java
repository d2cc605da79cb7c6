/*
 * Runs a product detail screen made of two snap pages. The upper page shows banner images, prices,
 * stock, store, promotions and a comment preview. On the lower page, three tabs swap a description
 * web view, a comment list or picture grid, and a consultation phone panel into one container.
 * onCreate builds every view, reads the cached cart id and prefills fields from whichever
 * serialized bean the launching Intent carries. It then requests the full goods data, whose
 * response fills the page again, sets the flag that picks the bean for the spec popup, and chains
 * the flash-sale and first-comment requests. Static flags in EduCourseDetailScrollFlag track
 * whether the inner web view or lists sit at their top, and page counters drive comment and
 * picture pagination.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.CommentPicGridAdapter;
import com.sysazo.qiqiaoguo.adapter.GoodsCommentAdapter;
import com.sysazo.qiqiaoguo.adapter.GoodsCommentAdapter2;
import com.sysazo.qiqiaoguo.adapter.GoodsCommentAdapter3;
import com.sysazo.qiqiaoguo.adapter.GoodsCommentListAdapter;
import com.sysazo.qiqiaoguo.adapter.GoodsPirvilegeAdapter;
import com.sysazo.qiqiaoguo.bean.AddCartBean;
import com.sysazo.qiqiaoguo.bean.EduCourseDetailScrollFlag;
import com.sysazo.qiqiaoguo.bean.GoodsCommentBean;
import com.sysazo.qiqiaoguo.bean.GoodsCommentInfo;
import com.sysazo.qiqiaoguo.bean.GoodsInfo2Bean;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.PicturesBean;
import com.sysazo.qiqiaoguo.bean.PicturesCommentBean;
import com.sysazo.qiqiaoguo.bean.RecommendBean;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.bean.SearchTypeBean;
import com.sysazo.qiqiaoguo.bean.SeckilingGoodInfoBean;
import com.sysazo.qiqiaoguo.bean.SeckilingGoodsBean;
import com.sysazo.qiqiaoguo.bean.SubjectBrandBean;
import com.sysazo.qiqiaoguo.bean.UserFollowGoodsInfoListBean;
import com.sysazo.qiqiaoguo.request.CartAddV2Request;
import com.sysazo.qiqiaoguo.request.GetGoodsCommentRequest;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.GetPicturesCommentRequest;
import com.sysazo.qiqiaoguo.request.GetSeckillingGoodsinfoRequest;
import com.sysazo.qiqiaoguo.request.UserFollowGoodsAddRequest;
import com.sysazo.qiqiaoguo.request.UserFollowGoodsRemoveRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.AutoScrollBunner;
import com.sysazo.qiqiaoguo.view.ChoiceGoodsPopupWindow;
import com.sysazo.qiqiaoguo.view.FreightInfopopWindow;
import com.sysazo.qiqiaoguo.view.McoyProductContentPage;
import com.sysazo.qiqiaoguo.view.McoyProductDetailInfoPage;
import com.sysazo.qiqiaoguo.view.McoyScrollView;
import com.sysazo.qiqiaoguo.view.McoySnapPageLayout;
import com.sysazo.qiqiaoguo.view.MyGridView;
import com.sysazo.qiqiaoguo.view.MyListView;
import com.sysazo.qiqiaoguo.view.MyWebView;
import com.sysazo.qiqiaoguo.view.TimerTextView;
import com.sysazo.qiqiaoguo.view.UserTitleView;
import com.sysazo.qiqiaoguo.view.XListView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the XListView listener so the lower-page comment list calls back into onRefresh and
 * onLoadMore for pull and load-more gestures.
 */
public class GoodsDetailsActivity extends BaseActivity implements XListView.IXListViewListener{

	/**
	 * Created only when the goods response has a non-empty free-shipping amount and at least one
	 * description entry; the exemption row's click shows it only while it is non-null.
	 */
	private FreightInfopopWindow freightWindow = null;

	/**
	 * Holds the last add-to-cart response; its count goes to the cart badge and its cart_id is
	 * passed to the settlement screen.
	 */
	private AddCartBean cartBean = null;

	private Resources res = null;

	private UserTitleView tv_title;

	private AsyncImageLoaderUtil imageLoaderUtil = null;

	/**
	 * The snap layout holds topPage, built on tobView, and bottomPage, built on botView; all are
	 * wired once at the end of initView.
	 */
	private McoySnapPageLayout mcoySnapPageLayout = null;
	private McoyProductContentPage bottomPage = null;
	private McoyProductDetailInfoPage topPage = null;
	private AutoScrollBunner details_scrollbunner2 = null;
	//商品信息
	private ImageView goodspicImgView = null;
	private TextView pricenowTview = null;
	private TextView stockTview = null;
	private TextView titleTview = null;
	/**
	 * Made visible only in the flash-sale flow, together with the countdown text.
	 */
	private LinearLayout timeLLayout = null;//限时抢购
	private TimerTextView timerTextView = null;
	private TextView soldpeopleTview = null;
	private TextView soldpeopleTview2 = null;
	private TextView oldpriceTview = null;
	//促销标签
	private ImageView cuxiaoImag = null;
	//购买留言
	private MyListView buyComment_list = null;
	//门店信息
	private ImageView store_image = null;
	private TextView store_adress = null;
	private TextView store_tel = null;
	private TextView store_name = null;
	private LinearLayout store_linear = null;
	private TextView nameTivew;
	private LinearLayout commentLayout = null;//评论LinearLayout
	
	/**
	 * Collects banner image URLs during the goods response; it is handed to the banner and then
	 * set back to null.
	 */
	private List<String> list = null;
	private SearchTypeBean searchTypebean = null;
	private UserFollowGoodsInfoListBean followListBean = null;
	private Intent intent = null;
	private Bundle bundle = null;
	/**
	 * Bean from the "goodsDetail" extra; besides prefilling text, it is the fallback source for
	 * the spec popup when goodsInfoBean is null.
	 */
	private SearchTple goodsInfo = null;
	/**
	 * HTML body of the product description; it is wrapped by getHtmlData and loaded into wv_dec in
	 * initData, and again after the goods response replaces it.
	 */
	private String fruit_desc = "";
	/**
	 * Starts as "0" and is overwritten by whichever launch extra is present, then by the server
	 * id; every goods, comment, picture and seckill request reads it.
	 */
	private String goodsId = "0";
	
	//数据
	private GoodsInfoBean goodsInfoBean = null;
	/**
	 * Consultation phone text; it is filled from the goods response, which also writes it straight
	 * into tel_tview.
	 */
	private String question_consultation="";
	//门店Layout
	private LinearLayout store_Layout = null;
	private ImageView store_Line = null;
	private ImageView more_comment_Image = null;
	private LinearLayout ll_goods_coupon;

	private LinearLayout exemptionLayout;
	private TextView exemptionGoodsTview;

	private TextView more_comment_Tview_22;
	private GoodsPirvilegeAdapter pirvilegeAdater ;
	private SearchTple brandgoodinfo = null;
	
	private RecommendBean.RecommendInfo recommendInfoBean = null;
	/**
	 * Non-null only when launched with "seckillingInfo"; it switches on the buy limit in the add
	 * button, the seckill info request and the flash-sale buy button.
	 */
	private SeckilingGoodsBean.Data.SeckilingGoodsList seckilingBean = null;
	private SubjectBrandBean.BrandInfos brandBean = null; 
	/**
	 * Flash-sale details from GetSeckilingInfo; the countdown and the flash-sale add-to-cart both
	 * read it and do nothing while it is null.
	 */
	private SeckilingGoodInfoBean goodInfoBean = null;
	/**
	 * Second parse of the same goods response; it is passed to the spec popup when the attribute
	 * list marks the goods as having specs.
	 */
	private GoodsInfo2Bean goodsInfo2Bean = null;
	
	private MyWebView wv_dec;
	private int screen_width;
	private int screen_height;
	/**
	 * bottomrelativeLayout is the normal buy bar; bottomrelativeLayout2 replaces it in the
	 * flash-sale flow.
	 */
	private LinearLayout bottomrelativeLayout = null;
	private LinearLayout bottomrelativeLayout2 = null;
	private ImageView userFollowGoodsImgView = null;

	/**
	 * Quantity text. The plus and minus buttons parse and rewrite it, and the flash-sale buy
	 * button sends its trimmed text as the number.
	 */
	private TextView goodsnumsTview = null;
	private TextView reduceTview = null;
	private TextView addTview = null;
	private TextView shopcar_num = null;

	private TextView buynowTview_2 = null;
	private TextView buynowTview = null;
	private LinearLayout cart_linear = null;

	private TextView shoppingCartEview = null;

	private LinearLayout iv_goods_noweb = null;
	
	private LinearLayout goods_detail_main = null;
	protected Dialog dialog = null;
	
	/**
	 * Cart id from the cache, or 0 when the cache has none; it is passed to each spec popup.
	 */
	private int cartID = 0;

	private int count = 0;
	// 时间定时器
	private Timer timer = null;
	private DateFormat df = null;
	private SimpleDateFormat sf = null;
	/**
	 * String form of the first element of the response's "attr_price_list" array, and null until
	 * that array arrives. If it lacks "attr_value_id", the plain goods bean is used for the popup;
	 * otherwise the spec bean goodsInfo2Bean is used.
	 */
	private String flag = null;
	private JSONObject object = null;
	private JSONArray arrayObj = null;
	private GoodsCommentAdapter commentAdapter = null;
	private CommentPicGridAdapter picgridadapter = null;
	private PicturesCommentBean picbean = null;
	private LinearLayout ll_else;
	private RelativeLayout goods_question,goods_dec,goods_comment;
	private TextView tv_dec,tv_comment,tv_question;
	private View decView,questionView,commentView;
	private View line_dec,line_comment,line_question,line_dec2,line_comment2,line_question2;
	private GoodsInfoBean goodsInfoBeans;
	private LinearLayout iv_goods_comment;
	private LinearLayout comment_layout;
	private TextView titleaddTview;
	private RelativeLayout goodsqustion_relative;
	private TextView tel_tview;
	private View botView;
	private View tobView;
	private TextView promotion_Tview;
	private ImageView promotion_line;
	
	private ListView privage_goods_list;
	private TextView privage_goods_textView;
	private GoodsCommentBean commentBean = null;
	private GoodsCommentListAdapter commentListAdapter = null;
	/**
	 * Comments accumulated across pages and shared with commentListAdapter. GetGoodsComment clears
	 * it and GetNextGoodsComment appends to it.
	 */
	private List<GoodsCommentInfo> commentlist = new ArrayList<GoodsCommentInfo>();
	private McoyScrollView mcoyScrollView;
	private Handler mHandler;
	private TextView all_textview,pic_textview;
	private XListView buyComment_list_2;
	private MyGridView buyComment_grid_2;
	/**
	 * Picture comments across pages; grid item clicks index into it, which works because the grid
	 * adapter is always built on this same list.
	 */
	private List<PicturesBean> commentGrid = new ArrayList<PicturesBean>();
	/**
	 * Page counters. Each count starts at 1 and is overwritten from the first-page response's
	 * pageCount; each page is reset to 1 by its first-page request and raised by its next-page
	 * request.
	 */
	private int commentlistpage = 1;
	private int commentlistpageCount = 1;
	private int commentgridpage = 1;
	private int commentgridpageCount = 1;
	
	/**
	 * Order matters: initView must run before getCartId, which writes the badge view. initData
	 * must set goodsId before requesHttp sends it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		res = getResources();
		setContentView(R.layout.activity_goods_detail);
		// Screen size is read once from the default display at creation.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		initView();
		getCartId();
		initData();
		initEvent();
		requesHttp();
	}

	/**
	 * Looks up the bottom bar and counters on the activity layout and inflates the upper page
	 * (goods_detail_tob), the lower page (goods_detail_bottom) and three tab bodies. Views in the
	 * inflated layouts are found on their own root, because they are not attached until
	 * setSnapPages runs at the end.
	 */
	@Override
	protected void initView() {
		
		imageLoaderUtil = new AsyncImageLoaderUtil(this);
		// The drawable passed here is the placeholder the async loader uses for images.
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
		WindowManager windowManager = getWindowManager();
		windowManager.getDefaultDisplay();
		tv_title = (UserTitleView) findViewById(R.id.goods_title_detail);

		userFollowGoodsImgView = (ImageView)findViewById(R.id.userFollowGoodsImgView);
		userFollowGoodsImgView.setOnClickListener(this);
		
		goodsnumsTview = (TextView)findViewById(R.id.goodsnumsTview);
		reduceTview = (TextView)findViewById(R.id.reduceTview);
		addTview = (TextView)findViewById(R.id.addTview);

		// Only clickability is set here; the actual plus and minus handlers are attached in
		// initEvent.
		reduceTview.setClickable(true);
		addTview.setClickable(true);
		
		shopcar_num = (TextView)findViewById(R.id.shopcar_num);
		
		buynowTview_2 = (TextView)findViewById(R.id.buynowTview_2);
		buynowTview_2.setOnClickListener(this);
		buynowTview = (TextView)findViewById(R.id.buynowTview);
		buynowTview.setOnClickListener(this);
		cart_linear = (LinearLayout)findViewById(R.id.cart_linear);
		cart_linear.setOnClickListener(this);
		
		shoppingCartEview = (TextView)findViewById(R.id.shoppingCartEview);
		shoppingCartEview.setOnClickListener(this);
		goods_detail_main = (LinearLayout)findViewById(R.id.goods_detail_main);

		
		// Inflated with no parent, so this tree stays detached until McoyProductDetailInfoPage
		// wraps it.
		tobView = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_tob, null);
		mcoyScrollView = (McoyScrollView)tobView.findViewById(R.id.product_scrollview);
		more_comment_Image = (ImageView)tobView.findViewById(R.id.more_comment_Image);
		ll_goods_coupon = (LinearLayout)tobView.findViewById(R.id.ll_goods_coupon);
		exemptionLayout = (LinearLayout)tobView.findViewById(R.id.exemptionLayout);
		exemptionLayout.setOnClickListener(this);
		exemptionGoodsTview = (TextView)tobView.findViewById(R.id.exemptionGoodsTview);
		privage_goods_list = (ListView)tobView.findViewById(R.id.privilege_listView);
		more_comment_Tview_22 = (TextView)tobView.findViewById(R.id.more_comment_Tview_22);
		nameTivew = (TextView)tobView.findViewById(R.id.nameTivew);
		commentLayout = (LinearLayout)tobView.findViewById(R.id.commentLayouts);
		//商品幻灯片
		details_scrollbunner2 = (AutoScrollBunner)tobView.findViewById(R.id.details_scrollbunner2);
		goodspicImgView = (ImageView)tobView.findViewById(R.id.goodspicImgView);
		pricenowTview = (TextView)tobView.findViewById(R.id.pricenowTview);
		stockTview = (TextView)tobView.findViewById(R.id.stockTview);
		titleTview = (TextView)tobView.findViewById(R.id.titleTview);
		timeLLayout = (LinearLayout)tobView.findViewById(R.id.timeLLayout);
		timerTextView = (TimerTextView)tobView.findViewById(R.id.timerTextview_detail);
		soldpeopleTview = (TextView)tobView.findViewById(R.id.soldpeople_Tview);
		oldpriceTview = (TextView)tobView.findViewById(R.id.oldpriceTview);
		soldpeopleTview2 = (TextView)tobView.findViewById(R.id.soldpeopleTview2);
		//促销标签
		cuxiaoImag = (ImageView)tobView.findViewById(R.id.cuxiaoImag);
		//购买留言
		buyComment_list = (MyListView)tobView.findViewById(R.id.buyComment_list);
		//门店信息
		store_name = (TextView)tobView.findViewById(R.id.store_name);
		store_image = (ImageView)tobView.findViewById(R.id.store_image);
		store_adress = (TextView)tobView.findViewById(R.id.store_adress);
		store_tel = (TextView)tobView.findViewById(R.id.store_tel);
		titleaddTview = (TextView)tobView.findViewById(R.id.titleaddsTview);
		store_linear = (LinearLayout)tobView.findViewById(R.id.store_linear);
		store_Layout = (LinearLayout)tobView.findViewById(R.id.store_Layout);
		store_Layout.setOnClickListener(this);
		store_Line = (ImageView)tobView.findViewById(R.id.store_Line);
		more_comment_Tview_22 = (TextView)tobView.findViewById(R.id.more_comment_Tview_22);
		more_comment_Tview_22.setOnClickListener(this);
		promotion_Tview = (TextView)tobView.findViewById(R.id.promotion_texts);
		promotion_line=  (ImageView)tobView.findViewById(R.id.promotion_line);
		// 第二页
		botView = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_bottom, null);
		// Both buy bars live in the activity layout, so they are found on the activity even though
		// they sit among the lower-page lookups.
		bottomrelativeLayout= (LinearLayout)findViewById(R.id.bottomrelativeLayout);
		bottomrelativeLayout2= (LinearLayout)findViewById(R.id.bottomrelativeLayout2);
		ll_else = (LinearLayout)botView.findViewById(R.id.goods_else);
		goods_question = (RelativeLayout)botView.findViewById(R.id.goods_question);
		goods_dec = (RelativeLayout)botView.findViewById(R.id.goods_dec);
		goods_comment = (RelativeLayout)botView.findViewById(R.id.goods_comment);
		goods_question.setOnClickListener(this);
		goods_dec.setOnClickListener(this);
		goods_comment.setOnClickListener(this);
		
		tv_dec = (TextView)botView.findViewById(R.id.tv_decs);
		tv_comment = (TextView)botView.findViewById(R.id.tv_comments);
		tv_question = (TextView)botView.findViewById(R.id.tv_question);
		
		line_dec = botView.findViewById(R.id.line_decs);
		line_comment = botView.findViewById(R.id.line_comments);
		line_question = botView.findViewById(R.id.line_question);
		line_dec2 = botView.findViewById(R.id.line_decs2);
		line_comment2 = botView.findViewById(R.id.line_comments2);
		line_question2 = botView.findViewById(R.id.line_question2);
		// The description body is the first content of the tab container; the goods_dec tab puts
		// it back after another tab replaced it.
		decView = LayoutInflater.from(mContext).inflate(R.layout.goods_fragment_dec, null);
		wv_dec = (MyWebView)decView.findViewById(R.id.goodsweb_dec);
		wv_dec.setVisibility(View.VISIBLE);
		iv_goods_noweb = (LinearLayout)decView.findViewById(R.id.iv_goods_noweb);

		// The no-description placeholder starts hidden; the goods response shows it when
		// fruit_desc comes back empty.
		iv_goods_noweb.setVisibility(View.GONE);
		ll_else.removeAllViews();
		ll_else.addView(decView);
		questionView = LayoutInflater.from(mContext).inflate(R.layout.viewpager_question, null);
		goodsqustion_relative = (RelativeLayout)questionView.findViewById(R.id.goodsqustion_relative);
		tel_tview = (TextView)questionView.findViewById(R.id.tel_tview);
		if (!question_consultation.equals("")) {
			tel_tview.setText(question_consultation);
		}
		// Underlines the phone number; tapping it opens the dialer through onClick.
		tel_tview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tel_tview.setOnClickListener(this);
		// 文字留言
		commentView = LayoutInflater.from(mContext).inflate(R.layout.viewpager_comment, null);
		all_textview = (TextView) commentView.findViewById(R.id.all_textview);
		pic_textview = (TextView) commentView.findViewById(R.id.pic_textview);
		buyComment_list_2 = (XListView) commentView.findViewById(R.id.buyComment_list_2);
		// Enables the load-more footer, so scrolling to the list end calls onLoadMore, which
		// fetches the next comment page after a delay.
		buyComment_list_2.setPullLoadEnable(true);
		buyComment_list_2.setXListViewListener(this);
		// Posts the delayed refresh and load-more callbacks; it is created here on the UI thread,
		// so those callbacks run there.
		mHandler = new Handler();
		buyComment_grid_2 = (MyGridView) commentView.findViewById(R.id.buyComment_grid_2);
		iv_goods_comment = (LinearLayout)commentView.findViewById(R.id.iv_goods_comment);
		comment_layout = (LinearLayout)commentView.findViewById(R.id.comment_layout);
		mcoySnapPageLayout = (McoySnapPageLayout) findViewById(R.id.goodsflipLayout);
		topPage = new McoyProductDetailInfoPage(mContext, tobView);
		bottomPage = new McoyProductContentPage(mContext, botView);
		// Page views must exist before this call; the snap layout takes the two pages and from
		// then on switches between them.
		mcoySnapPageLayout.setSnapPages(topPage, bottomPage);
	}

	/**
	 * Resets the shared isTob flag to true. The listeners below set it true only when the watched
	 * web view or list is back at its top, and false otherwise.
	 */
	@Override
	protected void initEvent() {
		EduCourseDetailScrollFlag.isTob = true;

		//减
		reduceTview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Assumes the quantity text holds a plain integer; any other text makes parseInt
				// throw.
				int num = Integer.parseInt(goodsnumsTview.getText().toString().trim());
				// Quantity never drops below zero: "1" becomes "0", and "0" stays "0".
				if(num > 0){
					num = num - 1;
					goodsnumsTview.setText(num + "");
				}
			}
		});
		//加
		addTview.setOnClickListener(new View.OnClickListener() {// 数量加
			@Override
			public void onClick(View v) {
				int num = Integer.parseInt(goodsnumsTview.getText().toString().trim());
				// The count is raised before it is compared with the limit. With buy_limit "3" and
				// 3 shown, num becomes 4, 3 < 4 triggers the toast, and the text stays 3. Without
				// a flash-sale bean there is no upper limit.
				num ++;
				if (seckilingBean != null && Integer.parseInt(seckilingBean.buy_limit) < num) {
					ToastUtils.show(getApplicationContext(), "超出限额");
				}else {
					goodsnumsTview.setText(num + "");
				}
			}
		});
		// t is the web view's new vertical offset; only an offset of exactly 0 counts as being at
		// the top.
		wv_dec.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
			
			@Override
			public void onSChanged(int l, int t, int oldl, int oldt) {
					if(t == 0){
						EduCourseDetailScrollFlag.isTob = true;
					}else{
						EduCourseDetailScrollFlag.isTob = false;
					}
			}
		});
		buyComment_grid_2.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						if(buyComment_grid_2.getFirstVisiblePosition() == 0){
							EduCourseDetailScrollFlag.isTob = true;
						}else{
							EduCourseDetailScrollFlag.isTob = false;
						}
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		// When scrolling stops, the list counts as at its top only if its first visible row is
		// position 0.
		buyComment_list_2.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastItemIndex;
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						if(buyComment_list_2.getFirstVisiblePosition() == 0){
							EduCourseDetailScrollFlag.isTob = true;
						}else{
							EduCourseDetailScrollFlag.isTob = false;
						}
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		// When scrolling stops with the last grid item visible, the next picture page is
		// requested. For example, with 20 items and the last visible position at 19,
		// GetNextCommentPicRequest runs, and its page check stops requests past the page count.
		buyComment_grid_2.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						if(buyComment_grid_2.getFirstVisiblePosition() == 0){
							EduCourseDetailScrollFlag.isTob = true;
						}else{
							EduCourseDetailScrollFlag.isTob = false;
						}
						
						if (scrollState == SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
							GetNextCommentPicRequest();
						}
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		// Reuses the intent field, which still holds the launch Intent or one set by a click. It
		// sets the full-size image screen as target and adds the tapped picture's URL under "img".
		buyComment_grid_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int postion,
					long arg3) {
				intent.setClass(mContext, NearShopDetailsBigImgActivity.class);
				intent.putExtra("img", commentGrid.get(postion).img_url);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				
			}
		});
	}

	/**
	 * Configures the description web view and then reads the launch extras. The recognised keys
	 * are handled by separate if blocks in a fixed order, so when several are present the later
	 * block wins for goodsId and the shown text.
	 */
	@Override
	protected void initData() {
		// Single-column layout lets the description reflow to the screen width, and JavaScript is
		// enabled for the loaded HTML.
		wv_dec.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv_dec.getSettings().setJavaScriptEnabled(true);
		wv_dec.setVerticalScrollBarEnabled(false); 
		wv_dec.setVerticalScrollbarOverlay(false); 

		wv_dec.setHorizontalScrollBarEnabled(false); 
		wv_dec.setHorizontalScrollbarOverlay(false); 
		searchTypebean = new SearchTypeBean();
		followListBean = new UserFollowGoodsInfoListBean();
		// The intent field starts as the launch Intent; later click branches overwrite it with new
		// Intents.
		intent = getIntent();
		bundle = intent.getExtras();
		if (bundle != null && bundle.containsKey("goodsDetail")) {// 传入的数据
			goodsInfo = (SearchTple)bundle.getSerializable("goodsDetail");
			fruit_desc = goodsInfo.fruit_desc;
			goodsId = goodsInfo.id;
			// The "temai" key only shows the extra title label; the other fields come from the
			// goodsDetail bean.
			if (bundle.containsKey("temai")) {
				titleaddTview.setVisibility(View.VISIBLE);
				titleaddTview.setText("特卖");
			}
			
			pricenowTview.setText("¥" + goodsInfo.terrace_price);
			oldpriceTview.setText("¥" + goodsInfo.market_price);
			stockTview.setText("库存" + goodsInfo.number);
			titleTview.setText(goodsInfo.sub_title);
			nameTivew.setText(goodsInfo.title);
			tv_title.setTitle(goodsInfo.title);
			soldpeopleTview.setText( "已有" + goodsInfo.sales_volume + "人购买");
		}
		if (bundle != null && bundle.containsKey("brandsgoodsDetail")) {// 传入的数据
			brandgoodinfo =(SearchTple)bundle.getSerializable("brandsgoodsDetail");
			goodsId = brandgoodinfo.id;
			fruit_desc = brandgoodinfo.fruit_desc;
			pricenowTview.setText("¥" + brandgoodinfo.terrace_price);
			oldpriceTview.setText("¥" + brandgoodinfo.market_price);
			stockTview.setText("库存" + brandgoodinfo.number);
			titleTview.setText(brandgoodinfo.sub_title);
			tv_title.setTitle(brandgoodinfo.title);
			nameTivew.setText(brandgoodinfo.title);
			soldpeopleTview.setText( "已有" + brandgoodinfo.sales_volume + "人购买");
		}
		if (bundle != null && bundle.containsKey("recommendBean")) {// 传入的数据
			recommendInfoBean = (RecommendBean.RecommendInfo)bundle.getSerializable("recommendBean");
			// The recommend bean supplies addonline_id as the goods id and no description, so
			// fruit_desc keeps any earlier value.
			goodsId = recommendInfoBean.addonline_id;
			pricenowTview.setText("¥" + recommendInfoBean.terrace_price);
			oldpriceTview.setText("¥" + recommendInfoBean.market_price);
			stockTview.setText("库存" + recommendInfoBean.number);
			titleTview.setText(recommendInfoBean.title);
			tv_title.setTitle(recommendInfoBean.title);
			nameTivew.setText(recommendInfoBean.title);
			soldpeopleTview.setText("已有" + recommendInfoBean.sales_volume + "人购买");
		}
		if (bundle!= null && bundle.containsKey("brandBean")) {// 传入的数据
			brandBean = (SubjectBrandBean.BrandInfos)bundle.getSerializable("brandBean");
			fruit_desc = brandBean.fruit_desc;
			Loger.e("brandbean", brandBean.sales_volume + "");
			goodsId = brandBean.id;
			pricenowTview.setText("¥" + brandBean.terrace_price);
			oldpriceTview.setText("¥" + brandBean.market_price);
			stockTview.setText("库存" + brandBean.number);
			titleTview.setText(brandBean.sub_title);
			tv_title.setTitle(brandBean.title);
			nameTivew.setText(brandBean.title);
			soldpeopleTview.setText( "已有" + brandBean.sales_volume + "人购买");
		}
		if (bundle != null && bundle.containsKey("goodsInfo")) {// 传入的数据
			goodsInfoBean = (GoodsInfoBean) bundle.getSerializable("goodsInfo");
			goodsId = goodsInfoBean.info.id;
			fruit_desc = goodsInfoBean.info.fruit_desc;
			// For this bean the struck-through price shows the first price entry's terrace_price,
			// and the current price is left for the goods response to fill.
			if (goodsInfoBean.price_list != null) {
				oldpriceTview.setText("¥" + goodsInfoBean.price_list.get(0).terrace_price);
				stockTview.setText("库存" + goodsInfoBean.price_list.get(0).number);
			}
			titleTview.setText(goodsInfoBean.info.sub_title);
			tv_title.setTitle(goodsInfoBean.info.title);
			nameTivew.setText(goodsInfoBean.info.title);
			soldpeopleTview.setText( "已有" + goodsInfoBean.info.sales_volume + "人购买");
		}
		if (bundle != null && bundle.containsKey("seckillingInfo")) {// 传入的数据
			// The flash-sale flow swaps the normal buy bar for bottomrelativeLayout2 and shows the
			// countdown row. It hides the sold count, subtitle and promotion tag, and sets prices
			// without a currency sign until GetSeckilingInfo returns.
			seckilingBean = (SeckilingGoodsBean.Data.SeckilingGoodsList)bundle.getSerializable("seckillingInfo");
			pricenowTview.setText(seckilingBean.seckilling_price);
			oldpriceTview.setText(seckilingBean.saleprice);
			goodsId = seckilingBean.addonline_id;
			soldpeopleTview2.setVisibility(View.VISIBLE);
			timeLLayout.setVisibility(View.VISIBLE);
			soldpeopleTview.setVisibility(View.GONE);
			titleTview.setVisibility(View.GONE);
			bottomrelativeLayout.setVisibility(View.GONE);
			bottomrelativeLayout2.setVisibility(View.VISIBLE);
			cuxiaoImag.setVisibility(View.GONE);
			timeLLayout.setVisibility(View.VISIBLE);
			titleaddTview.setVisibility(View.VISIBLE);
			
			// seckillingType "1" or "2" empties the flash-sale bar and puts one message TextView
			// on a gray background, so the flash-sale buy button is gone. Any other value leaves
			// the bar as built.
			if (bundle != null && bundle.containsKey("seckillingInfo") && getIntent().getExtras().containsKey("seckillingType")) {
				if (getIntent().getExtras().getString("seckillingType").equals("1")) {
					bottomrelativeLayout2.removeAllViews();
					bottomrelativeLayout2.setBackgroundResource(R.color.grayDBDBDB);
					TextView tv = new TextView(mContext);
					tv.setText("商品已经卖光了，下次早点来吧！");
					bottomrelativeLayout2.addView(tv);
				}else if (getIntent().getExtras().getString("seckillingType").equals("2")) {
					bottomrelativeLayout2.removeAllViews();
					bottomrelativeLayout2.setBackgroundResource(R.color.grayDBDBDB);
					TextView tv = new TextView(mContext);
					tv.setText("抢购已经结束，下次早点来吧！");
					bottomrelativeLayout2.addView(tv);
				}
			}
			
		}
		// setFlags replaces all paint flags with strike-through, which marks the old price.
		oldpriceTview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// With a null base URL the HTML carries no origin. This first load uses whatever
		// description the extras gave, which may be empty.
		wv_dec.loadDataWithBaseURL(null, getHtmlData(fruit_desc), "text/html; charset=utf-8", "utf-8", null);  
		
		if (fruit_desc.equals("")) {
			iv_goods_noweb.setVisibility(View.GONE);
		}
	}
	/**
	 * Wraps a body fragment in a full page with a device-width, non-zoomable viewport and CSS
	 * capping images at 100% width. For example, "<p>x</p>" becomes
	 * "<html><head>…</head><body><p>x</p></body></html>".
	 */
	private String getHtmlData(String bodyHTML) {
		String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
		return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
	}
	// *******获取秒杀商品信息*******//
	protected void GetSeckilingInfo(String id) {
		// Reads seckilling_no and sid from seckilingBean, so it must only run while that bean is
		// set; the goods response calls it only in that case.
		GetSeckillingGoodsinfoRequest request = new GetSeckillingGoodsinfoRequest(
				this);
		request.id = id;
		request.seckilling_no = seckilingBean.seckilling_no;
		request.sid = seckilingBean.sid;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// On success the flash-sale response refreshes title, prices with "¥", stock and
				// the sold count, then starts the countdown. On failure only the base callback
				// runs.
				goodInfoBean =  JSON.parseObject(jsonObject.toString(), SeckilingGoodInfoBean.class);
				soldpeopleTview.setVisibility(View.GONE);
				titleaddTview.setVisibility(View.VISIBLE);
				nameTivew.setText(goodInfoBean.info.title);
				pricenowTview.setText("¥" + goodInfoBean.price_list.seckilling_price);
				oldpriceTview.setText("¥" + goodInfoBean.price_list.terrace_price);
				stockTview.setText("库存" + goodInfoBean.price_list.number);
				tv_title.setTitle(goodInfoBean.info.title);
				soldpeopleTview2.setText("已有" + goodInfoBean.info.sold + "人购买");
						SettimerText();
			};

			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			};
		});
		request.startRequest();
	}
	//设置限时抢购倒计时
	protected void SettimerText() {
		// Starts the countdown only once the sale's start time has passed, showing the time left
		// until end_time. If the start is still ahead, or either time fails to parse, the timer
		// text is left as it was.
		try {
			
			if (goodInfoBean == null || goodInfoBean.info.end_time == "" || goodInfoBean.info.start_time == "") {
				return;
			}
			
			// Worked example: a difference of 90061000 ms gives 1 day (86400000 ms). The remaining
			// 3661000 ms give 1 hour, then 61000 ms give 1 minute and 1000 ms give 1 second.
			String s1 = goodInfoBean.info.end_time;
			String s2 = goodInfoBean.info.start_time;
			
			// Both times must match "yyyy-MM-dd HH:mm:ss" and are read in the device's default
			// time zone.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			long dangqian = System.currentTimeMillis();
			Date d3 = sf.parse(s1);
			Date d2 = sf.parse(s2);
			// 开始时间小于当前时间
			if(d2.getTime()<dangqian){
	
				// 减去日期相差的毫秒数
				long diff = d3.getTime() - dangqian;
				// 计算差多少天
				long days = diff / (1000 * 60 * 60 * 24);
				// 计算差多少小时
				long hours = (diff - days * (1000 * 60 * 60 * 24))
						/ (1000 * 60 * 60);
				// 计算差多少分钟
				long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
						* (1000 * 60 * 60))
						/ (1000 * 60);
				// 计算差多少秒
				long seconss = (diff - days * (1000 * 60 * 60 * 24) - hours
						* (1000 * 60 * 60) - minutes * (1000 * 60))
						/ (1000);
				// Colour, then the split time, then beginRun; the timer view counts down from the
				// values set just before it starts.
				timerTextView.setcolor();
				timerTextView.setTimes(days, hours, minutes, seconss);
				timerTextView.beginRun();
			}
	
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/*************** 网络请求 *******************/
	/**
	 * 网络请求商品具体信息
	 * 
	 */
	@Override
	protected void requesHttp() {
		// Sends goodsId and the cached uid. goodsId is the id from the extras, or "0" when none
		// was given.
		GetGoodsRequest  request = new GetGoodsRequest(this);
		request.id = goodsId;
		request.uid = cache.getUid(getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// The server bean replaces any goodsInfoBean from the extras, so the follow toggle
				// and store click use server data from now on.
				goodsInfoBean = JSON.parseObject(jsonObject.toString(), GoodsInfoBean.class);
				tel_tview.setText(goodsInfoBean.info.question_consultation);
				question_consultation = goodsInfoBean.info.question_consultation;
				// Passes the title, share URL, cover path and subtitle to the title bar.
				tv_title.setBackVisible(goodsInfoBean.info.title, goodsInfoBean.info.share_url, null, goodsInfoBean.info.coverpath, null, goodsInfoBean.info.sub_title);
				
			    fruit_desc = goodsInfoBean.info.fruit_desc;
			    // goodsId takes the server's id, so later comment, picture and follow requests use
			    // it.
			    goodsId = goodsInfoBean.info.id;
			    // A non-empty free-shipping amount fills the exemption row and builds its popup
			    // when descriptions exist; otherwise the whole row is hidden.
			    if(!StringUtil.isEmpty(goodsInfoBean.info.free_shipping_amount) && !"".equals(goodsInfoBean.info.free_shipping_amount)){
					exemptionGoodsTview.setText(goodsInfoBean.info.free_shipping_amount);
					if(goodsInfoBean.info.free_shipping_amount_desc!=null && goodsInfoBean.info.free_shipping_amount_desc.size()>0){
						freightWindow = new FreightInfopopWindow(GoodsDetailsActivity.this, goodsInfoBean.info.free_shipping_amount_desc);
					}
			    }else{
			    	
			    	exemptionLayout.setVisibility(View.GONE);
			    }
				// Without shop info or a shop phone, the store row and its divider are hidden;
				// otherwise name, phone and address are filled in.
				if (goodsInfoBean.shopInfo == null || StringUtil.isEmpty(goodsInfoBean.shopInfo.shopTel)) {
					store_Layout.setVisibility(View.GONE);
					store_Line.setVisibility(View.GONE);
				}else {
					store_name.setText(goodsInfoBean.shopInfo.shopName);
					store_tel.setText("TEL:"	+ goodsInfoBean.shopInfo.shopTel);
					store_adress.setText("地址:"	+ goodsInfoBean.shopInfo.shopAdress);
				}
				// Promotions appear only when the list is non-empty. setListHeight then sizes the
				// list to show every row, since it sits inside the upper page's scroll view.
				if(goodsInfoBean.promotionList!=null&&goodsInfoBean.promotionList.size()>0){
					promotion_Tview.setVisibility(View.VISIBLE);
					promotion_line.setVisibility(View.VISIBLE);
					pirvilegeAdater = new GoodsPirvilegeAdapter(mContext, goodsInfoBean.promotionList);
					privage_goods_list.setAdapter(pirvilegeAdater);
					setListHeight();
				}
				if (goodsInfoBean.shopInfo != null) {
					imageLoaderUtil.SetAsyncImage(goodsInfoBean.shopInfo.shopImage, store_image);
				}
				nameTivew.setText(goodsInfoBean.info.title);
				// These lines read the first price entry, so they assume price_list has at least
				// one element. The currency sign here differs from the one used for prefilled
				// prices.
				pricenowTview.setText("￥" + goodsInfoBean.price_list.get(0).terrace_price);
				oldpriceTview.setText("￥" + goodsInfoBean.price_list.get(0).market_price);
				soldpeopleTview.setText("已有" + goodsInfoBean.price_list.get(0).sales_volume + "人购买");
				stockTview.setText("库存" + goodsInfoBean.price_list.get(0).number);
				list = new ArrayList<String>();
				// Each banner's ori_img goes into the slideshow, which replaces the single image;
				// without a bannerList a static background is shown instead.
				if (goodsInfoBean.bannerList!= null) {
					for (int i = 0; i < goodsInfoBean.bannerList.size(); i++) {		
							list.add(goodsInfoBean.bannerList.get(i).ori_img);
					}
					goodspicImgView.setVisibility(View.GONE);
					details_scrollbunner2.setVisibility(View.VISIBLE);
					details_scrollbunner2.setBanners2(list);
					details_scrollbunner2.startScheduled2();
					list = null;
				}else {
					goodspicImgView.setVisibility(View.VISIBLE);
					goodspicImgView.setBackgroundResource(R.drawable.user_no_business_background);
				}
				// A value of "1" shows the red star; any other value leaves the initial star in
				// place.
				if (goodsInfoBean.is_followed.equals("1")) {
					userFollowGoodsImgView.setBackgroundResource(R.drawable.star_red2x);
				}
				// 判断商品是否带规格属性
				object = jsonObject.optJSONObject("attr_price_list");
					// optJSONArray gives null when the key is missing or is not an array, and flag
					// then keeps its earlier value. optString(0) gives "" for an empty array,
					// which takes the plain-goods branch below.
					arrayObj = jsonObject.optJSONArray("attr_price_list");
					if (arrayObj!= null) {
						flag =arrayObj .optString(0);
					}
					// Plain-goods branch: the upper comment preview uses GoodsCommentAdapter3 when
					// the response has comments, and the preview block is hidden when it has none.
					if(flag != null && !flag.contains("attr_value_id")){
						goodsInfoBeans = JSON.parseObject(jsonObject.toString(),GoodsInfoBean.class);
						if (goodsInfoBeans.is_followed.equals("1")) {
							userFollowGoodsImgView.setBackgroundResource(R.drawable.star_red2x);
						}
						if (goodsInfoBeans.comment.size() != 0) {
							GoodsCommentAdapter3 comadpt = new GoodsCommentAdapter3(getApplicationContext(), goodsInfoBean,face,imageLoaderUtil);
						buyComment_list.setAdapter(comadpt);
						}else {
							commentLayout.setVisibility(View.GONE);
						}
					}
					// The spec bean is parsed on every response, whichever branch ran, so the spec
					// popup always gets the latest data.
					goodsInfo2Bean = JSON.parseObject(jsonObject.toString(), GoodsInfo2Bean.class);
					if (goodsInfo2Bean.is_followed.equals("1")) {
						userFollowGoodsImgView.setBackgroundResource(R.drawable.star_red2x);
					}
					// initComment must run after goodsInfoBean is set, because it reads the bean's
					// comment list.
					initComment();
					// Reloads the description now that fruit_desc holds the server's HTML.
					wv_dec.loadDataWithBaseURL(null, getHtmlData(fruit_desc), "text/html; charset=utf-8", "utf-8", null); 
					
					// An empty description shows the placeholder and marks the lower page as at
					// its top, since no web view content can scroll.
					if (fruit_desc.equals("")) {
						iv_goods_noweb.setVisibility(View.VISIBLE);
						EduCourseDetailScrollFlag.isTob = true;
					}
					// 查询秒杀信息
					if (seckilingBean != null) {
						GetSeckilingInfo(seckilingBean.product_id);
					}
					// Requests the first comment page, which replaces the lower list's adapter
					// when comments come back.
					GetGoodsComment();
			};
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			};
		});
		request.startRequest();
	}
	/**
	 * Measures each promotion row with unspecified limits, sums their heights and adds one divider
	 * between each pair. For example, 3 rows of 40 px with a 1 px divider give 120 + 2 = 122 px.
	 * pirvilegeAdater must already be set.
	 */
	protected void setListHeight() {
		int totalHeight=0; 
		pirvilegeAdater.getCount();
		for (int i = 0, len = pirvilegeAdater.getCount(); i < len; i++) {  
			View listItem = pirvilegeAdater.getView(i, null,privage_goods_list); 
			//测量子项高度
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight(); 
		}
		//子项高度之和加上分隔符占用的高度
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, privage_goods_list.getMeasuredHeight());
		params.height=totalHeight+ privage_goods_list.getDividerHeight() * (privage_goods_list.getCount()-1);
		privage_goods_list.setLayoutParams(params);
		privage_goods_list.requestLayout();
		
  }
	//初始化文字留言
	protected void initComment() {
		// With comments on goodsInfoBean, the lower list gets GoodsCommentAdapter3 and the upper
		// preview gets GoodsCommentAdapter2. Otherwise the comment body is hidden and the empty
		// placeholder shown. The lower list's adapter is later replaced by GetGoodsComment's
		// results.
		if (goodsInfoBean != null && goodsInfoBean.comment.size() != 0) {
			GoodsCommentAdapter3 comadpt = new GoodsCommentAdapter3(getApplicationContext(), goodsInfoBean,face,imageLoaderUtil);
			if (goodsInfoBean.comment.size() != 0) {
				commentAdapter = new GoodsCommentAdapter(getApplicationContext(), goodsInfoBean,face,imageLoaderUtil);
				buyComment_list_2.setAdapter(comadpt);
			}else {
				iv_goods_comment.setVisibility(View.VISIBLE);
				comment_layout.setVisibility(View.GONE);
			}
			GoodsCommentAdapter2 comadpts = new GoodsCommentAdapter2(getApplicationContext(), goodsInfoBean,face,imageLoaderUtil);
			buyComment_list.setAdapter(comadpts);
		}else {
			comment_layout.setVisibility(View.GONE);
			iv_goods_comment.setVisibility(View.VISIBLE);
		}
		
		// The "all" tab only swaps highlight colours and visibility; it sends no request and shows
		// whatever the list already holds.
		all_textview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				all_textview.setBackgroundResource(R.color.comment);
				all_textview.setTextColor(getResources().getColor(R.color.white));
				pic_textview.setBackgroundResource(R.color.pic);
				pic_textview.setTextColor(getResources().getColor(R.color.text_grey));
				buyComment_list_2.setVisibility(View.VISIBLE);
				buyComment_grid_2.setVisibility(View.GONE);
			}
		});
		// Every tap on the picture tab restarts the picture fetch from page 1 before the grid is
		// shown.
		pic_textview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GetCommentPicRequest();
				pic_textview.setBackgroundResource(R.color.comment);
				pic_textview.setTextColor(getResources().getColor(R.color.white));
				all_textview.setBackgroundResource(R.color.pic);
				all_textview.setTextColor(getResources().getColor(R.color.text_grey));
				buyComment_grid_2.setVisibility(View.VISIBLE);
				buyComment_list_2.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * 查找评论图片
	 */
	protected void GetCommentPicRequest() {
		// Resets to page 1 and clears commentGrid before sending, so the grid is rebuilt from
		// scratch. The page count is parsed from the response's pageCount, which must be numeric.
		GetPicturesCommentRequest request = new GetPicturesCommentRequest(
				GoodsDetailsActivity.this);
		request.id = goodsId;
		commentgridpage = 1;
		commentGrid.clear();
		request.page = commentgridpage +"";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				picbean = JSON.parseObject(jsonObject.toString(), PicturesCommentBean.class);
				commentgridpageCount = Integer.parseInt(picbean.pageCount);
				if(picbean.list.size()!=0){
					commentGrid.addAll(picbean.list);
				}
				// A new adapter is built on the shared list every time, which also makes the grid
				// visible.
				picgridadapter = new CommentPicGridAdapter(mContext, commentGrid, face, imageLoaderUtil); 
				buyComment_grid_2.setAdapter(picgridadapter);
				buyComment_grid_2.setVisibility(View.VISIBLE);
			}
			
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}
	/**
	 * The page is raised before the check, so with pageCount 3 and page 3 the value becomes 4, no
	 * request is sent and the toast shows. Later scrolls keep showing it until
	 * GetCommentPicRequest resets the page.
	 */
	protected void GetNextCommentPicRequest() {
		GetPicturesCommentRequest request = new GetPicturesCommentRequest(
				GoodsDetailsActivity.this);
		request.id = goodsId;
		commentgridpage = commentgridpage +1;
		request.page = commentgridpage +"";
		if(commentgridpage <=commentgridpageCount){
			request.setHttpCmdCallback(new HttpCmdCallBack() {
				@Override
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
					super.onSuccess(headers, jsonObject);
					picbean = JSON.parseObject(jsonObject.toString(), PicturesCommentBean.class);
					if(picbean.list.size()!=0){
						commentGrid.addAll(picbean.list);
					}
					picgridadapter = new CommentPicGridAdapter(mContext, commentGrid, face, imageLoaderUtil); 
					buyComment_grid_2.setAdapter(picgridadapter);
				}
				
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {
					super.onFailure(headers, responseBody, error);
				}
			});
			request.startRequest();
		}else{
			
			ToastUtils.show(mContext, "暂无更多图片");
		}
	}
	
	/**
	 * Resets all three tab labels to black and hides both indicator lines of each tab. Callers
	 * then highlight one tab, show its main line and show the secondary lines of the other two.
	 */
	private void cleanView(){
		tv_dec.setTextColor(Color.BLACK);
		tv_comment.setTextColor(Color.BLACK);
		tv_question.setTextColor(Color.BLACK);
		line_dec.setVisibility(View.INVISIBLE);
		line_dec2.setVisibility(View.INVISIBLE);
		line_comment.setVisibility(View.INVISIBLE);
		line_comment2.setVisibility(View.INVISIBLE);
		line_question.setVisibility(View.INVISIBLE);
		line_question2.setVisibility(View.INVISIBLE);
	}
	/**
	 * Base-class handling runs first, then the view id picks the action.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Opens the cart for a result; onActivityResult then refreshes the badge count.
		case R.id.cart_linear:
			intent = new Intent(this, ShoppingCartActivity.class);
			startActivityForResult(intent, 0);
			break;

		case R.id.shoppingCartEview:
			// Picks the popup's data source from flag. Without "attr_value_id" it uses
			// goodsInfoBean, or goodsInfo as fallback, and no spec bean. Otherwise it passes
			// goodsInfo2Bean. When flag is still null, only the goodsInfo branch can match. If no
			// branch matches, menuWindow keeps its earlier instance.
			if(flag != null && !flag.contains("attr_value_id")){
				
				if(goodsInfoBean!=null){
					menuWindow = new ChoiceGoodsPopupWindow(this, itemsOnClick, goodsInfoBean, null, null, cache.getUid(this),cartID,handler);
				}else if(goodsInfo!=null){
					menuWindow = new ChoiceGoodsPopupWindow(this, itemsOnClick, null, goodsInfo, null, cache.getUid(this),cartID,handler);
				}
			} else {
				if(flag != null && goodsInfoBean!=null){
					menuWindow = new ChoiceGoodsPopupWindow(this, itemsOnClick, null, null, goodsInfo2Bean, cache.getUid(this),cartID,handler);
				}else if(goodsInfo != null){
					menuWindow = new ChoiceGoodsPopupWindow(this, itemsOnClick, null, goodsInfo, goodsInfo2Bean, cache.getUid(this),cartID,handler);
				}
			}
			if (menuWindow != null) {
				menuWindow.showAtLocation((View) findViewById(R.id.goods_detail_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;

		case R.id.buynowTview:
			// A missing uid opens the login screen as a new task from the application context; a
			// logged-in user gets the same popup choice as the cart button.
			if (StringUtil.isEmpty(cache.getUid(mContext)) || (!StringUtil.isEmpty(cache.getUid(mContext)) && cache.getUid(mContext).equals(""))) {
				intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(getApplicationContext(), UserLoginActivity.class);
				getApplicationContext().startActivity(intent);
			}else {
				if(flag != null && !flag.contains("attr_value_id")){
					
					if(goodsInfoBean!=null){
						menuWindow = new ChoiceGoodsPopupWindow(this, itemsOnClick, goodsInfoBean, null, null, cache.getUid(this),cartID,handler);
					}else if(goodsInfo!=null){
						menuWindow = new ChoiceGoodsPopupWindow(this, itemsOnClick, null, goodsInfo, null, cache.getUid(this),cartID,handler);
					}
				} else {
					if(flag != null && goodsInfoBean!=null){
						menuWindow = new ChoiceGoodsPopupWindow(this, itemsOnClick, null, null, goodsInfo2Bean, cache.getUid(this),cartID,handler);
					}else if(goodsInfo != null){
						menuWindow = new ChoiceGoodsPopupWindow(this, itemsOnClick, null, goodsInfo, goodsInfo2Bean, cache.getUid(this),cartID,handler);
					}
				}
				if (menuWindow != null) {
					menuWindow.showAtLocation((View) findViewById(R.id.goods_detail_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
			break;

		case R.id.userFollowGoodsImgView:// 收藏按钮
			// Only "0" counts as not followed; any other value sends the remove request. Nothing
			// is sent before the goods data arrives.
			if (goodsInfoBean != null && goodsInfoBean.is_followed.equals("0")){// 未关注状态
				// The add request itself checks for a session and sends the user to login when
				// there is none.
				setUserFollowEequest();
			}else if (goodsInfoBean != null){// 已经关注
				UserFollowRemoveRequest();
			}
			break;
		// Flash-sale buy needs both the list bean and the fetched seckill details. It sends the
		// quantity text with goods type "2" and moves on to settlement when the add succeeds.
		case R.id.buynowTview_2:
			
			if (StringUtil.isEmpty(cache.getUid(mContext)) || (!StringUtil.isEmpty(cache.getUid(mContext)) && cache.getUid(mContext).equals(""))) {
				intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(getApplicationContext(), UserLoginActivity.class);
				getApplicationContext().startActivity(intent);
			}else {
				String num = goodsnumsTview.getText().toString().trim();
				if (seckilingBean != null && goodInfoBean != null) {
					
					AddtoCart(seckilingBean.id, "2", seckilingBean.coverpath, num, goodInfoBean.info.seckilling_price, goodInfoBean.info.title);
				}
			}
		
			break;
			
		// Each tab case sets isComm false and isTob true, clears tab styling, highlights its own
		// tab and swaps its body into the single container.
		case R.id.goods_dec:
			EduCourseDetailScrollFlag.isComm = false;
			EduCourseDetailScrollFlag.isTob = true;
			cleanView();
			tv_dec.setTextColor(Color.parseColor("#ff2C4f"));
			line_dec.setVisibility(View.VISIBLE);
			line_comment2.setVisibility(View.VISIBLE);
			line_question2.setVisibility(View.VISIBLE);
			ll_else.removeAllViews();
			ll_else.addView(decView);
			break;
		case R.id.goods_comment:
			EduCourseDetailScrollFlag.isComm = false;
			EduCourseDetailScrollFlag.isTob = true;
			cleanView();
			// Opening the comment tab always fetches page 1 again, which clears the accumulated
			// comments.
			GetGoodsComment();
			tv_comment.setTextColor(Color.parseColor("#ff2C4f"));
			line_comment.setVisibility(View.VISIBLE);
			line_dec2.setVisibility(View.VISIBLE);
			line_question2.setVisibility(View.VISIBLE);
			
			ll_else.removeAllViews();
			ll_else.addView(commentView);
			break;
		case R.id.goods_question:
			EduCourseDetailScrollFlag.isComm = false;
			EduCourseDetailScrollFlag.isTob = true;
			cleanView();
			tv_question.setTextColor(Color.parseColor("#ff2C4f"));
			line_question.setVisibility(View.VISIBLE);
			line_comment2.setVisibility(View.VISIBLE);
			line_dec2.setVisibility(View.VISIBLE);
			ll_else.removeAllViews();
			ll_else.addView(questionView);
			break;
		// The freight popup is centred relative to the coupon area and exists only when the
		// response had shipping descriptions.
		case R.id.exemptionLayout:
			if(freightWindow != null){				
				freightWindow.showAtLocation((View) findViewById(R.id.ll_goods_coupon),
				Gravity.CENTER, 0, 0);
			}
			break;
		// Scrolls the upper page to its end and snaps to the lower page, then opens the comment
		// tab with a fresh first page.
		case R.id.more_comment_Tview_22:
			mcoyScrollView.fullScroll(View.FOCUS_DOWN);
			mcoySnapPageLayout.snapToNext();
			EduCourseDetailScrollFlag.isComm = false;
			cleanView();
			commentlist.clear();
			GetGoodsComment();
			tv_comment.setTextColor(Color.parseColor("#ff2C4f"));
			line_comment.setVisibility(View.VISIBLE);
			ll_else.removeAllViews();
			ll_else.addView(commentView);
			break;
		// storeId is sent as both shopId and shopVid. Nothing opens until goodsInfoBean exists,
		// and its shopInfo is then read directly.
		case R.id.store_Layout:
			 intent = new Intent(this, NearbyShopDetailsActivity.class);
	    	 if(goodsInfoBean!=null){
	    		 intent.putExtra("shopName",goodsInfoBean.shopInfo.shopName);
	    		 intent.putExtra("shopId",goodsInfoBean.shopInfo.storeId);
	    		 intent.putExtra("shopVid", goodsInfoBean.shopInfo.storeId);
	    	     startActivityForResult(intent, 1);
	    	 }
			break;
		// ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
		// needed.
		case R.id.tel_tview:
			String number = tel_tview.getText().toString().trim();
			Intent intent = new Intent(
					Intent.ACTION_DIAL, 
					Uri.parse("tel:" + number));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Request and result codes are ignored; any return refreshes the cart id and badge from
		// the cache.
		getCartId();//重新获取购物车数量
	}
	/* 取消关注商品 ************************************************************/
	protected void UserFollowRemoveRequest() {
		// The follow id is the first price entry's id, or "99999" when the price list is empty. On
		// success the local is_followed becomes "0", so the next star tap sends an add. On failure
		// the star stays as it was.
		UserFollowGoodsRemoveRequest request = new UserFollowGoodsRemoveRequest(this);
		request.user_id = cache.getUid(getApplication());
		if(goodsInfoBean.price_list != null &&  goodsInfoBean.price_list.size() != 0){
			request.follow_id = goodsInfoBean.price_list.get(0).id;
		}else{
			request.follow_id = "99999";
		}
		request.sid = goodsInfoBean.info.sid;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				userFollowGoodsImgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_grey2x));
				goodsInfoBean.is_followed = "0";
				ToastUtils.show(mContext, "取消收藏成功！");
			};
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			};
		});
		request.startRequest();
	}


	
	/* 收藏商品 ************************************************************/
	protected void setUserFollowEequest() {
		// Requires a session id and a loaded goods bean, otherwise it opens login for a result.
		// goods_id follows the same first-price-entry rule, with "99999" as fallback. On success
		// the local flag becomes "1".
		UserFollowGoodsAddRequest  request = new UserFollowGoodsAddRequest (this);
		request.user_id = cache.getUid(getApplication());
		Loger.e("ds", goodsId);
		if(!StringUtil.isEmpty(cache.getSessionId(mContext)) && null!= goodsInfoBean){			
			if (goodsInfoBean.price_list != null
					&& goodsInfoBean.price_list.size() != 0) {
					request.goods_id = goodsInfoBean.price_list.get(0).id;
			}else {
					request.goods_id = "99999";
			}
			request.sid = goodsInfoBean.info.sid;
			request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				userFollowGoodsImgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.star_red2x));
				goodsInfoBean.is_followed = "1";
				ToastUtils.show(mContext, "收藏成功！");
			};
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			};
		});
		request.startRequest();
		}else{
			intent = new Intent();
			intent.setClass(mContext, UserLoginActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	/* 获取商品评论 ************************************************************/
	protected void GetGoodsComment() {
		// Clears accumulated comments and hides the upper comment block until results arrive, then
		// asks for page 1 with the session id.
		commentlist.clear();
		commentLayout.setVisibility(View.GONE);
		GetGoodsCommentRequest request = new GetGoodsCommentRequest(GoodsDetailsActivity.this);
		request.id = goodsId;
		commentlistpage = 1;
		request.page = commentlistpage +"";
		request.sessionId = cache.getSessionId(mContext);

		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				commentBean = JSON.parseObject(jsonObject.toString(), GoodsCommentBean.class);
				commentlistpageCount = Integer.parseInt(commentBean.pageCount);
				// Non-empty results show the block and get a fresh GoodsCommentListAdapter, which
				// GetNextGoodsComment later refreshes. An empty first page hides the "more" link.
				// A failure hides the link, its arrow and the block.
				if (commentBean.list.size() != 0) {
					commentLayout.setVisibility(View.VISIBLE);

					commentlistpageCount = Integer.parseInt(commentBean.pageCount);
					for (int i = 0; i < commentBean.list.size(); i++){
						commentlist.add(commentBean.list.get(i));
					}
					commentListAdapter = new GoodsCommentListAdapter(
							mContext, commentlist, face, imageLoaderUtil);
					buyComment_list_2.setAdapter(commentListAdapter);
				} else {
					commentLayout.setVisibility(View.GONE);
					more_comment_Tview_22.setVisibility(View.GONE);
				}
			}
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				more_comment_Tview_22.setVisibility(View.GONE);
				more_comment_Image.setVisibility(View.GONE);
				commentLayout.setVisibility(View.GONE);//评论LinearLayout
			}
		});
		request.startRequest();
	}
	protected void GetNextGoodsComment() {
		// The page is raised before the check. For example, with pageCount 2 and page 1 it becomes
		// 2 and is requested, and the next call makes it 3 and only shows the toast. Results are
		// appended to the shared list, and commentListAdapter must exist from a non-empty first
		// page.
		GetGoodsCommentRequest requests = new GetGoodsCommentRequest(GoodsDetailsActivity.this);
			requests.id = goodsId;
			commentlistpage = commentlistpage+1;
			Loger.e("pagcount2", commentlistpageCount + "");
		if (commentlistpage <= commentlistpageCount && commentlistpage!= 1) {
			requests.page = commentlistpage +"";
			requests.setHttpCmdCallback(new HttpCmdCallBack() {
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
					super.onSuccess(headers, jsonObject);
					commentBean = JSON.parseObject(jsonObject.toString(), GoodsCommentBean.class);
					for (int i = 0; i < commentBean.list.size(); i++){
						commentlist.add(commentBean.list.get(i));
					}
					commentListAdapter.setRefresh(commentlist);
				}
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {
					super.onFailure(headers, responseBody, error);
					ToastUtils.show(mContext, "暂无更多评论！");
				}
			});
			requests.startRequest();
		}else {
			ToastUtils.show(mContext, "暂无更多评论！");
		}
	}
	/**
	 * 增加商品到购物车
	 */
	protected void AddtoCart(String good_id,String good_type, String coverpath,String num,String price,String title) {

		// cart_type is fixed to "seckilling", and the uid field carries the cached session id.
		CartAddV2Request  request = new CartAddV2Request (this);
		request.goods_id = good_id;
		request.goods_type = good_type;
		request.img = coverpath;
		request.number = num;
		request.price = price;
		request.cart_type = "seckilling";
		request.title = title;
		request.uid = cache.getSessionId(this);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// The badge shows the returned count, then the settlement screen opens as a new
				// task with the returned cart id and the flash-sale cart type.
				cartBean = JSON.parseObject(jsonObject.toString(),AddCartBean.class);
				if (cartBean != null) {
					shopcar_num.setVisibility(View.VISIBLE);
					shopcar_num.setText(cartBean.count);
				}
				Intent  intent = new  Intent();
				intent.setClass(getApplicationContext(), SettlementActivity.class);
				intent.putExtra("cartID", cartBean.cart_id+"");
				intent.putExtra("cart_type", "seckilling");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplication().startActivity(intent);
				}
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}
	/**
	 * 获取购物车
	 */
	protected void getCartId() {
		// An empty cached id gives cartID 0 and a badge of "0". A cached value of exactly
		// "cart_id" changes nothing. Any other value is parsed as the id, and the badge shows the
		// cached count.
		if (StringUtil.isEmpty(cache.getCart_ID(getApplicationContext()))) {
			cartID = 0;
			shopcar_num.setVisibility(View.VISIBLE);
			shopcar_num.setText("0");
		}else if(!StringUtil.isEmpty(cache.getCart_ID(getApplicationContext())) && !cache.getCart_ID(getApplicationContext()).equals("cart_id")) {
			cartID = Integer.parseInt(cache.getCart_ID(getApplicationContext()));
			shopcar_num.setVisibility(View.VISIBLE);
			shopcar_num.setText(cache.getCart_Count(getApplicationContext()));
		}
		// An empty badge falls back to "0". For example, cached id "15" with an empty cached count
		// gives cartID 15 and shows "0".
		if (shopcar_num.getText().equals("")) {
			shopcar_num.setText("0");
		}
	}

	/**
	 * Rebuilt by each cart or buy tap; the popup's item listener dismisses whichever instance is
	 * current.
	 */
	private ChoiceGoodsPopupWindow menuWindow;
	 /**
	  * Passed to each spec popup. Only a message with what == 3 refreshes the badge from the
	  * cached cart count; other messages are ignored.
	  */
	 private Handler handler = new Handler(){ 
			@Override
			public void handleMessage(Message msg) {
				//当有消息发送出来的时候就执行Handler的这个方法		
				if (msg.what == 3) {
					shopcar_num.postInvalidate();
				shopcar_num.setVisibility(View.VISIBLE);
				shopcar_num.setText(cache.getCart_Count(mContext));
				}

			}
	 };
	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Any item click inside the popup dismisses it.
		public void onClick(View v) {
			// 隐藏弹出窗口
			menuWindow.dismiss();
			v.getId();
		}

	};
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the countdown timer, if one was set, when the screen is destroyed.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh sends no request; after 2 seconds it only stops the indicators and
		// updates the refresh-time label.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				onLoad();
				
			}
		}, 2000);
	}


	/**
	 * Stops both list indicators and sets the last-refresh label shown by the list header.
	 */
	private void onLoad() {
		buyComment_list_2.stopRefresh();
		buyComment_list_2.stopLoadMore();
		buyComment_list_2.setRefreshTime("刚刚");
	}


	@Override
	public void onLoadMore() {
		// After 2 seconds it asks for the next comment page and stops the footer straight away,
		// before that request's response arrives.
		buyComment_list_2.stopRefresh();
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				GetNextGoodsComment();
				onLoad();
			}
		}, 2000);
	}
}

/*
 * Shows one brand's goods as a paged grid or list, with sort headers, a filter drawer and a
 * one-tap add-to-cart path. onCreate reads brand_id from the starting intent, shows the cart
 * badge, then loads page 1; pull-up appends later pages to the list that both adapters share,
 * while sorting, confirming filters or clearing them reloads from page 1. Filter and sort choices
 * live in string fields (platform, number, Price, categoryId, order, order_type) that each
 * goods-list request copies. The adapters and popups get the handler: message 1 sets the category,
 * 3 the price range, and 4 starts the goods-detail then cart-add chain. The bean field holds the
 * last parsed response; requesHttp and gridrequesNextHttp set it to null while they run, and the
 * pull, toggle and popup handlers check it.
 */
package com.sysazo.qiqiaoguo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.BrandGoodsGridViewAdapter;
import com.sysazo.qiqiaoguo.adapter.BrandGoodsListViewAdapter;
import com.sysazo.qiqiaoguo.bean.AddCartBean;
import com.sysazo.qiqiaoguo.bean.BrandGoodsBean;
import com.sysazo.qiqiaoguo.bean.Brands;
import com.sysazo.qiqiaoguo.bean.Categorys;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.request.CartAddV2Request;
import com.sysazo.qiqiaoguo.request.GetBrandGoodsRequest;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.SearchGoodsRequest;
import com.sysazo.qiqiaoguo.util.DenityUtils;
import com.sysazo.qiqiaoguo.util.FontsOverride;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.SearchBrandPopupWindow;
import com.sysazo.qiqiaoguo.view.SearchClassifyPopupWindow;
import com.sysazo.qiqiaoguo.view.SearchPricePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class BrandGoodsActivity extends BaseActivity {
	
	private ImageView price_Image;
	private ImageView salenum_Image;
	private ImageView commen_Image;
	private LinearLayout nogoods_linear = null;
	
	/**
	 * Typeface loaded once in initView and handed to every adapter built here, so both views draw
	 * item text in the same font.
	 */
	private Typeface	 face;
	private String		 searchText		= "";			//搜索的关键词
	private String		 sid			= "";
	/**
	 * Grid form of the results; requesHttp makes it the visible one on each full load, and
	 * changeIView swaps it with searchListView.
	 */
	private PullToRefreshGridView     searchGirdView	    = null;			//数据
	private BrandGoodsListViewAdapter listadapter        = null;
	private BrandGoodsGridViewAdapter gridadapter        = null;	
	private ImageView     changeIView       = null;										     	//改变视图切换的视图
	private RelativeLayout backgroundRelative = null;										        //点击空白区域所在的视图
	private ImageView     finishiIView        = null;										  	 	//关闭此页面的视图
	private PullToRefreshListView  searchListView	   = null;
	
	/**
	 * Current 1-based page; full loads reset it to 1 and pull-up moves it forward, capped by the
	 * server's pageCount.
	 */
	private int		          page	                = 1;
	/**
	 * Total pages parsed from bean.pageCount after each successful response; starts at 1 until the
	 * first reply arrives.
	 */
	private int	              pageCount			    = 1;
	/**
	 * Reused for each navigation; initData reads extras from this field, which holds an empty
	 * Intent at that point, while brand_id comes from getIntent().
	 */
	private Intent			  intent				= new Intent();
	private TextView	title_top	= null;		//最上面一排的标题
	private TextView confirmEview = null;//点击进入购物车的按钮
	
	private ImageView interval_line = null;//分割区域上面一条线
	private LinearLayout			        comment_layout		  = null;		                     // 评分点击的视图区域
	private LinearLayout				    salenum_layout		  = null;											 // 销量点击的视图区域
	private LinearLayout				    price_layout 			 = null;											// 价格点击的视图区域
	private TextView		            more_Tview	  		 = null;				        // 筛选点击的视图
	private TextView 	                comment_text		 = null;					// 评分部分的字
	private TextView         		   salenum_text		  = null;												// 销量部分的字
	private TextView    			   	  price_text			 = null;							// 价格部分的字
	private GoodsInfoBean               goodsInfoBean  = null;
	private AsyncImageLoaderUtil        imageLoaderUtil = null;		                
	
	/**
	 * Last parsed server response; besides paging data it supplies condition.category and
	 * condition.price for the filter popups, so those popups stay closed while it is null.
	 */
	private BrandGoodsBean  bean                         = null;
	/**
	 * Single list instance passed to both adapters, so items appended here reach the grid and the
	 * list alike; full loads clear it before refilling.
	 */
	private List<SearchTple>	list					 = new ArrayList<SearchTple>();

	//标题所对应的控件
	private ImageView  search_Imagess				= null;//搜索
	private EditText    activity_search			= null;//搜索输入框
	private TextView	 shopcar_Tview				= null;						  // 	头部购物车所对应的文字控件
    private TextView   cancle_botton				= null;						  //    取消按钮
    private CheckBox   deliveryCheckBox				= null;      				  //    即时配送控件
    private CheckBox   hasgoodsCheckBox				= null;               	      //    有货显示控件
    private TextView   confirm_botton				= null;    		              //    确定按钮
    private LinearLayout classify_Layout			= null;    	                                             // 分类的展示部分
    private LinearLayout brandLayout                    = null;
    private LinearLayout price_qujian_Layout			= null;   					// 价格区间的总布局
    private LinearLayout  attribute_Layout			    = null;		                           	 				 //  属性的总布局
    private LinearLayout  deliverylayout				= null;				   	  									//  即时配送区域
    private LinearLayout  hasgoodsLayout				= null;	
    private TextView   clear_textview				    = null;	                   // 清空所对应的控件
    private TextView    brand_Tview	                    = null;                    // 品牌
    private TextView    classify_Tview	                = null;                    // 分类
    
    
    private ImageView  hasgoodsLayout_line			= null;		           //有货区域的分割线
    private DrawerLayout drawerLayout				= null;          
    private ImageView shopcar_Image                     = null;
    private LinearLayout rightLayout				= null;				       // 整个抽屉布局
    
	/**
	 * "1" when the instant-delivery box is checked, otherwise empty; sent as the request's
	 * platform value.
	 */
	private String platform			    = "";	//即时配送
	/**
	 * "1" when the in-stock box is checked, otherwise empty; sent as the request's number value.
	 */
	private String number               = "";	//有货显示
	/**
	 * Brand filter from the starting intent; requesHttp sends "-1" as an empty brand.
	 */
	private String brandId              = "";	//品牌
	/**
	 * Only ever reset by clear(); the value sent to the server is the capitalised Price field
	 * below.
	 */
	private String price                = "";
	private String categoryId           = "";	//分类
	/**
	 * Price range chosen through handler message 3; empty means no price filter.
	 */
	private String	Price		        = "";	//价格
	/**
	 * Sort direction shared by all three sort headers, flipped between "0" and "1" on every header
	 * click, so switching columns keeps flipping from the last value rather than restarting.
	 */
	private String order_type           = "1";
	/**
	 * Sort column name: "comment", "sales_volume" or "terrace_price" after a header click, empty
	 * after clear().
	 */
	private String order               = "";
	private TextView  price_all                    = null;
	private TextView  brand_all                    = null;
	private TextView  categrey_all                 = null;
	private FrameLayout shopcar_Eview	   = null;   
	private AddCartBean   cartBean         = null;
	/**
	 * Numeric cart id parsed from the cache by getCartId; cartAddV2Request receives it but reads
	 * the cached string again to fill the request.
	 */
	private int       cartId              = 0;
	
	private SearchPricePopupWindow    menuWindow      = null;	
	private SearchBrandPopupWindow 	  BrandWindow     = null;
	private SearchClassifyPopupWindow ClassifyWindow  = null;
	/**
	 * Popup row maps ("category"/"price" label plus "checked" flag) are rebuilt on every popup
	 * open; brandList is declared alongside but nothing here fills it.
	 */
	private ArrayList<HashMap<String, Object>>   brandList    = new ArrayList<HashMap<String,Object>>();
	private List<Brands>              brand           = new ArrayList<Brands>();
	private ArrayList<HashMap<String, Object>>  classifyList = new ArrayList<HashMap<String,Object>>();
	private List<Categorys>           category        = new ArrayList<Categorys>();
	private ArrayList<HashMap<String, Object>>   priceList=new ArrayList<HashMap<String,Object>>();
	private List<String>                priceList2      = new ArrayList<String>();

	/**
	 * Runs on the main thread, so the popups and adapters that receive it can update filter labels
	 * and start requests safely from their callbacks.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 carries "name_id", e.g. "全部_-1": the label becomes 全部 and categoryId
			// becomes empty, meaning no category filter. The text must contain an underscore,
			// since index 1 is read unconditionally.
			if (msg.what == 1) {

				String[] mCategory = ((String) msg.obj).split("_");
				// A missing name arrives as the literal text "null" after string joining, so it is
				// shown as 全部 instead.
				if (mCategory[0] == null|| mCategory[0].equals("null")) {
					mCategory[0] = "全部";
				}
				if (mCategory[0] != null) {
					categrey_all.setText(mCategory[0]);
				}
				// Only stores the choice; no request is sent until the drawer's confirm button
				// runs sift().
				categoryId = mCategory[1];
				if (mCategory[1].equals("-1")) {
					categoryId = "";
				}

			}
			
			// Message 4 carries a goods id; the detail request it starts ends by adding that
			// goods' first price entry to the cart.
			if (msg.what == 4) {
				goodsId=(String)msg.obj;
				
				requesGoodsDetail(goodsId);
			}
			
			// Message 3 carries the chosen price text. A range such as "100-200" is shown as is, a
			// bare bound such as "801" is shown as "≥801", and null, "null" or empty becomes 全部
			// and clears Price.
			if (msg.what == 3) {
				String price = (String) msg.obj;
				
				if (price == null || price.equals("null")|| price.equals("")) {
					price = "全部";
				}
				if (price.contains("-")) {
					price_all.setText(price);
				} else if(!price.contains("全")){
					
					price_all.setText("≥" + price);
				}else{
					price_all.setText(price);
				}
				
				// 全部 is a display label only, so the stored filter becomes empty to request every
				// price.
				if (price.equals("全部")) {
					price = "";
				}
				Price = price;

			}
		}
	};
	private String  goodsId     = null;//商品ID
	
	/**
	 * The order of steps matters: views must exist before getCartId writes the badge, and initData
	 * must set brandId before requesHttp builds the first request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_searchgoods);
		initView();
		getCartId();
		initData();
		initEvent();
		requesHttp();
	}

	/**
	 * Binds every view and routes their clicks to onClick; the font and image loader made here are
	 * reused by each adapter built later.
	 */
	@Override
	protected void initView() {
		imageLoaderUtil = new AsyncImageLoaderUtil(getApplicationContext());
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
		
		interval_line = (ImageView) findViewById(R.id.interval_line);
		// The separator and the brand row are hidden, so this screen offers no brand choice and
		// keeps the brand from the intent.
		interval_line.setVisibility(View.GONE);
		nogoods_linear = (LinearLayout) findViewById(R.id.nogoods_linear);
		shopcar_Image                = (ImageView) findViewById(R.id.shopcar_Image);
		shopcar_Image.setOnClickListener(this);						    
		price_Image              = (ImageView) findViewById(R.id.price_Image);
		salenum_Image            = (ImageView) findViewById(R.id.salenum_Image);
		commen_Image             = (ImageView) findViewById(R.id.commen_Image);
		categrey_all             = (TextView) findViewById(R.id.categrey_all);
		// Font file loaded from assets once; every adapter receives this same Typeface.
		face					 = FontsOverride.setFont(getApplication(),"fonts/dfpshaonvw5.ttc");			   // 设置字体
		shopcar_Tview			 = (TextView) findViewById(R.id.shopcar_Tview);
		searchListView  		 = (PullToRefreshListView)findViewById(R.id.SearchListView);
		searchGirdView  		 = (PullToRefreshGridView)findViewById(R.id.SearchGirdView);
		brand_all                = (TextView) findViewById(R.id.brand_all);
		shopcar_Eview        = (FrameLayout) findViewById(R.id.shopcar_Eview);
		shopcar_Eview.setOnClickListener(this);
		changeIView 			 = (ImageView) findViewById(R.id.changeIView);		    //改变视图的切换
		changeIView.setOnClickListener(this);
		backgroundRelative		 = (RelativeLayout) findViewById(R.id.backgroundRelative);					   //整个空白区域
		finishiIView  			 = (ImageView) findViewById(R.id.finishiIView);	    //关闭此页面
		finishiIView.setOnClickListener(this);
		confirmEview = (TextView) findViewById(R.id.confirmEview);
		confirmEview.setOnClickListener(this);
		comment_layout 		 = (LinearLayout) findViewById(R.id.comment_layout);				 	// 评分点击的视图区域
		comment_layout.setOnClickListener(this);
		salenum_layout		  = (LinearLayout) findViewById(R.id.salenum_layout);					// 销量点击的视图区域
		salenum_layout.setOnClickListener(this);
		price_layout 			 = (LinearLayout) findViewById(R.id.price_layout);					// 价格点击的视图区域
		price_layout.setOnClickListener(this);
		more_Tview   		 = (TextView) findViewById(R.id.more_Tview);		                    // 筛选点击的视图
		more_Tview.setOnClickListener(this);
		comment_text		 = (TextView) findViewById(R.id.comment_text);					       // 评分部分的字
		comment_text.setOnClickListener(this);
		salenum_text		  = (TextView) findViewById(R.id.salenum_text);						   // 销量部分的字
		salenum_text.setOnClickListener(this);
		price_text			 = (TextView) findViewById(R.id.price_text);		     				// 价格部分的字
		price_text.setOnClickListener(this);
		//标题所对应的控件
		search_Imagess		  	  = (ImageView) findViewById(R.id.search_Imagess);		   // 搜索
		search_Imagess.setOnClickListener(this);
		activity_search          = (EditText) findViewById(R.id.activity_search);	   // 搜索词语
		cancle_botton			 = (TextView) findViewById(R.id.cancle_botton);	                 //    取消按钮
		cancle_botton.setOnClickListener(this);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		rightLayout = (LinearLayout) findViewById(R.id.right);
    	// cancle_botton is looked up again here; it resolves to the same view bound above.
    	cancle_botton			 = (TextView) findViewById(R.id.cancle_botton);	                 //    取消按钮
    	confirm_botton           = (TextView) findViewById(R.id.confirm_botton);				// 确定按钮
    	deliveryCheckBox	 	 = (CheckBox)findViewById(R.id.deliveryCheckBox);		       // 即时配送控件
    	hasgoodsCheckBox		 = (CheckBox)findViewById(R.id.hasgoodsCheckBox);			   // 有货显示控件
    	classify_Layout			 = (LinearLayout)findViewById(R.id.classify_Layout);		  // 分类的展示部分
    	brandLayout                  = (LinearLayout) findViewById(R.id.brandLayout);
    	brandLayout.setVisibility(View.GONE);
    	price_qujian_Layout		 = (LinearLayout)findViewById(R.id.price_qujian_Layout);		 // 价格区间的总布局
    	clear_textview			 = (TextView) findViewById(R.id.clear_textview);	   // 清空所对应的控件
    	hasgoodsLayout                = (LinearLayout) findViewById(R.id.hasgoodsLayout);
    	hasgoodsLayout.setOnClickListener(this);
    	hasgoodsLayout.setVisibility(View.GONE);
    	deliverylayout                 = (LinearLayout) findViewById(R.id.deliverylayout);
    	price_all                = (TextView) findViewById(R.id.price_all);
    	deliverylayout.setOnClickListener(this);

		// 设置监听
    	cancle_botton.setOnClickListener(this);		
    	confirm_botton.setOnClickListener(this);		
    	deliveryCheckBox.setOnClickListener(this);		
    	hasgoodsCheckBox.setOnClickListener(this);		
    	classify_Layout.setOnClickListener(this);		
    	brandLayout.setOnClickListener(this);	
    	price_qujian_Layout.setOnClickListener(this);		
    	clear_textview.setOnClickListener(this);		
	}

	/**
	 * Sets up pull-down (reload from page 1) and pull-up (append the next page) on both views,
	 * plus item taps that open the detail screen.
	 */
	@Override
	protected void initEvent() {
		  //视图
		searchListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Labels for the pull-down header (true, false) and, below, the pull-up footer (false,
        // true).
        ILoadingLayout startLabels = searchListView.getLoadingLayoutProxy(true, false);
	    startLabels.setLastUpdatedLabel("下拉刷新上一页数据");
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("放开以刷新");
        
        ILoadingLayout endLabels = searchListView.getLoadingLayoutProxy(false, true);
        endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("放开刷新...");
		

		searchListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
				// Does nothing but stop the spinner until a first page and its adapter exist.
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					if(bean == null || listadapter == null){
						searchListView.onRefreshComplete();
						return;
					}
					//下拉刷新，回到第一页
					if(bean != null){
					if(listadapter != null){
					   // With bean.pageCount "3" and page 1 to 3 this reloads page 1;
					   // onRefreshComplete runs right after the asynchronous request starts, so
					   // the spinner stops before the data arrives.
					   if(page>=1&&page<=Integer.parseInt(bean.pageCount)){

						    page = 1;
							requesHttp();
							searchListView.onRefreshComplete();//刷新完成后，取消刷新   
					   }else{
						    // Page out of range: the spinner is left up for 1000 ms so the gesture
						    // still gets visible feedback.
						    searchListView.postDelayed(new Runnable() {  
								@Override  
							   public void run() {  
							       searchListView.onRefreshComplete();//刷新完成后，取消刷新  
							    }  
						    }, 1000);  
					}
						page = 1;
				  }
				}
			}
			
				// bean.pageCount must hold a number here, since Integer.parseInt throws on empty
				// or non-numeric text.
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					//上拉加载
					if(bean != null){
					 if(listadapter != null){
				      //如果当前页面是在第一页与最后一页
					 if(page>=1&&page<Integer.parseInt(bean.pageCount)){
						 
						//实现翻页
						 page++;
						 // Example with pageCount 3: page 1 becomes 2 and page 2 is fetched; page
						 // 2 becomes 3 and page 3 is fetched; at page 3 the branch below shows
						 // "没有更多商品!" instead.
						 if(page<1){
						   page = 1;
						 }
						//防止越界，如果此时大于他的最大记录的话
						 if(page>=Integer.parseInt(bean.pageCount)){
					       page = Integer.parseInt(bean.pageCount);
						 }
						
				         // Appends the page into the shared list and notifies only the list
				         // adapter.
				         requesNextHttp();
					     searchListView.onRefreshComplete();//刷新完成后，取消刷新
				    }else if(page > Integer.parseInt(bean.pageCount)-1){
					   ToastUtils.show(getApplicationContext(), "没有更多商品!");
					   searchListView.postDelayed(new Runnable() { 
							@Override  
						   public void run() {  
						       searchListView.onRefreshComplete();//刷新完成后，取消刷新 
						    }  
					    }, 1000);  
				    }
					 if(page<1){
						 page = 1;
					 }
					 if(page>pageCount){
						 page = pageCount+2;
					 }
				}
			}
		}
		});
		   
		// Same paging rules as the list view, but pages are fetched through gridrequesNextHttp and
		// the grid adapter is notified.
		searchGirdView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels1 = searchGirdView.getLoadingLayoutProxy(true, false);
	    startLabels1.setLastUpdatedLabel("下拉加载上一页数据");
		startLabels1.setPullLabel("");
		startLabels1.setRefreshingLabel("正在刷新");
		startLabels1.setReleaseLabel("放开以刷新");
        
        ILoadingLayout endLabels1 = searchGirdView.getLoadingLayoutProxy(false, true);
        endLabels1.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels1.setPullLabel("");
		endLabels1.setRefreshingLabel("正在加载...");
		endLabels1.setReleaseLabel("放开刷新...");
		

		searchGirdView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			
				public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
					if(bean == null || gridadapter == null){
						searchGirdView.onRefreshComplete();
						return;
					}
					//下拉刷新，回到第一页
					if(bean != null){
					if(gridadapter != null){
					   // Example: bean.pageCount "5" with page 4 resets page to 1 and reloads from
					   // scratch through requesHttp.
					   if(page>=1&&page<=Integer.parseInt(bean.pageCount)){
						    page = 1;
							requesHttp();
							searchGirdView.onRefreshComplete();//刷新完成后，取消刷新   
					   }else{
						    searchGirdView.postDelayed(new Runnable() {  
								@Override  
							   public void run() {  
							       searchGirdView.onRefreshComplete();//刷新完成后，取消刷新  
							    }  
						    }, 1000);  
					}
						page = 1;
				  }
				}
			}
			
				public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
					//上拉加载
					if(bean != null){
					 if(gridadapter != null){
				      //如果当前页面是在第一页与最后一页
					 if(page>=1&&page<Integer.parseInt(bean.pageCount)){
						    //实现翻页
						    page ++;
						    // Example with pageCount 2: page 1 becomes 2 and page 2 is fetched; on
						    // the next pull page 2 is not below 2, so the no-more-goods toast
						    // shows.
						    if(page<1){
						        page = 1;
						    }
						    //判断是否大于总页数
						    if(page>=Integer.parseInt(bean.pageCount)){
						    	page=Integer.parseInt(bean.pageCount);
							}
					        // gridrequesNextHttp sets bean to null while it runs, so further pulls
					        // stop at the null check until the reply arrives or the failure path
					        // restores it.
					        gridrequesNextHttp();
						    searchGirdView.onRefreshComplete();//刷新完成后，取消刷新
				        }else if(page > Integer.parseInt(bean.pageCount)-1){
					        ToastUtils.show(getApplicationContext(), "没有更多商品!");
					        searchGirdView.postDelayed(new Runnable() { 
							@Override  
						   public void run() {  
						       searchGirdView.onRefreshComplete();//刷新完成后，取消刷新 
						    }  
							}, 1000);  
				    }
					 if(page<1){
						 page = 1;
					 }
					 if(page>pageCount){
						 page = pageCount+2;
					 }
				}
			}
		}
		});
		
		// pos indexes the shared list directly; the tapped SearchTple is passed to
		// GoodsDetailsActivity as "brandsgoodsDetail", and request code 1 makes onActivityResult
		// refresh the cart badge on return.
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				  intent = new Intent();
				  intent.setClass(getApplicationContext(),
						    GoodsDetailsActivity.class);
							// The list view sends the item without the bean check that the grid
							// tap below makes.
							Bundle mBundle = new Bundle();
							//用来存放数据跳到产品详情界面
							mBundle.putSerializable("brandsgoodsDetail", (Serializable)list.get(pos));
							intent.putExtras(mBundle);
							startActivityForResult(intent, 1);
			}
		});
		searchGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				 intent = new Intent();
				  intent.setClass(getApplicationContext(),
						    GoodsDetailsActivity.class);
							Bundle mBundle = new Bundle();
							// The grid tap does nothing until a response has been parsed.
							if(bean!=null && bean.list!=null){
							//用来存放数据跳到产品详情界面
							mBundle.putSerializable("brandsgoodsDetail", (Serializable) list
										.get(pos));
							intent.putExtras(mBundle);
							startActivityForResult(intent, 1);
							}
			}
		});

	}
	/**
	 * 
	 * 功能：获取所携带的数据
	 */
	@Override
	protected void initData() {
		// brand_id is read from the launching intent; without it brandId stays empty and the first
		// request names no brand. getExtras() is assumed non-null here.
		Bundle  mBundle = intent.getExtras();
		//获取所携带的数据
		if(getIntent().getExtras().containsKey("brand_id")){
			brandId = getIntent().getExtras().getString("brand_id");
		}
	}

	/**
	 * Syncs the badge with the cached cart. With no cached id it stores "0" and shows 0; otherwise
	 * it parses the id, which must be numeric, and shows the cached count, falling back to 0 when
	 * that count is empty.
	 */
	protected void getCartId() {
		if (StringUtil.isEmpty(cache.getCart_ID(getApplicationContext()))) {
			cartId = 0;
			cache.setCart_ID(mContext, "0");
			shopcar_Tview.setVisibility(View.VISIBLE);
			shopcar_Tview.setText("0");
		} else if (!cache.getCart_ID(getApplicationContext()).equals("")) {

			cartId = Integer
					.parseInt(cache.getCart_ID(getApplicationContext()));
			shopcar_Tview.setVisibility(View.VISIBLE);
			shopcar_Tview
					.setText(cache.getCart_Count(getApplicationContext()));
		}
		if (shopcar_Tview.getText().equals("")) {
			shopcar_Tview.setText("0");
		}
	}
	/**
	 * 
	 * 功能：请求第一次数据
	 */
	@Override
	protected void requesHttp() {
		// Full reload: clears shared items and nulls bean so pull, view toggle and popup handlers
		// wait for the new reply, then forces the grid view and page 1.
		list.clear();
		bean = null;
		// Unlike the paging and sort requests, this uses SearchGoodsRequest and takes sid from
		// BaseRequest rather than the cache.
		SearchGoodsRequest request = new SearchGoodsRequest(this);
		request.sid = BaseRequest.sid;
		if(!searchText.equals("")){
			request.keyword = searchText;
		}
		nogoods_linear.setVisibility(View.GONE);
		searchGirdView.setVisibility(View.VISIBLE);
		searchListView.setVisibility(View.GONE);
		changeIView.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.icon_home_new_cube2x));
		// Every full load starts at page 1.
		page = 1;
		request.page = page+"";
		request.platform = platform;
		request.number = number;
		request.price = Price;
		request.order = order;
		request.order_type = order_type;
		// "-1" stands for "all" in the popup lists and is sent as an empty value.
		if(brandId.equals("-1")){
		  request.brand = "";
		}else{
			request.brand = brandId;
		}
		if(categoryId.equals("-1")){
		  request.category = "";
		}else{
			request.category = categoryId;
		}
		// On success the drawer is closed, so confirming filters or clearing them returns to the
		// results.
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				bean = JSON.parseObject(jsonObject.toString(),
						BrandGoodsBean.class);
				
				// Guarded here because parseInt would throw on an empty page count.
				if (!StringUtil.isEmpty(bean.pageCount)) {
					pageCount = Integer.parseInt(bean.pageCount);
				}
				if(drawerLayout.isDrawerOpen(Gravity.END)){
					drawerLayout.closeDrawer(Gravity.END);
				}
				// Each branch builds fresh adapters over the same list; the empty branch also
				// swaps the grid for the "no goods" view.
				if(bean.list.size()!= 0){

					searchListView.setVisibility(View.GONE);
					nogoods_linear.setVisibility(View.GONE);
					searchGirdView.setVisibility(View.VISIBLE);
					for(int i=0;i<bean.list.size();i++){
					   list.add(bean.list.get(i));
					}
					
					listadapter = new BrandGoodsListViewAdapter(
							mContext, list, face,imageLoaderUtil,handler);
					gridadapter = new BrandGoodsGridViewAdapter(
							mContext, list, face,imageLoaderUtil,handler);
					
					if (bean != null) {
							pageCount = Integer
									.parseInt(bean.pageCount);
							searchListView.setAdapter(listadapter);
							searchGirdView.setAdapter(gridadapter);

						}
				}else{
					list.clear();
					searchListView.setVisibility(View.GONE);
					nogoods_linear.setVisibility(View.VISIBLE);
					searchGirdView.setVisibility(View.GONE);
					listadapter = new BrandGoodsListViewAdapter(
							mContext, list, face,imageLoaderUtil,handler);
					gridadapter = new BrandGoodsGridViewAdapter(
							mContext, list, face,imageLoaderUtil,handler);
					if (bean != null) {
						if (!StringUtil.isEmpty(bean.pageCount)) {
							pageCount = Integer.parseInt(bean.pageCount);
						}
						searchListView.setAdapter(listadapter);
						searchGirdView.setAdapter(gridadapter);

					}
				}
			}

			// Failure keeps bean null, so paging, view switching and the filter popups stay
			// inactive until a later load succeeds.
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);

			}
		});
		request.startRequest();

	}
	
	/**
	 * 
	 * 功能：请求下一页数据
	 */
	
	protected void requesNextHttp() {
		// Fetches page `page` with the current filters and sort and appends its items, leaving
		// earlier pages in place.
		GetBrandGoodsRequest request = new GetBrandGoodsRequest(this);
		request.sid = cache.getSid(getApplication());
		request.brand_id = brandId;
		request.page = page+"";
		request.platform = platform;
		request.number = number;
		request.price = Price;
		request.order_type = order_type;
		request.order = order;
		request.price = Price;
		if(categoryId.equals("-1")){
		  request.category = "";
		}else{
			request.category = categoryId;
		}
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
    	        bean = JSON.parseObject(
							jsonObject.toString(), BrandGoodsBean.class);
	                   
							// Items are appended before pageCount is re-read, so the list grows by
							// one server page per successful pull.
							for(int i=0;i<bean.list.size();i++){
							   list.add(bean.list.get(i));
							}
    	         
		         if (bean != null) {
				     pageCount = Integer.parseInt(bean.pageCount);
				     // Only the list adapter is notified; the grid shares the same list and shows
				     // the new rows when its own adapter next refreshes.
				     listadapter.setRefresh(list);
				     if(drawerLayout.isDrawerOpen(Gravity.END)){
						drawerLayout.closeDrawer(Gravity.END);
				     }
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
	 * 
	 * 功能：请求筛选或者排序的数据
	 */
	
    protected void OrderRequesHttp() {
		// Clearing and notifying both adapters first removes the old order from screen while the
		// re-sorted page 1 loads.
		list.clear();
		if (listadapter != null) {
			listadapter.setRefresh(list);
		}
		if (gridadapter != null) {
			gridadapter.setRefresh(list);
		}
		// Clears the typed search text, since this reload sends no keyword.
		activity_search.setText("");
		GetBrandGoodsRequest request = new GetBrandGoodsRequest(this);
		request.sid = BaseRequest.sid;
		request.brand_id = brandId;
		// Sort changes always restart at page 1.
		page = 1;
		request.page = page+"";
		request.platform = platform;
		request.number = number;
		request.price = Price;
		request.order = order;
		request.order_type = order_type;
		
		if(categoryId.equals("-1")){
		  request.category = "";
		}else{
			request.category = categoryId;
		}
		
		// On success new adapters are built over the shared list with the application context;
		// visibility of grid and list is left as it was.
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
    	         bean = JSON.parseObject(
						jsonObject.toString(), BrandGoodsBean.class);
                   
    	         for(int i=0;i<bean.list.size();i++){
    	        	 list.add(bean.list.get(i));
    	         }
				listadapter = new BrandGoodsListViewAdapter(
						getApplication(), list, face,imageLoaderUtil,handler);
				gridadapter = new BrandGoodsGridViewAdapter(
						getApplication(), list, face,imageLoaderUtil,handler);
				searchListView.setAdapter(listadapter);
				searchGirdView.setAdapter(gridadapter);
				pageCount = Integer.parseInt(bean.pageCount);
			}
				
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);

			}
		});
		request.startRequest();
	}
    
    //请求商品的详情界面
	protected void requesGoodsDetail(String goodsId) {
		
		// Loads one goods' details so the add-to-cart request can send its price id, cover image,
		// title and price.
		GetGoodsRequest request = new GetGoodsRequest(this);
		request.id = goodsId;
		request.uid = cache.getUid(getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				goodsInfoBean = JSON.parseObject(jsonObject.toString(), GoodsInfoBean.class);
				// Always uses the first price entry, so price_list must not be empty; no choice of
				// variant is offered.
				cartAddV2Request(cartId, goodsInfoBean.price_list.get(0).id,goodsInfoBean.info.coverpath,goodsInfoBean.info.title,goodsInfoBean.price_list.get(0).terrace_price);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				// A failed detail load leaves this page open.
			}
		});
		// Runs without the loading animation, so adding to the cart from a row does not block the
		// screen.
		request.startRequestWithoutAnimation();
	}
	
	/**
	 * 现在默认购物车数量为1
	 */
	protected void cartAddV2Request(int cartId, String goodId, String coverpath,String title,
			String price) {
		
		// Adds one unit (number "1", goods_type "1") to the cart. The cached cart id is sent, "0"
		// when none is stored; if the cache holds the literal "cart_id" the request's cart_id is
		// not assigned here.
		CartAddV2Request request = new CartAddV2Request(this);
		//请求将此商品添加到购物车里
		if (StringUtil.isEmpty(cache.getCart_ID(getApplicationContext()))) {
			request.cart_id = "0";
		} else if (!StringUtil.isEmpty(cache
				.getCart_ID(getApplicationContext()))&& !cache.getCart_ID(getApplicationContext()).equals("cart_id")) {

			request.cart_id = cache.getCart_ID(getApplicationContext());
		}

		request.goods_id = goodId;
		request.goods_type = "1";
		
		request.img = coverpath ;

		request.number = "1";
		request.price = price ;
		request.title = title;
		request.uid   = cache.getUid(getApplicationContext());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				
				// The server's cart_id and count are cached so getCartId and other screens show
				// the same badge.
				cartBean = JSON.parseObject(jsonObject.toString(),AddCartBean.class);
				cache.setCart_ID(getApplicationContext(), cartBean.cart_id);
				cache.setCart_Count(getApplicationContext(), cartBean.count);
				Loger.e("helo", "loha");
				shopcar_Tview.setVisibility(View.VISIBLE);
			    shopcar_Tview.setText(cache.getCart_Count(getApplicationContext()));
				// A temporary item_cart view is inflated into the drawer layout only for the
				// add-to-cart animation; addAnimate removes it when done.
				View view = LinearLayout.inflate(BrandGoodsActivity.this.getApplicationContext(), R.layout.item_cart, null);
		    	drawerLayout.addView(view);
			    addAnimate(drawerLayout,view);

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
	 * 
	 * 功能：筛选条件的出现与消失
	 */
	private void toggleRightSliding() {
		//如果相关试图开启了， 那么关闭它
		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			//如果右边的控件打开了，那么关闭它
			drawerLayout.closeDrawer(Gravity.END);
			// Clears focus on the drawer panel as it closes; the branch below gives the drawer
			// focus as it opens.
			rightLayout.setFocusable(false);
		
		} else {	
			//否则打开右边的控件
			drawerLayout.openDrawer(Gravity.END);		
			// Focus is requested both normally and from touch so the opened drawer takes input in
			// touch mode.
			drawerLayout.setFocusable(true);
		    drawerLayout.setFocusableInTouchMode(true);
		    drawerLayout.requestFocus();
		    drawerLayout.requestFocusFromTouch();
		}
	}
	
	/**
	 * 
	 * 功能：筛选事件，请求数据  给筛选部分的确定按钮注册的事件
	 */
	private void sift() {

		// Replaces the activity click listeners set in initView, so from the first confirm on,
		// ticking a box updates platform or number directly rather than going through onClick.
		deliveryCheckBox.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deliveryCheckBox.isChecked()) {
					platform = "1";
				} else {
					platform = "";
				}
				
			}
		});
		hasgoodsCheckBox.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasgoodsCheckBox.isChecked()) {
					number = "1";
				} else {
					number = "";
				}
				
			}
		});
		// The checkbox states are re-read into the filters, then a full reload from page 1 runs;
		// its success callback closes the drawer.
		platform = deliveryCheckBox.isChecked() ? "1" : "";
		number = hasgoodsCheckBox.isChecked() ? "1" : "";
		requesHttp();
			
	}
	
	/**
	 * 	点击事件
	 */
	@Override
	public void onClick(View v) {
		// Base class handling runs first; unmatched ids fall through to default.
		super.onClick(v);
			switch (v.getId()) {
			case R.id.confirmEview:
			{
				// Opens the cart and closes this page; the finish() means the result request code
				// has no effect here.
				intent = new Intent(this, ShoppingCartActivity.class);
			    startActivityForResult(intent, 0);
			    finish();
			}
				break;
			case R.id.finishiIView:
			{ 
				finish();
			  
			}
				break;
			case R.id.changeIView:
				// Switching views is ignored until a response exists; the icon shows the view that
				// a tap switches to.
				if (bean != null) {
					if (searchGirdView.getVisibility() == View.VISIBLE) {
					searchGirdView.setVisibility(View.GONE);
					searchListView.setVisibility(View.VISIBLE);
					this.changeIView.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.icon_home_new_cube_four2x));
				  } else {
					searchListView.setVisibility(View.GONE);
					searchGirdView.setVisibility(View.VISIBLE);
					changeIView.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.icon_home_new_cube2x));
				   }
				}
				break;
		
			case R.id.search_Imagess:
			{
				// Hands the trimmed search text to the search screen as "search_name" and closes
				// this page.
				Intent intent = new Intent();
				Bundle b   = new Bundle();
				b.putString("search_name",activity_search.getText().toString().trim());
				intent.putExtras(b);
				intent.setClass(this, GoodsSearchActivity.class);
				startActivity(intent);
				finish();
			}
				break;					
			case R.id.shopcar_Eview:                                         //购物车的点击事件  
			{                       
				// Started without a result, so returning from here does not refresh the badge; the
				// cart image below uses startActivityForResult and does.
				intent = new Intent(this, ShoppingCartActivity.class);
				startActivity(intent);
			}
 				break;
			case R.id.shopcar_Image://购物车所对应的图像
			{
				intent = new Intent(this, ShoppingCartActivity.class);
				startActivityForResult(intent, 0);
			}
				break;
			// Example: order_type "1" sets "0" and the down arrow, sorting comments descending; a
			// second tap sets "1" and the up arrow. The other two arrows reset to down and their
			// labels turn black.
			case R.id.comment_layout://评分点击的事件
				{
				order = "comment";
					if (order_type.equals("0")) {
						commen_Image.setImageDrawable(getResources().getDrawable(
								R.drawable.arrow_up_red2x));
						commen_Image.invalidate();
						order_type = "1";
					} else {
						commen_Image.setImageDrawable(getResources().getDrawable(
								R.drawable.arrow_down_red2x));
						commen_Image.invalidate();
						order_type = "0";
					}
					// The reload is started before the header colours change; it reads order and
					// order_type already updated above.
					OrderRequesHttp();
					comment_text.setTextColor(getResources().getColor(R.color.red));
					salenum_text.setTextColor(getResources().getColor(R.color.black));
					price_text.setTextColor(getResources().getColor(R.color.black));
					
					
					salenum_Image.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_down_red2x));
					price_Image.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_down_red2x));
				}
				break;
			case R.id.salenum_layout://销售图框的点击事件
				{
					// Same toggle rules as the rating header, sorting by sales volume.
					order = "sales_volume";
					if (order_type.equals("0")) {
						
						salenum_Image.setImageDrawable(getResources().getDrawable(
								R.drawable.arrow_up_red2x));
						salenum_Image.invalidate();
						order_type = "1";
					} else {
						salenum_Image.setImageDrawable(getResources().getDrawable(
								R.drawable.arrow_down_red2x));
						salenum_Image.invalidate();
						order_type = "0";
					}
					OrderRequesHttp();
					salenum_text.setTextColor(getResources().getColor(R.color.red));
					comment_text.setTextColor(getResources().getColor(R.color.black));
					price_text.setTextColor(getResources().getColor(R.color.black));
					commen_Image.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_down_red2x));
					price_Image.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_down_red2x));
					
				}
				break;
			case R.id.price_layout:
				{
					// Same toggle rules, sorting by the terrace price.
					order = "terrace_price";
					if (order_type.equals("0")) {
						price_Image.setImageDrawable(getResources().getDrawable(
								R.drawable.arrow_up_red2x));
						price_Image.invalidate();
						order_type = "1";
					} else {
						price_Image.setImageDrawable(getResources().getDrawable(
								R.drawable.arrow_down_red2x));
						price_Image.invalidate();
						order_type = "0";
					}
					OrderRequesHttp();
					price_text.setTextColor(getResources().getColor(R.color.red));
					comment_text.setTextColor(getResources().getColor(R.color.black));
					salenum_text.setTextColor(getResources().getColor(R.color.black));
					commen_Image.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_down_red2x));
					salenum_Image.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_down_red2x));
				}
				break;
			case R.id.more_Tview://更多的点击的事件
				{
					toggleRightSliding();
				}
				break;
			case R.id.cancle_botton://取消按钮
				toggleRightSliding();
				break;
			case R.id.confirm_botton://确定按钮
				{
					sift();//按钮被点击时执行的方法
				}
				break;
			// Tapping the row flips the checkbox and the platform filter together; nothing is
			// fetched until confirm.
			case R.id.deliverylayout://即时配送
				{
					if (deliveryCheckBox.isChecked()) {
						deliveryCheckBox.setChecked(false);
						platform = "";
						
					} else {
						deliveryCheckBox.setChecked(true);
						platform = "1";
					}
					
				}
				break;
			// Same as the delivery row, for the in-stock filter.
			case R.id.hasgoodsLayout://有货显示
				{
					if (hasgoodsCheckBox.isChecked()) {
						hasgoodsCheckBox.setChecked(false);
						number = "";
					} else {
						hasgoodsCheckBox.setChecked(true);
						number = "1";
					}
				}
				break;
				
			case R.id.classify_Layout://分类部分的展示视图
				{
					// Category options come from the last response, so the popup cannot open
					// before the first load succeeds.
					if (bean == null) {
						break;
					}
					// classifyList and category stay index-aligned: position 0 is 全部 (id "-1") in
					// both, and position i+1 is server category i, so a popup row maps to its id
					// by position.
					classifyList.clear();
					category.clear();	
					HashMap<String, Object> hashMap0 = new HashMap<String, Object>();
					hashMap0.put("category", "全部");
					hashMap0.put("checked", false);
					classifyList.add(hashMap0);
					for(int i=0;i<bean.condition.category.size();i++){
						HashMap<String, Object> hashMap = new HashMap<String, Object>();
						if(!categoryId.equals(bean.condition.category.get(i).id)){
							
							hashMap.put("category", bean.condition.category.get(i).name);
							hashMap.put("checked", false);
							
						}else{
							
							hashMap.put("category", bean.condition.category.get(i).name);
							hashMap.put("checked", true);
						}
						hashMap.put("category", bean.condition.category.get(i).name);
						// The row is checked when its id equals the current categoryId, so the
						// popup reopens showing the active choice.
						hashMap.put("checked", categoryId.equals(bean.condition.category.get(i).id));
						classifyList.add(hashMap);
					}
					
					Categorys categorys = new Categorys();
					categorys.id        = "-1";
					categorys.name      = "全部";
					category.add(categorys);	
					category.addAll(bean.condition.category);
					ClassifyWindow = new SearchClassifyPopupWindow(this, category,classifyList,drawerLayout);
					ClassifyWindow.setHandler(handler);
					// The popup is anchored under the title bar, offset by screen width minus 260
					// dp so it sits against the right edge.
					ClassifyWindow.showAsDropDown(
							findViewById(R.id.titleBarLayout),
							getWindowManager().getDefaultDisplay().getWidth()
									- DenityUtils.dip2px(mContext, 260.0F), 0);
				}
				break;
			case R.id.price_qujian_Layout://价格区间的总布局
				{
					if (bean == null) {
						break;
					}
					// Price options are rebuilt each time: priceList holds the row maps and
					// priceList2 the labels, both starting with 全部, so a row's index matches its
					// label.
					priceList.clear();
					priceList2.clear();
					initPriceList();
					String price = "全部";
					priceList2.add(price);
					priceList2.addAll(bean.condition.price);
					menuWindow = new SearchPricePopupWindow(this, priceList2,priceList);
					menuWindow.setHandler(handler);
					menuWindow.showAsDropDown(
							findViewById(R.id.titleBarLayout),
							getWindowManager().getDefaultDisplay().getWidth()
									- DenityUtils.dip2px(mContext, 260.0F), 0);
				}
				break;
			// Resets every filter and sort choice, then reloads page 1.
			case R.id.clear_textview:
				 clear();
			     requesHttp();
			    if(nogoods_linear.getVisibility()== View.VISIBLE){
			    	nogoods_linear.setVisibility(View.GONE);
					searchGirdView.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
			
	}
	
	/**
	 * Fills priceList with 全部 plus one unchecked row per server price option; bean must be
	 * non-null, which the caller checks.
	 */
	private void initPriceList() {
		HashMap<String, Object> hashMap0 = new HashMap<String, Object>();
		hashMap0.put("price", "全部");
		hashMap0.put("checked", false);
		priceList.add(hashMap0);
		for(int i=0;i<bean.condition.price.size();i++){
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("price", bean.condition.price.get(i));
			hashMap.put("checked", false);
			priceList.add(hashMap);
		}
	}
	
	/**
	 * Appends the next page for the grid. bean is saved and set to null so pulls pause during the
	 * request; on failure the saved response is put back so paging can resume.
	 */
	protected void gridrequesNextHttp() {
		final BrandGoodsBean lastBean = bean;
		bean =null ;
		GetBrandGoodsRequest request = new GetBrandGoodsRequest(this);
		request.sid = cache.getSid(getApplication());
		// Adds the keyword only when search text is set, which the request types above leave out.
		if(!searchText.equals("")){
			request.keyword = searchText;
		}
		request.page = page+"";
		request.brand_id = brandId;
		request.platform = platform;
		request.number = number;
		request.price = Price;
		request.order = order;
		request.order_type = order_type;
		request.category = categoryId.equals("-1") ? "" : categoryId;
		// A price shown with the ≥ prefix is sent as its bare number, e.g. "≥801" becomes "801".
		if(Price.equals("≥801")){
			request.price = "801";
		}else{
			request.price = Price;
		}
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
    	        bean = JSON.parseObject(
						jsonObject.toString(), BrandGoodsBean.class);
		            for(int i=0;i<bean.list.size();i++){
					   list.add(bean.list.get(i));
		            }

		         if (bean != null) {
				     pageCount = Integer.parseInt(bean.pageCount);
				     gridadapter.setRefresh(list);
				     if(drawerLayout.isDrawerOpen(Gravity.END)){
						drawerLayout.closeDrawer(Gravity.END);
				     }
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				if (bean == null) {
					bean = lastBean;
				}

			}
		});
		request.startRequest();
		
	}
	
	//清除筛选条件
		private void clear() {
			// Resets the checkboxes, filter labels and values and sort arrows to defaults;
			// order_type returns to "1", so the next header tap sorts descending.
			deliveryCheckBox.setChecked(false); 				
			hasgoodsCheckBox.setChecked(false); 	   	    
			platform		 = ""; 							   	  									
			number 	 		 = "";    
			categrey_all.setText("全部");	       							
			brand_all.setText("全部");	   							
			price_all.setText("全部");      							
			price =   "";                                   			
			categoryId 		 = "";    
			Price 		 = "";     									
			order_type =    "1";
			order      =   ""; 
			commen_Image.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_down_red2x));
			salenum_Image.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_down_red2x));
			price_Image.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_down_red2x));
			comment_text.setTextColor(getResources().getColor(R.color.black));
			salenum_text.setTextColor(getResources().getColor(R.color.black));
			price_text.setTextColor(getResources().getColor(R.color.black));
			
			// This toggles the drawer, so clearing with the drawer open closes it.
			toggleRightSliding();
		}
		/**
		 * Any returning activity, whatever its code or result, triggers a reread of the cached
		 * cart so the badge reflects changes made elsewhere.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			getCartId();
		}

    /**
     * After a 500 ms delay the view spends 750 ms at linear speed rotating to 300 degrees on X
     * while fading to half opacity and half size. At the end it is reset and removed from the
     * drawer layout; a cancel takes the same path, so the view never stays behind.
     */
    private void 	    addAnimate( final DrawerLayout drawerLayout,final View view){
		 
		view.animate().rotationX(300).alpha(0.5f).scaleX(0.5f).scaleY(0.5f).
		setDuration(750).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				view.setAlpha(1.0f);
				view.setRotationX(0.0f);
				if (drawerLayout != null)
					drawerLayout.removeView(view);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				onAnimationEnd(animation);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		}).setStartDelay(500);
	}


}

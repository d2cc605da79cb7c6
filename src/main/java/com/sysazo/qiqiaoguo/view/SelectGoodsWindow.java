/*
 * Builds a bottom-anchored purchase popup that shows a goods picture, price, stock and quantity,
 * and lets the user pick one value per attribute before buying. The data comes from whichever of
 * goodsInfoBean, goodsInfo or goodsInfo2Bean is non-null, checked in that order. When attributes
 * exist, the expandable list's adapter posts each pick to the inner handler as an
 * attributeId_valueId string. The handler records it in typeMap; once every attribute has a value,
 * it joins the values into selectedType and looks up the matching price entry to refresh the
 * price, stock, type label and goods fields. Buy-now does nothing until selectedType is set.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.DetilePopListViewAdapter;
import com.sysazo.qiqiaoguo.bean.CartIdV2Bean;
import com.sysazo.qiqiaoguo.bean.GoodsInfo2Bean;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.util.FontsOverride;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGoodsWindow extends PopupWindow implements android.view.View.OnClickListener{

	
	private View mMenuView;
	
	private Typeface face  = null;
	
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	
	private ImageView goodsPicImgView ;
	private TextView nowPriceTview = null;
	private TextView blockTview = null;
	private TextView reduceTview = null;
	private TextView addTview = null;
	private TextView goodsnumTview = null;
	private ImageButton cancleImgView;
	private TextView buynow_dialog = null;
	private TextView shoppingCart_dialog = null;
	private TextView type_textview = null;
	
	private Context context = null;
	private SearchTple goodsInfo = null;
	private GoodsInfoBean   goodsInfoBean = null;
	private GoodsInfo2Bean  goodsInfo2Bean = null;
	
	private DetilePopListViewAdapter  gridAdapter = null;
	
	private int indexDetail = 0;
	
	/**
	 * Set in the constructor from the first price entry. When both beans are given,
	 * goodsInfo2Bean's price wins because it is read second.
	 */
	private double goodsPrice = 0;
	
	
	private ExpandableListView   detail_MylistVIEW = null;
	
	/**
	 * Maps each attribute id to its chosen value id. initData seeds every attribute with an empty
	 * string, which the handler treats as not yet chosen.
	 */
	private  Map<String,String>   typeMap = new HashMap<String,String>();
	
	private  String[] typeStrAry = null;
	
	private  Boolean hasEmpty = false;
	
	/**
	 * The chosen value ids joined with "_" in attr_price_list order. It stays empty until every
	 * attribute has a value, and buy-now checks it for that.
	 */
	private String selectedType = "";
	
	private List<GoodsInfoBean.Price_List> price_list = null;
	
	/**
	 * The fields from goods_id to UID describe the item that would be bought. initView fills them
	 * from the first price entry, and the handler overwrites them when a full choice matches.
	 */
	private String goods_id = "";
	private String goods_type = "";
	private String number = "";
	private String sid = "";
	private String img = "";
	private String title = "";
	private String price = "";
	private String UID = "";
	
	private SharePreferencesCache cache = new SharePreferencesCache();
	
	private CartIdV2Bean cartIdBean = null;
	
	private int cartIds = 0;
	
	
	/**
	 * Created with no looper argument, so it runs on the thread that builds the popup, which is
	 * also the thread the views it updates belong to.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0){
				
				   // Cleared on every message so each choice is rebuilt from scratch and an
				   // incomplete choice leaves buy-now inactive.
				   selectedType = "";
				   
				   String obj = (String) msg.obj;
				   
				   Loger.e("obj", obj);
				   
				   // obj must have the form attributeId_valueId. For example, "12_40" stores 40 as
				   // the choice for attribute 12 and replaces any earlier choice for it.
				   typeStrAry = obj.split("_");
				   
				   typeMap.put(typeStrAry[0], typeStrAry[1]);
				   
				   Boolean hasEmpty = false;
				   
				   //首先判断是否有未选
				   for(int i = 0 ;i < typeMap.size();i++){
					   // Walks attr_price_list by index up to the map size, so it relies on
					   // typeMap holding exactly one key per attribute, as initData seeds it.
					   if(typeMap.get(goodsInfoBean.attr_price_list.get(i).attribute_id).equals("")){
						   hasEmpty = true;
					   }
				   }
				   
				   //当为真的时候，说明有空的
				   if(hasEmpty){
					   Loger.e("empty", "有空的");
					   
				   }else{
					   Loger.e("empty", "没有空的");
					   //如果不空的时候找价格
					   for(int i = 0 ;i < typeMap.size();i++){
						   selectedType += typeMap.get(goodsInfoBean.attr_price_list.get(i).attribute_id)+"_";
					   }
					   
					   // Drops the trailing "_": values 40 and 55 build "40_55_" and end as
					   // "40_55", which must equal some price entry's attr_value_id.
					   selectedType = selectedType.substring(0, selectedType.length() - 1);
					   
					   Loger.e("selectedType", selectedType);
					   
					   //找到对应的价格
					   if(goodsInfoBean!=null){
						   
						   // If no entry matches, the shown price, stock and goods fields keep
						   // their earlier values.
						   for(int j = 0 ;j <  goodsInfoBean.price_list.size();j++){
							   if(selectedType.equals(goodsInfoBean.price_list.get(j).attr_value_id)){
								   nowPriceTview.setText(goodsInfoBean.price_list.get(j).terrace_price);
								   type_textview.setText(goodsInfoBean.price_list.get(j).attr_value_name);
								   blockTview.setText(goodsInfoBean.price_list.get(j).number);
								   goods_id = goodsInfoBean.price_list.get(j).id+"";
								   goods_type = goodsInfoBean.info.goods_type_id+"";
								   // number takes the quantity currently shown, so a count picked
								   // before the attributes is kept.
								   number = goodsnumTview.getText().toString().trim();
								   img = goodsInfoBean.bannerList.get(0).ori_img;
								   title = goodsInfoBean.info.title+"";
								   price = goodsInfoBean.price_list.get(j).terrace_price;
							   }
						   }
						   
					   }

				   }
				
			}
		};
	};
	
	
	
	public SelectGoodsWindow(
			Activity context, 
			View.OnClickListener itemsOnClick,
			GoodsInfoBean goodsInfoBean,
			SearchTple goodsInfo,
			GoodsInfo2Bean goodsInfo2Bean,
			String UID){
		super(context);
		
		this.context = context;
		this.goodsInfoBean = goodsInfoBean;
		this.goodsInfo = goodsInfo;
		this.goodsInfo2Bean = goodsInfo2Bean;
		this.UID = UID;
		
		face = FontsOverride.setFont(this.context, "fonts/dfpshaonvw5.ttc");
		LayoutInflater inflater = (LayoutInflater) context.
				getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog_buygoods, null);
		
		// get(0) needs at least one price entry, and parseDouble throws if terrace_price is not
		// numeric.
		if(goodsInfoBean!=null){
			//默认是第一个选项的价格，默认位置为0
			goodsPrice = Double.parseDouble(goodsInfoBean.price_list.get(0).terrace_price);
		}
		if(goodsInfo2Bean!=null){
			//默认是第一个选项的价格，默认位置为0
			goodsPrice = Double.parseDouble(goodsInfo2Bean.price_list.get(0).terrace_price);
		}
		
		
		// Order matters: initView finds the views that initData and initEvent use, including
		// reduceTview.
		initView();
		initData();
		initEvent();
		
	     //设置SelectPicPopupWindow的View  
        this.setContentView(mMenuView);  
        //设置SelectPicPopupWindow弹出窗体的宽 
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);  
        //设置SelectPicPopupWindow弹出窗体的高 
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);  
        //设置SelectPicPopupWindow弹出窗体可点击  
        this.setFocusable(true);  
        //设置SelectPicPopupWindow弹出窗体动画效果  
        this.setAnimationStyle(R.style.AnimBottom);  
        //实例化一个ColorDrawable颜色为半透明 
        ColorDrawable dw = new ColorDrawable(0xb0000000);  
        //设置SelectPicPopupWindow弹出窗体的背景  
        this.setBackgroundDrawable(dw);  
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框 
        mMenuView.setOnTouchListener(new View.OnTouchListener() {  
              
          // Runs for every touch and returns true, so every touch is consumed. Only a release
          // above the top of pop_layout, in the translucent area, dismisses. This listener
          // replaces the one set in initView, so its check is the one that applies.
          public boolean onTouch(View v, MotionEvent event) {  
              
            int height = mMenuView.findViewById(R.id.pop_layout).getTop();  
            int y=(int) event.getY();  
            if(event.getAction()==MotionEvent.ACTION_UP){  
                if(y<height){  
                    dismiss();  
                }  
            }               
            return true;  
          }  
        });  

	}
	
	
	private void initEvent(){
		
		addTview = (TextView) mMenuView.findViewById(R.id.addTview);
		addTview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The quantity label must hold an integer. Adding has no upper limit.
				int goodsNum = Integer.parseInt(goodsnumTview.getText().toString().trim());
		        goodsNum++;
		        goodsnumTview.setText(goodsNum+"");
		        
		        number = goodsnumTview.getText().toString().trim();
		        
				Double.parseDouble(goodsnumTview.getText().toString()); //当前数量
				Double.parseDouble(nowPriceTview.getText().toString()); //当前价格
			}
		});
		
		cancleImgView = (ImageButton) mMenuView.findViewById(R.id.cancleImgView);
		cancleImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the activity window's alpha to fully opaque before dismissing, whatever
				// value it had while the popup was showing.
				WindowManager.LayoutParams params = ((Activity)context). getWindow().getAttributes();
				params.alpha = 1f;
				((Activity)context). getWindow().setAttributes(params);
				dismiss();
			}
		});
		reduceTview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int goodsNum = Integer.parseInt(goodsnumTview.getText().toString().trim());
				// The quantity never goes below 1: at 1, a toast is shown and the count is left as
				// it is.
				if(goodsNum<=1){
					ToastUtils.show(context, "亲，不能再减了！");
					return;
				}else{
	                  goodsNum--;
	                  goodsnumTview.setText(goodsNum+"");
	                  
	                  number = goodsnumTview.getText().toString().trim();
	                  
					  Double.parseDouble(goodsnumTview.getText().toString()); //当前数量
					  Double.parseDouble(nowPriceTview.getText().toString()); //当前价格
	                  
				}
			}
		});
	}
	
	
	//初始化数据
	public void initData(){
		
		Loger.e("goodsInfoBean", "");
		
		if(goodsInfoBean!=null){
		    
			// The loop condition checks attr_price_list for null, so goods without attributes
			// leave typeMap empty.
			for(int i = 0 ;goodsInfoBean.attr_price_list!=null && i <goodsInfoBean.attr_price_list.size() ;i++){
				  typeMap.put(goodsInfoBean.attr_price_list.get(i).attribute_id, "");
			}
			//有属性列表时才显示
			if(goodsInfoBean.attr_price_list!=null){
				      // The adapter gets this popup's handler, so attribute clicks in the list
				      // reach handleMessage.
				      gridAdapter = new DetilePopListViewAdapter(context,detail_MylistVIEW,goodsInfoBean,face);
					  gridAdapter.setHandler(handler);
					  detail_MylistVIEW.setAdapter(gridAdapter);
				// Every group is expanded so all attribute values show at once, and the group
				// indicator and dividers are removed.
				for(int i = 0 ;i <goodsInfoBean.attr_price_list.size() ;i++){
					detail_MylistVIEW.expandGroup(i);
				}
				detail_MylistVIEW.setGroupIndicator(null);
				detail_MylistVIEW.setDivider(null); 
			}else{
				detail_MylistVIEW.setVisibility(View.GONE);
			}
		}else{
				
			// For goodsInfo2Bean the attribute list is hidden. With neither bean, the list stays
			// visible but has no adapter.
			if(goodsInfo2Bean!=null){   //有可能是2个数据
				detail_MylistVIEW.setVisibility(View.GONE);
			}
		}
	}
	
	public void initView(){
		
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
		
		
		type_textview = (TextView) mMenuView.findViewById(R.id.type_textviews);
		detail_MylistVIEW = (ExpandableListView) mMenuView.findViewById(R.id.detail_MylistVIEW);
		goodsPicImgView = (ImageView) mMenuView.findViewById(R.id.goodsPicImgView);
		goodsnumTview = (TextView) mMenuView.findViewById(R.id.goodsnumsTview);
		nowPriceTview = (TextView) mMenuView.findViewById(R.id.nowPriceTview);
		blockTview = (TextView) mMenuView.findViewById(R.id.blockTview);
		reduceTview = (TextView) mMenuView.findViewById(R.id.reduceTview);
		
		buynow_dialog = (TextView) mMenuView.findViewById(R.id.buynow_dialog);
		buynow_dialog.setOnClickListener(this);
		
		shoppingCart_dialog = (TextView) mMenuView.findViewById(R.id.shoppingCart_dialog);
		shoppingCart_dialog.setOnClickListener(this);
		
		
		// goodsInfoBean takes priority, then goodsInfo, then goodsInfo2Bean. Each branch shows the
		// first or only price and stock and fills the goods fields from that source.
		if(goodsInfoBean!=null){
			imageLoaderUtil.SetAsyncImage(goodsInfoBean.info.coverpath,goodsPicImgView);
			nowPriceTview.setText(goodsInfoBean.price_list.get(0).terrace_price);
			blockTview.setText(goodsInfoBean.price_list.get(0).number);
			
			goods_id = goodsInfoBean.price_list.get(0).id;
			goods_type = goodsInfoBean.info.goods_type_id+"";
			img = goodsInfoBean.bannerList.get(0).ori_img;
			title = goodsInfoBean.info.title;
			price = goodsInfoBean.price_list.get(0).terrace_price;
		}else{
			if(goodsInfo!=null){
				imageLoaderUtil.SetAsyncImage(goodsInfo.coverpath,goodsPicImgView);
				nowPriceTview.setText(goodsInfo.terrace_price);
				blockTview.setText(goodsInfo.number);
				
				goods_id = goodsInfo.id+"";
				goods_type = goodsInfo.goods_type_id+"";
				img = goodsInfo.comment+"";
				title = goodsInfo.title+"";
				price = goodsInfo.terrace_price+"";
			}else{
				if(goodsInfo2Bean!=null){   //有可能是2个数据
					imageLoaderUtil.SetAsyncImage(goodsInfo2Bean.info.coverpath,goodsPicImgView);
					nowPriceTview.setText(goodsInfo2Bean.price_list.get(0).terrace_price);
					blockTview.setText(goodsInfo2Bean.price_list.get(0).number);
					type_textview.setText(goodsInfo2Bean.info.title);
					
					goods_id = goodsInfo2Bean.price_list.get(0).id;
					goods_type = goodsInfo2Bean.info.goods_type_id+"";
					img = goodsInfo2Bean.bannerList.get(0).ori_img+"";
					title = goodsInfo2Bean.info.title+"";
					price = goodsInfo2Bean.price_list.get(0).terrace_price;
				}
			}
		}
		
		 //设置SelectPicPopupWindow的View  
        this.setContentView(mMenuView);  
        //设置SelectPicPopupWindow弹出窗体的宽 
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);  
        //设置SelectPicPopupWindow弹出窗体的高 
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);  
        //设置SelectPicPopupWindow弹出窗体可点击  
        this.setFocusable(true);  
        //设置SelectPicPopupWindow弹出窗体动画效果  
        this.setAnimationStyle(R.style.AnimBottom);  
        //实例化一个ColorDrawable颜色为半透明 
        ColorDrawable dw = new ColorDrawable(0xb0000000);  
        //设置SelectPicPopupWindow弹出窗体的背景  
        this.setBackgroundDrawable(dw);  
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框 
        mMenuView.setOnTouchListener(new View.OnTouchListener() {  
              
          // Dismisses on a release above dialog_framgment after resetting the window alpha. The
          // constructor later sets its own touch listener on the same view, and that one replaces
          // this one.
          public boolean onTouch(View v, MotionEvent event) {  
              
            int height = mMenuView.findViewById(R.id.dialog_framgment).getTop();  
            int y=(int) event.getY();  
            if(event.getAction()==MotionEvent.ACTION_UP){  
                if(y<height){  
                	
                	WindowManager.LayoutParams params = ((Activity)context). getWindow().getAttributes();
    				params.alpha = 1f;
    				((Activity)context). getWindow().setAttributes(params);
    				
                    dismiss();  
                }  
            }               
            return true;  
          }  
        });  
	}


	/**
	 * Add-to-cart only logs the current choice. Buy-now returns at once while selectedType is
	 * empty, that is until every attribute has a chosen value, and otherwise logs it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shoppingCart_dialog:
			Loger.e("shoppingCart_dialog", selectedType+"");
			break;
		case R.id.buynow_dialog:
			if(selectedType.equals("")){
				return;
			}else{
				Loger.e("buynow_dialog", selectedType+"");
			}
			break;
			
		}
	};
	
	
 
}

/*
 * A RelativeLayout holding an image carousel, filled from one of three sources: zone banners
 * (setBanners), education banners (setBanners3) or plain image URLs (setBanners2). Each setBanners
 * variant builds one ImageView per item, inflates the carousel layout, and gives the pager its own
 * adapter plus the shared page-change and touch listeners. The matching startScheduled variant
 * then runs a background task that advances the shared currentItem and posts to a main-thread
 * Handler, which moves the pager. Call a setBanners variant before its startScheduled variant,
 * because startScheduled does nothing while its list is null. Tapping a banner opens a detail
 * screen, for two zone banner types only after a network request succeeds.
 */
package com.sysazo.qiqiaoguo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.BrandGoodsActivity;
import com.sysazo.qiqiaoguo.activity.EduCourseDetailActivity;
import com.sysazo.qiqiaoguo.activity.EduStoreDetailActivity;
import com.sysazo.qiqiaoguo.activity.EduTeacherDetailActivity;
import com.sysazo.qiqiaoguo.activity.EducateMainActivity;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.activity.SubjectBrandActivity;
import com.sysazo.qiqiaoguo.activity.ThematicSetmealActivity;
import com.sysazo.qiqiaoguo.bean.EduBannerModel;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SubjectInfoBean;
import com.sysazo.qiqiaoguo.bean.ZoneListBean;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.GetSubjectInfoRequest;
import com.sysazo.qiqiaoguo.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONObject;

public class AutoScrollBunner extends RelativeLayout{
	private Context mContext;
	private ViewPager viewPager;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Last parsed responses and the Intent built from them; the network callbacks write these
	 * fields before starting the next screen.
	 */
	private GoodsInfoBean  goodsInfoBean=null;
	private  Intent  intent=null;
	private SubjectInfoBean infobean = null;
	/**
	 * Both constructors create the image loader with the loading placeholder, because every
	 * setBanners variant loads its images through it.
	 */
	public AutoScrollBunner(Context context, AttributeSet attrs) {
		super(context,attrs);
		mContext=context;
		imageLoaderUtil = new AsyncImageLoaderUtil(mContext);
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
	}
	public AutoScrollBunner(Context context) {
		super(context);
		mContext=context;
		imageLoaderUtil = new AsyncImageLoaderUtil(mContext);
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
	}
	
	/**
	 * One view per item, index-aligned with whichever source list was set last; each setBanners
	 * call replaces it.
	 */
	private List<ImageView> imageViews;
	/**
	 * The three possible sources; the Handler and the page listener test each one for null and use
	 * whichever are set.
	 */
	private List<ZoneListBean.ZoneInfo.Banners> banners;
	private List<String> lists;
	private ArrayList<EduBannerModel> list;
	private PointerView pointerView;
	/**
	 * Written by the background scroll task and by the main thread (page listener and Handler);
	 * the Handler moves the pager to this value modulo the item count.
	 */
	private int currentItem = 0;
	private Map<String,String> isHasActivityMap = new HashMap<String ,String>();
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	
		
		@SuppressWarnings("deprecation")
		public void setBanners(List<ZoneListBean.ZoneInfo.Banners> list){
			
			banners = list;
			imageViews =new ArrayList<ImageView>();
			ImageView s=null;
		for(int i=0;i<banners.size();i++){
			s=new ImageView(mContext);
			setImageViewClickEvent(s, banners.get(i));
			// The image is 10/21 of the display width: with a width of 1080, integer math gives
			// 10800 / 21 = 514 pixels high.
			int width=((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
			int height = width*10/21;
			s.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
			s.setScaleType(ImageView.ScaleType.CENTER_CROP );
			// The image loads asynchronously; until it arrives the view shows the placeholder set
			// in the constructor.
			imageLoaderUtil.SetAsyncImage(banners.get(i).cover, s);
			imageViews.add(s);
		}
		View  view=((LayoutInflater) mContext.getSystemService("layout_inflater")).inflate(R.layout.autoscroll_bunner, null);
		addView(view);

		pointerView = (PointerView)findViewById(R.id.auto_banner_pointerView);
		if(list.size()>1){
			pointerView.show(banners.size());
			pointerView.showWhitch(0);
		}
		
		viewPager=(ViewPager)findViewById(R.id.vp); 
		viewPager.setAdapter(new MyAdapter()); 
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		// Must run after viewPager is assigned, since the touch listener is attached to it.
		onTouchEvent();
		}
		
		/**
		 * Unlike setBanners, these views get no explicit size and stretch with FIT_XY, and taps
		 * open education detail screens.
		 */
		@SuppressWarnings("deprecation")
		public void setBanners3(ArrayList<EduBannerModel> list){
			
			this.list = list;
			int listCount = list.size();
			imageViews =new ArrayList<ImageView>();
			ImageView s=null;
		for(int i=0;i<listCount;i++){
			s=new ImageView(mContext);
			setImageViewClickEvent2(s,list.get(i));
			imageLoaderUtil.SetAsyncImage(list.get(i).getCover(), s);
			s.setScaleType(ImageView.ScaleType.FIT_XY );
			imageViews.add(s);
		}
		View  view=((LayoutInflater) mContext.getSystemService("layout_inflater")).inflate(R.layout.autoscroll_bunner, null);
		addView(view);

		pointerView = (PointerView)findViewById(R.id.auto_banner_pointerView);
		// The indicator dots are only shown when there is more than one item to page through.
		if(list.size()>1){
			pointerView.show(list.size());
			pointerView.showWhitch(0);
		}
		
		viewPager=(ViewPager)findViewById(R.id.vp); 
		viewPager.setAdapter(new MyAdapter3()); 
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		onTouchEvent();
		}
		
		/**
		 * Plain URL banners get no click handler; they are display-only.
		 */
		@SuppressWarnings("deprecation")
		public void setBanners2(List<String> list){
			lists=null;
			
			lists = list;
			int listCount = list.size();
			imageViews =new ArrayList<ImageView>();
			ImageView s=null;
		for(int i=0;i<listCount;i++){
			s=new ImageView(mContext);
			imageLoaderUtil.SetAsyncImage(lists.get(i), s);
			s.setScaleType(ImageView.ScaleType.CENTER_CROP );
			imageViews.add(s);
		}
		View  view=((LayoutInflater) mContext.getSystemService("layout_inflater")).inflate(R.layout.autoscroll_bunner, null);
		addView(view);

		pointerView = (PointerView)findViewById(R.id.auto_banner_pointerView);
		if(lists.size()>1){
			pointerView.show(lists.size());
			pointerView.showWhitch(0);
		}
		
		viewPager=(ViewPager)findViewById(R.id.vp); 
		viewPager.setAdapter(new MyAdapter2());
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		onTouchEvent();
		}
		
		
		/**
		 * ACTION_DOWN pauses the scroll task and ACTION_UP resumes it; returning false leaves the
		 * event to the ViewPager so swiping still works.
		 */
		public void onTouchEvent(){// pause auto-scrolling while the pager is touched
			viewPager.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						isAuto = false;
						break;
					case MotionEvent.ACTION_UP:
						isAuto = true;
						break;
					default:
						break;
					}
					return false;
				}
			});
		}
		
		
		/**
		 * Does nothing for null or single-item lists. The first run comes after 1 second and then
		 * every 5; with the task's 3-second sleep, the page changes at about 4 s, 9 s, 14 s. Each
		 * call creates a new executor in the shared field.
		 */
		public void startScheduled(){
			if (banners!=null) {
				if(banners.size()>1){
				scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
				scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
				}
			}
		}
		
		public void startScheduled3(){
			if (list!=null) {
				if(list.size()>1){
				scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
				scheduledExecutorService.scheduleAtFixedRate(new ScrollTask3(), 1, 5, TimeUnit.SECONDS);
				}
			}
		}
		
		public void startScheduled2(){
			if (lists!=null) {
				if(lists.size()>1){
				scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
				Loger.e("!!!!!", "!111111");
				scheduledExecutorService.scheduleAtFixedRate(new ScrollTask2(), 1, 5, TimeUnit.SECONDS);
				}
			}
		}
		
		/**
		 * Shuts down only when list has more than one item, the same condition under which
		 * startScheduled3 created the executor.
		 */
		public void stopScheduled3(){ //关闭轮播
			if (list!=null) {
				if(list.size()>1){
				scheduledExecutorService.shutdown();
				}
			}
		}
		
		public void stopScheduled(){//关闭轮播
			if (banners!=null) {
				if(banners.size()>1){
				scheduledExecutorService.shutdown();
				}
			}
		}
		
		/**
		 * Set when detaching stopped a running executor while lists is set, so that re-attaching
		 * restarts scrolling through startScheduled2.
		 */
		private boolean restartScheduled2 = false;
		
		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			if (lists != null && scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
				scheduledExecutorService.shutdown();
				restartScheduled2 = true;
			}
		}
		
		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			// Cleared before restarting, so only one re-attach restarts the task per detach.
			if (restartScheduled2) {
				restartScheduled2 = false;
				startScheduled2();
			}
		}
		
		
		
		
		/**
		 * Adapter for zone banners: one page per item, with each page key being the ImageView
		 * itself, so isViewFromObject compares by identity.
		 */
		private class MyAdapter extends PagerAdapter {
			@Override
			public int getCount() {
				return banners.size();
			}
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0==arg1;
			}
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager)container).removeView((View)object);
			}

			@Override
			public Object instantiateItem(View container, int position) {
				try {
					if(banners.size()>0){
						((ViewPager)container).addView(imageViews.get(position%banners.size()));
						return imageViews.get(position%banners.size());
					}
				} catch (Exception e) {
					
				}
				return imageViews.get(position%banners.size());
			}
			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {}
			@Override
			public Parcelable saveState() {return null;}
			@Override
			public void startUpdate(View container) {}
			@Override
			public void finishUpdate(View container) {}
		}
		
		/**
		 * Same as MyAdapter but sized by the URL list.
		 */
		private class MyAdapter2 extends PagerAdapter {
			@Override
			public int getCount() {
				return lists.size();
			}
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0==arg1;
			}
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager)container).removeView((View)object);
			}

			@Override
			public Object instantiateItem(View container, int position) {
				try {
					if(lists.size()>0){
						((ViewPager)container).addView(imageViews.get(position%lists.size()));
						return imageViews.get(position%lists.size());
					}
				} catch (Exception e) {
					
				}
				return imageViews.get(position%lists.size());
			}
			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {}
			@Override
			public Parcelable saveState() {return null;}
			@Override
			public void startUpdate(View container) {}
			@Override
			public void finishUpdate(View container) {}
		}
		
		/**
		 * Same as MyAdapter but sized by the education banner list.
		 */
		private class MyAdapter3 extends PagerAdapter {
			@Override
			public int getCount() {
				return list.size();
			}
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0==arg1;
			}
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager)container).removeView((View)object);
			}

			@Override
			public Object instantiateItem(View container, int position) {
				try {
					if(list.size()>0){
						((ViewPager)container).addView(imageViews.get(position%list.size()));
						return imageViews.get(position%list.size());
					}
				} catch (Exception e) {
					
				}
				return imageViews.get(position%list.size());
			}
			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {}
			@Override
			public Parcelable saveState() {return null;}
			@Override
			public void startUpdate(View container) {}
			@Override
			public void finishUpdate(View container) {}
		}
		/**
		 * Toggled by the touch listener on the main thread and read by the scroll task on the
		 * executor thread.
		 */
		private boolean isAuto=true;
	 
		
		/**
		 * Runs on the executor thread. While auto-scroll is on, it advances currentItem, waits 3
		 * seconds while holding the viewPager lock, then posts an empty message; otherwise it
		 * copies the pager's current page so the next advance continues from where the user left
		 * it.
		 */
		private class ScrollTask implements Runnable {
			public void run() {
				synchronized (viewPager) {
					if (isAuto && banners.size()>1) {
						currentItem++;
						try {
							Thread.sleep(3000);
							handler.obtainMessage().sendToTarget();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}else{
						currentItem = viewPager.getCurrentItem();
					}
				}
			}
		}
		
		/**
		 * Same as ScrollTask, gated on the URL list.
		 */
		private class ScrollTask2 implements Runnable {
			public void run() {
				synchronized (viewPager) {
					if (isAuto && lists.size()>1) {
						currentItem++;
						try {
							Thread.sleep(3000);
							handler.obtainMessage().sendToTarget();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}else{
						currentItem = viewPager.getCurrentItem();
					}
				}
			}
		}
		
		/**
		 * Same as ScrollTask, gated on the education banner list.
		 */
		private class ScrollTask3 implements Runnable {
			public void run() {
				synchronized (viewPager) {
					if (isAuto && list.size()>1) {
						currentItem++;
						try {
							Thread.sleep(3000);
							handler.obtainMessage().sendToTarget();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}else{
						currentItem = viewPager.getCurrentItem();
					}
				}
			}
		}
		
		/**
		 * Created with the constructing thread's looper, so page changes run on the UI thread.
		 * Posted messages carry what = 0, so the else branch runs; if several sources are set,
		 * each calls setCurrentItem in turn and the last one wins.
		 */
		private Handler handler = new Handler() {
			@SuppressLint("HandlerLeak")
			public void handleMessage(android.os.Message msg) {
				if(msg.what == 1){
					
				}else{
					if(this!=null){
						if (banners!=null) {
							if(banners.size()!=0){
								// With 3 banners and currentItem 5, the pager goes to page 2;
								// after the last page, the modulo sends it back to page 0.
								viewPager.setCurrentItem(currentItem%banners.size()); 
							}
						}
						if (lists!=null) {
							if(lists.size()!=0){
								viewPager.setCurrentItem(currentItem%lists.size()); 
							}
						}
						if (list!=null) {
							if(list.size()!=0){
								viewPager.setCurrentItem(currentItem%list.size()); 
							}
						}
					}
				}
				
			};  
		};
		 
		/**
		 * Keeps the indicator dots and currentItem in step with the page shown, whether it was
		 * reached by swiping or by auto-scroll.
		 */
		private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
			
			public void onPageScrollStateChanged(int arg0) {}
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			public void onPageSelected(int pos) {
				if(banners!=null){
					if(banners.size()!=0){
						pointerView.showWhitch(pos%banners.size());
					}
				}
				
				if(lists!=null){
					if(lists.size()!=0){
						pointerView.showWhitch(pos%lists.size());
					}
				}
				if(list!=null){
					if(list.size()!=0){
						pointerView.showWhitch(pos%list.size());
					}
				}
				
				// Syncing here makes the next auto-scroll step continue from a page the user
				// swiped to.
				currentItem=pos;
			}
		}
		
		
		/***
		 * 设置当前图片的点击事件
		 * @param imageView  当前点击的图片
		 */
		public void setImageViewClickEvent2(ImageView imageView,final EduBannerModel modelBanner) {
			imageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					// Type "1" opens a course, "2" a teacher and "3" a store, each passing
					// activity_id under its own extra key; any other type opens nothing.
					// getType() must not return null.
					if(modelBanner.getType().equals("1")){
						intent.setClass(mContext, EduCourseDetailActivity.class);
						intent.putExtra("course_id", modelBanner.getActivity_id());
					}else if(modelBanner.getType().equals("2")){
						intent.setClass(mContext, EduTeacherDetailActivity.class);
						intent.putExtra("teacher_id", modelBanner.getActivity_id());
					}else if(modelBanner.getType().equals("3")){
						intent.setClass(mContext, EduStoreDetailActivity.class);
						intent.putExtra("org_id", modelBanner.getActivity_id());
					}else{
						return;
					}
					
					
					mContext.startActivity(intent);
				}
			});
		}
		
		/***
		 * 设置当前图片的点击事件
		 * @param imageView  当前点击的图片
		 */
		public void setImageViewClickEvent(ImageView imageView,final ZoneListBean.ZoneInfo.Banners modelBanner) {
			// Type is read from the banner on each tap and must not be null. Types 1 and 2 first
			// fetch data and open their screen from the request callback; types 3, 4 and 7 open a
			// screen at once; any other type does nothing.
			imageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
					
					String type = "";
						type = modelBanner.type;
						Loger.e("type", type);
					// Only used by the immediate branches (3, 4 and 7); the request branches build
					// their own Intent in the callback.
					Intent intent = new Intent();
						if (type.equals("1")) {
							// 单品
							String thematicId = modelBanner.activity_id;
							requestById(thematicId);
							Loger.e("type", "单品");
						}else if(type.equals("2")){
							// 套餐
							String thematicsId = modelBanner.activity_id;
							requestBysId(thematicsId);
							Loger.e("type", "套餐");
						}else if(type.equals("3")){
							// 品牌
							String thematicsId = modelBanner.activity_id;
							// Brand screen requests always pass this fixed sid, the same value
							// requestBysId sends.
							String sid = "qiqiaoguo";
							intent.setClass(mContext, SubjectBrandActivity.class);
							intent.putExtra("thematicsId", thematicsId);
							intent.putExtra("sid", sid);
							mContext.startActivity(intent);
						}else if(type.equals("4")){
							// 精品馆
							String thematicsId = modelBanner.activity_id;
							intent.setClass(mContext, BrandGoodsActivity.class);
							intent.putExtra("brand_id", thematicsId);
							mContext.startActivity(intent);
						}else if(type.equals("7")){
							Loger.e("tttttt", "tttttt");
							intent.setClass(mContext, EducateMainActivity.class);
							mContext.startActivity(intent);
						}
				}
			});
		}
		
		/**
		 * Fetches subject details for the id with the fixed sid; on success fastjson maps the
		 * response into SubjectInfoBean and the bean travels as a Serializable extra to the
		 * set-meal screen. On failure only the base callback runs, so nothing opens.
		 */
		protected void requestBysId(String thematicsId) {
			GetSubjectInfoRequest request = new GetSubjectInfoRequest(mContext);
			request.id = thematicsId;
			request.sid = "qiqiaoguo";
			request.setHttpCmdCallback(new HttpCmdCallBack() {
				@Override
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {
					super.onFailure(headers, responseBody, error);
				}

				@Override
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
					super.onSuccess(headers, jsonObject);
					infobean = JSON.parseObject(jsonObject.toString(),SubjectInfoBean.class);
					if (infobean != null) {
						intent = new Intent();
						intent.setClass(mContext, ThematicSetmealActivity.class);
						Bundle mBundle = new Bundle(); 
						mBundle.putSerializable("SubjectInfoBean", infobean);
						intent.putExtras(mBundle);
						mContext.startActivity(intent);
					}

				}
			});
			request.startRequest();
		}

		/**
		 * Fetches goods details for the id; on success the parsed GoodsInfoBean is passed as a
		 * Serializable extra along with "danping" = "1" to the goods detail screen. On failure
		 * nothing opens.
		 */
		protected void requestById(String thematicId) {
			GetGoodsRequest request = new GetGoodsRequest(mContext);
			Loger.e("id", thematicId);
			request.id = thematicId;
			request.setHttpCmdCallback(new HttpCmdCallBack() {
				@Override
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {
					super.onFailure(headers, responseBody, error);
				}

				@Override
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
					super.onSuccess(headers, jsonObject);
					goodsInfoBean = JSON.parseObject(jsonObject.toString(),
							GoodsInfoBean.class);
					if (goodsInfoBean != null) {
						intent = new Intent();
						// The application context here only resolves the target class; the
						// activity is still started through mContext.
						intent.setClass(mContext.getApplicationContext(),
								GoodsDetailsActivity.class);
						Bundle mBundle = new Bundle(); 
						mBundle.putSerializable("goodsInfo", goodsInfoBean);
						intent.putExtra("danping", "1");
						intent.putExtras(mBundle);

						mContext.startActivity(intent);
					}
				}
			});
			
			// An empty id sends no request, so tapping such a banner opens nothing.
			if(!thematicId.equals("")){
				request.startRequest();
			}
			
		}
		
		

}

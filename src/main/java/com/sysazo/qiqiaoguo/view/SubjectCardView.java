/*
 * Builds promotional "subject card" views and routes taps on their images to the matching screen.
 * A caller first runs initXutils to create the shared image loader, then setsubjectCard.
 * setsubjectCard inflates one of nine layouts chosen by a template string, sizes it to the screen
 * width at 16:9, and fills up to four image slots from either a SubCardModel or a
 * ZTHD_Model.Type_Card. Each image's click listener passes its data item to intentType. intentType
 * either starts a detail activity directly or, for single goods, calls requestById, so that
 * activity starts later from the network callback with the parsed goods bean. The image loader and
 * the preferences cache are static and shared by every call.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.ActivityDetailsActivity;
import com.sysazo.qiqiaoguo.activity.BrandGoodsActivity;
import com.sysazo.qiqiaoguo.activity.EduCourseDetailActivity;
import com.sysazo.qiqiaoguo.activity.EduStoreDetailActivity;
import com.sysazo.qiqiaoguo.activity.EduTeacherDetailActivity;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.activity.HotTypyGoodsActivity;
import com.sysazo.qiqiaoguo.activity.ThematicSetmealActivity;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SubCardDataModel;
import com.sysazo.qiqiaoguo.bean.SubCardModel;
import com.sysazo.qiqiaoguo.bean.SubjectInfoBean;
import com.sysazo.qiqiaoguo.bean.ZTHD_Model;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.GetSubjectInfoRequest;
import com.sysazo.qiqiaoguo.util.Loger;

import org.apache.http.Header;
import org.json.JSONObject;

public class SubjectCardView {

	/**
	 * Shared by every card and stays null until initXutils runs, so setSubjectCardData needs that
	 * call to have happened first.
	 */
	private static BitmapUtils utils; // 加载网络图片
	/**
	 * Read only by requestBysId, to fetch the stored session id sent with the subject request.
	 */
	private static SharePreferencesCache cache = new SharePreferencesCache();

	/**
	 * Must run before any card is built; each call replaces the shared loader with a new one bound
	 * to the given context.
	 */
	public static void initXutils(Context cont) {
		utils = new BitmapUtils(cont);
		utils.configDefaultLoadingImage(R.drawable.loading_xiangqing_2x); // 加载图片还没加载出来时显示的默认图片
		utils.configDefaultLoadFailedImage(R.drawable.loading_xiangqing_2x); // 图片加载失败时的默认图片
	}

	/**
	 * The Context is cast to Activity to read the display width, so an Activity must be passed.
	 * The layout is inflated with a null parent, which drops the root's layout_* attributes, so
	 * explicit params are set instead. Height is width * 9 / 16 in integer math: a 1080-pixel-wide
	 * screen gives 9720 / 16 = 607 after truncation.
	 */
	public static View setsubjectCard(final Context mContext, String type,
			final SubCardModel cardModel) {
		View subject_card = null;

		// 根据不同模板加载不同的view
		if (type.equals("1_1")) {
			// The template string alone picks the layout resource; only the nine strings from 1_1
			// to 4_3 are recognised.
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card8, null);
		} else if (type.equals("2_1")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card0, null);
		} else if (type.equals("2_2")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card4, null);
		} else if (type.equals("3_1")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card3, null);
		} else if (type.equals("3_2")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card5, null);
		} else if (type.equals("3_3")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card2, null);
		} else if (type.equals("4_1")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card6, null);
		} else if (type.equals("4_2")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card1, null);
		} else if (type.equals("4_3")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card7, null);
		}
		// 获取屏幕宽度
		int width = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay().getWidth();
		// 按 16:9 计算高度
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width * 9 / 16);
		// 给传进来的view赋值
		subject_card.setLayoutParams(params);

		// 给图片赋值
		setSubjectCardData(mContext, subject_card, type, cardModel);
		return subject_card;

	}

	/**
	 * Uses the same template selection and 16:9 sizing as the SubCardModel overload, but binds
	 * through the overload that checks the model, list and size before touching any slot.
	 */
	public static View setsubjectCard(final Context mContext, String type,
			final ZTHD_Model.Type_Card cardModel) {
		View subject_card = null;

		// 根据不同模板加载不同的view
		if (type.equals("1_1")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card8, null);
		} else if (type.equals("2_1")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card0, null);
		} else if (type.equals("2_2")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card4, null);
		} else if (type.equals("3_1")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card3, null);
		} else if (type.equals("3_2")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card5, null);
		} else if (type.equals("3_3")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card2, null);
		} else if (type.equals("4_1")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card6, null);
		} else if (type.equals("4_2")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card1, null);
		} else if (type.equals("4_3")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card7, null);
		}
		// Logs the template type on every build of this variant.
		Loger.e("type", type + "");
		// 获取屏幕宽度
		int width = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay().getWidth();
		// 按 16:9 计算高度
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width * 9 / 16);
		// 给传进来的view赋值
		subject_card.setLayoutParams(params);

		// 给图片赋值
		setSubjectCardData(mContext, subject_card, type, cardModel);
		return subject_card;

	}

	/**
	 * 赋值和点击事件
	 */
	private static void setSubjectCardData(final Context mContext,
			View subject_card, String type, final SubCardModel cardModel) {

		// 第一张图片
		ImageView iv = (ImageView) subject_card.findViewById(R.id.iv_subject_one);
		// The first slot is always bound, and each later slot only when the list reaches its
		// index. With two items, for example, only iv_subject_one and iv_subject_two get an image
		// and a listener, and the other slots keep their layout defaults.
		utils.display(iv, cardModel.getData().get(0).getData_cover());
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The item is read from the model at click time, not when the listener is created,
				// so the click sees whatever the list holds then.
				intentType(mContext, cardModel.getData().get(0));
			}
		});

		// 第二张图片
		if (cardModel.getData().size() >= 2) {
			ImageView iv1 = (ImageView) subject_card
					.findViewById(R.id.iv_subject_two);
			utils.display(iv1, cardModel.getData().get(1).getData_cover());
			iv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intentType(mContext, cardModel.getData().get(1));
				}
			});
		}

		// 第三张图片
		if (cardModel.getData().size() >= 3) {
			ImageView iv2 = (ImageView) subject_card
					.findViewById(R.id.iv_subject_three);
			utils.display(iv2, cardModel.getData().get(2).getData_cover());
			iv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intentType(mContext, cardModel.getData().get(2));
				}
			});

		}

		// 第四张图片
		if (cardModel.getData().size() >= 4) {
			// The fourth slot is bound whenever there are at least four items.
			ImageView iv3 = (ImageView) subject_card
					.findViewById(R.id.iv_subject_four);
			utils.display(iv3, cardModel.getData().get(3).getData_cover());
			iv3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intentType(mContext, cardModel.getData().get(3));
				}
			});
		}

	}

	/**
	 * 给点击的图片赋值和点击事件
	 */
	private static void setSubjectCardData(final Context mContext,
			View subject_card, String type,
			final ZTHD_Model.Type_Card cardModel) {

		// 第一张图片
		final ImageView iv = (ImageView) subject_card
				.findViewById(R.id.iv_subject_one);
		// A null model or a null list leaves every slot unbound, and an empty list does the same
		// through the size check below.
		if (cardModel != null && cardModel.getData() != null) {
			if (cardModel.getData().size() > 0) {
				utils.display(iv, cardModel.getData().get(0).getData_cover());
				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						intentType(mContext, cardModel.getData().get(0));
					}
				});

				// 第二张图片
				if (cardModel.getData().size() > 1) {
					ImageView iv1 = (ImageView) subject_card
							.findViewById(R.id.iv_subject_two);
					utils.display(iv1, cardModel.getData().get(1)
							.getData_cover());
					iv1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							intentType(mContext, cardModel.getData().get(1));
						}
					});
				}

				// 第三张图片
				if (cardModel.getData().size() > 2) {
					ImageView iv2 = (ImageView) subject_card
							.findViewById(R.id.iv_subject_three);
					utils.display(iv2, cardModel.getData().get(2)
							.getData_cover());
					iv2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							intentType(mContext, cardModel.getData().get(2));
						}
					});
				}

				// 第四张图片
				if (cardModel.getData().size() > 3) {
					ImageView iv3 = (ImageView) subject_card
							.findViewById(R.id.iv_subject_four);
					utils.display(iv3, cardModel.getData().get(3)
							.getData_cover());
					iv3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							intentType(mContext, cardModel.getData().get(3));
						}
					});
				}
			}
		}
	}

	/** 根据数据类型跳转 */
	public static void intentType(Context mContext,
			ZTHD_Model.Type_Card.Type_Date cardModel) {
		// One Intent serves every branch, and only the matching branch sets its target class and
		// extras.
		Intent intent = new Intent();

		if (cardModel != null) {

			// The type strings are compared as "1".equals(...), so a null type falls through every
			// branch. Any type outside 1 to 7 likewise opens nothing.
			if ("1".equals(cardModel.getData_type())) { // 单品
				// Single goods do not open a screen here: requestById fetches the goods first, and
				// GoodsDetailsActivity starts from its success callback.
				requestById(mContext, cardModel.getData_object_id());

			} else if ("2".equals(cardModel.getData_type())) { // 品牌馆
				String sid = BaseRequest.sid;
				intent.setClass(mContext, BrandGoodsActivity.class);
				intent.putExtra("brand_id", cardModel.getData_object_id());
				mContext.startActivity(intent);

			} else if ("3".equals(cardModel.getData_type())) { // 分类
				intent.setClass(mContext, HotTypyGoodsActivity.class);
				intent.putExtra("category_id", cardModel.getData_object_id());
				mContext.startActivity(intent);
			} else if ("4".equals(cardModel.getData_type())) { // 机构
				intent.setClass(mContext, EduStoreDetailActivity.class);
				intent.putExtra("org_id", cardModel.getData_object_id());
				mContext.startActivity(intent);
			} else if ("5".equals(cardModel.getData_type())) { // 教师
				intent.setClass(mContext, EduTeacherDetailActivity.class);
				intent.putExtra("teacher_id", cardModel.getData_object_id());
				mContext.startActivity(intent);
			} else if ("6".equals(cardModel.getData_type())) { // 课程
				intent.setClass(mContext, EduCourseDetailActivity.class);
				intent.putExtra("course_id", cardModel.getData_object_id());
				mContext.startActivity(intent);
			} else if ("7".equals(cardModel.getData_type())) { // 活动
				intent.setClass(mContext, ActivityDetailsActivity.class);
				// Activities opened from a card always carry "0" for the company and shop ids;
				// only the activity id comes from the data item.
				intent.putExtra("companyId", "0");
				intent.putExtra("shopId", "0");
				intent.putExtra("activityId", cardModel.getData_object_id());
				mContext.startActivity(intent);
			}
		}

	}

	/** 请求商品详情并跳转 */
	public static void requestByIds(final Context mContext, String thematicIds) {
		// Follows the same flow as requestById, except that the target class is set against the
		// application context; the start itself still goes through mContext.
		GetGoodsRequest request = new GetGoodsRequest(mContext);
		request.id = thematicIds;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				GoodsInfoBean goodsInfoBean = JSON.parseObject(
						jsonObject.toString(), GoodsInfoBean.class);
				// Navigation happens only when the response parses to a non-null bean. On request
				// failure only the base callback runs, and the user stays on the current screen.
				if (goodsInfoBean != null) {
					Intent intent = new Intent();
					intent.setClass(mContext.getApplicationContext(),
							GoodsDetailsActivity.class);
					Bundle mBundle = new Bundle();
					// The whole bean travels in the Bundle as a Serializable under "goodsInfo", so
					// the detail screen receives the parsed data rather than only an id.
					mBundle.putSerializable("goodsInfo", goodsInfoBean);
					intent.putExtras(mBundle);
					mContext.startActivity(intent);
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

	/** 请求专题数据并跳转 */
	public static void requestBysId(final Context mContext, String thematicsId) {
		// Unlike the goods requests, this one also sends the global sid and the session id kept in
		// preferences.
		GetSubjectInfoRequest request = new GetSubjectInfoRequest(mContext);
		request.id = thematicsId;
		request.sid = BaseRequest.sid;
		request.sessionId = cache.getSessionId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				SubjectInfoBean infobean = JSON.parseObject(
						jsonObject.toString(), SubjectInfoBean.class);
				if (infobean != null) {
					Intent intent = new Intent();
					// Successful subject data opens ThematicSetmealActivity, with the bean passed
					// under the key "SubjectInfoBean".
					intent.setClass(mContext, ThematicSetmealActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("SubjectInfoBean", infobean);
					intent.putExtras(mBundle);
					mContext.startActivity(intent);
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

	/** 根据数据类型跳转 */
	public static void intentType(Context mContext, SubCardDataModel cardModel) {
		// The branches only fill the Intent, and a single start at the end launches it, so an
		// unmatched type leaves the Intent without a component.
		Intent intent = new Intent();
		if (cardModel.getData_type().equals("1")) { // 单品
			requestById(mContext, cardModel.getData_object_id());
		} else if (cardModel.getData_type().equals("2")) { // 品牌馆
			intent.setClass(mContext, BrandGoodsActivity.class);
			intent.putExtra("brand_id", cardModel.getData_object_id());
		} else if (cardModel.getData_type().equals("3")) { // 分类
			intent.setClass(mContext, HotTypyGoodsActivity.class);
			intent.putExtra("category_id", cardModel.getData_object_id());
		} else if (cardModel.getData_type().equals("4")) { // 机构
			intent.setClass(mContext, EduStoreDetailActivity.class);
			intent.putExtra("org_id", cardModel.getData_object_id());
		} else if (cardModel.getData_type().equals("5")) { // 教师
			intent.setClass(mContext, EduTeacherDetailActivity.class);
			intent.putExtra("teacher_id", cardModel.getData_object_id());
		} else if (cardModel.getData_type().equals("6")) { // 课程
			intent.setClass(mContext, EduCourseDetailActivity.class);
			intent.putExtra("course_id", cardModel.getData_object_id());
		} else if (cardModel.getData_type().equals("7")) { // 活动
			intent.setClass(mContext, ActivityDetailsActivity.class);
			intent.putExtra("companyId", "0");
			intent.putExtra("shopId", "0");
			intent.putExtra("activityId", cardModel.getData_object_id());
		}
		// 单品由请求回调跳转，未知类型不跳转
		if (intent.getComponent() != null) {
			mContext.startActivity(intent);
		}
	}

	/** 请求商品详情并跳转 */
	public static void requestById(final Context mContext, String thematicId) {
		// Runs asynchronously: this method returns right after startRequest, and any navigation
		// happens later inside onSuccess.
		GetGoodsRequest request = new GetGoodsRequest(mContext);
		request.id = thematicId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				GoodsInfoBean goodsInfoBean = JSON.parseObject(
						jsonObject.toString(), GoodsInfoBean.class);
				if (goodsInfoBean != null) {
					Intent intent = new Intent();
					intent.setClass(mContext, GoodsDetailsActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("goodsInfo", goodsInfoBean);
					intent.putExtras(mBundle);
					mContext.startActivity(intent);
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
}

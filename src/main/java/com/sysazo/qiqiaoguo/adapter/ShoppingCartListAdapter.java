/*
 * Backs an expandable shopping-cart list in which each group is a merchant's CartInfo and each
 * child is one goods row. setRefresh flattens a merchant's plain, promotion and virtual goods into
 * goods_info2, which every list callback then reads. While child rows render, per-group counts and
 * payable amounts build up in shared fields and are reported to the ShoppingChangerListener; group
 * 0 and notifyDataSetChanged reset those fields. Checkbox and quantity clicks change the beans,
 * redraw the list and call saveCartInfo, which turns the whole cart into comma-joined fields
 * through getSaveCart, posts messages to the Handler and sends a save request. ShopCartEdit.isEdit
 * turns off totals and most saves, and it changes which rows getSaveCart writes.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.ShopCartEdit;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean.CartInfo;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean.CartSaveBean;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean.GoodsInfo;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean.PromotionBean;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean.PromotionGoodsInfo;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.request.GetGoodsRequest;
import com.sysazo.qiqiaoguo.request.SaveGoodsPromotionInfoRequest;
import com.sysazo.qiqiaoguo.request.ShoppingCartSaveRequest;
import com.sysazo.qiqiaoguo.util.TextSapnColor;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.PromotionDialogView;
import com.sysazo.qiqiaoguo.view.PromotionDialogView.PromotionChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Serves as both the adapter and the list's click listener, so the last two constructors register
 * it on the ExpandableListView they are given.
 */
public class ShoppingCartListAdapter extends BaseExpandableListAdapter implements
		OnGroupClickListener, OnChildClickListener {
	private Context context;
	private Handler handler;
	private TextSapnColor textSapnColor = new TextSapnColor();
	/**
	 * One shared holder field that each getGroupView call overwrites; the group checkbox listener
	 * reads this field when clicked, not the holder from the call that created the listener.
	 */
	private HeaderItemHolder headerItemHolder;
	/**
	 * Shared and overwritten on every getChildView call; rowHolder inside that method captures the
	 * current row's holder for the quantity listeners.
	 */
	private ChildItemHolder childItemHolder = null;
	private AsyncImageLoaderUtil imageLoader;
	private ExpandableListView listView;
	/**
	 * Running checked-item count for the group being rendered; it is cleared after that group's
	 * last child is drawn.
	 */
	private int number = 0;
	private int totalNum = 0;
	/**
	 * Running subtotal of checked rows in the current group, before promotions, cleared together
	 * with number.
	 */
	private double payFor = 0;
	/**
	 * Sum of the current group's promotion discounts, rebuilt from promotion_goods_info whenever a
	 * child row renders.
	 */
	private double totalPromotion = 0;
	/**
	 * totalNum and totalPrice collect across all groups in one render pass and are sent to the
	 * listener.
	 */
	private double totalPrice = 0;
	/**
	 * Highest group whose totals were added to totalNum/totalPrice in this pass, so redrawing a
	 * group's last child does not add it twice.
	 */
	private int lastCountedGroup = -1;
	private SharePreferencesCache cache = null;
	private ShoppingCartBean cartBean;
	private List<ShoppingCartBean.CartInfo> cartInfos;

	// 促销dialog
	private PromotionDialogView promotionDialogView;
	private ShoppingChangerListener shoppingChangerListener;

	private boolean checkAll = false;

	/**
	 * No list view here, so click listeners are not registered, and cartInfos stays null until
	 * setRefresh builds it.
	 */
	public ShoppingCartListAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		imageLoader = new AsyncImageLoaderUtil(context);
		imageLoader.init(R.drawable.loading_xiangqing_2x);
		cache = new SharePreferencesCache();
		promotionDialogView = new PromotionDialogView(context, R.style.dialog);
	}

	public ShoppingCartListAdapter(Context context, ExpandableListView listView,
			Handler handler) {
		this.context = context;
		this.listView = listView;
		this.handler = handler;
		imageLoader = new AsyncImageLoaderUtil(context);
		imageLoader.init(R.drawable.loading_xiangqing_2x);
		this.listView.setOnChildClickListener(this);
		this.listView.setOnGroupClickListener(this);
		cache = new SharePreferencesCache();
		promotionDialogView = new PromotionDialogView(context);

	}

	/**
	 * Uses the caller's list directly, and initShoppingCartData later clears and refills that same
	 * object; handler stays null in this constructor.
	 */
	public ShoppingCartListAdapter(Context context, ExpandableListView listView,
			List<ShoppingCartBean.CartInfo> cartInfos) {
		this.context = context;
		this.listView = listView;
		this.cartInfos = cartInfos;
		imageLoader = new AsyncImageLoaderUtil(context);
		imageLoader.init(R.drawable.loading_xiangqing_2x);
		this.listView.setOnChildClickListener(this);
		this.listView.setOnGroupClickListener(this);
		cache = new SharePreferencesCache();
		promotionDialogView = new PromotionDialogView(context);
	}

	@Override
	public int getGroupCount() {
		// Empty until setRefresh has built cartInfos.
		return cartInfos != null ? cartInfos.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Children are the flattened goods_info2 rows, so a group without that list reports zero
		// children.
		if (cartInfos != null) {
			CartInfo cartInfo = cartInfos.get(groupPosition);
			if (cartInfo != null) {
				if (cartInfo.goods_info2 != null) {
					return cartInfo.goods_info2.size();
				}
			}
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return cartInfos != null ? cartInfos.get(groupPosition) : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (cartInfos != null) {
			CartInfo promotionGoodsInfo = cartInfos.get(groupPosition);
			if (promotionGoodsInfo.goods_info2 != null) {
				return promotionGoodsInfo.goods_info2.get(childPosition);
			}
		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions; hasStableIds returning false matches this, because positions
		// shift when data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		headerItemHolder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context,
					R.layout.fragment_shopping_cart_item_header, null);
			headerItemHolder = new HeaderItemHolder(convertView);
			convertView.setTag(headerItemHolder);
		} else {
			headerItemHolder = (HeaderItemHolder) convertView.getTag();
		}
		// The list draws group 0 first in a pass, so the cross-group totals restart here; only
		// later groups show the divider line.
		if (groupPosition == 0) {
			totalPrice = 0;
			totalNum = 0;
			lastCountedGroup = -1;
			headerItemHolder.iv_line.setVisibility(View.GONE);
		} else {
			headerItemHolder.iv_line.setVisibility(View.VISIBLE);
		}
		totalPromotion = 0;
		final CartInfo promotionGoodsInfo = cartInfos.get(groupPosition);
		headerItemHolder.settlementTxtView.setText(promotionGoodsInfo.merchant_name);

		// Counts the checked children so the group checkbox can be derived from them.
		int count = 0;
		for (GoodsInfo goodsInfo : cartInfos.get(groupPosition).goods_info2) {
			if (goodsInfo.checked) {
				count += 1;
			}
		}
		// This value is overwritten at once below: the group is checked exactly when every child
		// is checked, and a group with no children counts as checked because 0 equals 0.
		headerItemHolder.radioButton.setChecked(promotionGoodsInfo.checked);
		if (count == cartInfos.get(groupPosition).goods_info2.size()) {
			headerItemHolder.radioButton.setChecked(true);
			promotionGoodsInfo.checked = true;
		} else {
			headerItemHolder.radioButton.setChecked(false);
			promotionGoodsInfo.checked = false;
		}
		// Group checkbox: copies its state to every child row, redraws so totals are recomputed,
		// and saves the cart unless the screen is in edit mode.
		headerItemHolder.radioButton
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CheckBox radioButton = (CheckBox) v;
						headerItemHolder.radioButton.setChecked(radioButton
								.isChecked());
						promotionGoodsInfo.checked = radioButton.isChecked();
						if (promotionGoodsInfo.goods_info2 != null
								&& promotionGoodsInfo.goods_info2.size() > 0) {
							for (GoodsInfo goodsInfo : promotionGoodsInfo.goods_info2) {
								goodsInfo.checked = radioButton.isChecked();
							}
						}
						notifyDataSetChanged();
						if (!ShopCartEdit.isEdit) {
							saveCartInfo(cartBean.cart_id);
						}
					}
				});
		// Only after the last group is drawn, and only with a handler: sends what=3 when every
		// group is checked, otherwise what=4.
		if (groupPosition == cartInfos.size() - 1 && handler != null) {
			int count1 = 0;
			for (CartInfo cart : cartInfos) {
				if (cart.checked) {
					count1 += 1;
				}
			}
			if (count1 == cartInfos.size()) {
				handler.sendEmptyMessage(3);
			} else {
				handler.sendEmptyMessage(4);
			}
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LinearLayout.inflate(context,
					R.layout.fragment_shopping_cart_item_child, null);
			childItemHolder = new ChildItemHolder(convertView);
			convertView.setTag(childItemHolder);
		} else {
			childItemHolder = (ChildItemHolder) convertView.getTag();
		}
		final ChildItemHolder rowHolder = childItemHolder;
		final CartInfo cartInfo = cartInfos.get(groupPosition);
		final GoodsInfo goodsInfo = cartInfo.goods_info2.get(childPosition);

		// dataType 2 marks rows copied from a promotion group in initShoppingCartData; only those
		// rows can show the promotion header.
		if (goodsInfo.dataType == 2) {
			// The header appears once per promotion block: on the first child, or when this row's
			// promotion id differs from the previous row's. With ids A, A, B the header shows on
			// rows 0 and 2.
			if (childPosition != 0) {
				if (!cartInfo.goods_info2.get(childPosition).id
						.equals(cartInfo.goods_info2.get(childPosition - 1).id)) {
					childItemHolder.promotionLayout.setVisibility(View.VISIBLE);
					if (goodsInfo.activity_tag != null) {
						// For a tag such as "x,y", only the first item "x" is shown.
						if (goodsInfo.activity_tag.contains(",")) {
							String[] itemsStrings = goodsInfo.activity_tag
									.split(",");
							childItemHolder.promtView.setText(itemsStrings[0]);
							childItemHolder.marktView.setText(goodsInfo.activity_name);
						} else {
							childItemHolder.promtView
									.setText(goodsInfo.activity_tag);
							childItemHolder.marktView.setText(goodsInfo.activity_name);
						}
					} else {
						childItemHolder.promtView.setText("");
						childItemHolder.marktView.setText(goodsInfo.activity_name);
					}
				} else {
					childItemHolder.promotionLayout.setVisibility(View.GONE);
				}
			} else {
				childItemHolder.promotionLayout.setVisibility(View.VISIBLE);
				if (goodsInfo.activity_tag != null) {
					if (goodsInfo.activity_tag.contains(",")) {
						String[] itemsStrings = goodsInfo.activity_tag
								.split(",");
						childItemHolder.promtView.setText(itemsStrings[0]);
						childItemHolder.marktView.setText(goodsInfo.activity_name);
					} else {
						childItemHolder.promtView.setText(goodsInfo.activity_tag);
						childItemHolder.marktView.setText(goodsInfo.activity_name);
					}
				} else {
					childItemHolder.promtView.setText("");
					childItemHolder.marktView.setText(goodsInfo.activity_name);
				}
			}
		} else {
			childItemHolder.promotionLayout.setVisibility(View.GONE);
		}
		childItemHolder.radioButton.setChecked(goodsInfo.checked);
		childItemHolder.goodsDescTview.setText(goodsInfo.title);
		String unitprice = "单价：";
		textSapnColor.setTextForeColor(childItemHolder.priceTview, unitprice,
				"￥" + goodsInfo.price, unitprice.length(), 0xffff0000);
		imageLoader.SetAsyncImage(goodsInfo.img, childItemHolder.goodsImgview);
		childItemHolder.countTview.setText(goodsInfo.number + "");

		// Totals are built only outside edit mode. Each row adds its amount and count, then takes
		// them back out if it is unchecked, so only checked rows stay in. Example: price 10 and
		// number 3, checked, gives payFor +30 and number +3.
		if (!ShopCartEdit.isEdit) {// 非编辑状态
			payFor += goodsInfo.number * goodsInfo.price;
			number += goodsInfo.number;
			// Recomputes every promotion amount in this group from the current checked state
			// before they are summed below.
			getPromotion(goodsInfo, cartInfo);
			double price = goodsInfo.number * goodsInfo.price;
			if (!goodsInfo.checked) { // 未选中的商品不计入
				number -= goodsInfo.number;
				payFor -= price;
			}
			totalPromotion = 0;
			for (PromotionGoodsInfo promotionGood : cartInfo.promotion_goods_info) { // 求出优惠金额
				totalPromotion += promotionGood.promotion;
			}
			// The last child shows the group footer. Payable is rounded to cents: payFor 59.999
			// with promotion 10 gives round(4999.9) = 5000, shown as 50.0.
			if (isLastChild) {
				String youhui = "应付：";
				childItemHolder.totalTview.setText(String.format("已选择%s件商品  优惠 -￥%s", number + "", totalPromotion + ""));
				textSapnColor.setTextForeColor(childItemHolder.payTview,
						youhui, "￥" + (Math.round((payFor - totalPromotion) * 100)) / 100.0, youhui.length(), 0xffff0000);
				// Only the first time a group's last child renders in a pass is the group added to
				// the cross-group totals.
				if (groupPosition > lastCountedGroup) {
					totalPrice += payFor - totalPromotion;
					totalNum += number;
					lastCountedGroup = groupPosition;
				}
				// No null check here, so setShoppingChangerListener must be called before child
				// rows render outside edit mode.
				shoppingChangerListener.onChangered(totalNum, totalPrice);
				number = 0;
				payFor = 0;
			}
		}
		// The promotion label, which opens the dialog, is shown only for goods that have promotion
		// options.
		if (goodsInfo.promotion != null && goodsInfo.promotion.size() > 0) {
			childItemHolder.promotionTview.setVisibility(View.VISIBLE);
		} else {
			childItemHolder.promotionTview.setVisibility(View.GONE);
		}

		childItemHolder.goodsImgview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the details page through a lookup by addonline_id, not goods_id.
				requestById(goodsInfo.addonline_id);
			}
		});

		// 点击优惠显示dialog
		childItemHolder.promotionTview
				.setOnClickListener(new View.OnClickListener() {

					// Outside edit mode, shows the promotion choices for this row; picking one
					// records the activity id on the group and sends it to the server.
					@Override
					public void onClick(View v) {
						if (!ShopCartEdit.isEdit) {
							for (PromotionGoodsInfo promotionGood : cartInfo.promotion_goods_info) {
								totalPromotion += promotionGood.promotion;
							}
							promotionDialogView.setRefresh(goodsInfo);
							promotionDialogView.show();
							promotionDialogView
									.setOnPromotionChanged(new PromotionChangedListener() {

										@Override
										public void changed(PromotionBean promotionBean) {
											cartInfo.join_activity_id = promotionBean.id;
											saveGoodPromotionInfo(
													cartInfo.cart_id,
													goodsInfo.goods_id,
													promotionBean.id);
										}
									});
						}
					}
				});

		// 为减按钮设置控件
		childItemHolder.reduceImgview.setTag(childItemHolder.countTview);
		// 为加按钮设置控件
		childItemHolder.addImgview.setTag(childItemHolder.countTview);
		// 减少商品数量
		childItemHolder.reduceImgview.setOnClickListener(new View.OnClickListener() {

					// The count TextView set as the button's tag is what this listener updates
					// through v.getTag().
					@Override
					public void onClick(View v) {
						if (!ShopCartEdit.isEdit) {
							// Marks each promotion group that contains this goods with its
							// goods_id.
							for (PromotionGoodsInfo promotionGood : cartInfo.promotion_goods_info) {
								for (GoodsInfo good : promotionGood.promotion_goods_list) {
									if (good.goods_id.equals(goodsInfo.goods_id)) {
										promotionGood.goods_id = goodsInfo.goods_id;
									}
								}
							}
							// The quantity never drops below 1. The texts are updated at once,
							// then the redraw recomputes them, and the new number is saved.
							if (goodsInfo.number > 1) {
								goodsInfo.number -= 1;
								rowHolder.totalTview.setText(String.format("已选择%s件商品  优惠￥%s", goodsInfo.number, "0.00"));
								TextView countView = (TextView) v.getTag();
								countView.setText(goodsInfo.number + "");
								String youhui = "应付：";
								textSapnColor.setTextForeColor(rowHolder.payTview,
										youhui, "￥" + goodsInfo.price * goodsInfo.number, youhui.length(), 0xffff0000);
								notifyDataSetChanged();
								saveCartInfo(cartInfo.cart_id);
							}
						}
					}
				});
		// 增加商品数量
		childItemHolder.addImgview.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same flow as decrease but with no upper limit; each tap redraws the list
						// and saves the whole cart.
						if (!ShopCartEdit.isEdit) {
							for (PromotionGoodsInfo promotionGood : cartInfo.promotion_goods_info) {
								for (GoodsInfo good : promotionGood.promotion_goods_list) {
									if (good.goods_id.equals(goodsInfo.goods_id)) {
										promotionGood.goods_id = goodsInfo.goods_id;
									}
								}
							}
							goodsInfo.number += 1;
							TextView countView = (TextView) v.getTag();
							countView.setText(goodsInfo.number + "");
							rowHolder.totalTview.setText(String.format("已选择%s件商品  优惠￥%s", goodsInfo.number, "0.00"));
							String youhui = "应付：";
							textSapnColor.setTextForeColor(rowHolder.payTview,
									youhui, "￥" + goodsInfo.price * goodsInfo.number, youhui.length(), 0xffff0000);
							notifyDataSetChanged();
							saveCartInfo(cartInfo.cart_id);
						}
					}
				});

		// The footer with count and payable is shown only on a group's last row, which is also
		// where the totals above are written.
		if (isLastChild) {
			childItemHolder.markLayout.setVisibility(View.VISIBLE);
		} else {
			childItemHolder.markLayout.setVisibility(View.GONE);
		}

		// 单选商品
		childItemHolder.radioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// Unchecking a row clears its group flag; the redraw derives the group state
					// from the children again anyway. Checking a row saves the whole cart unless
					// in edit mode.
					CheckBox radioButton = (CheckBox) v;
					childItemHolder.radioButton.setChecked(radioButton.isChecked());
					if(!radioButton.isChecked()){
						if(cartInfo.checked){
							cartInfo.checked =false;
						}
					}
					goodsInfo.checked = radioButton.isChecked();
					notifyDataSetChanged();
					if (!ShopCartEdit.isEdit) {
						saveCartInfo(cartBean.cart_id);
					}
				}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable; all interaction goes through the controls inside each row.
		return false;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		totalPrice = 0;
		totalNum = 0;
		lastCountedGroup = -1;
	}

	// 计算优惠
	public void getPromotion(GoodsInfo goodsInfo, CartInfo cartInfo) {

		// For each promotion, price becomes the sum of number × price over its checked goods, and
		// the discount is recomputed from zero.
		for (PromotionGoodsInfo promotionGood : cartInfo.promotion_goods_info) {
			promotionGood.price = 0;
			promotionGood.promotion = 0;
			for (GoodsInfo good : promotionGood.promotion_goods_list) {
				if (good.checked) {
					promotionGood.price += good.number * good.price;
				}
			}
			for (GoodsInfo good : promotionGood.promotion_goods_list) {
				// Type "2": once price reaches least_amount, the discount is price minus price ×
				// sale_amount, rounded to cents. Example: 200 with sale_amount 0.8 gives 40.
				if (good.activity_type.equals("2")) { // 满额按折扣优惠
					if (promotionGood.price >= promotionGood.least_amount) {
						double promotion = promotionGood.price - promotionGood.price
								* promotionGood.sale_amount;
						promotionGood.promotion = Math.round(promotion * 100) / 100.0;
					}
				}
				// Type "3": sale_amount for each full least_amount, capped at max_sale_amount.
				// Example: price 250, least 100, sale 20 and max 30 give 2 × 20 = 40, capped to
				// 30.
				if (good.activity_type.equals("3")) { // 每满额减，有上限
					int promotion_nul = (int) (promotionGood.price / promotionGood.least_amount);
					double promotion = promotion_nul * promotionGood.sale_amount;
					if (promotion > promotionGood.max_sale_amount) {
						promotion = promotionGood.max_sale_amount;
						promotionGood.promotion = promotion;
					} else {
						promotionGood.promotion = promotion;
					}
				}
			}
		}
	}

	public void setRefresh(ShoppingCartBean cartBean) {
		// A null bean is ignored, and the previous data stays.
		if(cartBean!=null){
			this.cartBean = cartBean;
			initShoppingCartData(cartBean.cart_id);
			notifyDataSetChanged();
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}

	/**
	 * Views of a merchant header row: the group checkbox, merchant name and divider.
	 */
	public class HeaderItemHolder {

		public CheckBox radioButton;
		public TextView settlementTxtView;
		public ImageView iv_line;

		public HeaderItemHolder(View view) {
			radioButton = (CheckBox) view.findViewById(R.id.check_rabtn);
			settlementTxtView = (TextView) view
					.findViewById(R.id.settlement_tview);
			iv_line = (ImageView) view.findViewById(R.id.iv_line);
		}
	}

	/**
	 * Views of one goods row, including the promotion header and the footer that is shown only on
	 * a group's last row.
	 */
	public class ChildItemHolder {
		public RelativeLayout promotionLayout;

		public TextView promtView;

		public TextView promtInfoView;

		public TextView marktView;

		public CheckBox radioButton;

		public ImageView goodsImgview;

		public TextView goodsDescTview;

		public TextView priceTview;

		public TextView promotionTview;

		public ImageView reduceImgview;

		public ImageView addImgview;

		public TextView countTview;

		public TextView totalTview;

		public TextView payTview;

		public RelativeLayout markLayout;

		public ImageView iv_line;

		public ChildItemHolder(View view) {
			promotionLayout = (RelativeLayout) view
					.findViewById(R.id.promotion_rlayout);
			promtView = (TextView) view.findViewById(R.id.prom_tview);
			promtInfoView = (TextView) view.findViewById(R.id.promo_info_tview);
			marktView = (TextView) view.findViewById(R.id.mark_tview);
			radioButton = (CheckBox) view.findViewById(R.id.check_rabtn);
			goodsImgview = (ImageView) view.findViewById(R.id.goods_imgview);
			goodsDescTview = (TextView) view.findViewById(R.id.goods_desc_tview);
			priceTview = (TextView) view.findViewById(R.id.price_tview);
			promotionTview = (TextView) view.findViewById(R.id.promotion_tview);
			reduceImgview = (ImageView) view.findViewById(R.id.reduce_imgview);
			addImgview = (ImageView) view.findViewById(R.id.add_imgview);
			countTview = (TextView) view.findViewById(R.id.count_tview);
			totalTview = (TextView) view.findViewById(R.id.total_tview);
			payTview = (TextView) view.findViewById(R.id.pay_tview);
			markLayout = (RelativeLayout) view.findViewById(R.id.mark_layout);
			iv_line = (ImageView) view.findViewById(R.id.iv_line);
		}
	}

	/**
	 * onChangered gets the running cross-group count and payable total after each group's last row
	 * renders; onDataChanged fires after a promotion choice is saved.
	 */
	public interface ShoppingChangerListener {

		public void onChangered(int totalNum, double price);

		// 刷新数据
		public void onDataChanged();
	}

	public void setShoppingChangerListener(ShoppingChangerListener listener) {
		this.shoppingChangerListener = listener;
	}

	// 全选
	public void checkAll(boolean checked) {
		// Sets the flags on the source lists (goods_info, virtual and promotion goods).
		// goods_info2 holds the same objects, so the rows see the change; the cart is saved before
		// the redraw.
		if (cartInfos != null && cartInfos.size() > 0) {
			for (CartInfo cartInfo : cartInfos) {
				cartInfo.checked = checked;
				if (cartInfo.goods_info != null && cartInfo.goods_info.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.goods_info) {
						goodsInfo.checked = checked;
					}
				}
				if (cartInfo.virtual_goods_info != null
						&& cartInfo.virtual_goods_info.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.virtual_goods_info) {
						goodsInfo.checked = checked;
					}
				}
				if (cartInfo.promotion_goods_info != null
						&& cartInfo.promotion_goods_info.size() > 0) {
					for (PromotionGoodsInfo promotionGoodsInfo : cartInfo.promotion_goods_info) {
						if (promotionGoodsInfo.promotion_goods_list != null
								&& promotionGoodsInfo.promotion_goods_list.size() > 0) {
							for (GoodsInfo goodsInfo : promotionGoodsInfo.promotion_goods_list) {
								goodsInfo.checked = checked;
							}
						}
					}
				}
			}
			if (!ShopCartEdit.isEdit) {
				saveCartInfo(cartBean.cart_id);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Rebuilds the group list in place. For each merchant it tags the cart id and appends to
	 * goods_info2 in this order: plain goods, promotion goods and then virtual goods.
	 */
	private List<CartInfo> initShoppingCartData(String cart_id) {
		if (cartInfos == null) {
			cartInfos = new ArrayList<ShoppingCartBean.CartInfo>();
		} else {
			cartInfos.clear();
		}
		if (cartBean != null && cartBean.cart_info != null) {
			for (CartInfo cartInfo : this.cartBean.cart_info) {
				cartInfo.cart_id = cart_id + "";
				if (cartInfo.goods_info2 == null) {
					cartInfo.goods_info2 = new ArrayList<ShoppingCartBean.GoodsInfo>();
				}
				if (cartInfo.goods_info != null) {
					cartInfo.goods_info2.addAll(cartInfo.goods_info);
				}
				if (cartInfo.promotion_goods_info != null
						&& cartInfo.promotion_goods_info.size() > 0) {
					for (PromotionGoodsInfo promotionGoodsInfo : cartInfo.promotion_goods_info) {
						if (promotionGoodsInfo.promotion_goods_list != null
								&& promotionGoodsInfo.promotion_goods_list.size() > 0) {
							for (GoodsInfo goodsInfo : promotionGoodsInfo.promotion_goods_list) {
								// Copies the promotion group's settings onto each of its goods so
								// that rows and getSaveCart can read them per row; dataType 2 and
								// the group's checked flag are applied as well.
								goodsInfo.id = promotionGoodsInfo.id;
								goodsInfo.activity_name = promotionGoodsInfo.activity_name;
								goodsInfo.activity_tag = promotionGoodsInfo.activity_tag;
								goodsInfo.activity_intro = promotionGoodsInfo.activity_intro;
								goodsInfo.activity_type = promotionGoodsInfo.activity_type;
								goodsInfo.least_amount = promotionGoodsInfo.least_amount+"";
								goodsInfo.sale_amount = promotionGoodsInfo.sale_amount+"";
								goodsInfo.max_sale_amount = promotionGoodsInfo.max_sale_amount+"";
								goodsInfo.is_use_coupon = promotionGoodsInfo.is_use_coupon;
								goodsInfo.coupon_id = promotionGoodsInfo.coupon_id;
								goodsInfo.is_has_free_gift = promotionGoodsInfo.is_has_free_gift;
								goodsInfo.free_gift_type = promotionGoodsInfo.free_gift_type;
								goodsInfo.free_gift_id = promotionGoodsInfo.free_gift_id;
								goodsInfo.pcategory_id = promotionGoodsInfo.category_id;
								goodsInfo.coupon_name = promotionGoodsInfo.coupon_name;
								goodsInfo.sale_amount_times = promotionGoodsInfo.sale_amount_times;
								goodsInfo.coupon_or_gift_times = promotionGoodsInfo.coupon_or_gift_times;
								goodsInfo.used_sale_amount_times = promotionGoodsInfo.used_sale_amount_times;
								goodsInfo.used_coupon_or_gift_times = promotionGoodsInfo.used_coupon_or_gift_times;
								goodsInfo.dataType = 2;
								goodsInfo.checked = promotionGoodsInfo.checked;
								cartInfo.goods_info2.add(goodsInfo);
							}
						}
					}
				}

				if (cartInfo.virtual_goods_info != null
						&& cartInfo.virtual_goods_info.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.virtual_goods_info) {
						// dataType 3 marks virtual goods; it only matters because it is not 2,
						// which hides the promotion header.
						goodsInfo.dataType = 3;
						cartInfo.goods_info2.add(goodsInfo);
					}
				}
				cartInfos.add(cartInfo);
			}
		}
		return cartInfos;
	}

	/**
	 * Sends the current cart state under the given id; if no rows are collected, saveCartInfo sets
	 * the request type to "clear".
	 */
	public void deleteAll(String id) {
		// type：clear 清空
		saveCartInfo(id);
	}

	/**
	 * Builds parallel comma-separated lists with one entry per row, all in the same order. In edit
	 * mode only unchecked rows are written; otherwise every row is. Example: rows 5 (checked) and
	 * 7 (unchecked) give goods_id "5,7" and is_checked "1,0".
	 */
	public CartSaveBean getSaveCart() {
		ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
		CartSaveBean cartSaveBean = shoppingCartBean.new CartSaveBean();
		StringBuffer sid = new StringBuffer();
		if (cartInfos != null && cartInfos.size() > 0) {
			for (CartInfo cartInfo : cartInfos) {
				if (cartInfo.goods_info2 != null && cartInfo.goods_info2.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.goods_info2) {
						if (ShopCartEdit.isEdit) {
							if (goodsInfo.checked == false) {
								cartSaveBean.goods_id += goodsInfo.goods_id + ",";
								cartSaveBean.goods_type += goodsInfo.goods_type + ",";
								cartSaveBean.is_checked += (goodsInfo.checked ? "1,"
										: "0,");
								cartSaveBean.is_change_activity_id += (goodsInfo.isChanged ? "1,"
										: "0,");
								// A missing or empty activity id is sent as "0", which keeps the
								// lists the same length.
								if (goodsInfo.join_activity_id == null
										|| goodsInfo.join_activity_id.isEmpty()) {
									cartSaveBean.join_activity_id += "0,";
								} else {
									cartSaveBean.join_activity_id += (goodsInfo.join_activity_id + ",");
								}
								cartSaveBean.number += goodsInfo.number + ",";
								cartSaveBean.title += goodsInfo.title + ",";
								cartSaveBean.price += goodsInfo.price + ",";
								sid.append(cartInfo.merchant_sid + ",");
							}
						} else {
							cartSaveBean.goods_id += goodsInfo.goods_id + ",";
							cartSaveBean.goods_type += goodsInfo.goods_type + ",";
							cartSaveBean.is_checked += (goodsInfo.checked ? "1,"
									: "0,");
							cartSaveBean.is_change_activity_id += (goodsInfo.isChanged ? "1,"
									: "0,");
							if (goodsInfo.join_activity_id == null
									|| goodsInfo.join_activity_id.isEmpty()) {
								cartSaveBean.join_activity_id += "0,";
							} else {
								cartSaveBean.join_activity_id += (goodsInfo.join_activity_id + ",");
							}
							cartSaveBean.number += goodsInfo.number + ",";
							cartSaveBean.title += goodsInfo.title + ",";
							cartSaveBean.price += goodsInfo.price + ",";
							sid.append(cartInfo.merchant_sid + ",");
						}
					}
				}
			}
		}
		cartSaveBean.sid = sid.toString();
		// The trailing comma is trimmed from sid on its own, while the other lists are trimmed
		// only when goods_id ends with a comma.
		if (cartSaveBean.sid.endsWith(",")) {
			cartSaveBean.sid = sid.toString().substring(0, sid.toString().length() - 1);
		}
		if (cartSaveBean.goods_id.endsWith(",")) {
			cartSaveBean.goods_id = cartSaveBean.goods_id.substring(0,
					cartSaveBean.goods_id.length() - 1);
			cartSaveBean.goods_type = cartSaveBean.goods_type.substring(0,
					cartSaveBean.goods_type.length() - 1);
			cartSaveBean.is_checked = cartSaveBean.is_checked.substring(0,
					cartSaveBean.is_checked.length() - 1);
			cartSaveBean.is_change_activity_id = cartSaveBean.is_change_activity_id
					.substring(0, cartSaveBean.is_change_activity_id.length() - 1);
			cartSaveBean.join_activity_id = cartSaveBean.join_activity_id.substring(
					0, cartSaveBean.join_activity_id.length() - 1);
			cartSaveBean.number = cartSaveBean.number.substring(0,
					cartSaveBean.number.length() - 1);
			cartSaveBean.title = cartSaveBean.title.substring(0,
					cartSaveBean.title.length() - 1);
			cartSaveBean.price = cartSaveBean.price.substring(0,
					cartSaveBean.price.length() - 1);
		}
		return cartSaveBean;
	}
	
	// 保存购物车
	private void saveCartInfo(String id) {
		// Posts what=1 with the is_checked list to the handler before the request starts, so the
		// screen can react to selection changes at once.
		CartSaveBean cartSaveBean = getSaveCart();
		Message message = Message.obtain();
		message.what = 1;
		message.obj = cartSaveBean.is_checked;
		handler.sendMessage(message);
		final ShoppingCartSaveRequest shoppingCartSaveRequest = new ShoppingCartSaveRequest(
				context);
		shoppingCartSaveRequest.id = id;
		// The request type is "clear" when no goods ids were collected; otherwise it is a single
		// space.
		shoppingCartSaveRequest.type = StringUtil.isEmpty(cartSaveBean.goods_id) ? "clear"
				: " ";
		shoppingCartSaveRequest.goods_id = cartSaveBean.goods_id;
		shoppingCartSaveRequest.goods_type = cartSaveBean.goods_type;
		shoppingCartSaveRequest.is_checked = cartSaveBean.is_checked;
		shoppingCartSaveRequest.is_change_activity_id = cartSaveBean.is_change_activity_id;
		shoppingCartSaveRequest.join_activity_id = cartSaveBean.join_activity_id;
		shoppingCartSaveRequest.number = cartSaveBean.number;
		shoppingCartSaveRequest.sid = cartSaveBean.sid;
		shoppingCartSaveRequest.uid = cache.getUid(context);
		shoppingCartSaveRequest.title = cartSaveBean.title;
		shoppingCartSaveRequest.price = cartSaveBean.price;
		shoppingCartSaveRequest.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);

				try {
					// A returned count is passed on as what=5, and in edit mode what=2 follows;
					// exceptions while reading the response are only printed.
					if (response.has("count")) {
						Message message = Message.obtain();
						message.obj = response.getString("count");
						message.what = 5;
						handler.sendMessage(message);
					}
					if (ShopCartEdit.isEdit) {
						handler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		shoppingCartSaveRequest.startRequest();
	}

	/**
	 * Sends the chosen activity for one goods in one cart together with the session id, then lets
	 * the listener reload data, if a listener is set.
	 */
	private void saveGoodPromotionInfo(String cartID, String goodId, String join_activity_id) {
		SaveGoodsPromotionInfoRequest request = new SaveGoodsPromotionInfoRequest(
				context);

		request.id = cartID;
		request.goods_id = goodId;
		request.join_activity_id = join_activity_id;
		request.sessionId = cache.getSessionId(context);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				if (shoppingChangerListener != null) {
					shoppingChangerListener.onDataChanged();
				}
			}
		});
		request.startRequest();
	}
	
	/**
	 * 通过id来跳转到商品详情页
	 */
	protected void requestById(String thematicId) {
		// Parses the response into GoodsInfoBean with Gson and opens GoodsDetailsActivity with it
		// under the key "goodsInfo"; on failure nothing beyond the base handling runs.
		final GetGoodsRequest request = new GetGoodsRequest(context);
		request.id = thematicId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				Gson gson = new Gson();
				GoodsInfoBean goodsInfoBean = gson.fromJson(response.toString(),
						GoodsInfoBean.class);
				if (goodsInfoBean != null) {
					Intent intent = new Intent();
					intent.setClass(context, GoodsDetailsActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("goodsInfo", goodsInfoBean);
					intent.putExtras(mBundle);
					context.startActivity(intent);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] errorResponse,
					Throwable e) {
				super.onFailure(headers, errorResponse, e);
			}
		});
		request.startRequest();
	}
}

/*
 * Drives a checkout screen's expandable list: each group is one merchant (CartInfo) and each child
 * is one good from that merchant's goods_info2. setRefresh(ShoppingCartBean) builds goods_info2 by
 * merging regular, promotion and virtual goods, then redraws. setRefresh(name, money) stores
 * voucher merchant names and amounts that are applied when the list redraws. Binding a group's
 * last child computes that merchant's shipping, promotion discount, voucher and payable amount,
 * stores it in cartInfo.price and reports the sum over all merchants to the
 * ShoppingChangerListener. The get* string builders read cartBean, so setRefresh(ShoppingCartBean)
 * must run before any of them.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ShoppingCartListAdapter.ShoppingChangerListener;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean.CartInfo;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean.GoodsInfo;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean.PromotionGoodsInfo;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.TextSapnColor;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.PromotionDialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the list's click listener in the two constructors that take an
 * ExpandableListView, so that group taps are consumed and groups stay as they are.
 */
public class ShoppingSettlementListAdapter extends BaseExpandableListAdapter implements OnGroupClickListener, OnChildClickListener{

	private Context context;
	private int etHeight;
	private HeaderItemHolder headerItemHolder;
	private ChildItemHolder childItemHolder = null;
	private AsyncImageLoaderUtil imageLoader;
	/**
	 * Passed to the listener as the item count; nothing in this class assigns it, so it stays 0.
	 */
	private int number = 0;
	/**
	 * Running goods subtotal for the group whose last child is being bound; it is reset to 0 once
	 * that child has been drawn.
	 */
	private double payFor = 0;
	/**
	 * Sum of cartInfo.price over all merchants, rebuilt each time a group's last child is bound.
	 */
	private double totalPay = 0;
	private SharePreferencesCache cache = null;
	private boolean checkAll = false;
	/**
	 * Group list; initShoppingCartData clears and refills this same instance, so a reference taken
	 * from getCartInfo sees later refreshes.
	 */
	private List<CartInfo> cartInfos; 
	private ExpandableListView listView; 
	private ShoppingChangerListener shoppingChangerListener;
	private ShoppingCartBean cartBean;
	/**
	 * Voucher merchant names, either one name or several joined by commas, paired by position with
	 * the amounts in money.
	 */
	private String name;
	private String money;
	private PromotionDialogView promotionDialogView;
	private TextSapnColor textSapnColor = new TextSapnColor();
	
	/**
	 * Leaves listView and cartInfos null, so the list shows no groups until
	 * setRefresh(ShoppingCartBean) fills cartInfos.
	 */
	public ShoppingSettlementListAdapter(Context context){
		this.context = context;
		imageLoader = new AsyncImageLoaderUtil(context);
		imageLoader.init(R.drawable.loading_xiangqing_2x);
	}
	
	public ShoppingSettlementListAdapter(Context context,ExpandableListView listView){
		this.context = context;
		this.listView =listView;
		imageLoader = new AsyncImageLoaderUtil(context);
		imageLoader.init(R.drawable.loading_xiangqing_2x);
		this.listView.setOnChildClickListener(this);
		this.listView.setOnGroupClickListener(this);
	}
	
	/**
	 * Uses the given list as is, without flattening, so each CartInfo must already carry
	 * goods_info2 for its children to appear.
	 */
	public ShoppingSettlementListAdapter(Context context,ExpandableListView listView,List<CartInfo> cartInfos){
		this.context = context;
		this.listView = listView;
		this.cartInfos = cartInfos;
		imageLoader = new AsyncImageLoaderUtil(context);
		imageLoader.init(R.drawable.loading_xiangqing_2x);
		this.listView.setOnChildClickListener(this);
		this.listView.setOnGroupClickListener(this);
	}
	@Override
	public int getGroupCount() {
		// Before any data arrives the list simply shows no groups.
		return (this.cartInfos != null) ? this.cartInfos.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A merchant's children are its merged goods_info2 entries; a null entry or null list
		// counts as zero children.
		if (this.cartInfos != null) {
			CartInfo cartInfo = this.cartInfos.get(groupPosition);
			if (cartInfo != null && cartInfo.goods_info2 != null) {
				return cartInfo.goods_info2.size();
			}
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return (this.cartInfos != null)?this.cartInfos.get(groupPosition):null;
		
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (this.cartInfos != null) {
			CartInfo cartInfo = this.cartInfos.get(groupPosition);
			if (cartInfo.goods_info2 != null) {
				return cartInfo.goods_info2.get(childPosition);
			}
		}
		return null;
	}

	/**
	 * Ids are plain positions, which is why hasStableIds returns false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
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
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Reuses the holder stored as the recycled view's tag, so findViewById runs only when a
		// row is first inflated.
		headerItemHolder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context,
					R.layout.activity_shopping_sellement_item_header, null);
			headerItemHolder = new HeaderItemHolder(convertView);
			convertView.setTag(headerItemHolder);
		} else {
			headerItemHolder = (HeaderItemHolder) convertView.getTag();
		}
		CartInfo cartInfo = cartInfos.get(groupPosition);
		// cartInfo的merchant_name
		headerItemHolder.settlementTxtView.setText(cartInfo.merchant_name);
		// The selection checkbox in the shared header layout is hidden, because checkout rows are
		// not selectable.
		headerItemHolder.checkBox.setVisibility(View.GONE);
		return convertView;
	}
	
	/**
	 * 每个商家的最后一项显示结算信息：
	 * 实付 = 商品金额 - 优惠 + 运费 - 代金券（不低于0）
	 */
	@Override
	public View getChildView(int groupPosition, final int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LinearLayout.inflate(context,R.layout.activtiy_shopping_settlement_item_child, null);
			childItemHolder = new ChildItemHolder(convertView);
			convertView.setTag(childItemHolder);
		} else {
			childItemHolder = (ChildItemHolder) convertView.getTag();
		}
		
		final CartInfo cartInfo = cartInfos.get(groupPosition);
		GoodsInfo goodsInfo = cartInfo.goods_info2.get(childPosition);
		// Loads the image asynchronously into the recycled ImageView, using the placeholder set in
		// the constructor.
		imageLoader.SetAsyncImage(goodsInfo.img,childItemHolder.goodsImgview);
		childItemHolder.titleTxtview.setText(goodsInfo.title);
		childItemHolder.priceTxtview.setText("单价：" + goodsInfo.price);
		childItemHolder.countTxtview.setText("数量：" + goodsInfo.number);
		
		// Promotion labels stay hidden on every row; the group's promotion total appears only in
		// the summary block of the last row.
		childItemHolder.promtView.setVisibility(View.GONE);
		childItemHolder.promtInfoView.setVisibility(View.GONE);
		
		// payFor is recomputed from the whole group when its last child is bound, and that
		// branch clears it afterwards.
		double price = goodsInfo.price *  goodsInfo.number;
		payFor += price;
		
		// Only the last row of a merchant shows the summary block (shipping, discount, voucher,
		// note and payable amount).
		if (isLastChild) {
			
			payFor = 0;
			// Example: goods of 10.0 x 2 and 5.0 x 1 give payFor 25.0, whichever rows happened to
			// be bound before this one.
			for (GoodsInfo good : cartInfo.goods_info2) {
				payFor += good.price * good.number;
			}
			childItemHolder.markLayout.setVisibility(View.VISIBLE);
			childItemHolder.line.setVisibility(View.VISIBLE);
			// Shipping comes back as a string, "0" or the merchant's delivery_amount;
			// Math.round(x*100)/100.0 rounds to two decimals, so 8.456 shows as "+￥8.46" and 8.5
			// as "+￥8.5".
			final String trans = getTransMoney(cartInfo);
			childItemHolder.transPayTxtview.setText("+￥" + Math.round(Double.parseDouble(trans) * 100)/100.0);
			
			// Returning true for an Enter key event consumes it in the note field; other editor
			// actions, including IME actions with a null event, fall through to the default
			// handling.
			childItemHolder.markPayEditView.setOnEditorActionListener(new OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
				}

			});
			// The recycled row may still carry the watcher of another merchant; removing it before
			// setText stops that old watcher from copying this merchant's note into the other
			// CartInfo.desc.
			if (childItemHolder.markWatcher != null) {
				childItemHolder.markPayEditView.removeTextChangedListener(childItemHolder.markWatcher);
			}
			childItemHolder.markPayEditView.setText(cartInfo.desc);
			// Writes every edit straight into cartInfo.desc, which getDes later joins for all
			// merchants.
			childItemHolder.markWatcher = new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) {
					cartInfo.desc = s.toString();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					
				}

				@Override
				public void afterTextChanged(Editable s) {
					
				}
				
			};
			childItemHolder.markPayEditView.addTextChangedListener(childItemHolder.markWatcher);
			
			// getPromotion recomputes each promotion group's discount in place before the
			// discounts are summed; getTransMoney(cartInfo) has already run, and it replaces null
			// amounts on type "3" promotions with 0.
			double totalPromotion = 0;
			if (cartInfo.promotion_goods_info != null) {
				getPromotion(goodsInfo,cartInfo);
				for (PromotionGoodsInfo info : cartInfo.promotion_goods_info) {
					totalPromotion+=info.promotion;
				}
			}
			childItemHolder.promotion_tview.setText("-￥" + Math.round(totalPromotion*100)/100.0);
			
			// Payable = goods subtotal - promotions + shipping, rounded to cents and shown as 0 if
			// negative; e.g. 100 - 10 + 8 gives "￥98.0".
			childItemHolder.payForTxtview.setText("￥" + ((Math.round((payFor-totalPromotion+Double.parseDouble(trans))*100)/100.0<0)? 0 : Math.round((payFor-totalPromotion+Double.parseDouble(trans))*100)/100.0));
			// Default voucher text, which the matching below overwrites when this merchant has a
			// voucher.
			childItemHolder.voucherTxtview.setText("-" + "￥0.00");
			
			String[] strs = null;
			String[] moneys = null;
			
			// A comma in name means several vouchers: names and amounts are split in parallel, and
			// names[i] pairs with moneys[i], so money needs at least as many entries as name.
			if (!StringUtil.isEmpty(name) && name.contains(",")) {
				moneys = money.split(",");
				strs = name.split(",");
			}
			
			if (strs != null) {
				for (int i = 0; i < strs.length; i++) {
					// Example: name "A, B" and money "5,3" give merchant B a voucher of 3 after
					// trimming; the voucher is subtracted and the result is again clamped at 0.
					if (cartInfo.merchant_name.equals(strs[i].trim())) {
						childItemHolder.voucherTxtview.setText("-" + "￥" + moneys[i]);
						childItemHolder.payForTxtview.setText("￥" + ((Math.round((payFor-totalPromotion+Double.parseDouble(trans)-Double.parseDouble(moneys[i]))*100)/100.0<0)? 0 : Math.round((payFor-totalPromotion+Double.parseDouble(trans)-Double.parseDouble(moneys[i]))*100)/100.0));
					}
				}
			} else if (!StringUtil.isEmpty(name)){
				
				// A single name without a comma is compared whole after trimming, and money is
				// parsed as one amount.
				if (cartInfo.merchant_name.equals(name.trim())) {
					Double payForMoney = Math.round((payFor - totalPromotion+Double.parseDouble(trans) - Double.parseDouble(money))*100)/100.0;
					childItemHolder.voucherTxtview.setText("-" + "￥" + money);
					childItemHolder.payForTxtview.setText("￥" + ((payForMoney < 0)?0 :payForMoney));
				}
				
			}
			
			// Stores the merchant's amount before any voucher; totalPay sums this field over all
			// merchants, so a merchant whose last row has not been bound yet adds whatever price
			// it last held.
			cartInfo.price = (payFor-totalPromotion+Double.parseDouble(trans));
			totalPay=0;
			for (CartInfo info : cartInfos) {
				totalPay +=info.price;
			}
			if (shoppingChangerListener != null) {
				// The total is rounded to cents before it is reported.
				shoppingChangerListener.onChangered(number,Math.round(totalPay*100)/100.0);
			}
			// Clears the accumulator so the next group's rows start from 0.
			payFor=0;
		}else {
			// Recycled rows that are not last must hide the summary block, because the row may
			// have been a last row before.
			childItemHolder.markLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
	
	@Override
	public void notifyDataSetChanged() {
		// Clears the running total before the list rebinds its rows.
		totalPay = 0;
		super.notifyDataSetChanged();
	}

	/**
	 * Recomputes price and promotion for every promotion group of the merchant in place; the
	 * goodsInfo argument is not read.
	 */
	public void getPromotion(GoodsInfo goodsInfo,CartInfo cartInfo){
		
		for (PromotionGoodsInfo promotionGood : cartInfo.promotion_goods_info) {
			promotionGood.price = 0;
			promotionGood.promotion = 0;
			// Group subtotal is the sum of number x price over its goods.
			for (GoodsInfo good : promotionGood.promotion_goods_list) {
				promotionGood.price +=good.number * good.price;
			}
			
			// activity_type is read from each good, which initShoppingCartData copied from the
			// group, so every good repeats the same calculation.
			for (GoodsInfo good : promotionGood.promotion_goods_list) {
				// Type "2" is a rate discount applied at or above least_amount: subtotal 200 with
				// sale_amount 0.8 gives promotion 40.0; below the threshold it stays 0.
				if (good.activity_type.equals("2")) {
					if (promotionGood.price >= promotionGood.least_amount) {
						double promotion = promotionGood.price - promotionGood.price*promotionGood.sale_amount;
						promotionGood.promotion = Math.round(promotion*100)/100.0;
					}
				} else if (good.activity_type.equals("3")) {
					
					// Type "3" discounts sale_amount per full least_amount: subtotal 250, least
					// 100, sale 20 gives 2 x 20 = 40, capped at max_sale_amount, so a max of 30
					// yields 30.
					int promotion_nul =(int) (promotionGood.price / promotionGood.least_amount);
					double promotion = promotion_nul * promotionGood.sale_amount;
					
					if(promotion>promotionGood.max_sale_amount){
						promotion = promotionGood.max_sale_amount;
						promotionGood.promotion = promotion;
						continue;
					}else{
						promotionGood.promotion = promotion;
					}
				}
			}
		}
		
		
	}
	
	public void setRefresh(ShoppingCartBean cartBean){
		this.cartBean = cartBean;
		initShoppingCartData(cartBean.cart_id);
		notifyDataSetChanged();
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
	 * Caches the header row's views as the row's tag.
	 */
	public class HeaderItemHolder {
		public TextView settlementTxtView;
		public CheckBox checkBox;

		public HeaderItemHolder(View view) {
			settlementTxtView = (TextView) view
					.findViewById(R.id.settlement_tview);
			checkBox = (CheckBox) view.findViewById(R.id.check_rabtn);
		}
	}

	/**
	 * Caches the child row's views; promtView and promtTxtview both look up R.id.prom_tview and so
	 * refer to the same view.
	 */
	public class ChildItemHolder {
		public TextView settlementTxtView;
		public ImageView goodsImgview;
		public TextView titleTxtview;
		public TextView priceTxtview;
		public TextView promtTxtview;
		public TextView countTxtview;
		public TextView voucherTxtview;
		public TextView transPayTxtview;
		public EditText markPayEditView;
		/**
		 * The watcher currently attached to markPayEditView, kept so that getChildView can detach
		 * it before rebinding the row.
		 */
		public TextWatcher markWatcher;
		public TextView payForTxtview;
		public TextView promtInfoView;
		public TextView promtView;
		public TextView promotion_tview;
		public LinearLayout line;
		
		public LinearLayout markLayout;
		public RelativeLayout promotionLayout;

		public ChildItemHolder(View view) {
			promotion_tview = (TextView) view.findViewById(R.id.promotion_tview);
			promotionLayout = (RelativeLayout) view.findViewById(R.id.promotion_layout);
			promtView = (TextView) view.findViewById(R.id.prom_tview);
			line = (LinearLayout) view.findViewById(R.id.line);
			markLayout = (LinearLayout) view.findViewById(R.id.mark_layout);
			goodsImgview = (ImageView) view.findViewById(R.id.goods_imgview);
			titleTxtview = (TextView) view.findViewById(R.id.title_tview);
			priceTxtview = (TextView) view.findViewById(R.id.price_tview);
			promtTxtview = (TextView) view.findViewById(R.id.prom_tview);
			countTxtview = (TextView) view.findViewById(R.id.count_tview);
			voucherTxtview = (TextView) view.findViewById(R.id.vouchers_tview);
			transPayTxtview = (TextView) view.findViewById(R.id.trans_tview);
			markPayEditView = (EditText) view.findViewById(R.id.mark_tview);
			payForTxtview = (TextView) view.findViewById(R.id.pay_tview);
			promtInfoView = (TextView) view.findViewById(R.id.promo_info_tview);
		}
	}

	public void setRefresh(String name,String money) {
		this.name = name;
		this.money = money;
		notifyDataSetChanged();
		
	}
	/**
	 * Builds one shipping fee per merchant of cartBean, joined by commas in cart_info order; e.g.
	 * the first merchant above its free-delivery threshold and the second with delivery 8.0 give
	 * "0,8.0".
	 */
	public String getTransMoney() {
		double payMoney = 0;
		String transMoney = "";
		if (cartBean != null && cartBean.cart_info != null && cartBean.cart_info.size() > 0)
		{
			for (CartInfo cartInfo : cartBean.cart_info) {
				// 每个商家单独判断是否免运费
				payMoney = 0;
				if (cartInfo.goods_info != null && cartInfo.goods_info.size() > 0) {
					
					for (GoodsInfo goodsInfo : cartInfo.goods_info) {
						
						if (goodsInfo.price != null && goodsInfo.number != null) 
							payMoney += (goodsInfo.price * goodsInfo.number);
					}
						
						
				}
				if (cartInfo.promotion_goods_info != null && cartInfo.promotion_goods_info.size() > 0) {
					
					for (PromotionGoodsInfo promotionGoodsInfo : cartInfo.promotion_goods_info) {
						if (promotionGoodsInfo.promotion_goods_list != null && promotionGoodsInfo.promotion_goods_list.size() > 0) {
							double promontionMoney = 0;
							for (GoodsInfo	goodsInfo : promotionGoodsInfo.promotion_goods_list) {
								promontionMoney += (goodsInfo.number*goodsInfo.price);
							}
							
							// Type "2" promotion goods count at their rate-discounted price
							// (sale_amount x subtotal); the sum is skipped when sale_amount is
							// null.
							if (promotionGoodsInfo.activity_type.equals("2")) {

								if (promotionGoodsInfo.sale_amount != null) 
									payMoney += (promotionGoodsInfo.sale_amount * promontionMoney);
								
							} else if (promotionGoodsInfo.activity_type.equals("3")) {

								// Null amounts on type "3" promotions are replaced with 0 in the
								// bean itself, which getPromotion relies on later.
								promotionGoodsInfo.sale_amount = promotionGoodsInfo.sale_amount == null ? 0 :promotionGoodsInfo.sale_amount;
								promotionGoodsInfo.least_amount = promotionGoodsInfo.least_amount  == null ? 0 :promotionGoodsInfo.least_amount ;
								promotionGoodsInfo.max_sale_amount = promotionGoodsInfo.max_sale_amount  == null ? 0 :promotionGoodsInfo.max_sale_amount;
								
								// Subtracts sale_amount for each full least_amount, capped at
								// max_sale_amount: subtotal 250, least 100, sale 20, max 30 counts
								// as 220.
								if (promontionMoney >= promotionGoodsInfo.least_amount) {
									// 满减次数
									int level = (int) (promontionMoney / promotionGoodsInfo.least_amount);
									double pMoney = level*promotionGoodsInfo.sale_amount;
									if (pMoney > promotionGoodsInfo.max_sale_amount) {
										promontionMoney = promontionMoney -promotionGoodsInfo.max_sale_amount;
									} else {
										promontionMoney = promontionMoney -pMoney;
									}
								}
								// Promotion groups of any other type add nothing to the total.
								payMoney += promontionMoney;
							}
						}
					}
				}
				if (cartInfo.virtual_goods_info != null && cartInfo.virtual_goods_info.size() > 0) {
					
					for (GoodsInfo goodsInfo : cartInfo.virtual_goods_info) {
						
						if (goodsInfo.price != null && goodsInfo.number != null) 
							payMoney += (goodsInfo.price * goodsInfo.number);
					}
						
				}
				
				// The total must be strictly above the threshold, so a total equal to
				// free_delivery_amount still pays delivery_amount; a null threshold always charges
				// it.
				if (cartInfo.free_delivery_amount != null && payMoney >cartInfo.free_delivery_amount) {
					transMoney += "0,";
				} else {
					transMoney += cartInfo.delivery_amount + ",";
				}
				
			}
		}
		// Drops the separator after the last merchant; with no merchants the result is "".
		if (transMoney.endsWith(",")) {
			transMoney = transMoney.substring(0,transMoney.length()-1);
		}
		return transMoney;
	}
	
	/**
	 * Single-merchant form of getTransMoney(), used by getChildView; it returns "0" or
	 * delivery_amount as a string that the caller parses as a double.
	 */
	public String getTransMoney(CartInfo cartInfo) {
		double payMoney = 0;
		if (cartInfo.goods_info != null && cartInfo.goods_info.size() > 0) {
			
			for (GoodsInfo goodsInfo : cartInfo.goods_info) {
				
				if (goodsInfo.price != null && goodsInfo.number != null) 
					payMoney += (goodsInfo.price * goodsInfo.number);
			}
				
				
		}
		if (cartInfo.promotion_goods_info != null && cartInfo.promotion_goods_info.size() > 0) {
			
			for (PromotionGoodsInfo promotionGoodsInfo : cartInfo.promotion_goods_info) {
				if (promotionGoodsInfo.promotion_goods_list != null && promotionGoodsInfo.promotion_goods_list.size() > 0) {
					double promontionMoney = 0;
					for (GoodsInfo	goodsInfo : promotionGoodsInfo.promotion_goods_list) {
						promontionMoney += (goodsInfo.number*goodsInfo.price);
					}
					
					if (promotionGoodsInfo.activity_type.equals("2")) {

						if (promotionGoodsInfo.sale_amount != null) 
							payMoney += (promotionGoodsInfo.sale_amount * promontionMoney);
						
					} else if (promotionGoodsInfo.activity_type.equals("3")) {

						promotionGoodsInfo.sale_amount = promotionGoodsInfo.sale_amount == null ? 0 :promotionGoodsInfo.sale_amount;
						promotionGoodsInfo.least_amount = promotionGoodsInfo.least_amount  == null ? 0 :promotionGoodsInfo.least_amount ;
						promotionGoodsInfo.max_sale_amount = promotionGoodsInfo.max_sale_amount  == null ? 0 :promotionGoodsInfo.max_sale_amount;
						
						if (promontionMoney >= promotionGoodsInfo.least_amount) {
							// 满减次数
							int level = (int) (promontionMoney / promotionGoodsInfo.least_amount);
							double pMoney = level*promotionGoodsInfo.sale_amount;
							if (pMoney > promotionGoodsInfo.max_sale_amount) {
								promontionMoney = promontionMoney -promotionGoodsInfo.max_sale_amount;
							} else {
								promontionMoney = promontionMoney -pMoney;
							}
						}
						payMoney += promontionMoney;
					}
					
				}
			}
		}
		if (cartInfo.virtual_goods_info != null && cartInfo.virtual_goods_info.size() > 0) {
			
			for (GoodsInfo goodsInfo : cartInfo.virtual_goods_info) {
				
				if (goodsInfo.price != null && goodsInfo.number != null) 
					payMoney += (goodsInfo.price * goodsInfo.number);
			}
				
		}
		
		String transMoney = "";
		if (cartInfo.free_delivery_amount != null && payMoney >cartInfo.free_delivery_amount) {
			transMoney = "0";
		} else {
			transMoney = cartInfo.delivery_amount + "";
		}
		
		return transMoney;
	}
	
	/**
	 * Each of the good-level getters walks goods_info2 in the same order, so position i in their
	 * lists refers to the same good; a missing join_activity_id is sent as "0" to keep that
	 * alignment.
	 */
	public String getJoinActivityID() {
		String joinActivityIDs = "";
		if (cartBean.cart_info != null && cartBean.cart_info.size() > 0) {
			for (CartInfo cartInfo : cartBean.cart_info) {
				if (cartInfo.goods_info2 != null && cartInfo.goods_info2.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.goods_info2) {
						joinActivityIDs = joinActivityIDs  + ((goodsInfo.join_activity_id != null && !goodsInfo.join_activity_id.isEmpty()) ? goodsInfo.join_activity_id + "," : "0,");
					}
				}
			}
		}
		if (joinActivityIDs.endsWith(",")) {
			joinActivityIDs = joinActivityIDs.substring(0,joinActivityIDs.length()-1);
		}
		return joinActivityIDs;
	}
	
	/**
	 * Joins every merchant's note with "|", in the same merchant order as getSids; a null note
	 * becomes "null". With no merchants, desc stays "" and substring(0, -1) throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getDes() {
		String desc = "";
		if (cartBean.cart_info != null && cartBean.cart_info.size() > 0) {
			for (CartInfo cartInfo : cartBean.cart_info) {
				desc = desc + cartInfo.desc + "|";
			}
		}
		return desc.substring(0, desc.length()-1);
	}
	
	/**
	 * Goods ids joined by commas, aligned with getGoodsType, getNumbers, getTitles, getPrices and
	 * getJoinActivityID.
	 */
	public String getGoodsID() {
		String goodsID = "";
		if (cartBean.cart_info != null && cartBean.cart_info.size() > 0) {
			for (CartInfo cartInfo : cartBean.cart_info) {
				if (cartInfo.goods_info2 != null && cartInfo.goods_info2.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.goods_info2) {
						goodsID = goodsID + goodsInfo.goods_id +
								",";
					}
				}
			}
		}
		if (goodsID.endsWith(",")) {
			goodsID = goodsID.substring(0,goodsID.length()-1);
		}
		return goodsID;
	}
	
	public String getGoodsType() {
		String goodsType = "";
		if (cartBean.cart_info != null && cartBean.cart_info.size() > 0) {
			for (CartInfo cartInfo : cartBean.cart_info) {
				if (cartInfo.goods_info2 != null && cartInfo.goods_info2.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.goods_info2) {
						goodsType = goodsType + goodsInfo.goods_type +
								",";
					}
				}
			}
		}
		if (goodsType.endsWith(",")) {
			goodsType = goodsType.substring(0,goodsType.length()-1);
		}
		return goodsType;
	}
	
	/**
	 * Quantities follow the same good order, so the value at position i matches goods id i.
	 */
	public String getNumbers() {
		String numbers = "";
		if (cartBean.cart_info != null && cartBean.cart_info.size() > 0) {
			for (CartInfo cartInfo : cartBean.cart_info) {
				if (cartInfo.goods_info2 != null && cartInfo.goods_info2.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.goods_info2) {
						numbers = numbers + goodsInfo.number +
								",";
					}
				}
			}
		}
		if (numbers.endsWith(",")) {
			numbers = numbers.substring(0,numbers.length()-1);
		}
		return numbers;
	}
	
	public String getTitles() {
		String titles = "";
		if (cartBean.cart_info != null && cartBean.cart_info.size() > 0) {
			for (CartInfo cartInfo : cartBean.cart_info) {
				if (cartInfo.goods_info2 != null && cartInfo.goods_info2.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.goods_info2) {
						titles = titles + goodsInfo.title +
								",";
					}
				}
			}
		}
		if (titles.endsWith(",")) {
			titles = titles.substring(0,titles.length()-1);
		}
		return titles;
	}
	
	/**
	 * Prices are unit prices as stored on each good, not line totals or discounted prices.
	 */
	public String getPrices() {
		String prices = "";
		if (cartBean.cart_info != null && cartBean.cart_info.size() > 0) {
			for (CartInfo cartInfo : cartBean.cart_info) {
				if (cartInfo.goods_info2 != null && cartInfo.goods_info2.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.goods_info2) {
						prices = prices + goodsInfo.price+
								",";
					}
				}
			}
		}
		if (prices.endsWith(",")) {
			prices = prices.substring(0,prices.length()-1);
		}
		return prices;
	}
	
	/**
	 * One merchant_sid per merchant, including merchants with no goods, so the count matches
	 * getDes rather than the good-level getters.
	 */
	public String getSids() {
		String sid = "";
		if (cartBean.cart_info != null && cartBean.cart_info.size() > 0) {
			for (CartInfo cartInfo : cartBean.cart_info) {
				sid = sid + cartInfo.merchant_sid+
						",";
			}
		}
		if (sid.endsWith(",")) {
			sid = sid.substring(0,sid.length()-1);
		}
		return sid;
	}
	
	
	public void setShoppingChangerListener(ShoppingChangerListener shoppingChangerListener) {
		this.shoppingChangerListener = shoppingChangerListener;		
	}

	/**
	 * Flattens each merchant into goods_info2 in this order: regular goods, then promotion goods,
	 * then virtual goods. goods_info2 is created only when null and is never cleared, so the bean
	 * is expected to be freshly parsed.
	 */
	private List<CartInfo> initShoppingCartData(String cart_id) {

		if (this.cartInfos == null) {
			this.cartInfos = new ArrayList<CartInfo>();
		}else {
			cartInfos.clear();
		}
		
		
		if (cartBean != null && cartBean.cart_info != null) {
			for (CartInfo cartInfo : cartBean.cart_info) {
				
				// Concatenation turns the id into a string even when it is null.
				cartInfo.cart_id = cart_id+"";
				if (cartInfo.goods_info2 == null) {
					cartInfo.goods_info2 = new ArrayList<GoodsInfo>();
				}
				if (cartInfo.goods_info != null) {
					cartInfo.goods_info2.addAll(cartInfo.goods_info);
				}
				if (cartInfo.promotion_goods_info != null
						&& cartInfo.promotion_goods_info.size() > 0) {
					for (PromotionGoodsInfo promotionGoodsInfo : cartInfo.promotion_goods_info) {
						if (promotionGoodsInfo.promotion_goods_list != null && promotionGoodsInfo.promotion_goods_list.size() > 0) {
							// Copies the promotion group's activity fields onto each of its goods
							// and tags them dataType 2, so getPromotion and other code can read
							// them from the good alone.
							for (GoodsInfo goodsInfo : promotionGoodsInfo.promotion_goods_list) {
								goodsInfo.id = promotionGoodsInfo.id;
								goodsInfo.activity_name = promotionGoodsInfo.activity_name;
								goodsInfo.activity_tag = promotionGoodsInfo.activity_tag;
								goodsInfo.activity_intro = promotionGoodsInfo.activity_intro;
								goodsInfo.activity_type = promotionGoodsInfo.activity_type;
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
								cartInfo.goods_info2.add(goodsInfo);
							}
						}
					}
				}
				
				if (cartInfo.virtual_goods_info != null
						&& cartInfo.virtual_goods_info.size() > 0) {
					for (GoodsInfo goodsInfo : cartInfo.virtual_goods_info) {
						// Virtual goods are tagged dataType 3; regular goods keep whatever
						// dataType they already had.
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
	 * The cast holds for lists built by initShoppingCartData; a list passed to the three-argument
	 * constructor must itself be an ArrayList.
	 */
	public ArrayList<CartInfo> getCartInfo(){
		return (ArrayList<CartInfo>) cartInfos;
	}

}

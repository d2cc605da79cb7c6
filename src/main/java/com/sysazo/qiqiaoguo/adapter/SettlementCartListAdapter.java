/*
 * Renders a settlement list of cart goods in groups, each group a
 * ShoppingCartBean.PromotionGoodsInfo whose promotion_goods_list supplies its goods rows. A group
 * header shows the merchant name, or the promotion label and intro when an activity name is
 * present. Goods rows show title, unit price, image and count, with minus and plus buttons. These
 * buttons edit the goods object's number in place, then call notifyDataSetChanged so rows are
 * bound again. The last row of a group also shows the group's summed count and amount, built in
 * the shared number and payFor fields and cleared right after use.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;
import com.sysazo.qiqiaoguo.util.TextSapnColor;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.List;

public class SettlementCartListAdapter extends BaseExpandableListAdapter
		implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

	private List<ShoppingCartBean.PromotionGoodsInfo> promotionGoodsInfos;
	private Context context;

	private ExpandableListView listView;

	private AsyncImageLoaderUtil imageLoader;

	private ShoppingChangerListener shoppingChangerListener;

	private TextSapnColor textSapnColor = new TextSapnColor();

	/**
	 * Holder of the most recently bound goods row; getChildView overwrites it on each call, so
	 * click listeners must not read it later and use rowHolder instead.
	 */
	private ChildItemHolder childItemHolder = null;

	/**
	 * Item count and amount of one group, summed from its goods when its last child row is bound.
	 * Both go back to zero after that.
	 */
	private int number = 0;

	private double payFor = 0;

	/**
	 * Registers this adapter as the list view's child and group click listener; the group list
	 * stays null, so nothing shows until setRefresh.
	 */
	public SettlementCartListAdapter(Context context, ExpandableListView listView) {
		this.context = context;
		this.listView = listView;
		imageLoader = new AsyncImageLoaderUtil(context);
		imageLoader.init(R.drawable.loading_xiangqing_2x);
		this.listView.setOnChildClickListener(this);
		this.listView.setOnGroupClickListener(this);
		this.getShoppingPayFor();

	}

	/**
	 * Same as the two-argument form, but starts with the given groups, stored by reference.
	 */
	public SettlementCartListAdapter(Context context, ExpandableListView listView,
			List<ShoppingCartBean.PromotionGoodsInfo> promotionGoodsInfos) {
		this.context = context;
		this.listView = listView;
		this.promotionGoodsInfos = promotionGoodsInfos;
		imageLoader = new AsyncImageLoaderUtil(context);
		imageLoader.init(R.drawable.loading_xiangqing_2x);
		this.listView.setOnChildClickListener(this);
		this.listView.setOnGroupClickListener(this);
		this.getShoppingPayFor();

	}

	/**
	 * Takes no list view, so no click listeners are registered; groups stay null until setRefresh.
	 */
	public SettlementCartListAdapter(Context context) {
		this.context = context;
		imageLoader = new AsyncImageLoaderUtil(context);
		imageLoader.init(R.drawable.loading_xiangqing_2x);
		this.getShoppingPayFor();
	}

	@Override
	public int getGroupCount() {
		return promotionGoodsInfos != null ? promotionGoodsInfos.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return promotionGoodsInfos != null ? promotionGoodsInfos.get(groupPosition) : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		// Reuses a recycled header and its cached holder when one is given, and inflates the
		// header layout only for a new view.
		HeaderItemHolder headerItemHolder;

		if (convertView == null) {
			convertView = LinearLayout.inflate(context, R.layout.fragment_shopping_cart_item_header,
					null);
			headerItemHolder = new HeaderItemHolder(convertView);
			convertView.setTag(headerItemHolder);

		} else {
			headerItemHolder = (HeaderItemHolder) convertView.getTag();
		}

		ShoppingCartBean.PromotionGoodsInfo promotionGoodsInfo = promotionGoodsInfos.get(groupPosition);

		headerItemHolder.settlementTxtView.setText(promotionGoodsInfo.merchant_name);

		// A non-empty activity_name switches the header to its promotion form. The promotion
		// layout is shown and the label takes the activity name, or the part of activity_tag
		// before its first ';' (tag "A;B" gives "A"). The merchant name set above is replaced by
		// activity_intro.
		if (!(promotionGoodsInfo.activity_name == null || promotionGoodsInfo.activity_name
				.isEmpty())) {

			headerItemHolder.promotionLayout.setVisibility(View.VISIBLE);

			headerItemHolder.promtView.setText(promotionGoodsInfo.activity_name);
			if (promotionGoodsInfo.activity_tag != null) {
				if (promotionGoodsInfo.activity_tag.contains(";")) {
					String[] itemsStrings = promotionGoodsInfo.activity_tag.split(";");
					headerItemHolder.promtView.setText(itemsStrings[0]);
				}
			}
			headerItemHolder.settlementTxtView.setText(promotionGoodsInfo.activity_intro);

		} else {

			// Hidden explicitly, because a recycled header may have been shown for an earlier
			// promotion group.
			headerItemHolder.promotionLayout.setVisibility(View.GONE);
		}

		// Set on every bind so a recycled checkbox does not keep another group's state.
		headerItemHolder.radioButton.setChecked(promotionGoodsInfo.checked);

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LinearLayout.inflate(context, R.layout.fragment_shopping_cart_item_child,
					null);
			childItemHolder = new ChildItemHolder(convertView);
			convertView.setTag(childItemHolder);
		} else {
			childItemHolder = (ChildItemHolder) convertView.getTag();
		}
		// Final copy of this row's holder for the click listeners below; the childItemHolder field
		// changes on the next bind, so reading it inside a listener would reach whichever row was
		// bound last.
		final ChildItemHolder rowHolder = childItemHolder;

		ShoppingCartBean.PromotionGoodsInfo promotionGoodsInfo = promotionGoodsInfos.get(groupPosition);

		ShoppingCartBean.GoodsInfo goodsInfo = promotionGoodsInfo.promotion_goods_list.get(childPosition);

		childItemHolder.radioButton.setChecked(goodsInfo.checked);

		childItemHolder.goodsDescTview.setText(goodsInfo.title);

		String mark = "单价：";

		// A price of 3.5 is passed as ￥3.5, with the label length so the helper can tell label
		// from value.
		textSapnColor.setTextForeColor(childItemHolder.priceTview, mark, "￥" + goodsInfo.price,
				mark.length(), Color.RED);

		imageLoader.SetAsyncImage(goodsInfo.img, childItemHolder.goodsImgview);

		childItemHolder.countTview.setText(goodsInfo.number + "");

		// The summary is written only on the last row, summed over all of the group's goods, so it
		// does not depend on which rows were bound before. Example: goods of 2 × 3.5 and 1 × 10
		// give number 3 and payFor 17.0.
		if (isLastChild) {
			for (ShoppingCartBean.GoodsInfo groupGoods : promotionGoodsInfo.promotion_goods_list) {
				number += groupGoods.number;

				payFor += groupGoods.number * groupGoods.price;
			}
			mark = "应付：";
			// The discount part is always the fixed text 0.00, and payFor is a double, so an
			// amount of 17 prints as ￥17.0.
			childItemHolder.totalTview.setText(String.format("已选择%s件商品  优惠￥%s", number, "0.00"));
			textSapnColor.setTextForeColor(childItemHolder.payTview, mark, "￥" + payFor,
					mark.length(), Color.RED);
			// 还原控制变量
			number = 0;
			payFor = 0.00;
		}

		// The promotion marker shows only for goods with a non-empty promotion list; the else
		// branch resets recycled rows.
		if (goodsInfo.promotion != null && goodsInfo.promotion.size() > 0) {
			childItemHolder.promotionTview.setVisibility(View.VISIBLE);
		} else {
			childItemHolder.promotionTview.setVisibility(View.GONE);
		}

		// 数量减少
		childItemHolder.reduceImgview.setTag(childItemHolder.countTview);
		// Both buttons carry this row's count view as their tag, so each click handler finds the
		// text to update through v.getTag().
		childItemHolder.addImgview.setTag(childItemHolder.countTview);

		// Listeners are replaced on every bind, so a recycled row acts on the goods object at its
		// current position, changing number in place in the shared list.
		childItemHolder.reduceImgview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The count stays at 1 or more: from 2 a click gives 1, and a further click only
				// shows a toast.
				if (goodsInfo.number > 1) {
					goodsInfo.number = (goodsInfo.number - 1);
					// 已选择多少件商品
					rowHolder.totalTview.setText(String.format("已选择%s件商品  优惠￥%s",
							goodsInfo.number, "0.00"));
					TextView countView = (TextView) v.getTag();
					countView.setText(goodsInfo.number + "");

					String mark = "应付：";
					// This row's pay line becomes the item's price times its new count, e.g. 3.5 ×
					// 2 gives ￥7.0; the rebind below then lets the group's last row recompute its
					// summary.
					textSapnColor.setTextForeColor(rowHolder.payTview, mark, "￥"
							+ goodsInfo.price * goodsInfo.number, mark.length(), Color.RED);

					getShoppingPayFor();
					notifyDataSetChanged();
				} else {
					Toast.makeText(context, "商品数量不能少于1", Toast.LENGTH_LONG).show();
				}
			}
		});

		// 数量增加
		childItemHolder.addImgview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goodsInfo.number = (goodsInfo.number + 1);

				TextView countView = (TextView) v.getTag();
				countView.setText(goodsInfo.number + "");

				// 已选择多少件商品
				rowHolder.totalTview.setText(String.format("已选择%s件商品  优惠￥%s",
						goodsInfo.number, "0.00"));
				String mark = "应付：";
				textSapnColor.setTextForeColor(rowHolder.payTview, mark, "￥"
						+ goodsInfo.price * goodsInfo.number, mark.length(), Color.RED);

				getShoppingPayFor();
				notifyDataSetChanged();

			}
		});

		// The summary area shows only under the group's last row, the one row whose totals are
		// computed above.
		childItemHolder.markLayout.setVisibility(isLastChild ? View.VISIBLE : View.GONE);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Stores the list by reference and rebinds; null gives an empty list, since getGroupCount
	 * counts it as zero groups.
	 */
	public void setRefresh(List<ShoppingCartBean.PromotionGoodsInfo> promotionGoodsInfos) {
		this.promotionGoodsInfos = promotionGoodsInfos;
		notifyDataSetChanged();
		getShoppingPayFor();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true marks group clicks as handled, which keeps ExpandableListView from
		// expanding or collapsing a group when its header is tapped.
		return true;
	}

	public void setShoppingChangerListener(ShoppingChangerListener shoppingChangerListener) {
		this.shoppingChangerListener = shoppingChangerListener;
	}

	public interface ShoppingChangerListener {
		void onChangered(int number, double payFor);
	}

	private void getShoppingPayFor() {
	}

	public void delete() {
	}

	public void checkAll(boolean checked) {
	}

	/**
	 * Looks up the header views once per inflated header; getGroupView keeps it as the view's tag
	 * for reuse.
	 */
	public class HeaderItemHolder {
		public CheckBox radioButton;
		public RelativeLayout promotionLayout;
		public TextView settlementTxtView;
		public TextView promtView;

		public HeaderItemHolder(View view) {
			radioButton = (CheckBox) view.findViewById(R.id.check_rabtn);
			promotionLayout = (RelativeLayout) view.findViewById(R.id.promotion_layout);
			settlementTxtView = (TextView) view.findViewById(R.id.settlement_tview);
			promtView = (TextView) view.findViewById(R.id.prom_tview);
		}
	}

	public class ChildItemHolder {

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

		public ChildItemHolder(View view) {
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
		}
	}
}

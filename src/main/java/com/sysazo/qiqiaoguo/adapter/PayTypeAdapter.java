/*
 * Shows one expandable group per merchant cart entry. Each group has a header with the merchant
 * name and one child row with the item count, up to three thumbnails and two payment-choice image
 * buttons. setRefresh merges each entry's regular, promotion and virtual goods into goods_info2,
 * which getChildView reads. Taps on the payment buttons write "1" or "2" into the entry's payType,
 * and getPayType joins those values into a comma-separated string. When the adapter is built with
 * the list view, it also becomes that view's click listener.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式的适配器
 */
public class PayTypeAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    /**
     * Backing data for the groups. When it comes from the third constructor it is the caller's own
     * list, so setRefresh and setView clear and refill that same list in place.
     */
    private List<ShoppingCartBean.CartInfo> cartInfos;
    private Context context;
    /**
     * Every constructor creates this and gives it a loading placeholder; it is used only for the
     * child-row thumbnails.
     */
    private AsyncImageLoaderUtil imageLoader;
    private ChildItemHolder childItemHolder = null;
    private ExpandableListView listView;
    private ShoppingCartBean cartBean;

    /**
     * This constructor leaves listView and cartInfos null. No click listeners are registered, and
     * getGroupCount returns 0 until setRefresh or setView supplies data.
     */
    public PayTypeAdapter(Context context) {
        super();
        this.context = context;
        imageLoader = new AsyncImageLoaderUtil(context);
        imageLoader.init(R.drawable.loading_xiangqing_2x);
    }

    public PayTypeAdapter(Context context, ExpandableListView listView) {
        super();
        this.context = context;
        this.listView = listView;
        imageLoader = new AsyncImageLoaderUtil(context);
        imageLoader.init(R.drawable.loading_xiangqing_2x);
        // Registering the adapter here is what lets onGroupClick consume header taps.
        this.listView.setOnChildClickListener(this);
        this.listView.setOnGroupClickListener(this);
    }

    public PayTypeAdapter(Context context, ExpandableListView listView, List<ShoppingCartBean.CartInfo> carInfos) {
        super();
        this.context = context;
        this.listView = listView;
        cartInfos = carInfos;
        imageLoader = new AsyncImageLoaderUtil(context);
        imageLoader.init(R.drawable.loading_xiangqing_2x);
        this.listView.setOnChildClickListener(this);
        this.listView.setOnGroupClickListener(this);
    }

    @Override
    public int getGroupCount() {
        return cartInfos != null ? cartInfos.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each non-null merchant entry gets exactly one child, the summary and payment row,
        // however many goods it holds. This is why isLastChild is true for every child row in
        // getChildView.
        if(cartInfos != null) {
            ShoppingCartBean.CartInfo cartInfo = cartInfos.get(groupPosition);
            if(cartInfo != null)
                return 1;
            else
                return 0;
        } else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cartInfos != null ? cartInfos.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child position indexes straight into goods_info2, so child 0 returns the first
        // merged goods item. The entry itself must not be null here.
        if(cartInfos != null) {
            ShoppingCartBean.CartInfo cartInfo = cartInfos.get(groupPosition);
            if(cartInfo.goods_info2 != null) {
                return cartInfo.goods_info2.get(childPosition);
            } else
                return null;
        } else
            return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HeaderItemHolder headerItemHolder;
        // Header views are recycled through the holder stored in the tag; only the title text
        // changes per group.
        if(convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.activity_pay_for_type_header, null);
            headerItemHolder = new HeaderItemHolder(convertView);
            convertView.setTag(headerItemHolder);
        } else {
            headerItemHolder = (HeaderItemHolder) convertView.getTag();
        }
        ShoppingCartBean.CartInfo cartInfo = cartInfos.get(groupPosition);
        headerItemHolder.titletView.setText(cartInfo.merchant_name);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is always inflated and convertView is ignored. The click listeners below can
        // therefore capture this row's own holder and entry, and no visibility left over from
        // another row needs resetting.
        convertView = LinearLayout.inflate(context, R.layout.activity_pay_for_type_child, null);
        final ChildItemHolder childItemHolder = new ChildItemHolder(convertView);
        final ShoppingCartBean.CartInfo cartInfo = cartInfos.get(groupPosition);
        if(cartInfo.goods_info2 != null) {
            // For example, five merged goods give "共5件". When goods_info2 is null the count text
            // keeps its layout default.
            childItemHolder.counttView.setText(String.format("共%s件", cartInfo.goods_info2.size()));

            // Shows thumbnails of the first items, at most three. Five goods show three images,
            // two goods show two and hide the third, one shows one. With an empty list no branch
            // runs, and the image views keep their layout visibility.
            if(cartInfo.goods_info2.size() > 2) {
                imageLoader.SetAsyncImage(cartInfo.goods_info2.get(0).img, childItemHolder.imgview1);
                imageLoader.SetAsyncImage(cartInfo.goods_info2.get(1).img, childItemHolder.imgview2);
                imageLoader.SetAsyncImage(cartInfo.goods_info2.get(2).img, childItemHolder.imgview3);
                childItemHolder.imgview1.setVisibility(View.VISIBLE);
                childItemHolder.imgview2.setVisibility(View.VISIBLE);
                childItemHolder.imgview3.setVisibility(View.VISIBLE);
            } else if(cartInfo.goods_info2.size() > 1) {
                imageLoader.SetAsyncImage(cartInfo.goods_info2.get(0).img, childItemHolder.imgview1);
                imageLoader.SetAsyncImage(cartInfo.goods_info2.get(1).img, childItemHolder.imgview2);
                childItemHolder.imgview1.setVisibility(View.VISIBLE);
                childItemHolder.imgview2.setVisibility(View.VISIBLE);
                childItemHolder.imgview3.setVisibility(View.GONE);
            } else if(cartInfo.goods_info2.size() > 0) {
                imageLoader.SetAsyncImage(cartInfo.goods_info2.get(0).img, childItemHolder.imgview1);
                childItemHolder.imgview1.setVisibility(View.VISIBLE);
                childItemHolder.imgview2.setVisibility(View.GONE);
                childItemHolder.imgview3.setVisibility(View.GONE);
            }
        }

        // Restores the chosen state when the row is redrawn. "1" greys the first button and
        // highlights the second, and "2" does the reverse. An empty, null or other value leaves
        // both drawables as the layout defines them.
        if(!StringUtil.isEmpty(cartInfo.payType)) {
            if(cartInfo.payType.equals("1")) {
                childItemHolder.onlinePayImgview.setImageDrawable(context.getResources().getDrawable(R.drawable.button_shopcar_clearing_on_line_grey));
                childItemHolder.offOnlinePayImgview.setImageDrawable(context.getResources().getDrawable(R.drawable.button_shopcar_clearinbutton_shopcar_clearing_cag_weixin_pay_red));
                cartInfo.payType = "1";
            } else if(cartInfo.payType.equals("2")) {
                childItemHolder.onlinePayImgview.setImageDrawable(context.getResources().getDrawable(R.drawable.button_shopcar_clearing_on_linered));
                childItemHolder.offOnlinePayImgview.setImageDrawable(context.getResources().getDrawable(R.drawable.button_shopcar_clearing_cash_on_delivery_grey));
                cartInfo.payType = "2";
            }
        }

        // The second payment button appears only when is_cash_on_delivery is exactly "1". Calling
        // equals on the literal means a null value simply hides the button.
        childItemHolder.offOnlinePayImgview.setVisibility("1".equals(cartInfo.is_cash_on_delivery) ? View.VISIBLE : View.GONE);

        // Highlights the first button, greys the second, and stores "2" in the shared entry.
        // getPayType reads that value, and the block above reapplies it when the row is redrawn.
        childItemHolder.onlinePayImgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemHolder.onlinePayImgview.setImageDrawable(context.getResources().getDrawable(R.drawable.button_shopcar_clearing_on_linered));
                childItemHolder.offOnlinePayImgview.setImageDrawable(context.getResources().getDrawable(R.drawable.button_shopcar_clearing_cash_on_delivery_grey));
                Log.e("aaaaa", cartInfo.merchant_name);
                cartInfo.payType = "2";
            }
        });

        // Mirror of the handler above: highlights the second button and stores "1".
        childItemHolder.offOnlinePayImgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemHolder.onlinePayImgview.setImageDrawable(context.getResources().getDrawable(R.drawable.button_shopcar_clearing_on_line_grey));
                childItemHolder.offOnlinePayImgview.setImageDrawable(context.getResources().getDrawable(R.drawable.button_shopcar_clearinbutton_shopcar_clearing_cag_weixin_pay_red));
                cartInfo.payType = "1";
                Log.e("aaaaa", cartInfo.merchant_name);
            }
        });

        // Every group has a single child, so this condition holds for each row and the line is
        // always shown.
        if(isLastChild)
            childItemHolder.line.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected; interaction happens only through the two button
        // listeners.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes header taps, so the list skips its default expand and collapse
        // on click.
        return true;
    }

    /**
     * Joins every entry's payType in group order. For example, "2" and "1" give "2,1", and an
     * empty list gives "". A null payType appears as "null" through string concatenation.
     * cartInfos must already be set by the third constructor, setRefresh or setView, or the loop
     * throws NullPointerException.
     */
    public String getPayType() {
        String payType = "";
        for(ShoppingCartBean.CartInfo cartInfo : cartInfos) {
            payType += cartInfo.payType + ",";
        }
        // Removes the one trailing comma left after the last entry.
        if(payType.endsWith(","))
            payType = payType.substring(0, payType.length() - 1);
        return payType;
    }

    /**
     * Rebuilds the groups from the bean and gives each entry a single goods_info2 list for
     * getChildView. The list holds regular goods first, then promotion goods, then virtual goods.
     */
    public void setRefresh(ShoppingCartBean bean) {
        this.cartBean  = bean;
        if(cartInfos == null)
            cartInfos = new ArrayList<ShoppingCartBean.CartInfo>();
        else
            cartInfos.clear();

        if(cartBean != null && cartBean.cart_info != null) {
            for(ShoppingCartBean.CartInfo cartInfo : bean.cart_info) {
                // goods_info2 is created only when it is null; otherwise the goods are added after
                // whatever it already holds.
                if (cartInfo.goods_info2 == null)
                    cartInfo.goods_info2 = new ArrayList<ShoppingCartBean.GoodsInfo>();
                if (cartInfo.goods_info != null) {
                    cartInfo.goods_info2.addAll(cartInfo.goods_info);
                }

                if (cartInfo.promotion_goods_info != null && cartInfo.promotion_goods_info.size() > 0) {
                    for (ShoppingCartBean.PromotionGoodsInfo goodsInfo : cartInfo.promotion_goods_info) {
                        if (goodsInfo.promotion_goods_list != null && goodsInfo.promotion_goods_list.size() > 0) {
                            for (ShoppingCartBean.GoodsInfo goodsInfo1 : goodsInfo.promotion_goods_list) {
                                // Promotion items are marked dataType 2 while being merged.
                                goodsInfo1.dataType = 2;//2表示促销商品
                                cartInfo.goods_info2.add(goodsInfo1);
                                Loger.e("setRefresh", goodsInfo1.title);
                            }
                        }
                    }
                }

                if (cartInfo.virtual_goods_info != null && cartInfo.virtual_goods_info.size() > 0) {
                    for (ShoppingCartBean.GoodsInfo goodsInfo : cartInfo.virtual_goods_info) {
                        // Virtual items are marked dataType 3.
                        goodsInfo.dataType = 3;//3表示虚拟商品
                        cartInfo.goods_info2.add(goodsInfo);
                    }
                }

                // Entries keep the bean's order, and every entry becomes a group even when it has
                // no goods.
                cartInfos.add(cartInfo);
            }
        }
        Loger.e("setRefresh", " " + (cartBean == null));
        Loger.e("setRefresh", "end");
        // Makes the list re-query counts and views from the rebuilt data.
        notifyDataSetChanged();
    }

    /**
     * Fills the groups from the bean without building goods_info2. Child rows then show only what
     * each entry's goods_info2 already holds.
     */
    public void setView(ShoppingCartBean cartBean) {
        if(cartInfos == null)
            cartInfos = new ArrayList<ShoppingCartBean.CartInfo>();
        cartInfos.clear();
        if(cartBean != null && cartBean.cart_info != null)
            cartInfos.addAll(cartBean.cart_info);
        notifyDataSetChanged();
    }

    /**
     * Caches the header's title view; it is stored as the header view's tag for reuse.
     */
    public class HeaderItemHolder {
        public TextView titletView;

        public HeaderItemHolder(View view) {
            titletView = (TextView) view.findViewById(R.id.header_tview);
        }
    }

    /**
     * View lookups for one child row; getChildView creates a fresh one for every row it inflates.
     */
    public class ChildItemHolder {
        public LinearLayout imgsLayout;
        public ImageView imgview1;
        public ImageView imgview2;
        public ImageView imgview3;
        public TextView counttView;
        public ImageView onlinePayImgview;
        public ImageView offOnlinePayImgview;
        public LinearLayout line;

        public ChildItemHolder(View view) {
            imgsLayout = (LinearLayout) view.findViewById(R.id.imgs_layout);
            imgview1 = (ImageView) view.findViewById(R.id.imgview1);
            imgview2 = (ImageView) view.findViewById(R.id.imgview2);
            imgview3 = (ImageView) view.findViewById(R.id.imgview3);
            counttView = (TextView) view.findViewById(R.id.count_tview);
            onlinePayImgview = (ImageView) view.findViewById(R.id.online_pay_imgview);
            offOnlinePayImgview = (ImageView) view.findViewById(R.id.offonline_pay_imgview);
            line = (LinearLayout) view.findViewById(R.id.line);
        }
    }

}

/*
 * Shows the user's shopping cart in an expandable list and keeps a cached cart ID and item count
 * in step with the server. On view creation it wires the views and the list adapter.
 * shoppingCartIDRequest then picks a cart ID from the launching intent, the cache or a server
 * call. shoppingCartListRequest loads the contents, totals the item numbers and hands the parsed
 * bean to the adapter. The adapter reports back through the ShoppingChangerListener callbacks and
 * through numbered messages on a handler shared with it, which drive the select-all box and
 * reloads. A header button toggles edit mode, which turns the bottom action from checkout into
 * delete and is mirrored in the static ShopCartEdit.isEdit flag.
 */
package com.sysazo.qiqiaoguo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseFragment;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.MainActivity;
import com.sysazo.qiqiaoguo.activity.SettlementActivity;
import com.sysazo.qiqiaoguo.activity.UserLoginActivity;
import com.sysazo.qiqiaoguo.adapter.ShoppingCartListAdapter;
import com.sysazo.qiqiaoguo.bean.MyBean;
import com.sysazo.qiqiaoguo.bean.ShopCartEdit;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;
import com.sysazo.qiqiaoguo.request.ShoppingCartIdRequest;
import com.sysazo.qiqiaoguo.request.ShoppingCartListRequest;
import com.sysazo.qiqiaoguo.util.Custom_Dialog_Util;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.TJNetWorkUtil;
import com.sysazo.qiqiaoguo.util.TextSapnColor;
import com.sysazo.qiqiaoguo.view.NoScrollExpandableListView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's change listener and as the single click handler, dispatching on view ID,
 * for the views registered in initView.
 */
public class ShoppingCartFragment extends BaseFragment implements ShoppingCartListAdapter.ShoppingChangerListener, View.OnClickListener {

    private NoScrollExpandableListView shopListView;
    private CheckBox checkAllBtn; //全选
    private TextView markTView;
    private TextView totalPriceTView;
    private TextView settlementView;
    private ShoppingCartListAdapter cartListAdapter;
    /**
     * Last cart parsed from the list response; it is handed to the adapter on every successful
     * load, empty or not.
     */
    private ShoppingCartBean cartBean;
    /**
     * Cart ID sent with the list request. It is set from the launching intent, the cache or the
     * server response. A stored value of "0" is treated as no cart at all.
     */
    private int cartID = 0;
    private TextSapnColor textSapnColor;
    private LinearLayout buttomCenterLayout;
    private RelativeLayout bottomLayout;
    private LinearLayout emptyLayout;
    private LinearLayout mian;
    private LinearLayout no_net;
    private TextView iv_empty;
    private Custom_Dialog_Util dialog_Util;
    private ImageView title;
    private ImageView iv_empty_mark;
    private ImageView iv_line;
    private Context context;
    /**
     * Item-count badge that belongs to the hosting activity's layout, not this fragment's. It can
     * be null when the activity lacks that view, which is why every setText on it sits in a try
     * block.
     */
    private TextView carNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        textSapnColor = new TextSapnColor();
        dialog_Util = new Custom_Dialog_Util(getActivity());
    }

    private void initView(View view) {
        shopListView = (NoScrollExpandableListView) view.findViewById(R.id.shoppListView);
        checkAllBtn = (CheckBox) view.findViewById(R.id.check_rabtn);
        markTView = (TextView) view.findViewById(R.id.mark_tview);
        totalPriceTView = (TextView) view.findViewById(R.id.total_tview);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);
        settlementView = (TextView) view.findViewById(R.id.settlement_tview);
        buttomCenterLayout = (LinearLayout) view.findViewById(R.id.buttom_center_layout);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_mark_layout);
        title = (ImageView) view.findViewById(R.id.left_view);
        iv_empty_mark = (ImageView) view.findViewById(R.id.iv_empty_mark);
        iv_line = (ImageView) view.findViewById(R.id.iv_line);
        // Looked up through getActivity(), so the badge is found only if the activity's view
        // hierarchy already contains shopcar_num when onCreateView runs.
        carNum = (TextView) getActivity().findViewById(R.id.shopcar_num);


        mian = (LinearLayout) view.findViewById(R.id.mian);
        no_net = (LinearLayout) view.findViewById(R.id.no_net);
        iv_empty = (TextView) view.findViewById(R.id.iv_empty);

        title.setVisibility(View.GONE);
        checkAllBtn.setOnClickListener(this);
        settlementView.setOnClickListener(this);
        // rightTView and leftImgView are inherited fields and are not looked up here. That is why
        // initView runs after initBaseUI and initHeader in onCreateView.
        rightTView.setOnClickListener(this);
        iv_empty_mark.setOnClickListener(this);
        leftImgView.setOnClickListener(this);
        iv_empty.setOnClickListener(this);

    }


    private void initData() {
        // The handler below is given to the adapter, the only code here that receives it, so the
        // numbered messages handleMessage reacts to come from the adapter's side.
        cartListAdapter = new ShoppingCartListAdapter(getActivity(), shopListView, handler);
        shopListView.setAdapter(cartListAdapter);
        cartListAdapter.setShoppingChangerListener(this);

        shopListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });


    }

    /**
     * Message codes: 1 carries a string and unchecks select-all when it contains the character '0'
     * anywhere, otherwise checks it; for example "110" unchecks and "111" checks. 2 leaves edit
     * mode and reloads the cart. 3 and 4 force select-all on and off. 5 stores the string in obj
     * as the cart count and shows it on the badge.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (((String) msg.obj).contains("0")) {
                    checkAllBtn.setChecked(false);

                } else {
                    checkAllBtn.setChecked(true);
                }
            } else if (msg.what == 2) {
                ShopCartEdit.isEdit = false;
                shoppingCartIDRequest();
            } else if (msg.what == 3) {
                checkAllBtn.setChecked(true);

            } else if (msg.what == 4) {
                checkAllBtn.setChecked(false);

            } else if (msg.what == 5) {
                cache.setCart_Count(getActivity(), (String) msg.obj);
                try {
                    carNum.setText(cache.getCart_Count(getActivity()));
                } catch (Exception e) {
                }
            }
        }

    };

    /**
     * onStart runs after onCreateView on every start, so its header choice replaces the one made
     * there. With MyBean.isShow false the left header text is "返回", otherwise it is blank.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!MyBean.isShow) {
            initHeader("返回", "购物车", getResources().getString(R.string.shopping_right_mark_edit));
        } else {
            initHeader("", "购物车", getResources().getString(R.string.shopping_right_mark_edit));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, null);
        initBaseUI(view);
        if (MyBean.isShow) {
            initHeader("返回", "购物车", getResources().getString(R.string.shopping_right_mark_edit));
        } else {
            initHeader("", "购物车", getResources().getString(R.string.shopping_right_mark_edit));
        }
        // The order matters. initView needs the header views set above, and initData needs
        // shopListView from initView. The first request then needs the adapter and the empty and
        // no-network panels.
        initView(view);
        initData();
        shoppingCartIDRequest();
        return view;
    }

    @Override
    public BaseFragment.LoadResult onLoad() {
        return null;
    }


    /**
     * Ignores its argument and takes the context from getActivity(). Any exception from the reload
     * is printed rather than passed to the caller.
     */
    public void onRefresh(Context context) {
        this.context = getActivity();
        try {
            shoppingCartIDRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The box's checked state after the click is applied to every item through the
            // adapter.
            case R.id.check_rabtn:
                CheckBox radioButton = ((CheckBox) v);
                this.cartListAdapter.checkAll(radioButton.isChecked());
                break;
            case R.id.settlement_tview:
                // The bottom button's label decides its action. While it reads the pay text it
                // checks out; otherwise it is in delete mode and asks the adapter to delete
                // against the cached cart ID.
                if (settlementView.getText().equals(getResources().getString(R.string.shopping_pay_for))) {
                    ShopCartEdit.isEdit = false;
                    // Without a session ID the user is sent to log in instead of to settlement.
                    // The ID passed to settlement comes from the cache, not the cartID field.
                    if (StringUtil.isEmpty(cache.getSessionId(getActivity()))) {
                        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SettlementActivity.class);
                        intent.putExtra("cartID", cache.getCart_ID(getActivity()).trim());
                        getActivity().startActivity(intent);
                    }
                } else {

                    // Restores the normal-mode labels and the totals row before the delete request
                    // runs.
                    ShopCartEdit.isEdit = true;
                    rightTView.setText(getResources().getString(R.string.shopping_right_mark_edit));
                    settlementView.setText(getResources().getString(R.string.shopping_pay_for));
                    buttomCenterLayout.setVisibility(View.VISIBLE);
                    this.cartListAdapter.deleteAll(cache.getCart_ID(getActivity()).trim());
                }

                break;
            case R.id.right_tview:

                // The header label holds the mode. The edit text means normal mode, so this click
                // enters edit mode and unchecks everything, leaving nothing marked for deletion.
                // The other branch returns to normal mode and reselects all items, matching the
                // state a fresh load leaves.
                if (rightTView.getText().equals(getResources().getString(R.string.shopping_right_mark_edit))) {
                    ShopCartEdit.isEdit = true;
                    rightTView.setText(getResources().getString(R.string.shopping_right_mark_complete));
                    settlementView.setText(getResources().getString(R.string.shopping_pay_del));
                    // INVISIBLE rather than GONE keeps the totals row's space, so the rest of the
                    // bottom bar keeps its position.
                    buttomCenterLayout.setVisibility(View.INVISIBLE);
                    this.cartListAdapter.checkAll(false);
                    this.checkAllBtn.setChecked(false);


                } else {
                    ShopCartEdit.isEdit = false;
                    rightTView.setText(getResources().getString(R.string.shopping_right_mark_edit));
                    settlementView.setText(getResources().getString(R.string.shopping_pay_for));
                    buttomCenterLayout.setVisibility(View.VISIBLE);
                    this.cartListAdapter.checkAll(true);
                    this.checkAllBtn.setChecked(true);
                }
                break;
            case R.id.left_view:
                getActivity().finish();
                break;
            case R.id.iv_empty_mark:
                // When the host is a MainActivity, it switches that activity's main view in place.
                // Any other host makes the cast throw, and a new MainActivity is started instead.
                try {
                    MainActivity mainActivity = ((MainActivity) getActivity());
                    mainActivity.setMainView();
                } catch (Exception e) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.iv_empty://无网重新加载
                onRefresh(getActivity());
                break;
        }
    }

    /**
     * Decides which cart to load. Without a network it shows only the no-network panel and
     * returns. With a session, a non-empty cartId intent extra other than "0" is used first and
     * cached, then a cached ID other than "0", and only then is the server asked. Without a
     * session only the cached ID is tried. Once the loading animation starts, each path ends
     * either in shoppingCartListRequest or in stopping the animation.
     */
    private void shoppingCartIDRequest() {
        if (!TJNetWorkUtil.isNetworkAvailable(getActivity())) {
            mian.setVisibility(View.GONE);
            no_net.setVisibility(View.VISIBLE);
        } else {
            mian.setVisibility(View.VISIBLE);
            no_net.setVisibility(View.GONE);
            dialog_Util.startRequestAnimation();
            if (!StringUtil.isEmpty(cache.getSessionId(getActivity()))) {

                if (!StringUtil.isEmpty(getActivity().getIntent().getStringExtra("cartId")) && !getActivity().getIntent().getStringExtra("cartId").trim().equals("0")) {
                    // parseInt expects a plain decimal string. The parsed ID is written to the
                    // cache because checkout and delete read the ID from there.
                    cartID = Integer.parseInt(getActivity().getIntent().getStringExtra("cartId"));
                    cache.setCart_ID(getActivity(), cartID + "");
                    shoppingCartListRequest();
                } else if (!StringUtil.isEmpty(cache.getCart_ID(getActivity())) && !cache.getCart_ID(getActivity()).trim().equals("0")) {
                    cartID = Integer.parseInt(cache.getCart_ID(getActivity()));
                    shoppingCartListRequest();
                } else {
                    ShoppingCartIdRequest cartIdRequest = new ShoppingCartIdRequest(getActivity());
                    cartIdRequest.uid = cache.getUid(getActivity());
                    cartIdRequest.sid = BaseRequest.sid;
                    cartIdRequest.setHttpCmdCallback(new HttpCmdCallBack() {

                        @Override
                        public void onSuccess(Header[] headers, JSONObject response) {

                            // A missing cart_id, an unreadable one and a failed call all clear the
                            // cached ID and zero the count. The next load then asks the server
                            // again unless the intent supplies an ID.
                            if (response != null && response.has("cart_id")) {
                                try {
                                    cartID = response.getInt("cart_id");
                                    cache.setCart_ID(getActivity(), cartID + "");
                                    // A server ID of 0 means no cart, so the empty panel replaces
                                    // the list, bottom bar, edit button and iv_line without any
                                    // list request.
                                    if (!cache.getCart_ID(getActivity()).trim().equals("0")) {
                                        shoppingCartListRequest();
                                    } else {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        bottomLayout.setVisibility(View.GONE);
                                        shopListView.setVisibility(View.GONE);
                                        rightTView.setVisibility(View.GONE);
                                        iv_line.setVisibility(View.GONE);
                                        cache.setCart_Count(getActivity(), "0");
                                        dialog_Util.stopAnimation();
                                    }
                                } catch (JSONException e) {
                                    cache.setCart_Count(getActivity(), "0");
                                    cache.setCart_ID(getActivity(), "");
                                    dialog_Util.stopAnimation();
                                    e.printStackTrace();
                                }

                            } else {
                                cache.setCart_Count(getActivity(), "0");
                                cache.setCart_ID(getActivity(), "");
                                dialog_Util.stopAnimation();
                            }
                        }


                        public void onFailure(Header[] headers, byte[] errorResponse, Throwable error) {
                            dialog_Util.stopAnimation();
                            cache.setCart_Count(getActivity(), "0");
                            cache.setCart_ID(getActivity(), "");
                        }

                    });

                    cartIdRequest.startRequestWithoutAnimation();
                }
            } else {
                // Without a session only a cached cart can be shown; the server is not asked for
                // one.
                if (!StringUtil.isEmpty(cache.getCart_ID(getActivity())) && !cache.getCart_ID(getActivity()).trim().equals("0")) {
                    cartID = Integer.parseInt(cache.getCart_ID(getActivity()));
                    shoppingCartListRequest();
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    shopListView.setVisibility(View.GONE);
                    rightTView.setVisibility(View.GONE);
                    iv_line.setVisibility(View.GONE);
                    cache.setCart_ID(getActivity(), "");
                    cache.setCart_Count(getActivity(), "0");
                    dialog_Util.stopAnimation();
                }

            }
        }
    }


    /**
     * Loads the contents of cart cartID with type "0" and rebuilds the screen from the response.
     * Both callbacks stop the loading animation started in shoppingCartIDRequest.
     */
    private void shoppingCartListRequest() {
        ShoppingCartListRequest cartListRequest = new ShoppingCartListRequest(getActivity());
        cartListRequest.id = cartID + "";
        cartListRequest.sid = BaseRequest.sid;
        cartListRequest.type = "0";
        cartListRequest.uid = cache.getUid(getActivity());
        cartListRequest.sessionId = cache.getSessionId(getActivity());


        cartListRequest.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject response) {

                dialog_Util.stopAnimation();
                String jsonString = response.toString();

                // count is compared as a string, so only the exact text "0" selects the empty
                // state.
                cartBean = gson.fromJson(jsonString, ShoppingCartBean.class);
                if (!cartBean.count.equals("0")) {

                    emptyLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    shopListView.setVisibility(View.VISIBLE);
                    rightTView.setVisibility(View.VISIBLE);
                    iv_line.setVisibility(View.VISIBLE);
                    // The badge shows the sum of number over all goods, not the number of lines.
                    // For example, one shop with promotion items numbered 2 and 1, one virtual
                    // item numbered 1 and regular items numbered 3 stores a count of 7.
                    int coutn =0;
                    for (ShoppingCartBean.CartInfo cartInfo : cartBean.cart_info) {
                        for (ShoppingCartBean.PromotionGoodsInfo promotion : cartInfo.promotion_goods_info) {
                            for (ShoppingCartBean.GoodsInfo info : promotion.promotion_goods_list) {
                                coutn += info.number;
                            }
                        }
                        for(ShoppingCartBean.GoodsInfo virtual:cartInfo.virtual_goods_info){
                            coutn += virtual.number;
                        }
                        for (ShoppingCartBean.GoodsInfo goodsInfo : cartInfo.goods_info) {
                            coutn += goodsInfo.number;
                        }

                    }
                    cache.setCart_Count(getActivity(), coutn + "");
                    try {
                        carNum.setText(cache.getCart_Count(getActivity()));
                    } catch (Exception e) {
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    shopListView.setVisibility(View.GONE);
                    rightTView.setVisibility(View.GONE);
                    cache.setCart_Count(getActivity(), "0");
                    try {
                        carNum.setText(cache.getCart_Count(getActivity()));
                    } catch (Exception e) {
                    }
                    iv_line.setVisibility(View.GONE);

                }


                // Runs for empty carts too, so the adapter always reflects the last response.
                // Every group is expanded so all items are visible, and all items start selected
                // to match the checked select-all box.
                cartListAdapter.setRefresh(cartBean);
                for (int i = 0; i < cartListAdapter.getGroupCount(); i++)
                    shopListView.expandGroup(i, false);
                cartListAdapter.checkAll(true);
                checkAllBtn.setChecked(true);
            }


            // On failure the screen falls back to the empty state and the count is zeroed. Unlike
            // failures in the ID request, the cached cart ID is kept here.
            public void onFailure(Header[] headers, byte[] errorResponse, Throwable throwable) {
                emptyLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                shopListView.setVisibility(View.GONE);
                iv_line.setVisibility(View.GONE);
                rightTView.setVisibility(View.GONE);
                cache.setCart_Count(getActivity(), "0");
                try {
                    carNum.setText(cache.getCart_Count(getActivity()));
                } catch (Exception e) {
                }
                dialog_Util.stopAnimation();
            }

        });

        cartListRequest.startRequestWithoutAnimation();
    }

    /**
     * Listener callback from the adapter after the cart changes. It reloads through the full ID
     * resolution, so the list and the badge count are rebuilt from the server.
     */
    @Override
    public void onDataChanged() {
        shoppingCartIDRequest();
    }


    /**
     * Shows the adapter's running totals. totalPay is rounded to two decimals by scaling by 100,
     * rounding and dividing by 100.0: 19.996 becomes 1999.6, then 2000, then 20.0, shown as
     * "￥20.0" because trailing zeros are not padded.
     */
    @Override
    public void onChangered(int number, double totalPay) {
        String mark = "总计：";
        textSapnColor.setTextForeColor(totalPriceTView, mark, "￥" + Math.round(totalPay * 100) / 100.0, mark.length(), -65536);
        markTView.setText("(共计" + number + "件，不含运费)");
    }

}

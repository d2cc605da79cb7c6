/*
 * Runs the checkout screen for a cart. On creation it chains three requests: user info, which
 * fills the default address, then the cart contents, then the voucher count. The spinner started
 * in onCreate stops when that chain ends or fails. The user picks an address, payment types and a
 * voucher in child screens, and onActivityResult stores each result in fields that the adapter and
 * requesHttp read later. The adapter reports totals through onChangered, which subtracts the
 * voucher amount. Submitting an order either starts online payment or opens the order list, and
 * then the screen closes.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ShoppingCartListAdapter;
import com.sysazo.qiqiaoguo.adapter.ShoppingSettlementListAdapter;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;
import com.sysazo.qiqiaoguo.bean.UserAddressListBean;
import com.sysazo.qiqiaoguo.bean.UserInfoBean;
import com.sysazo.qiqiaoguo.request.GetUserInfoRequest;
import com.sysazo.qiqiaoguo.request.ShoppingCartListRequest;
import com.sysazo.qiqiaoguo.request.ShoppingOrderAddRequest;
import com.sysazo.qiqiaoguo.request.UserCouponCountRequest;
import com.sysazo.qiqiaoguo.util.Custom_Dialog_Util;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.TextSapnColor;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.AlertDialog;
import com.talvedex.pay.PayForHelper;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter pushes recalculated totals into this class through onChangered, which is where
 * totalPay gets its value.
 */
public class SettlementActivity extends BaseActivity implements
		ShoppingCartListAdapter.ShoppingChangerListener {

	private TextView personView, phonetView;// 收货人姓名、电话
	private TextView addresstView;// 收货地址
	private RelativeLayout addressLayout;// 收货地址
	private RelativeLayout vouchersLayout;// 代金券布局
	private TextView voucherstView, vouchersTypetView, paytView;// 代金券状态、代金券金额、应付款
	private TextView settlementtView;// 结算
	private LinearLayout payTypeLayout;// 支付方式标识布局
	private LinearLayout payTypeLeftLayout;// 支付方式布局
	private TextView payTypetView;// 支付方式状态
	private ImageView weixinPayImgview;// 微信支付标识
	private ImageView receivePayImgview;// 货到付款标识
	private ImageView iconImageView;// 展开和关闭小图标
	private ExpandableListView shopListView;// 商品列表
	private ShoppingSettlementListAdapter cartListAdapter;// 商品列表适配器
	/**
	 * Starts as "0" but is replaced in onCreate by the "cartID" intent extra, which is null if the
	 * caller omitted it.
	 */
	private String cartID = "0";// 购物车ID
	private String cart_type;// 购物车类型
	private UserInfoBean userInfoBean;// 用户信息实体
	private ShoppingCartBean cartBean;// 购物车信息
	private ImageView left_view;// 左边按钮
	/**
	 * Kept as a numeric string because onChangered runs Double.parseDouble on it; the no-voucher
	 * branch resets it to "0".
	 */
	private String money = "0";// 代金券金额
	/**
	 * Passed with the voucher name to the adapter's setRefresh.
	 */
	private String moneys = "0";
	/**
	 * Sent as rule_id: either comma-joined rule ids lined up with the merchant groups in cart
	 * order, or a single platform rule id.
	 */
	private String voucherType = "";// 代金券类型
	/**
	 * Raw ruleId as returned by the voucher screen, passed back to that screen so it can show the
	 * current choice.
	 */
	private String voucherType1 = "";// 代金券类型
	/**
	 * When non-empty, the order leaves rule_id unset and sends only platform_rule_id.
	 */
	private String platId;// 平台代金券Id
	/**
	 * Amount after the voucher, clamped at zero; on submit, zero skips online payment.
	 */
	private double totalPay;// 总金额
	/**
	 * Stays 0 until the coupon-count request succeeds, and while it is 0 the voucher picker will
	 * not open.
	 */
	private int count;// 代金券数量
	/**
	 * Comma-separated per-group codes from PayForTypeActivity; "2" is treated as online payment,
	 * and a "null" entry means a group has no choice yet.
	 */
	private String payType;
	private LinearLayout line;// 分割线
	private ScrollView sv_main;// 主布局
	private RelativeLayout rl_vouchers;// 代金券隐藏布局
	private TextSapnColor textSapnColor;
	/**
	 * The address used for the order's username and tel; onActivityResult can replace it,
	 * including with null.
	 */
	private UserAddressListBean.Info info;
	private Custom_Dialog_Util dialog_Util;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settlement);
		initHeader("", "结算", "");

		cartID = getIntent().getStringExtra("cartID");
		cart_type = getIntent().getStringExtra("cart_type");

		dialog_Util = new Custom_Dialog_Util(mContext);
		// Stopped only by the cart request's failure handler or by either handler of the
		// coupon-count request.
		dialog_Util.startRequestAnimation();

		initView();
		initEvent();
		initData();

		// Starts the chain user info → cart list → coupon count; each later request is issued from
		// the previous callback.
		personInfoRequestHttp();

		// The user-info success callback copies the default address into this object.
		info = new UserAddressListBean().new Info();

	}

	@Override
	protected void initView() {

		line = (LinearLayout) findViewById(R.id.line);
		sv_main = (ScrollView) findViewById(R.id.sv_main);
		rl_vouchers = (RelativeLayout) findViewById(R.id.rl_vouchers);

		addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
		personView = (TextView) findViewById(R.id.person_tview);
		phonetView = (TextView) findViewById(R.id.phone_tview);
		addresstView = (TextView) findViewById(R.id.address_tview);

		left_view = (ImageView) findViewById(R.id.left_view);

		payTypeLeftLayout = (LinearLayout) findViewById(R.id.pay_left_layout);
		payTypeLayout = (LinearLayout) findViewById(R.id.pay_type_layout);
		weixinPayImgview = (ImageView) findViewById(R.id.weixin_pay_imgview);
		receivePayImgview = (ImageView) findViewById(R.id.receive_pay_imgview);
		payTypetView = (TextView) findViewById(R.id.select_pay_type_tveiw);

		iconImageView = (ImageView) findViewById(R.id.icon_imgview);

		shopListView = (ExpandableListView) findViewById(R.id.shoppListView);

		vouchersLayout = (RelativeLayout) findViewById(R.id.pay_vouchers_left_layout);
		voucherstView = (TextView) findViewById(R.id.vouchers_tview);
		vouchersTypetView = (TextView) findViewById(R.id.vouchers_type_tview);
		paytView = (TextView) findViewById(R.id.pay_tview);
		settlementtView = (TextView) findViewById(R.id.settlement_tview);

		addressLayout.setOnClickListener(this);
		payTypeLeftLayout.setOnClickListener(this);
		vouchersLayout.setOnClickListener(this);
		settlementtView.setOnClickListener(this);
		left_view.setOnClickListener(this);

		// Seckill carts hide the voucher row and its divider, so vouchers cannot be picked for
		// them.
		if (!StringUtil.isEmpty(cart_type)) {
			if (cart_type.equals("seckilling")) {
				rl_vouchers.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 获得焦点时滚动到顶部
		if (hasFocus) {
			sv_main.scrollTo(0, 0);
			sv_main.smoothScrollTo(0, 0);
		}
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {

		cartListAdapter = new ShoppingSettlementListAdapter(mContext,
				shopListView);
		shopListView.setAdapter(cartListAdapter);
		// Registering this activity lets the adapter call onChangered with new totals.
		cartListAdapter.setShoppingChangerListener(this);
	}

	@Override
	protected void requesHttp() {
		// Depends on the placeholder text that personInfoRequestHttp writes when the account has
		// no province.
		if (addresstView.getText().toString().equals("暂无地址")) {
			ToastUtils.show(mContext, "收货地址不能为空");
			return;
		}
		if (StringUtil.isEmpty(payType)) {
			ToastUtils.show(mContext, "请选择支付方式");
			return;
		} else if (payType.contains("null")) {
			ToastUtils.show(mContext, "部分商品未选择支付方式，请全部选择后再次下单");
			return;
		}

		ShoppingOrderAddRequest shoppingOrderAddRequest = new ShoppingOrderAddRequest(
				mContext);
		shoppingOrderAddRequest.uid = cache.getUid(mContext);
		shoppingOrderAddRequest.addrid = "";
		shoppingOrderAddRequest.username = info.username;
		shoppingOrderAddRequest.pay_type = payType;
		// Most order fields come from the adapter as strings built across all merchant groups.
		shoppingOrderAddRequest.delivery_fee = cartListAdapter.getTransMoney();

		shoppingOrderAddRequest.join_activity_id = cartListAdapter
				.getJoinActivityID();

		shoppingOrderAddRequest.captcha = "";
		shoppingOrderAddRequest.deliver_time = "0";
		shoppingOrderAddRequest.address = addresstView.getText().toString();
		shoppingOrderAddRequest.tel = info.tel;
		shoppingOrderAddRequest.email = "";
		shoppingOrderAddRequest.des = cartListAdapter.getDes();
		shoppingOrderAddRequest.sid = cartListAdapter.getSids();
		shoppingOrderAddRequest.goods_id = cartListAdapter.getGoodsID();
		shoppingOrderAddRequest.goods_type = cartListAdapter.getGoodsType();

		// number is set to the per-item quantity string.
		shoppingOrderAddRequest.number = cartListAdapter
				.getNumbers();
		shoppingOrderAddRequest.title = cartListAdapter.getTitles();
		shoppingOrderAddRequest.price = cartListAdapter.getPrices();
		shoppingOrderAddRequest.cart_id = cartID;
		shoppingOrderAddRequest.cart_type = "";
		shoppingOrderAddRequest.sessionId = cache.getSessionId(mContext);
		// Merchant vouchers go in rule_id only when no platform voucher is chosen.
		if (StringUtil.isEmpty(platId)) {
			shoppingOrderAddRequest.rule_id = voucherType;// 代金券rule_id
		}
		shoppingOrderAddRequest.platform_rule_id = platId;// 平台代金券rule_id
		shoppingOrderAddRequest.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				ToastUtils.show(mContext, "提交订单成功");
				// Clears the cached cart id once the order exists.
				cache.setCart_ID(mContext, "");

				try {
					int index = 0;
					Intent intent = new Intent();
					// For several groups, online payment starts only if every entry is "2". For
					// example, "2,2" gives index 2, which equals the length, so payment starts;
					// "2,1" gives 1, which is not equal, so the order list opens.
					if (payType.contains(",")) {
								
						String[] split = payType.split(",");
						for (String string : split) {
							if (string.equals("2")) {
								index++;
							}
						}
						// 全部是线上支付
						if (index == split.length) {
							
							if (totalPay != 0) {
								PayForHelper payForHelper = new PayForHelper(mContext);
								// The amount is rounded to two decimals, so 12.345 becomes
								// Math.round(1234.5) = 1235, which gives "12.35".
								payForHelper.setParamters(BaseRequest.sid,
										response.getString("order_id"),
										Math.round(totalPay * 100) / 100d + "");
								payForHelper.payFor();
							} else {
								Intent intent2 = new Intent(mContext, UserOrderInfoActivity.class);
								startActivity(intent2);
							}
							finish();
						} else {
							intent.setClass(SettlementActivity.this, UserOrderInfoActivity.class);
							startActivity(intent);
							finish();
						}
						
					}else if (!payType.equals("2")) {// 货到付款
						intent.setClass(SettlementActivity.this, UserOrderInfoActivity.class);
						startActivity(intent);
						finish();
					} else {
						// A single "2" pays online unless the voucher brought the total to zero.
						if (totalPay != 0) {
							PayForHelper payForHelper = new PayForHelper(mContext);
							payForHelper.setParamters(BaseRequest.sid,
									response.getString("order_id"),
									Math.round(totalPay * 100) / 100d + "");
							payForHelper.payFor();
						} else {
							Intent intent2 = new Intent(mContext, UserOrderInfoActivity.class);
							startActivity(intent2);
						}
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Reached on every success path, including when order_id is missing and the
				// JSONException is swallowed, so the screen closes after any successful submit.
				finish();

			}

			@Override
			public void onFailure(Header[] h, byte[] r, Throwable e) {
				super.onFailure(h, r, e);
				String msg = r == null ? "" : new String(r);
				// A toast shows only when there is an exception and a non-empty response body;
				// otherwise the failure is silent.
				if (e != null && !msg.isEmpty()) {
					Toast.makeText(SettlementActivity.this, msg, 5000).show();
				}
			}
		});
		shoppingOrderAddRequest.startRequest();

	}

	/**
	 * Loads the user profile to pre-fill the default address. The cart request is started whether
	 * this request succeeds or fails.
	 */
	private void personInfoRequestHttp() {
		GetUserInfoRequest request = new GetUserInfoRequest(this);
		request.uid = cache.getUid(this.getApplication());
		request.uname = cache.getUname(this.getApplication());
		request.sessionId = cache.getSessionId(this.getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				if (response != null) {
					userInfoBean = gson.fromJson(response.toString(),
							UserInfoBean.class);
					// Field-by-field copy into info, which requesHttp reads for username and tel
					// and which is passed to the address picker.
					if (userInfoBean.addressInfo != null) {
						info.address = userInfoBean.addressInfo.address;
						info.area = userInfoBean.addressInfo.area;
						info.card_number = userInfoBean.addressInfo.card_number;
						info.city = userInfoBean.addressInfo.city;
						info.id = userInfoBean.addressInfo.id;
						info.is_default = userInfoBean.addressInfo.is_default;
						info.post = userInfoBean.addressInfo.post;
						info.province = userInfoBean.addressInfo.province;
						info.tel = userInfoBean.addressInfo.tel;
						info.username = userInfoBean.addressInfo.username;
						// The name shown comes from addressInfo, but it is only shown when the
						// profile's info block is present.
						if (userInfoBean.info != null) {
							personView.setText(info.username);
						}
						phonetView.setText(userInfoBean.addressInfo.tel);
						// An empty province writes the placeholder that blocks submission in
						// requesHttp.
						if (StringUtil.isEmpty(userInfoBean.addressInfo.province)) {
							addresstView.setText("暂无地址");
						} else {
							addresstView.setText(userInfoBean.addressInfo.province
									+ userInfoBean.addressInfo.city
									+ userInfoBean.addressInfo.area
									+ userInfoBean.addressInfo.address);
						}
					}
				}
				shoppingCartListRequest();
			}

			@Override
			public void onFailure(Header[] h, byte[] r, Throwable e) {
				super.onFailure(h, r, e);
				shoppingCartListRequest();
			}
		});
		request.startRequestWithoutAnimation();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 is handled, and the request code then picks the branch, so every
		// child screen must finish with that result code.
		if (resultCode == IntentResultType.ADDRESS) {
			switch (requestCode) {
				case IntentResultType.ADDRESS:// 用户地址返回
					// If the extra is missing, info becomes null and the views keep their old
					// text.
					info = (UserAddressListBean.Info) data.getSerializableExtra("info");
					if (info != null) {
						personView.setText(info.username);
						phonetView.setText(info.tel);
						addresstView.setText(info.province + info.city + info.area
								+ info.address);
					}
					break;
				case IntentResultType.PAY_TYPE:// 支付方式
					payType = data.getStringExtra("payType");
					if (payType != null && !payType.isEmpty()) {
						payTypetView.setVisibility(View.GONE);
						payTypeLayout.setVisibility(View.VISIBLE);
						// Code "2" shows the WeChat icon and "1" shows the cash-on-delivery icon;
						// the expand icon appears only when both are shown.
						weixinPayImgview.setVisibility(payType.contains("2") ? View.VISIBLE
								: View.GONE);
						receivePayImgview.setVisibility(payType.contains("1") ? View.VISIBLE
								: View.GONE);

						if (weixinPayImgview.getVisibility() == View.VISIBLE
								&& receivePayImgview.getVisibility() == View.VISIBLE) {
							iconImageView.setVisibility(View.VISIBLE);

						} else {
							iconImageView.setVisibility(View.GONE);

						}
					} else {
						payTypetView.setVisibility(View.VISIBLE);
						payTypeLayout.setVisibility(View.GONE);
					}
					break;
				case IntentResultType.VOUCHERS:// 代金券
					money = data.getStringExtra("money");// 代金券金额
					moneys = data.getStringExtra("moneys");
					String name = data.getStringExtra("name");
					// 商家名称集合
					ArrayList<ShoppingCartBean.CartInfo> cartInfos = cartListAdapter
							.getCartInfo();

					// An empty amount or "0" counts as no voucher, and all voucher ids are
					// cleared.
					if (TextUtils.isEmpty(money) || money.equals("0")) {// 未使用代金券

						money = "0";
						voucherType = "";
						platId = "";
						vouchersTypetView.setText("未使用");
						voucherstView.setVisibility(View.VISIBLE);
					} else {// 已使用代金券
						platId = data.getStringExtra("platId");
						// 判断是否是平台代金券
						if (TextUtils.isEmpty(platId)) {// 不是平台代金券

							// RuleId
							voucherType = data.getStringExtra("ruleId");
							voucherType1 = data.getStringExtra("ruleId");

							String[] strings = null;
							String[] strings2 = null;
							// Example: name "A,B", ruleId "11,22" and groups [B, C, A] give
							// "22,,11". B matches the second name, C matches none, and A matches
							// the first.
							if (!StringUtil.isEmpty(name) && name.contains(",")) {
								strings = name.split(",");
								strings2 = voucherType.split(",");
							}

							StringBuffer buffer = new StringBuffer();

							if (strings != null) {
								for (ShoppingCartBean.CartInfo cartInfo : cartInfos) {
									boolean isAdd = false;
									for (int i = 0; i < strings.length; i++) {
										if (strings[i].trim().contains(
												cartInfo.merchant_name.trim())) {
											isAdd = true;
											buffer.append(strings2[i]);
											buffer.append(",");
											break;
										} else {
											isAdd = false;
										}
									}
									if (!isAdd) {
										buffer.append("");
										buffer.append(",");
									}
								}
							} else {
								// With a single name, each group whose merchant name it contains
								// gets the whole voucherType, and the other groups get an empty
								// slot.
								for (ShoppingCartBean.CartInfo cartInfo : cartInfos) {
									if (name.trim().contains(
											cartInfo.merchant_name.trim())) {
										buffer.append(voucherType);
									} else {
										buffer.append("");
									}

									buffer.append(",");
								}
							}

							// Drops the trailing comma; with no groups the buffer is empty, and
							// voucherType keeps the raw ruleId.
							if (buffer.toString().endsWith(",")) {
								voucherType = buffer.toString().substring(0,
										buffer.toString().length() - 1);
							}

						} else { // 是平台代金券

							voucherType1 = data.getStringExtra("ruleId");
							// For a platform voucher, platId ends up holding the ruleId extra
							// rather than the "platId" extra.
							platId = data.getStringExtra("ruleId");
							voucherType = data.getStringExtra("ruleId");
						}
						vouchersTypetView.setText("已折扣" + money + "元");
						voucherstView.setVisibility(View.GONE);
					}
					// Runs whether or not a voucher was used, so the adapter always gets the
					// latest name and moneys.
					cartListAdapter.setRefresh(name, moneys);
					break;
			}
		}
	}

	/**
	 * 
	 * <p>
	 * 功能: 返回码
	 * </p>
	 */
	public class IntentResultType {
		/**
		 * Used as request codes, and ADDRESS is also the result code that onActivityResult
		 * requires.
		 */
		public static final int ADDRESS = 1;// 收货地址
		public static final int PAY_TYPE = 2;// 支付方式
		public static final int VOUCHERS = 3;// 代金券

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.address_layout:// 收货地址
				Intent intent = new Intent();
				intent.setClass(mContext, UserShippingAddressListActivity.class);
				// Sends the current address so the list screen can mark it.
				intent.putExtra("fromType", 1);
				intent.putExtra("info", info);
				startActivityForResult(intent, IntentResultType.ADDRESS);
				break;
			case R.id.pay_left_layout:// 支付方式
				intent = new Intent();
				intent.setClass(mContext, PayForTypeActivity.class);
				// The serialized cart lets the payment-type screen build one choice per group; it
				// is only filled after the cart request succeeds.
				intent.putExtra("cartBean", gson.toJson(cartBean));
				intent.putExtra("payType", payType);
				startActivityForResult(intent, IntentResultType.PAY_TYPE);
				break;
			case R.id.pay_vouchers_left_layout:// 代金券
				// Also true before the coupon-count request has returned.
				if (count == 0) {
					ToastUtils.show(mContext, "对不起，您暂无可用代金券");
				} else {
					intent = new Intent();
					intent.setClass(mContext, UserVoucherActivity.class);
					intent.putExtra("fromType", 1);
					intent.putExtra("cartID", cartID);
					intent.putExtra("voucherType", voucherType1);
					intent.putExtra("cartInfo", cartListAdapter.getCartInfo());
					// limit is the number of merchant groups in the cart.
					intent.putExtra("limit", cartListAdapter.getGroupCount());
					intent.putExtra("cart_type", cart_type);
					startActivityForResult(intent, IntentResultType.VOUCHERS);
				}
				break;
			case R.id.settlement_tview:// 结算
				requesHttp();
				break;
			case R.id.left_view:// 返回
				// Leaving needs confirmation: the negative button finishes the screen, and the
				// positive button's handler does nothing.
				new AlertDialog(mContext).builder().setMsg("便宜不等人，请三思而行~")
						.setNegativeButton("去意已决", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
							}
						}).setPositiveButton("我再想想", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
				break;
		}
	}

	/**
	 * 获取购物车商品列表
	 */
	private void shoppingCartListRequest() {
		ShoppingCartListRequest cartListRequest = new ShoppingCartListRequest(
				mContext);
		cartListRequest.id = cartID + "";
		cartListRequest.sid = BaseRequest.sid;
		// Asks for the cart in checkout form.
		cartListRequest.type = "checkout";
		cartListRequest.uid = cache.getUid(mContext);
		cartListRequest.cart_type = cart_type;
		cartListRequest.sessionId = cache.getSessionId(mContext);
		cartListRequest.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				String json = response.toString();
				cartBean = gson.fromJson(json, ShoppingCartBean.class);

				cartListAdapter.setRefresh(cartBean);

				// Groups are expanded before measuring so that the flattened adapter counts every
				// child row.
				for (int i = 0; i < cartListAdapter.getGroupCount(); i++) {
					// 展开所有商家分组
					shopListView.expandGroup(i, false);
				}

				// 按子项高度计算列表总高度
				ListAdapter listAdapter = shopListView.getAdapter();
				int totalHeight = 0;
				for (int i = 0; i < listAdapter.getCount(); i++) {
					View listItem = listAdapter.getView(i, null, shopListView);
					// Zero specs are unspecified, so each row reports its natural height.
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						shopListView.getMeasuredHeight());
				params.height = totalHeight
						+ (shopListView.getDividerHeight() * (listAdapter
						.getCount() - 1));
				shopListView.setLayoutParams(params);
				shopListView.requestLayout();

				// The last step of the chain; it is reached only when the cart loads.
				getUserCouponCountRequest();
			}

			@Override
			public void onFailure(Header[] h, byte[] r, Throwable e) {
				super.onFailure(h, r, e);
				dialog_Util.stopAnimation();
			}

		});
		cartListRequest.startRequestWithoutAnimation();
	}

	/**
	 * 获取用户可用红包数量
	 */
	private void getUserCouponCountRequest() {
		UserCouponCountRequest request = new UserCouponCountRequest(mContext);
		request.uid = cache.getUid(mContext);
		request.cart_id = cartID;
		request.cart_type = cart_type;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				// Ends the spinner started in onCreate.
				dialog_Util.stopAnimation();
				try {
					// 获取代金券数量
					count = response.getInt("count");
					voucherstView.setText(count + "张可用");
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(Header[] h, byte[] r, Throwable e) {
				super.onFailure(h, r, e);
				dialog_Util.stopAnimation();
			}
		});
		request.startRequestWithoutAnimation();
	}

	/**
	 * Takes the adapter's total and subtracts the voucher amount, with a floor of zero. For
	 * example, 30.5 − 40 gives 0, shown as "0.0", and 12.345 is shown as 12.35.
	 */
	@Override
	public void onChangered(int number, double totalPay) {// 重写的方法

		this.totalPay = totalPay;
		this.totalPay -= Double.parseDouble(money);
		if (this.totalPay < 0) {
			this.totalPay = 0;
		}
		paytView.setText("实际付款：￥" + Math.round(this.totalPay * 100.0) / 100.0);

	}

	@Override
	public void onDataChanged() {

	}

	/**
	 * Intercepts the hardware back key with the same confirmation dialog; super.onKeyDown is never
	 * called, and false is returned for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
			new AlertDialog(mContext).builder().setMsg("便宜不等人，请三思而行~")
					.setNegativeButton("去意已决", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					}).setPositiveButton("我再想想", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}).show();
		}
		return false;
	}

}

/*
 * Shows a themed bundle page built from a SubjectInfoBean passed in the launching intent, and lets
 * the user pick one or more combos to add to the cart or buy at once. onCreate binds the views,
 * shows the cached cart count on the badge, then calls initData. initData renders the description
 * in a WebView, fills the header area with the first combo, inflates one row for each further
 * combo and wires the check boxes. Each check box edits the shared comma-separated selection
 * strings and the checkedCombos list, which AddToCartRequest and requesHttp later send through
 * CartAddV2Request. Once the subject's end day has passed, the checkout controls are replaced by a
 * notice and the check boxes get no listeners.
 */
package com.sysazo.qiqiaoguo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.Thematic_goodsAdapter;
import com.sysazo.qiqiaoguo.adapter.Thematic_pictureAdapter;
import com.sysazo.qiqiaoguo.bean.AddCartBean;
import com.sysazo.qiqiaoguo.bean.SubjectInfoBean;
import com.sysazo.qiqiaoguo.request.CartAddV2Request;
import com.sysazo.qiqiaoguo.util.FontsOverride;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.ChoiceGoodsPopupWindow;
import com.sysazo.qiqiaoguo.view.MyGridView;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the cart icon, add-to-cart and buy-now views registered in
 * initView.
 */
public class ThematicSetmealActivity extends BaseActivity implements
		OnClickListener {

	private ChoiceGoodsPopupWindow menuWindow;
	private View shopcar_Eview;
	private MyGridView thematic_gridView_child;
	private DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	private SubjectInfoBean infobean = null;
	private TextView title_textView = null;
	private TextView activity_price = null;
	private TextView old_price = null;
	private long allPrice = 0;
	private WebView thematic_Webview = null;
	private Thematic_pictureAdapter adapter = null;
	private MyGridView thematic_gridView = null;
	private Typeface face;
	private Thematic_goodsAdapter goodadapter = null;
	private List<String> list = new ArrayList<String>();
	/**
	 * Combos currently checked, in the order they were checked. rebuildSelection regenerates the
	 * selection strings from this list after a box is unchecked, so the strings and this list must
	 * stay in step.
	 */
	private List<SubjectInfoBean.SubjectInfo.ComboInfos> checkedCombos = new ArrayList<SubjectInfoBean.SubjectInfo.ComboInfos>();
	private UserTitleView user2_title = null;
	private LinearLayout bottomrelativeLayout = null;
	private ScrollView thematic_scrollView = null;
	private LinearLayout scrollchild_layout = null;
	private Intent intent = null;
	private TextView shoppingCartEview_thematic = null;
	private TextView buynowTview_thematic = null;
	private CheckBox buyCheckBox = null;
	private Boolean underWay = false;
	private ImageView thematic_Imgview = null;
	private String endDate = "";
	/**
	 * goods_id, number, title and price are parallel comma-separated lists with one entry per
	 * checked combo, in checking order. An empty goods_id means nothing is selected, and both
	 * requests then stop at a toast.
	 */
	private String goods_id = "";
	private String goods_type = "";
	private String number = "";
	private String sid = "";
	private String img = "";
	private String title = "";
	private String price = "";
	private int count = 0;
	/**
	 * Numeric form of the cached cart id, set by getCartId; it is 0 when no id is stored.
	 */
	private int cartID = 0;
	private LinearLayout picEview = null;
	private TextView shopcars_Tview = null;
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	private AddCartBean cartBean = null;

	private LinearLayout thematic_layout = null;
	/**
	 * Set to false by setViewEnd; initData reads it afterwards to decide whether the check boxes
	 * get listeners.
	 */
	private boolean canClick = true;// 当活动结束时 不能点击

	private OnClickListener itemsOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			v.getId();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_thematic_setmeal);

		// initView must run first, because getCartId and initData write into the views it looks
		// up.
		initView();

		getCartId();// 从存储信息中获取购物车的信息
		initData();
		initEvent();
	}

	@Override
	protected void initView() {
		imageLoaderUtil = new AsyncImageLoaderUtil(getApplicationContext());
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
		// The typeface loaded here is passed to every Thematic_goodsAdapter built in initData.
		face = FontsOverride.setFont(getApplication(),
				"fonts/dfpshaonvw5.ttc");
		thematic_layout = (LinearLayout) findViewById(R.id.thematic_layout);
		shopcars_Tview = (TextView) findViewById(R.id.shopcars_Tview);
		user2_title = (UserTitleView) findViewById(R.id.user2_title);
		shopcars_Tview = (TextView) findViewById(R.id.shopcars_Tview);
		thematic_Webview = (WebView) findViewById(R.id.thematic_Webview);
		thematic_gridView = (MyGridView) findViewById(R.id.thematic_gridView);
		title_textView = (TextView) findViewById(R.id.title_textView);
		activity_price = (TextView) findViewById(R.id.activity_price);
		old_price = (TextView) findViewById(R.id.old_price);
		// Strikes through the summed goods price so it shows as a crossed-out figure next to the
		// combo price.
		old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		thematic_Imgview = (ImageView) findViewById(R.id.thematic_Imgview);
		thematic_scrollView = (ScrollView) findViewById(R.id.thematic_scrollView);
		scrollchild_layout = (LinearLayout) findViewById(R.id.scrollchild_layout);
		shoppingCartEview_thematic = (TextView) findViewById(R.id.shoppingCartEview_thematic);
		buynowTview_thematic = (TextView) findViewById(R.id.buynowTview_thematic);
		buyCheckBox = (CheckBox) findViewById(R.id.buyCheckBox);
		bottomrelativeLayout = (LinearLayout) findViewById(R.id.bottomrelativeLayout);
		picEview = (LinearLayout) findViewById(R.id.picEview);
		// The cart icon, add-to-cart and buy-now views share onClick below, which tells them apart
		// by view id.
		picEview.setOnClickListener(this);
		shoppingCartEview_thematic.setClickable(true);
		shoppingCartEview_thematic.setOnClickListener(this);

		buynowTview_thematic.setClickable(true);
		buynowTview_thematic.setOnClickListener(this);

	}

	@Override
	protected void initEvent() {

	}

	/**
	 * Syncs cartID and the badge with the cache. With no stored id, cartID is 0 and the badge
	 * shows "0". Otherwise the id is parsed as an int, so a non-numeric stored id throws
	 * NumberFormatException, and the badge shows the cached count.
	 */
	protected void getCartId() {
		if (StringUtil.isEmpty(cache.getCart_ID(getApplicationContext()))) {
			cartID = 0;
			shopcars_Tview.postInvalidate();
			shopcars_Tview.setVisibility(View.VISIBLE);
			shopcars_Tview.setText("0");
		} else {
			cartID = Integer.parseInt(cache.getCart_ID(getApplicationContext()));
			Loger.e("carcount",
					cache.getCart_Count(getApplicationContext()));
			shopcars_Tview.setVisibility(View.VISIBLE);
			shopcars_Tview.setText(cache.getCart_Count(getApplicationContext()));
			shopcars_Tview.postInvalidate();

		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void initData() {
		// The pattern matches the end string built below, which is a date followed by a fixed time
		// of day.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		infobean = (SubjectInfoBean) getIntent().getSerializableExtra(
				"SubjectInfoBean");
		if (infobean != null) {
			Date date = new Date();
			Date date2 = new Date();
			endDate = infobean.info.info.subject_end;// 获取到终止时间
			endDate = endDate + " 23:59:59";// 活动的最后一天的0点不算是结束吧，至少该当到该日期的23:59才能结束吧
			long time2;
			try {
				long dangqian = System.currentTimeMillis();
				// A parse failure is caught and only printed, which leaves canClick true and the
				// page open. This check must come before the check box wiring below, because that
				// wiring reads canClick.
				time2 = sf.parse(endDate).getTime();// 将时间转换成毫秒
				if (time2 < dangqian) {// 当截止时间时间小于程序运行时间
					setViewEnd();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 加载数据

			thematic_Webview.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			thematic_Webview.getSettings().setJavaScriptEnabled(true); // 设置能够解析Javascript里的代码
			thematic_Webview.setVerticalScrollBarEnabled(false);
			thematic_Webview.setVerticalScrollbarOverlay(false);
			thematic_Webview.setHorizontalScrollBarEnabled(false);
			thematic_Webview.setHorizontalScrollbarOverlay(false);
			// The description is an HTML fragment; getHtmlData wraps it with a viewport and an
			// image width rule so pictures fit the single-column layout set above.
			thematic_Webview.loadDataWithBaseURL(null,
					getHtmlData(infobean.info.info.subject_description),
					"text/html; charset=utf-8", "utf-8", null);
			// Combo index 0 fills the fixed header area; the adapter receives the whole bean plus
			// that index.
			goodadapter = new Thematic_goodsAdapter(getApplicationContext(),
					infobean, 0, face,imageLoaderUtil);
			thematic_gridView.setAdapter(goodadapter);

			// comboList must hold at least one entry, since index 0 is read here without a size
			// check. An empty cover string leaves the image view at its layout-defined visibility.
			if (!infobean.info.comboList.get(0).info.combo_cover.equals("")) {
				thematic_Imgview.setVisibility(View.VISIBLE);
				imageLoaderUtil.SetAsyncImage(
						infobean.info.comboList.get(0).info.combo_cover,
						thematic_Imgview);
			}
			title_textView.setText(infobean.info.comboList.get(0).info.combo_name);
			user2_title.setTitle(infobean.info.info.subject_name);
			activity_price.setText("¥"
					+ infobean.info.comboList.get(0).info.combo_price);
			// The struck-through price is the sum of each goods item's terrace_price. Empty
			// strings are skipped, and any other non-numeric text throws NumberFormatException.
			// For prices "10.5", "" and "4.5" the loop sums 15.0 and shows "¥15.0".
			if (infobean.info.comboList.get(0).list != null) {
				float pric = 0;
				for (int i = 0; i < infobean.info.comboList.get(0).list.size(); i++) {
					Loger.e("i", infobean.info.comboList.get(0).list.get(0).terrace_price);
					String to_pro = infobean.info.comboList.get(0).list
							.get(0).terrace_price;

					if (!infobean.info.comboList.get(0).list
							.get(i).terrace_price.equals("")) {
						pric += Float.parseFloat(infobean.info.comboList
								.get(0).list.get(i).terrace_price);
					}
				}
				old_price.setText("¥" + pric);
			}

			// When the subject has ended, the box is unclickable and gets no listener, so the
			// selection strings stay empty and both requests stop at the "choose a combo" toast.
			if (canClick == false) {
				buyCheckBox.setClickable(false);
			} else {
				buyCheckBox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Checked combos build up parallel comma-separated lists in goods_id,
						// number, title and price; two checked combos give number "1,1".
						// Unchecking a box drops only this combo's entry from the accumulated
						// selection.
						if (buyCheckBox.isChecked()) {
							checkedCombos.add(infobean.info.comboList.get(0));
							if (goods_id.equals("")) {
								goods_id = infobean.info.comboList.get(0).info.id;
								goods_type = "3";
								number = "1";
								title = infobean.info.comboList.get(0).info.combo_name;
								
								price = infobean.info.comboList.get(0).info.combo_price;
							} else {
								goods_id = goods_id + ","
										+ infobean.info.comboList.get(0).info.id;
								number = number + ",1";
								title = title
										+ ","
										+ infobean.info.comboList.get(0).info.combo_name;
								price = price
										+ ","
										+ infobean.info.comboList.get(0).info.combo_price;
								sid = sid + ",";

							}
						} else {
							goods_id = "";
							number = "";
							img = "";
							title = "";

							price = "";
							sid = "";
							// Removal matches by equals against the same ComboInfos object that
							// was added, and then rebuildSelection re-derives the strings. With A,
							// B and C checked, unchecking B leaves goods_id as A's id and C's id
							// joined by a comma, with number "1,1".
							checkedCombos.remove(infobean.info.comboList.get(0));
							rebuildSelection();
						}

					}

				});
			}

			// Each further combo gets a divider image followed by an inflated row, and a final
			// divider after the loop closes the list. n combos therefore add n-1 rows and n
			// dividers.
			if (infobean.info.comboList.size() > 1) {
				for (int j = 1; j < infobean.info.comboList.size(); j++) {

					@SuppressLint("InflateParams")
					View view = View.inflate(getApplicationContext(),
							R.layout.item_thematicsetmeal, null);
					// index and info are final copies so that each row's listener keeps its own
					// combo, since an anonymous class can capture only final locals.
					final int index = j;
					ImageView imageView = new ImageView(mContext);
					imageView
							.setImageResource(R.drawable.new_icon_dividing_line2x);

					scrollchild_layout.addView(imageView);
					scrollchild_layout.addView(view);
					final SubjectInfoBean.SubjectInfo.ComboInfos info = infobean.info.comboList.get(index);
					final CheckBox box = (CheckBox) view
							.findViewById(R.id.buyCheckBox_child);
					if (canClick == false) {
						box.setClickable(false);
					} else {
						// Same selection logic as the header box, but acting on this row's combo.
						// Every box edits the same shared strings and the same checkedCombos list,
						// so mixed header and row selections join into one list.
						box.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (box.isChecked()) {
									checkedCombos.add(info);
									if (goods_id.equals("")) {
										goods_id = info.info.id;
										goods_type = "3";
										number = "1";
										title = info.info.combo_name;

										price = info.info.combo_price;
									} else {
										goods_id = goods_id + ","
												+ info.info.id;
										number = number + ",1";
										title = title + ","
												+ info.info.combo_name;
										price = price + ","
												+ info.info.combo_price;
										sid = sid + ",";

									}
								} else {
									goods_id = "";
									number = "";
									img = "";
									title = "";
									sid = "";
									price = "";
									checkedCombos.remove(info);
									rebuildSelection();
								}

							}

						});
					}
					MyGridView thematic_gridView_child = (MyGridView) view
							.findViewById(R.id.thematic_gridView_child);
					// goodadapter is overwritten for each row, so after the loop it holds the
					// adapter of the last combo.
					goodadapter = new Thematic_goodsAdapter(
							getApplicationContext(), infobean, j, face,imageLoaderUtil);
					thematic_gridView_child.setAdapter(goodadapter);
					// The title, cover and prices are filled in only when the combo has a goods
					// list; otherwise the row keeps the layout's default text and image.
					if (infobean.info.comboList.get(j).list != null) {
						float price = 0;
						TextView title_textView = (TextView) view
								.findViewById(R.id.title_textView_child);
						ImageView thematic_Imgview = (ImageView) view
								.findViewById(R.id.thematic_Imgview_child);
						TextView old_price_child = (TextView) view
								.findViewById(R.id.activity_old_price_child);
						TextView activity_price_child = (TextView) view
								.findViewById(R.id.activity_price_child);
						TextView buy_activity_child = (TextView) view
								.findViewById(R.id.buy_activity_child);
						TextView activity_price_child_child = (TextView) view
								.findViewById(R.id.activity_price_child_child);
						old_price_child.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG);
						if (!infobean.info.comboList.get(j).info.combo_cover
								.equals("")) {
							thematic_Imgview.setVisibility(View.VISIBLE);
							imageLoaderUtil.SetAsyncImage(infobean.info.comboList.get(j).info.combo_cover,thematic_Imgview);
						}
						activity_price_child_child.setText("¥"
								+ infobean.info.comboList.get(j).info.combo_price);
						title_textView
								.setText(infobean.info.comboList.get(j).info.combo_name);

						// Same summing rule as the header: an empty terrace_price adds nothing,
						// and the total is shown with a "¥" prefix.
						for (int i = 0; i < infobean.info.comboList.get(j).list
								.size(); i++) {
							 
							String tp = infobean.info.comboList.get(j).list.get(i).terrace_price;
								
							if (!tp.equals("")) {
								price += Float
										.parseFloat(infobean.info.comboList
												.get(j).list.get(i).terrace_price);
							}
						}
						old_price_child.setText("¥" + price);
						old_price_child.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG);
					}
				}
			}

			// Closing divider after the last combo row, or directly after the header when there is
			// only one combo.
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.new_icon_dividing_line2x);

			scrollchild_layout.addView(imageView);
		}
	}

	private void SetListHeight2() {
		int totalHeight = 0;
		int Count = 0;
		if (goodadapter.getCount() % 2 == 1) {
			Count = (goodadapter.getCount() + 1) / 2;
		} else {
			Count = goodadapter.getCount() / 2;
		}
		for (int i = 0; i < goodadapter.getCount(); i++) {
			View listItem = goodadapter.getView(i, null,
					thematic_gridView_child);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				thematic_gridView_child.getMeasuredHeight());

		params.height = totalHeight
				+ (thematic_gridView_child.getVerticalSpacing() * (thematic_gridView_child
						.getCount() - 1));

		thematic_gridView_child.setLayoutParams(params);
		thematic_gridView_child.requestLayout();
	}

	// 动态设置GridView 的高度
	private void SetListHeight() {
		int totalHeight = 0;
		int Count = 0;
		if (goodadapter.getCount() % 2 == 1) {
			Count = (goodadapter.getCount() + 1) / 2;
		} else {
			Count = goodadapter.getCount() / 2;
		}
		for (int i = 0; i < goodadapter.getCount(); i++) {
			View listItem = goodadapter.getView(i, null, thematic_gridView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				thematic_gridView.getMeasuredHeight());

		params.height = totalHeight
				+ (thematic_gridView.getVerticalSpacing() * (thematic_gridView
						.getCount() - 1));

		thematic_gridView.setLayoutParams(params);
		thematic_gridView.requestLayout();

	}

	// 当活动结束时
	private void setViewEnd() {
		// Runs during initData, before the check boxes are wired, so that they stay without
		// listeners. The bottom bar then loses its buttons and shows only a gray background with
		// the ended notice.
		canClick = false;
		buynowTview_thematic.setVisibility(View.GONE);
		;
		shoppingCartEview_thematic.setVisibility(View.GONE);
		;
		picEview.setVisibility(View.GONE);
		bottomrelativeLayout.removeAllViews();
		bottomrelativeLayout.setBackgroundResource(R.color.grayDBDBDB);
		TextView tv = new TextView(mContext);
		tv.setText("活动已经结束，下次不要错过！");
		bottomrelativeLayout.addView(tv);

	}

	/**
	 * Adds the selected combos to the cart and refreshes the badge from the server's reply. The
	 * stored cart id is sent as it is unless it equals the literal "cart_id", in which case "0" is
	 * sent. Nothing is sent while goods_id is empty.
	 */
	@Override
	protected void requesHttp() {
		CartAddV2Request request = new CartAddV2Request(ThematicSetmealActivity.this);
		getCartId();
		if (goods_id.equals("")) {
			ToastUtils.show(getApplicationContext(), "请选择套餐");
		} else {

			request.goods_id = goods_id;
			request.goods_type = "3";

			if (cache != null
					&& (cache.getCart_ID(getApplicationContext()) == null
					|| !cache.getCart_ID(getApplicationContext()).equals(
							"cart_id"))) {
				request.cart_id = cache
						.getCart_ID(getApplicationContext());
				shopcars_Tview.setVisibility(View.VISIBLE);
				shopcars_Tview.setText(cache.getCart_Count(mContext));
			} else {
				request.cart_id = "0";
				shopcars_Tview.setVisibility(View.VISIBLE);
				shopcars_Tview.setText("0");
			}

			request.number = number;
			request.price = price;
			request.title = title;
			request.uid = cache.getSessionId(ThematicSetmealActivity.this);
			request.setHttpCmdCallback(new HttpCmdCallBack() {

				@Override
				public void onSuccess(Header[] headers, JSONObject object) {
					super.onSuccess(headers, object);
					// Parses the reply into AddCartBean and stores the returned count and cart id,
					// so that getCartId then redraws the badge from those cached values.
					cartBean = JSON.parseObject(object.toString(),
							AddCartBean.class);
					ToastUtils.show(getApplicationContext(), "添加套餐成功");
					Loger.e("cartBean.count", cartBean.count);
					Loger.e(" cartBean.cart_id", cartBean.cart_id);
					cache.setCart_Count(getApplicationContext(),
							cartBean.count);
					cache.setCart_ID(mContext, cartBean.cart_id);
					getCartId();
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

	/**
	 * flag false adds to the cart; flag true is buy-now. Adding sends the cached cart id, or "0"
	 * when none is stored, with an empty cart_type.
	 */
	protected void AddToCartRequest(final Boolean flag) {
		CartAddV2Request request = new CartAddV2Request(mContext);

		if (!flag) {

			if (StringUtil.isEmpty(cache.getCart_ID(mContext))) {
				request.cart_id = "0";
			} else {

				request.cart_id = cache.getCart_ID(mContext);
			}
			request.cart_type = "";
		} else {
			// For buy-now, a non-empty uid sets cart_type to "buycurrently". Without one the login
			// screen is started and nothing is sent.
			if (!StringUtil.isEmpty(cache.getUid(mContext))
					&& (StringUtil.isEmpty(cache.getUid(mContext)) || !cache
							.getUid(mContext).equals(""))) {
				request.cart_type = "buycurrently";
			} else {
				intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(getApplicationContext(), UserLoginActivity.class);
				startActivityForResult(intent, 0);
				return;
			}

		}

		// This check comes after the login check, so a buy-now without a stored uid opens the
		// login screen even when nothing is selected.
		if (goods_id.equals("")) {
			ToastUtils.show(getApplicationContext(), "请选择套餐");
		} else {

			request.goods_id = goods_id;
			request.goods_type = "3";

			request.number = number;
			request.price = price;
			request.title = title;
			request.uid = cache.getSessionId(ThematicSetmealActivity.this);
			request.setHttpCmdCallback(new HttpCmdCallBack() {

				@Override
				public void onSuccess(Header[] headers, JSONObject object) {
					super.onSuccess(headers, object);
					cartBean = JSON.parseObject(object.toString(),
							AddCartBean.class);

					// Buy-now goes straight to SettlementActivity with the returned cart id and
					// leaves the cached cart id and count unchanged. A plain add stores both
					// values and redraws the badge.
					if (flag) {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),
								SettlementActivity.class);
						intent.putExtra("cartID", cartBean.cart_id + "");
						intent.putExtra("cart_type", "buycurrently");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);

					} else {
						cache.setCart_ID(getApplicationContext(),
								cartBean.cart_id);
						cache.setCart_Count(getApplicationContext(),
								cartBean.count);
						View view = View.inflate(getApplicationContext(),
								R.layout.item_cart, null);
						ToastUtils.show(getApplicationContext(), "添加套餐成功");
						getCartId();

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

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// super.onClick runs first, then this switch handles this screen's three views; any other
		// id falls to default and does nothing here.
		switch (v.getId()) {
		case R.id.picEview:
			intent = new Intent(this, ShoppingCartActivity.class);
			startActivity(intent);
			break;

		case R.id.shoppingCartEview_thematic:// 加入购物车
			AddToCartRequest(false);
			break;
		case R.id.buynowTview_thematic:// 立即购买 跳转到结算
			AddToCartRequest(true);
			break;
		default:
			break;
		}

	}

	/**
	 * Expects goods_id, number, title, price and sid to be emptied first, as both uncheck handlers
	 * do. It then appends each checked combo in checking order: the first combo sets the strings,
	 * and each later one adds a comma-joined entry.
	 */
	private void rebuildSelection() {
		for (SubjectInfoBean.SubjectInfo.ComboInfos c : checkedCombos) {
			if (goods_id.equals("")) {
				goods_id = c.info.id;
				goods_type = "3";
				number = "1";
				title = c.info.combo_name;
				price = c.info.combo_price;
			} else {
				goods_id = goods_id + "," + c.info.id;
				number = number + ",1";
				title = title + "," + c.info.combo_name;
				price = price + "," + c.info.combo_price;
				sid = sid + ",";
			}
		}
	}

	/**
	 * Wraps an HTML fragment in a full page whose viewport matches the device width. Its images
	 * shrink to at most the page width and keep their aspect ratio, since both width and height
	 * are auto.
	 */
	private String getHtmlData(String bodyHTML) {
		String head = "<head>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
				+ "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
				+ "</head>";
		return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
	}
}

/*
 * Login screen that signs a user in either with a typed username and password or through the
 * WeiXin flow, then loads the shopping cart count before closing. The password path sends
 * UserLoginRequest directly. The WeiXin path chains callbacks: authorization code, then access
 * token, then user info, then WeiXinLoginRequest to the app server. Both paths store the returned
 * session and profile fields in cache, call BaseApplication.onLoginIm, set RESULT_OK with the raw
 * JSON, and then call shoppingCartListRequest. That method first obtains a cart id through
 * shoppingCartIdRequest when none is cached, then sums item quantities into the cached cart count
 * and finishes the activity.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.BaseApplication;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;
import com.sysazo.qiqiaoguo.bean.UserLoginBean;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.request.ShoppingCartIdRequest;
import com.sysazo.qiqiaoguo.request.ShoppingCartListRequest;
import com.sysazo.qiqiaoguo.request.UserLoginRequest;
import com.sysazo.qiqiaoguo.request.WeiXinLoginRequest;
import com.sysazo.qiqiaoguo.util.Custom_Dialog_Util;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.UserTitleView;
import com.talvedex.pay.WeiXinLogin;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面类
 * 
 * 
 */
public class UserLoginActivity extends BaseActivity {

	private EditText user;
	private EditText pwd;
	private TextView forgetPwd;
	private Button login;
	private Button register;
	/**
	 * Request code for the registration screen, matched in onActivityResult to prefill the
	 * credentials it returns.
	 */
	private final int INTENT_REGISTER = 273;
	private UserLoginBean bean;
	private Intent intent;
	private UserTitleView userTitleView;
	protected static final int RESULT_LOGIN = 0;
	private Button wxLogin;
	private Custom_Dialog_Util dialog_Util;
	/**
	 * Static, so it is shared by all instances; it is invoked after a successful password login.
	 */
	public static OnDataChanged onDataChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_login);
		// Created before initView so the click handlers can start and stop its animation.
		dialog_Util = new Custom_Dialog_Util(mContext);
		initView();
	}

	@Override
	protected void initView() {
		user = (EditText) findViewById(R.id.et_user);
		pwd = (EditText) findViewById(R.id.et_pwd);
		forgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
		forgetPwd.setOnClickListener(onClickListener);
		login = (Button) findViewById(R.id.btn_login);
		login.setOnClickListener(onClickListener);
		register = (Button) findViewById(R.id.btn_register);
		register.setOnClickListener(onClickListener);
		wxLogin = (Button) findViewById(R.id.btn_wx_login);
		wxLogin.setOnClickListener(onClickListener);
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("会员登录");
		textView = (TextView) findViewById(R.id.textView);
	}

	/**
	 * Both inputs are trimmed, and the username is checked before the password. On either
	 * validation error the animation started by the click handler is stopped, because no request
	 * will follow to stop it.
	 */
	public void login() {
		String username = user.getText().toString().trim();
		String password = pwd.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			dialog_Util.stopAnimation();
			Toast.makeText(UserLoginActivity.this, "帐号不能为空!",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			dialog_Util.stopAnimation();
			Toast.makeText(UserLoginActivity.this, "密码不能为空!",
					Toast.LENGTH_SHORT).show();
		} else {
			UserLoginRequest request = new UserLoginRequest(this);
			request.username = username;
			request.password = password;
			request.setHttpCmdCallback(new HttpCmdCallBack() {
				@Override
				public void onSuccess(Header[] headers, JSONObject json) {
					try {
						// A response counts as success only if it has a "sessionId" key; otherwise
						// a failure toast is shown and the method returns before the cart step, so
						// the screen stays open.
						if (json != null && json.has("sessionId")) {

							bean = gson.fromJson(json.toString(),
									UserLoginBean.class);

							cache.setUname(UserLoginActivity.this,
									bean.info.uname);
							cache.setUid(UserLoginActivity.this, bean.info.uid);
							cache.setSessionId(UserLoginActivity.this,
									bean.sessionId);
							cache.setUsername(UserLoginActivity.this, username);
							// The trimmed password is cached as typed.
							cache.setPassword(UserLoginActivity.this, password);
							cache.setPhone(UserLoginActivity.this,
									bean.info.phonenumber);
							cache.setMemberId(UserLoginActivity.this,
									bean.info.id);
							cache.setImAccid(UserLoginActivity.this,
									bean.info.im_accid);
							cache.setImToken(UserLoginActivity.this,
									bean.info.im_token);
							intent = new Intent();
							intent.putExtra("json", json.toString());
							// Runs after the IM account id and token have been written to cache.
							BaseApplication.getInstance().onLoginIm();
							setResult(RESULT_OK, intent);
							onDataChanged.onDataChanged();
						} else {
							dialog_Util.stopAnimation();
							Toast.makeText(UserLoginActivity.this, "登录失败!",
									Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					shoppingCartListRequest();
				}

				@Override
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {
					// A network failure only stops the animation, leaving the form open for
					// another attempt.
					dialog_Util.stopAnimation();
				}

			});
			// The request's own animation is skipped because dialog_Util is already showing one.
			request.startRequestWithoutAnimation();
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_login:
				// The animation is started before login(), and login() stops it on validation
				// errors.
				dialog_Util.startRequestAnimation();
				login();
				break;
			case R.id.btn_register:
				Intent intent = new Intent(UserLoginActivity.this,
						UserRegisterActivity.class);
				// Started for a result so registration can send back the new username and
				// password.
				startActivityForResult(intent, INTENT_REGISTER);
				break;
			case R.id.tv_forget_pwd:
				Intent intent2 = new Intent(UserLoginActivity.this,
						GetPasswordActivity.class);
				startActivity(intent2);
				break;
			case R.id.btn_wx_login:
				dialog_Util.startRequestAnimation();
				weiXinLogin();
				break;

			default:
				break;
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored, so data is only read when registration
		// succeeded.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case INTENT_REGISTER:
			user.setText(data.getStringExtra("username"));
			pwd.setText(data.getStringExtra("password"));
			break;

		default:
			break;
		}
	}

	/**
	 * 微信登陆
	 */
	private void weiXinLogin() {
		// The listener drives a chain: onLogined receives a code and asks for an access token;
		// getAccessToken stores the token and openid and asks for user info; getUserInfo sends
		// everything to the app server through weiXinLoginRequest.
		WeiXinLogin.getInsance().startLogin();
		WeiXinLogin.getInsance().setOnLoginChangedListen(
				new WeiXinLogin.OnLoginChanged() {

					@Override
					public void onLogined(String codeValue) {
						WeiXinLogin.getInsance().getAccessToken(codeValue);
					}

					@Override
					public void getAccessToken(JSONObject data) {
						try {
							// Kept in fields because the later getUserInfo callback reuses
							// accessTokenValue for the server request.
							accessTokenValue = data.getString("access_token");
							openId = data.getString("openid");
						} catch (JSONException e) {
							e.printStackTrace();
							dialog_Util.stopAnimation();
							Toast.makeText(mContext, "微信登录失败!",
									Toast.LENGTH_LONG).show();
							return;
						}
						WeiXinLogin.getInsance().getUserInfo(accessTokenValue,
								openId);
					}

					@Override
					public void getUserInfo(JSONObject data) {
						// A missing key throws JSONException, which is printed, and then no server
						// request is sent.
						try {
							String userName = data.getString("nickname");
							String iconUrl = data.getString("headimgurl");
							String openId = data.getString("openid");
							String sex = data.getString("sex");
							String unionid = data.getString("unionid");
							String appid = WeiXinLogin.getAppId(mContext);
							weiXinLoginRequest(userName, iconUrl,
									accessTokenValue, openId, sex, appid,
									unionid);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The animation is stopped here even when weiXinLoginRequest was started,
						// so that request runs without the dialog.
						dialog_Util.stopAnimation();
					}
				});
	}

	private String code = "";
	/**
	 * Access token and openid from the token step, held between callbacks.
	 */
	private String accessTokenValue = "";
	private String openId = "";
	private TextView textView = null;

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {

	}

	/**
	 * 微信登陆的网络访问
	 * 
	 * @param userName
	 * @param iconUrl
	 * @param accessTokenValue
	 * @param openId
	 * @param sex
	 * @param appid
	 * @param unionId
	 */
	private void weiXinLoginRequest(String userName, String iconUrl,
			String accessTokenValue, String openId, String sex, String appid,
			String unionId) {
		// Combines the profile fields from WeiXin with the app id into one server login request.
		WeiXinLoginRequest request = new WeiXinLoginRequest(mContext);
		request.username = userName;
		request.iconUrl = iconUrl;
		request.accessToken = accessTokenValue;
		request.openId = openId;
		request.sex = sex;
		request.sid = "3";
		request.appid = appid;
		request.unionId = unionId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				try {
					if (jsonObject != null) {
						Loger.e("weiXinLoginRequest", jsonObject.toString());
						bean = gson.fromJson(jsonObject.toString(),
								UserLoginBean.class);
						cache.setUname(UserLoginActivity.this, bean.info.uname);
						cache.setUid(UserLoginActivity.this, bean.info.uid);
						cache.setSessionId(UserLoginActivity.this,
								bean.sessionId);
						String name = bean.info.username;
						// Falls back to uname when the server returns no username, for example a
						// null or empty string.
						if (name == null || name.isEmpty()) {
							name = bean.info.uname;
						}
						cache.setUsername(UserLoginActivity.this, name);
						// This path has no typed password, so the cached password is the
						// default_password string resource.
						cache.setPassword(UserLoginActivity.this, getResources()
								.getString(R.string.default_password));
						cache.setPhone(UserLoginActivity.this,
								bean.info.phonenumber);
						cache.setMemberId(UserLoginActivity.this, bean.info.id);
						cache.setImAccid(UserLoginActivity.this,
								bean.info.im_accid);
						cache.setImToken(UserLoginActivity.this,
								bean.info.im_token);
						BaseApplication.getInstance().onLoginIm();
						intent = new Intent();
						intent.putExtra("json", jsonObject.toString());
						// Unlike the password path, this path does not call onDataChanged.
						setResult(RESULT_OK, intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs even when jsonObject was null or parsing failed.
				shoppingCartListRequest();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				// Only shows a toast, because the animation was already stopped in getUserInfo.
				Toast.makeText(mContext, "微信登录失败!", Toast.LENGTH_LONG).show();
			}
		});
		request.startRequestWithoutAnimation();
	}

	private void shoppingCartListRequest() {
		// An empty id or "0" means no cart is known yet. shoppingCartIdRequest fetches one and
		// calls back into this method with it stored, so the second pass takes the else branch.
		if (StringUtil.isEmpty(cache.getCart_ID(mContext))
				|| cache.getCart_ID(mContext).trim().equals("0")) {
			shoppingCartIdRequest();
		} else {
			ShoppingCartListRequest request = new ShoppingCartListRequest(
					mContext);
			request.id = cache.getCart_ID(mContext);
			request.sid = BaseRequest.sid;
			request.type = "0";
			request.uid = cache.getUid(mContext);
			request.sessionId = cache.getSessionId(mContext);
			request.setHttpCmdCallback(new HttpCmdCallBack() {
				@Override
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
					dialog_Util.stopAnimation();
					String json = jsonObject.toString();
					ShoppingCartBean bean = gson.fromJson(json,
							ShoppingCartBean.class);
					// The count is compared as a string. The total sums number across promotion,
					// virtual and plain goods for each cart; for example, promotion items with
					// numbers 2 and 1, one virtual item with 1 and one plain item with 3 give "7".
					if (!bean.count.equals("0")) {
						int count = 0;
						for (ShoppingCartBean.CartInfo info1 : bean.cart_info) {
							for (ShoppingCartBean.PromotionGoodsInfo info2 : info1.promotion_goods_info) {
								for (ShoppingCartBean.GoodsInfo info3 : info2.promotion_goods_list) {
									count = count + info3.number;
								}
							}
							for (ShoppingCartBean.GoodsInfo info4 : info1.virtual_goods_info) {
								count = count + info4.number;
							}
							for (ShoppingCartBean.GoodsInfo info5 : info1.goods_info) {
								count = count + info5.number;
							}
						}
						cache.setCart_Count(mContext, count + "");
					} else {
						cache.setCart_Count(mContext, "0");
					}
					// The activity closes only after the count is cached; on failure it closes
					// without updating the count.
					UserLoginActivity.this.finish();
				}

				@Override
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {
					dialog_Util.stopAnimation();
					UserLoginActivity.this.finish();
				}
			});
			request.startRequestWithoutAnimation();
		}

	}

	private void shoppingCartIdRequest() {
		ShoppingCartIdRequest request = new ShoppingCartIdRequest(mContext);
		request.uid = cache.getUid(mContext);
		request.sid = BaseRequest.sid;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				// A nonzero cart_id is cached and the list request is retried. A zero id resets
				// the count to "0", clears the id and closes. A missing key or bad JSON just
				// closes.
				if (jsonObject != null && jsonObject.has("cart_id")) {
					try {
						int cart_id = jsonObject.getInt("cart_id");
						if (cart_id != 0) {
							cache.setCart_ID(mContext, cart_id + "");
							shoppingCartListRequest();
						} else {
							cache.setCart_Count(mContext, "0");
							cache.setCart_ID(mContext, "");
							UserLoginActivity.this.finish();
						}
					} catch (JSONException e) {
						dialog_Util.stopAnimation();
						UserLoginActivity.this.finish();
					}
				} else {
					dialog_Util.stopAnimation();
					UserLoginActivity.this.finish();
				}

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				dialog_Util.stopAnimation();
				// Clearing the id makes the next call to shoppingCartListRequest ask for a cart id
				// again.
				cache.setCart_ID(mContext, "");
				UserLoginActivity.this.finish();
			}
		});
		request.startRequestWithoutAnimation();
	}

	/**
	 * Callback for code that must react after a successful password login.
	 */
	public interface OnDataChanged {
		public void onDataChanged();
	}
}

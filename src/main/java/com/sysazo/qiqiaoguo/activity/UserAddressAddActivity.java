/*
 * Shows a form for creating or editing a delivery address and sends it to the server. When the
 * launching intent carries an "addressInfo" extra, initData pre-fills the fields, keeps its id and
 * switches the title to editing. The region is picked on SelectAddressDialog, opened for a result,
 * and onActivityResult stores the returned province, city and area. A save click runs isAdd, which
 * copies the inputs into fields and checks them, and only on success calls requesHttp, which sends
 * those fields and closes the screen once the server replies with success.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UserAddressListBean.Info;
import com.sysazo.qiqiaoguo.request.UserAddressAddRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.MyUtil;
import com.sysazo.qiqiaoguo.view.SelectAddressDialog;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserAddressAddActivity extends BaseActivity {

	private EditText etName;
	private EditText etTel;
	private EditText etDetailAddress;
	private TextView selectAddress;
	/**
	 * Text currently shown in the region view; it is used only to check that a region was chosen.
	 */
	private String saveAddress;
	private String saveProvince;
	private String saveCity;
	private String saveArea;
	private String name;
	private String tel;
	private String detailAddress;
	/**
	 * Stays null for a new address and takes the id of the passed Info when editing; it is sent as
	 * the request id.
	 */
	private String addressId;

	private Button save;
	private EditText etTypeNum;
	private String typeNum;
	/**
	 * Request code used to open the region picker and to recognise its result in onActivityResult.
	 */
	private final int INTENT_SELECT_ADDRESS = 11;
	private UserTitleView userTitleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_address_add);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		etName = (EditText) findViewById(R.id.address_add_name);
		etTel = (EditText) findViewById(R.id.address_add_tel);
		etDetailAddress = (EditText) findViewById(R.id.address_add_detail_address);
		etDetailAddress.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Swallow the Enter key in the detail address field
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					return true;
				}
				return false;
			}
		});
		save = (Button) findViewById(R.id.address_add_save);
		save.setOnClickListener(onClickListener);
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("新建地址");
		selectAddress = (TextView) findViewById(R.id.select_address);
		selectAddress.setOnClickListener(onClickListener);
	}

	/**
	 * Copies the inputs into the name, tel, detailAddress and saveAddress fields that requesHttp
	 * later sends, so it must run before every request. Checks run in order and stop at the first
	 * failure, which shows a toast and returns false; for example, a filled name with an empty
	 * phone reports only the phone.
	 */
	private boolean isAdd() {
		name = etName.getText().toString().trim();
		tel = etTel.getText().toString().toString();
		detailAddress = etDetailAddress.getText().toString().toString();
		saveAddress = selectAddress.getText().toString().trim();
		Loger.e("", "saveAddress---" + saveAddress);
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(tel)) {
			Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!MyUtil.isMobileNO(tel)) {
			Toast.makeText(this, "您的手机号码不正确", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(detailAddress)) {
			Toast.makeText(this, "请添加详细地址", Toast.LENGTH_SHORT).show();
			return false;
		}else if (TextUtils.isEmpty(saveAddress)) {
			Toast.makeText(this, "所在地区信息不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}

	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initData() {
		// Without the extra, the form stays blank, addressId stays null and the region fields are
		// filled only by the picker.
		Info info = (Info) getIntent().getSerializableExtra("addressInfo");
		if (info != null) {
			etName.setText(info.username);
			etTel.setText(info.tel);
			etDetailAddress.setText(info.address);
			saveProvince = info.province;
			saveCity = info.city;
			saveArea = info.area;
			// The region label joins the parts with no separator, so a non-empty label also lets
			// the region check in isAdd pass.
			selectAddress.setText(saveProvince+info.city+info.area);
			addressId = info.id;
			userTitleView.setTitle("修改地址");
		}
	}

	/**
	 * Relies on isAdd having just refreshed name, tel and detailAddress, and on the region fields
	 * set by initData or the picker; the user id comes from the cache.
	 */
	@Override
	protected void requesHttp() {
		UserAddressAddRequest request = new UserAddressAddRequest(this);
		request.username = name;
		request.tel = tel;
		request.address = detailAddress;
		request.province = saveProvince;
		request.city = saveCity;
		request.area =saveArea;
		request.uid = cache.getUid(this);
		request.id = addressId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				
				Toast.makeText(UserAddressAddActivity.this, "成功添加地址", Toast.LENGTH_SHORT).show();
				// Closing the screen returns the user to the previous one after a successful save.
				finish();
			}

			@Override
			public void onFailure(Header[] headers, byte[] errorResponse, Throwable e) {
				
			}
		});
		request.startRequest();
	}

	/**
	 * Created in a field initializer, so it already exists when initView attaches it to the save
	 * button and the region view.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.address_add_save:
				if (isAdd()) {
					requesHttp();
				}
				break;
			case R.id.select_address:
				Intent intent = new Intent(UserAddressAddActivity.this,
						SelectAddressDialog.class);
				startActivityForResult(intent, INTENT_SELECT_ADDRESS);
				break;
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK, such as backing out of the picker, leaves the earlier region
		// unchanged.
		if (resultCode == RESULT_OK ) {
			if (requestCode == INTENT_SELECT_ADDRESS) {
				// These extra keys must match the ones the picker puts in its result intent,
				// spelling included.
				saveProvince = data.getStringExtra("proviceName");
				saveCity = data.getStringExtra("cityName");
				saveArea = data.getStringExtra("areaName");
				Loger.e("", "--"+saveProvince+"--"+saveCity+"--"+saveArea);
				// The new label is what isAdd reads into saveAddress at the next save.
				selectAddress.setText(saveProvince+saveCity+saveArea);
			}
		}
	}

}

/*
 * Saves an address with a POST to the editAddress path. It copies the caller-set contact,
 * location, card-number and default-flag fields, plus an id, into the parent's parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserAddressAddRequest extends BaseRequest {

	public String uid;

	public String username;

	public String tel;

	public String post;

	public String province;

	public String city;

	public String area;

	public String address;

	public String card_type;

	public String card_number;

	public String is_default;

	public String id;

	/**
	 * Neither version nor sessionId is put into the parameters.
	 */
	public String version;

	public String sessionId;

	public UserAddressAddRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "editAddress";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		// This class does not declare sid, so the value sent is the one inherited from the parent.
		params.put("sid", this.sid);
		params.put("uid", this.uid);
		params.put("username", this.username);
		params.put("tel", this.tel);
		params.put("post", this.post);
		params.put("province", this.province);
		params.put("city", this.city);
		params.put("area", this.area);
		params.put("address", this.address);
		// card_type is always sent as the integer 1; the card_type field is not read.
		params.put("card_type", Integer.valueOf(1));
		params.put("card_number", this.card_number);
		params.put("is_default", this.is_default);
		params.put("id", this.id);
		return params;
	}

}

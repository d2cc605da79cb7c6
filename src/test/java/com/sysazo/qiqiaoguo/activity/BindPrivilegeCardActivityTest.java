package com.sysazo.qiqiaoguo.activity;

import com.sysazo.qiqiaoguo.R;

/** Binding the national card. */
public class BindPrivilegeCardActivityTest extends CardForm {

	public BindPrivilegeCardActivityTest() {
		super(BindPrivilegeCardActivity.class, R.id.cardnum_Eview, R.id.bindtel_Tview, R.id.verification_Eview,
				R.id.btn_bindcard, R.id.btn_confirm, "bindCardMobile", "绑定成功", "请输入正确的国民卡");
	}
}

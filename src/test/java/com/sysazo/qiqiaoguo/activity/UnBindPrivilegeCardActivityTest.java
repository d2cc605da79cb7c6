package com.sysazo.qiqiaoguo.activity;

import com.sysazo.qiqiaoguo.R;

/** Unbinding the national card. */
public class UnBindPrivilegeCardActivityTest extends CardForm {

	public UnBindPrivilegeCardActivityTest() {
		super(UnBindPrivilegeCardActivity.class, R.id.uncardnum_Eview, R.id.unbindtel_Tview, R.id.unverification_Eview,
				R.id.unbtn_bindcard, R.id.unbtn_confirm, "unbindCardMobile", "解除成功！", "验证码错误");
	}
}

/*
 * Keeps one static flag, so every reader in the process shares and sees the same value.
 */
package com.sysazo.qiqiaoguo.bean;

public class ShopCartEdit {
	
	public static boolean isEdit = false; // 是否是编辑状态

}

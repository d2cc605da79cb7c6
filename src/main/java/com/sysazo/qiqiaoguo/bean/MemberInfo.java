/*
 * Holds a member profile of gender, mobile, display name, nickname, bonus and birthday behind
 * plain getters and setters.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class MemberInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable while the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -2330278977475934111L;

	private String gender;//性别
	
	private String mobile;//手机号
	
	private String showName;//显示名称
	
	private String nickName;//昵称
	
	private float bonus;
	
	private String birthday;

	public String getBirthday() {
		return birthday;
	}

	public float getBonus() {
		return bonus;
	}
	
	public String getGender() {
		return gender;
	}
	

	public String getMobile() {
		return mobile;
	}

	
	public String getNickName() {
		return nickName;
	}
	
	public String getShowName() {
		return showName;
	}
	
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	/**
	 * The int argument widens to the float field, so values set through this method are whole
	 * numbers.
	 */
	public void setBonus(int bonus) {
		this.bonus = bonus;
	}
	
	public void setGender(String gender) {
		this.gender = gender;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setShowName(String showName) {
		this.showName = showName;
	}
}

package com.sysazo.qiqiaoguo.bean;

import com.sysazo.qiqiaoguo.widget.ContactItemInterface;

/**
 * 城市列表的一项：nickName为城市名，fullName为其拼音（用于排序、索引和搜索）
 */
public class CityItem implements ContactItemInterface {
	private String nickName;
	private String fullName;

	public CityItem(String nickName, String fullName) {
		this.nickName = nickName;
		this.fullName = fullName;
	}

	@Override
	public String getItemForIndex() {
		return fullName;
	}

	@Override
	public String getDisplayInfo() {
		return nickName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getFullName() {
		return fullName;
	}
}

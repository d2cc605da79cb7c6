package com.sysazo.qiqiaoguo.bean;

/**
 * 机构(门店)
 */
public class OrgModel {

	private String org_id;
	private String name;
	private String head_img;
	private String tel;
	private String province;
	private String city;
	private String area;
	private String address;
	private String longlat;

	public String getOrg_id() {
		return org_id;
	}

	public String getName() {
		return name;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getTel() {
		return tel;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}

	public String getLonglat() {
		return longlat;
	}
}

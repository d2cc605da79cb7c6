/*
 * Holds one nearby shop's details; the numeric fields are boxed Integer and Double, so any of them
 * may be null.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class NearShopDetailsBean implements Serializable{
	
	public String address ;
	public Integer companyId;
	public Integer deliverArea;
	public Integer distance;
	public Integer floorNo;
	public Integer id;
	public Double latitude;
	public String logo;
	public Double longitude;
	public String name;
	public String phone;
	public Integer shopId;

}

/*
 * Holds a subject id and goods fields whose names end in List, though each is a single String
 * rather than a collection.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class ResIdBean implements Serializable {
    public String subjectId;
	public String addonlineIdList;
	public String goodsNameList;
	public String goodsIdList;
	public String productCategoryNameList;
	public String goodsImgList;
	public String brandNameList;
	public String goodsPriceList;
}

/*
 * Holds a shop's activity list, each row with address, status and type, application and valid
 * dates, price, counts and store details. Ids and counts are Integer, so each can be null and
 * needs a check before unboxing.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class NearShopDetailsActivityBean implements Serializable{

	public List<ActivityList> list;
	
	public class ActivityList implements Serializable{
		
		public String activeAddress;
		public Integer activityStatus;
		public Integer activityTypeId;
		public String activityTypeName;
		public String address;
		public String applyBeginDate;
		public String applyEndDate;
		public Integer attentionCount;
		public String coverPicOrg;
		public String coverPicPop;
		public Integer haveApplyCount;
		public Integer howMoney;
		public Integer id;
		public String isFree;
		public String isUserLimit;
		public String label;
		public String note;
		public Integer shopId;
		public Integer storeId;
		public String storeLogo;
		public String storeName;
		public String title;
		public Integer userCount;
		public String validBeginDate;
		public String validBeginDateWeek;
		public String validEndDate;
		
	}
}

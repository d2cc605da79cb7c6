/*
 * Holds the detail of one nearby activity: an ActivityInfo record, state flags, a check note and
 * photo entries that each carry their own comment and praise lists. The nesting is two levels of
 * inner classes, so a CommentList or PraiseList needs a PhotoList, which needs an enclosing
 * NearActivityDetailsBean.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class NearActivityDetailsBean implements Serializable{

	public ActivityInfo activityInfo;
	/**
	 * These flags are Integer, not int, so a missing value stays null and unboxing it into an int
	 * throws NullPointerException.
	 */
	public Integer applyFlag;
	public String checkNote;
	public Integer gzFlag;
	public Integer inGroup;
	public List<PhotoList> photoList;
	
	public class ActivityInfo implements Serializable{
		
		public String activeAddress;
		public String activeArea;
		public String activeCity;
		/**
		 * Coordinates are Strings and must be parsed before use as numbers.
		 */
		public String activeLat;
		public String activeLng;
		public String activeProvince;
		public Integer activityStatus;
		public Integer activityTypeId;
		public String activityTypeName;
		public String address;
		public String applyBeginDate;
		public String applyEndDate;
		public Integer attentionCount;
		public Integer commentCount;
		public String coverPicOrg;
		/**
		 * Both the original and the pop cover picture have a separate blur variant.
		 */
		public String coverPicOrgBlur;
		public String coverPicPop;
		public String coverPicPopBlur;
		public Integer groupId;
		public Integer haveApplyCount;
		public Integer howMoney;
		public Integer id;
		/**
		 * isFree, isRequired and isUserLimit are Strings while the counts around them are
		 * Integers, so checks on these flags are text comparisons.
		 */
		public String isFree;
		public String isRequired;
		public String isUserLimit;
		public String label;
		public Integer myStatus;
		public String note;
		public Integer praiseCount;
		public Integer shopId;
		public Integer storeId;
		public String storeLogo;
		public String storeName;
		public String storePhone;
		public String title;
		public Integer userCount;
		public String validBeginDate;
		public String validBeginDateWeek;
		public String validEndDate;
	}
	
	public class PhotoList implements Serializable{
		
		public Integer activityId;
		public Integer commentCount;
		/**
		 * Each photo holds its comment and praise lists beside commentCount and praiseCount; the
		 * counts are separate fields and are not computed from the list sizes here.
		 */
		public List<CommentList> commentList;
		public String createdate;
		public Integer id;
		public Integer isCanDelEdit;
		public Integer isPraise;
		public String picNote;
		public String picOrg;
		public String picPop;
		public Integer praiseCount;
		public List<PraiseList> praiseList;
		public String userHeader;
		public Integer userId;
		public String userName;
		
public class PraiseList implements Serializable{
			
			public String createdate;
			public Integer id;
			public Integer photoId;
			public String userHeader;
			public Integer userId;
			public String userName;
			
		}
		
public class CommentList implements Serializable{
			
			public String comment;
			public String commentType;
			public String createdate;
			public Integer id;
			public Integer parentId;
			public Integer photoId;
			public String userHeader;
			public Integer userId;
			public String userName;
			
		}
		
	}
}

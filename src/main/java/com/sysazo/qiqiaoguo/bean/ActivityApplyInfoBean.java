/*
 * Holds a list of apply-info entries for an activity, each tying an id and an activity id to a
 * needField string.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社区活动获取社区活动报名信息接口返回的数据
 */
public class ActivityApplyInfoBean implements Serializable {

	public List<ApplyInfo> list;

	public class ApplyInfo implements Serializable {
		public Integer id;
		public Integer activityId;
		public String needField;
	}
}

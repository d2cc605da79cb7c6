/*
 * Carries the single share link string returned for an activity.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 社区活动分享接口返回的数据
 */
public class ActivityShareBean implements Serializable {

	public String shareUrl;
}

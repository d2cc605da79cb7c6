package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 首页 限时秒杀场次
 */
public class XSMS_Home_Model implements Serializable {

	public String start_time;
	public String end_time;
}

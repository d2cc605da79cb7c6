package com.sysazo.qiqiaoguo.sqlite;

public class RedList {
	public String sign;//记录标记
	public String redType;//记录类型1.Banner 2.临时消息3.公告/通知6.话题条数7.评论数
	public String num;//记录条数
	public String systemId;//关联标记
	
	
	public String lastId;
}

package com.sysazo.qiqiaoguo.bean;

/**
 * 发现 附近的活动,与门店活动列表同一结构
 */
public class DiscoverNearActivityBean extends NearShopDetailsActivityBean {
}

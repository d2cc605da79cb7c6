package com.sysazo.qiqiaoguo.bean;

/**
 * 教育首页 info块(应用中未读取任何字段)
 */
public class InfoModel {
}

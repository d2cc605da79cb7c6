package com.sysazo.qiqiaoguo.adapter;

/**
 * 专题套餐页只声明了这个适配器的字段，从未赋值或使用
 */
public class Thematic_pictureAdapter {

}

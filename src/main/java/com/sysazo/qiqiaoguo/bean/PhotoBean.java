/*
 * Pairs a photo path with a check flag that starts false.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 照片实体类
 * 
 */
public class PhotoBean implements Serializable {
	public String path;
	/**
	 * 照片是否被选中
	 */
	public boolean check;
}

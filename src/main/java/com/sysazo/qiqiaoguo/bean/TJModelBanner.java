/*
 * Holds a banner's type, its content text and an image address.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class TJModelBanner implements Serializable {

	public String typeContent;
	public String type;
	public String navImgUrl;
	
}

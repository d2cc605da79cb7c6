/*
 * Holds one picture row: ids, image URL, and the posting user's name and head image.
 */
package com.sysazo.qiqiaoguo.bean;

public class PicturesBean{

	public String addonline_id;
	public String goods_id;
	public String id;
	public String img_url;
	public String platform_id;
	public String sid;
	public String uid;
	public String user_head_img;
	public String user_name;

}

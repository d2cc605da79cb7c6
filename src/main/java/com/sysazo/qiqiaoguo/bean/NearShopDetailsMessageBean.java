/*
 * Holds a shop's messages, each with a note, an outdate value, a display time and pictures given
 * by original and pop image URLs, nested inside Message.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class NearShopDetailsMessageBean implements Serializable{

	public List<Message> list;
	
	public class Message implements Serializable{
		
		public Integer id;
		public String note;
		public Integer outdate;
		public List<Pictures> pictures;
		public String showTime;
		
		public class Pictures implements Serializable{
			
			public Integer id;
			public Integer modelId;
			public String originalImgUrl;
			public String popImgUrl;
			
		}
	}
}

/*
 * Holds the flash-sale entries for an index screen: one image string plus a list of time slots,
 * each with start, end and hour text.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class SeckillInIndexBean  implements Serializable{

	public String seckilling_index_img;
	
	public List<SeckillInIndexInfo> info;

	public class SeckillInIndexInfo implements Serializable{
		public String id;
		public String sid;
		public String end_time;
		public String seckilling_hour;
		public String start_time;
		public String seckilling_no;
	}
}

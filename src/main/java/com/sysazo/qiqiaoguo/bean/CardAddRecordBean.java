/*
 * Holds a page of stored-value card top-up records: Pager counters plus a list of RecordAdd
 * entries.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 储值卡充值记录列表
 */
public class CardAddRecordBean implements Serializable {

	public Pager pages;
	public List<RecordAdd> list;
	
	/**
	 * The counters are Integers here, but Strings in CardScoreRecordBean's Pager.
	 */
	public class Pager implements Serializable{
		public Integer limit;
		public Integer count;
		public Integer countPag;
		public Integer page;
	}

	public class RecordAdd implements Serializable{
		public String mktId;
		public String nameMkt;
		public Integer typeidVip;
		public String nameVip;
		public String cardId;
		public String timeAdd;
		/**
		 * Both amounts are Integers, so missing values arrive as null and need checking before
		 * unboxing.
		 */
		public Integer valueAdd;
		public Integer valueCard;
		public String wayAdd;
		public String bill;
	}

}

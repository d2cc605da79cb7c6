/*
 * Holds a page of gold card level records: Pager counters plus a list of ScoreRecord entries.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 金牌卡升级记录列表
 */
public class CardScoreRecordBean implements Serializable{
	public Pager pages;
	public List<ScoreRecord> list;

	/**
	 * All the paging values are Strings, unlike the Integer pagers in CardAddRecordBean and
	 * ActivityPhotoMoreListBean, so numeric use needs parsing.
	 */
	public class Pager implements Serializable{
		public String limit;
        public String count;
        public String countPag;
        public String page;
	}

	/**
	 * Every field, including levels, values and discounts, is a String, so comparisons or
	 * arithmetic need parsing and null checks first.
	 */
	public class ScoreRecord implements Serializable {
        public String levelTab;
        public String vipDisc;
        public String preLevel;
        public String vipId;
        public String levelPre;
        public String flagCheck;
        public String degreePre;
        public String value;
        public String valueDisc;
        public String timeFrom;
        public String numSum;
        public String currentLevel;
        public String valueDisctab;
        public String typeidVip;
        public String valueTab;
        public String dayPre;
        public String numTime;
        public String degree;
        public String nameVip;
        public String levelBack;
        public String dayTime;
        public String levelTime;
        public String timeTo;
    }

}

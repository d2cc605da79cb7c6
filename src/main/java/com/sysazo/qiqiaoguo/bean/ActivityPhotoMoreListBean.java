/*
 * Holds a page of activity photos. Pages carries the paging counters, and list holds the photos,
 * each with its own nested praise and comment lists.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社区活动美图列表
 */
public class ActivityPhotoMoreListBean implements Serializable {

	public Pages pages;
	public List<PhotoMoreList> list;

	/**
	 * The counters are Integers, so absent values stay null rather than defaulting to 0.
	 */
	public class Pages implements Serializable{
		public Integer limit;
		public Integer count;
		public Integer countPag;
		public Integer page;
	}

	/**
	 * Shaped like PicInfo in ActivityPhotoDetailsBean, but without praiseCount and commentCount,
	 * and with activityId as an Integer instead of a String.
	 */
	public class PhotoMoreList implements Serializable{
		public Integer id;
		public Integer activityId;
		public Integer userId;
		public String userName;
		public String userHeader;
		public String picPop;
		public String picOrg;
		public String picNote;
		public String createdate;
		public Integer isPraise;
		public Integer isCanDelEdit;
		public List<PraiseList> praiseList;
		public List<CommentList> commentList;

		public class PraiseList implements Serializable{

			public Integer id;
			public Integer photoId;
			public Integer userId;
			public String userName;
			public String userHeader;
			public String createdate;

		}

		public class CommentList implements Serializable{
			public Integer id;
			public Integer photoId;
			public Integer parentId;
			public Integer userId;
			public String userName;
			public String userHeader;
			public String comment;
			public String commentType;
			public String createdate;
		}
	}



}

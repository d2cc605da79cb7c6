/*
 * Holds one activity photo's details: uploader, image paths, note, counters and flags, plus the
 * lists of praises and comments on it. The entries use types nested inside PicInfo.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社区活动某张图片详情接口返回的数据
 */
public class ActivityPhotoDetailsBean implements Serializable {

	public PicInfo picInfo;

	public class PicInfo implements Serializable{
		public Integer id;
		public String activityId;
		public Integer userId;
		public String userName;
		public String userHeader;
		public String picPop;
		public String picOrg;
		public String picNote;
		public String createdate;
		public Integer praiseCount;
		public Integer commentCount;
		/**
		 * Both flags are Integers, so a missing value stays null rather than 0.
		 */
		public Integer isPraise;
		public Integer isCanDelEdit;
		/**
		 * These PraiseList and CommentList types are nested in PicInfo, so they are distinct types
		 * from the same-named ones in ActivityPhotoMoreListBean.
		 */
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

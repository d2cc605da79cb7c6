/*
 * Holds one subject page as nested layers: SubjectInfoBean.info leads to SubjectInfo, whose info
 * is the subject header and whose comboList holds ComboInfos, each with its own info header and
 * list of ComboList goods rows. Three fields share the name info at different depths.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectInfoBean implements Serializable {
	public SubjectInfo info;

	public class SubjectInfo implements Serializable {
		public Info info;

		public List<ComboInfos> comboList;

		public class Info implements Serializable {
			public String id;
			public String subject_cover;
			public String subject_description;
			public String subject_end;
			public String subject_type;
			public String sid;
			public String subject_name;
			public String subject_sort;
			public String subject_start;
		}

		public class ComboInfos implements Serializable {
			public ComboInfo info;
			public List<ComboList> list;
			/**
			 * Describes one combo; combo_price and combo_sort are text and need parsing for
			 * arithmetic or ordering.
			 */
			public class ComboInfo implements Serializable {
				public String combo_name;
				public String combo_description;
				public String combo_cover;
				public String combo_price;
				public String combo_type;
				public String id;
				public String combo_sort;
				public String display_title;
			}

			public class ComboList implements Serializable {
				public String line_title;
				public String goods_id;
				public String terrace_price; // 商城价格
				public String sub_title;
				public String market_price;
				public String line_id;
				public String jd_price;
				public String coverpath;
				public String tmall_price; // 天猫价格
				public String suning_price; // 苏宁
			}
		}
	}
}

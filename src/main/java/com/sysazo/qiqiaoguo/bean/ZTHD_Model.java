/*
 * Describes a topic entry as private String fields, each exposed through a getter and setter that
 * store and return values unchanged. A toString prints every private field. The public card field
 * adds a Type_Card carrying its own list of Type_Date items. Prices, sort keys and times are all
 * Strings, so any numeric ordering or arithmetic needs parsing first. Both nested classes are
 * non-static inner classes, so each item holds a reference to its enclosing object.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题活动实体类
 * 
 */
public class ZTHD_Model implements Serializable {
	/**
	 * The explicit serialVersionUID stops Java from deriving one from the class structure, so
	 * adding or removing fields does not by itself make previously serialized instances fail to
	 * load with a version mismatch.
	 */
	private static final long serialVersionUID = 1550867405928536851L;

	/** 商品ID */
	private String goods_id;

	/** 品名ID */
	private String addonline_id;

	/** 当前用户ID */
	private String createuid;

	/** 是否已删除 */
	private String is_del;

	/** 是否推荐模块 */
    private String is_recommend;

	/** 专题名称 */
	private String subject_name;

	private String sid;

	/** 排序 */
	private String subject_sort;

	/** 介绍 */
	private String subject_description;

	/** 更新时间 */
	private String modifydate;

	/** 创建时间 */
	private String createdate;

	/** 最后更新用户 */
	private String modifyuid;

	/** 封面 */
	private String subject_cover;

	/** 子标题 */
	private String sub_title;

	/** 结束 */
	private String subject_end;

	/** ID */
	private String id;

	/** 京东的价格 */
	private String jd_price;

	/** 终端价格 */
	private String terrace_price;

	/** 组合价格 */
	private String combo_price;

	/** 市场价格 */
	private String market_price;

	/** 开始时间 */
	private String subject_start;

	/** 专题类型 */
	private String subject_type;

	/** 父类id */
	private String parent_name;

	/** 苏宁价格 */
	private String suning_price;

	/** 天猫价格 */
	private String tmall_price;

	/**
	 * Every accessor pair works the same way: the setter stores the reference with no validation
	 * or trimming, and the getter returns it as stored, null when it was never set.
	 */
	public String getTerrace_price() {
		return terrace_price;
	}

	public void setTerrace_price(String terrace_price) {
		this.terrace_price = terrace_price;
	}

	public String getModifydate() {
		return modifydate;
	}

	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCreateuid() {
		return createuid;
	}

	public void setCreateuid(String createuid) {
		this.createuid = createuid;
	}

	/**
	 * subject_sort is a String, so sorting entries on it directly is lexical: "10" comes before
	 * "9". Parse it to a number for numeric order.
	 */
	public String getSubject_sort() {
		return subject_sort;
	}

	public void setSubject_sort(String subject_sort) {
		this.subject_sort = subject_sort;
	}

	public String getSubject_description() {
		return subject_description;
	}

	public void setSubject_description(String subject_description) {
		this.subject_description = subject_description;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getSubject_cover() {
		return subject_cover;
	}

	public void setSubject_cover(String subject_cover) {
		this.subject_cover = subject_cover;
	}

	public String getSub_title() {
		return sub_title;
	}

	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}

	public String getSubject_end() {
		return subject_end;
	}

	public void setSubject_end(String subject_end) {
		this.subject_end = subject_end;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The platform prices (jd, tmall, suning, terrace, combo, market) are Strings. Comparing them
	 * as text gives the wrong order, for example "100" sorts before "20", so parse them before
	 * comparing or computing differences.
	 */
	public String getJd_price() {
		return jd_price;
	}

	public void setJd_price(String jd_price) {
		this.jd_price = jd_price;
	}

	public String getCombo_price() {
		return combo_price;
	}

	public void setCombo_price(String combo_price) {
		this.combo_price = combo_price;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	/**
	 * subject_start and subject_end are Strings with no format enforced here, so range checks
	 * against them need a parse step that agrees with the stored format.
	 */
	public String getSubject_start() {
		return subject_start;
	}

	public void setSubject_start(String subject_start) {
		this.subject_start = subject_start;
	}

	public String getModifyuid() {
		return modifyuid;
	}

	public void setModifyuid(String modifyuid) {
		this.modifyuid = modifyuid;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public String getSubject_type() {
		return subject_type;
	}

	public void setSubject_type(String subject_type) {
		this.subject_type = subject_type;
	}

	public String getParent_name() {
		return parent_name;
	}

	public void setParent_name(String parent_name) {
		this.parent_name = parent_name;
	}

	public String getSuning_price() {
		return suning_price;
	}

	public void setSuning_price(String suning_price) {
		this.suning_price = suning_price;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public String getTmall_price() {
		return tmall_price;
	}

	public void setTmall_price(String tmall_price) {
		this.tmall_price = tmall_price;
	}

	public String getAddonline_id() {
		return addonline_id;
	}

	public void setAddonline_id(String addonline_id) {
		this.addonline_id = addonline_id;
	}

	/**
	 * Builds the text by concatenation, so unset fields appear as "null". The public card field is
	 * left out of the output.
	 */
	@Override
	public String toString() {
		return "ZTHD_Model [terrace_price=" + terrace_price + ", modifydate=" + modifydate + ", subject_name=" + subject_name + ", sid=" + sid + ", createuid=" + createuid
				+ ", subject_sort=" + subject_sort + ", subject_description=" + subject_description + ", createdate=" + createdate + ", subject_cover=" + subject_cover
				+ ", sub_title=" + sub_title + ", subject_end=" + subject_end + ", id=" + id + ", jd_price=" + jd_price + ", combo_price=" + combo_price + ", market_price="
				+ market_price + ", goods_id=" + goods_id + ", subject_start=" + subject_start + ", modifyuid=" + modifyuid + ", is_del=" + is_del + ", subject_type="
				+ subject_type + ", parent_name=" + parent_name + ", suning_price=" + suning_price + ", is_recommend=" + is_recommend + ", tmall_price=" + tmall_price
				+ ", addonline_id=" + addonline_id + "]";
	}

	/** 返回的结果字段 **/
	public Type_Card card;

	/**
	 * As a non-static inner class, serializing a Type_Card also serializes its enclosing
	 * ZTHD_Model through the hidden outer reference. Holding a card therefore keeps the whole
	 * topic entry reachable.
	 */
	public class Type_Card implements Serializable {

		private String card_id; // 活动块id/功能块id
		private String card_sign; // 区域标识 （活动 功能）
		private String card_title; // 区域名称
		private String card_type; // 功能块类型 //对应数值 0无样式 1模块区 2名人专区 3宝妈说 4精选专场
		private List<Type_Date> data;

		public String getCard_id() {
			return card_id;
		}

		public void setCard_id(String card_id) {
			this.card_id = card_id;
		}

		public String getCard_sign() {
			return card_sign;
		}

		public void setCard_sign(String card_sign) {
			this.card_sign = card_sign;
		}

		public String getCard_title() {
			return card_title;
		}

		public void setCard_title(String card_title) {
			this.card_title = card_title;
		}

		public String getCard_type() {
			return card_type;
		}

		public void setCard_type(String card_type) {
			this.card_type = card_type;
		}

		/**
		 * Returns the stored list itself, not a copy, so a caller that adds or removes items
		 * changes this card's data.
		 */
		public List<Type_Date> getData() {
			return data;
		}

		/**
		 * Keeps the caller's list reference, so later changes the caller makes to that list show
		 * up through getData.
		 */
		public void setData(List<Type_Date> data) {
			this.data = data;
		}

		/**
		 * Inner class of Type_Card, so each item is tied to a card, and serializing an item also
		 * pulls in that card and its ZTHD_Model.
		 */
		public class Type_Date implements Serializable {

			private String data_id;// //功能块数据ID
			private String data_object_id;// //对象源数据ID
			private String data_cover;// //封面
			private String data_sort;// //排序
			private String data_type;// //类型 (需要跳转的类型 0h5(有标题) 1h5(无标题) 2视频 3音乐 )
			// 4->原生课程界面 5->原生商品界面
			// 6->原生热门界面,7->原生品牌界面,8->原生品牌详情界面,9->原生分类界面 10静态界面 11混合界面 12
			// vip界面 13 优惠券 14 vip分享 15积分商城 16积分记录,17->品牌权益，18->扫码领赠品
			
			public String getData_cover() {
				return data_cover;
			}

			public void setData_cover(String data_cover) {
				this.data_cover = data_cover;
			}

			public String getData_id() {
				return data_id;
			}

			public void setData_id(String data_id) {
				this.data_id = data_id;
			}

			public String getData_object_id() {
				return data_object_id;
			}

			public void setData_object_id(String data_object_id) {
				this.data_object_id = data_object_id;
			}

			/**
			 * data_sort is a String, so ordering items on it lexically puts "10" before "2", just
			 * as with subject_sort.
			 */
			public String getData_sort() {
				return data_sort;
			}

			public void setData_sort(String data_sort) {
				this.data_sort = data_sort;
			}

			/**
			 * The type codes listed with the field arrive as Strings, so checks must compare
			 * against text such as "5", not the int 5, or parse the value first.
			 */
			public String getData_type() {
				return data_type;
			}

			public void setData_type(String data_type) {
				this.data_type = data_type;
			}

		}
	}

}

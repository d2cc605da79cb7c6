/*
 * Holds followed shops as ListEntity rows, a Pages block with page, countPag, count and limit, and
 * a Status block with msg and ret. Shop row numbers are primitives, while paging and status
 * numbers are Integer and may be null.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class NearShopList_AttentionBean implements Serializable {

	public List<ListEntity> list;

	public class ListEntity {
		public String address;

		public int companyId;

		public int deliverArea;

		public long distance;

		public int floorNo;

		public int id;

		public double latitude;

		public String logo;

		public double longitude;

		public String name;

		public String phone;

		public int shopId;

	}

	public Pages pages;

	public class Pages {
		public Integer page;
		public Integer countPag;
		public Integer count;
		public Integer limit;
	}

	public Status status;

	public class Status {
		public String msg;
		public Integer ret;
	}
}

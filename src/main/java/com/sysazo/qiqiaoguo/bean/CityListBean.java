package com.sysazo.qiqiaoguo.bean;

import java.util.List;

/**
 * 城市(平台)列表 getShopCityList
 */
public class CityListBean {

	private List<CityModel> list;

	public List<CityModel> getList() {
		return list;
	}

	public static class CityModel {

		private String id;
		private String sid;
		private String platform_id;
		private String name;
		private String is_default;

		public String getId() {
			return id;
		}

		public String getSid() {
			return sid;
		}

		public String getPlatform_id() {
			return platform_id;
		}

		public String getName() {
			return name;
		}

		public String getIs_default() {
			return is_default;
		}
	}
}

/*
 * Pairs a name with a list of favourite entries of the type defined in
 * UserFavoriteBean.Info.BusinessList.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户收藏商户
 * 
 */
public class UserFavoriteListBean implements Serializable {

	public List<UserFavoriteBean.Info.BusinessList> list;
	public String name;

}

/*
 * Holds a list of store entries whose fields, from address parts to org_id and longlat, are all
 * Strings. The single list field is null until assigned.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注：收藏的所有门店列表
 *
 */
public class FavoriteAllStoreBean implements Serializable {

    public List<StoreList> list;

    public class StoreList{
        public String city;
        public String head_img;
        public String tel;
        public String name_short;
        public String longlat;
        public String org_id;
        public String address;
        public String area;
        public String name;
        public String province;
        public String id;


    }



}

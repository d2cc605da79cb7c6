/*
 * Holds one product detail response: price_list and attr_price_list price rows, an info block of
 * type SearchTple, comment entries, shop details, banners, attributes and two plain Strings. Every
 * nested class is an inner Serializable class with only String fields, so prices, volumes and ids
 * need parsing before use. Price_List and Attr_Price_Lists carry the same price and volume fields
 * but differ in naming, attr_value_id and attr_value_name against attribute_id and attribute_name.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注:商品详情2的对象封装类
 */

public class GoodsInfo2Bean implements Serializable {

    public List<Price_List> price_list;
    public SearchTple info;
    /**
     * The comment field holds Comment_List entries, a different type from the GoodsCommentInfo
     * used by GoodsCommentBean.
     */
    public List<Comment_List> comment;
    public ShopInfo shopInfo;
    /**
     * subjectInfo and is_followed are plain Strings, not nested objects.
     */
    public String subjectInfo;
    public List<Attr_List> attr_list;
    public List<Attr_Price_Lists> attr_price_list;
    public List<BannerList> bannerList;
    public String is_followed;

    public class Attr_Price_Lists implements Serializable {
        public String id;
        public String market_price;
        public String sales_volume;
        public String attribute_id;
        public String number;
        public String terrace_price;
        public String attribute_name;

    }

    public class BannerList implements Serializable {
        public String ori_img;
        public String id;
        public String fruit_id;
    }

    public class Price_List implements Serializable {
        public String attr_value_name;
        public String market_price;
        public String sales_volume;
        public String attr_value_id;
        public String number;
        public String id;
        public String terrace_price;
    }

    public class Comment_List implements Serializable {
        public String velocity;
        public String user_name;
        public String quality;
        public String comment_time;
        public String platform_id;
        public String img_path;
        public String img_thumb_path;
        public String deliver_comment;
        public String manner;
        public String headimgurl;
        public String content;
        public String addonline_id;
        public String sid;
        public String count;
        public String id;
        public String goods_id;
        public String uid;
        public String user_head_img;
    }

    public class ShopInfo implements Serializable {
        public String shopImage;
        public String shopName;
        public String shopId;
        public String shopAdress;
        public String storeId;
        public String shopTel;
    }

    public class Attr_List implements Serializable {
        public String attribute_id;
        public String attribute_value;
        public String attribute_name;


    }

}

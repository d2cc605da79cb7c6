/*
 * Holds one page of orders: paging ints, a Status with an int ret and a message, and a list of
 * BusinessList orders. Each order carries its goods in infoLists, and each goods row carries its
 * tickets in TicketLists, so code reaches a ticket through the order, then the goods row, then the
 * ticket list. All nested classes are non-static inner classes and none is Serializable.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.List;

public class TelOrderV2Bean {
    public List<BusinessList> list;
    public Status status;
    /**
     * Primitive ints, so an unset count, pageCount, page or limit reads 0 rather than null.
     */
    public int count;
    public int pageCount;
    public int page;
    public int limit;
    public class Status
    {
        public int ret;
        public String msg;
    }


    public class BusinessList
    {
        public String id;
        public String sid;
        public String appid;
        public String openId;
        public String pay_type;
        public String pay_type_name;
        public String pay_status;
        public String pay_status_name;
        /**
         * Money fields such as pay_amount, count_price and discount_price are Strings and need
         * parsing before arithmetic.
         */
        public String pay_amount;
        public String count_price;
        public String shop_user_name;
        public String shop_tel;
        public String shop_name;
        public String stocker;// 配货员
        public String stock_up_time;// 配货时间
        public String delivery_number;// 快递单号
        public String delivery_company_name;
        public String is_comment;// 是否已经评论过
        public String username;
        public String oid;
        public String address;// 取货地址；
        public String tel;
        public String delivery_start_time;// 派送开始时间
        public String delivery_end_time;// 派送结束时间
        public String delivery_status;
        public String discount_price;// 折扣金额;
        public String rule_amount;// 规则金额；
        public String delivery_type;// 配送方式
        public String createtime;// 订单年月日时分秒
        public List<GoodsInfoList> infoLists;
        public String received_time;
        public String shipping_time;
        public String order_memos;
        /**
         * Flags are Strings, so an absent value is null rather than N; "N".equals(value) returns
         * false for null without throwing.
         */
        public String is_return_goods;//是否申请退货    ==N表示未申请退货
        public String is_refund;//是否申请退款     "is_refund":"N" == 表示未申请退款
        public String only_order;
        public String order_status;
        public String order_status_name;//订单的状态
        public String goods_amount;
        public String is_has_packet;
        public String scores;
        public String stock_name;// 配货员中文名字
        public String delivery_status_name;//配送的中文状态名字
        public String is_virtual_goods_order; // 是否虚拟赠送或代金卷订单
        public String delivery_fee;// 配送费

        public class GoodsInfoList
        {
            public String addonline_id;
            public String category_id;
            public String goods_type;
            public String is_virtual_goods;
            public String join_activity_id;
            /**
             * price here is a String, unlike the Double price in the shopping cart's GoodsInfo.
             */
            public String  price;
            public String product_category_name;
            public String res_id;
            public String title;
            public String coverpath;
            public String brand_id;
            public String brand_name;

            /**
             * buynum is text too and needs parsing before use as a quantity.
             */
            public String buynum;
            public String goods_description;
            public String goods_id;
            public List<TicketInfoList> TicketLists;

            public class TicketInfoList{
                public String id;
                public String qrcode_path;
                /**
                 * is_used is a String flag; used_time is raw text.
                 */
                public String is_used;
                public String tickets_info;
                public String tickets_number;
                public String used_time;
            }
        }

    }
}

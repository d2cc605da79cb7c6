/*
 * Holds one membership card's profile, balances and history as plain String fields. Unlike the
 * other beans in this package, it is not Serializable and has no status wrapper around it.
 */
package com.sysazo.qiqiaoguo.bean;

/**
 * 会员卡基本信息
 */
public class VipCardInfoBean {

    /** 卡号 */
    public String vipId;
    public String name;
    /** 级别标识码（自3到12自动升级） */
    public String currentLevel;
    public String nameVip;
    /** 性别，0-未知，1-男，2-女 */
    public String sex;
    /** 生日，数据格式如：yyyy-MM-dd */
    public String birthday;
    /**
     * The address is split across addr, areaBuild, areaCity, province, city and areaAddr, and
     * nothing in this class combines them.
     */
    public String addr;
    public String areaBuild;
    public String areaCity;
    public String province;
    public String city;
    public String areaAddr;
    /** 手机号 */
    public String moveTel;
    public String email;
    /** 当前积分 */
    public String valueLeft;
    /** 代金券 */
    public String valueCard;
    /** 代金抵用券 */
    public String valueAdd;
    /** 现金抵用券 */
    public String valueCash;
    /** 折扣值，如13.8 */
    public String valueBroze;
    /** 上次发卡时间，数据格式如：yyyy-MM-dd HH:mm:ss */
    public String timeSale;
    /** 最近一次消费时间，数据格式如：yyyy-MM-dd HH:mm:ss */
    public String timeConf;
    /**
     * Uses the same field names, mktId and nameMkt, as VipShopRecordBean.ShopRecord, where they
     * carry the store number and store name.
     */
    public String mktId;
    /** 区域门店代号 */
    public String drpid;
    /** 所属门店名称 */
    public String drpName;
    /** 级别id */
    public String typeidVip;
    /** 历史消费金额累计 */
    public String valueConsume;
    /** 学历 */
    public String degree;
    /** 宝宝年龄 */
    public String custYear;
    public String nameMkt;

}

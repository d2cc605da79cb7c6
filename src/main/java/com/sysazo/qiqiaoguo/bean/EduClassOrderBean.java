/*
 * Pairs a ClassOrderInfoModel with a list of UserVoucherBean.Info vouchers. The getters return the
 * stored references themselves, so changes to a returned list show up in this bean.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class EduClassOrderBean {
    private ClassOrderInfoModel info;
    private ArrayList<UserVoucherBean.Info> voucherList;

    public ClassOrderInfoModel getInfo() {
        return info;
    }

    public void setInfo(ClassOrderInfoModel info) {
        this.info = info;
    }

    public ArrayList<UserVoucherBean.Info> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(ArrayList<UserVoucherBean.Info> voucherList) {
        this.voucherList = voucherList;
    }
}

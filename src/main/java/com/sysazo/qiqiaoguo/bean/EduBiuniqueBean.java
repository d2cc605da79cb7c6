/*
 * Pairs a BiuniqueInfo record with a list of UserVoucherBean.Info vouchers behind plain getters
 * and setters. The setters store the given references without copying, so callers share the same
 * list.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class EduBiuniqueBean {

    private BiuniqueInfo info;
    private ArrayList<UserVoucherBean.Info> voucherList;

    public BiuniqueInfo getInfo() {
        return info;
    }

    public void setInfo(BiuniqueInfo info) {
        this.info = info;
    }

    public ArrayList<UserVoucherBean.Info> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(ArrayList<UserVoucherBean.Info> voucherList) {
        this.voucherList = voucherList;
    }
}

/*
 * Wraps a single list of UserVoucherBean.Info entries, and the getter returns null until setList
 * is called.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class EduCouponLisrBean {

    private ArrayList<UserVoucherBean.Info> list;

    public ArrayList<UserVoucherBean.Info> getList() {
        return list;
    }

    public void setList(ArrayList<UserVoucherBean.Info> list) {
        this.list = list;
    }
}

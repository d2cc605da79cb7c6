/*
 * Holds one page of organization search results behind getters and setters: OrgModel rows, two
 * FilterListModel lists for sort and filter choices, and the paging values limit, count, page and
 * countPage as Strings. Each list getter returns the stored list itself, so changes made through
 * it show in this bean.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class SearchOrgListBean {


    /**
     * Declared as ArrayList, not List, so setList accepts only an ArrayList.
     */
    private ArrayList<OrgModel> list;

    private ArrayList<FilterListModel> sortList;
    private ArrayList<FilterListModel> filterList;

    private String limit;

    private String count;

    private String page;

    private String countPage;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCountPage() {
        return countPage;
    }

    public void setCountPage(String countPage) {
        this.countPage = countPage;
    }

    public ArrayList<OrgModel> getList() {
        return list;
    }

    /**
     * Stores the given list reference as is; later changes by the caller show in this bean.
     */
    public void setList(ArrayList<OrgModel> list) {
        this.list = list;
    }

    public ArrayList<FilterListModel> getSortList() {
        return sortList;
    }

    public void setSortList(ArrayList<FilterListModel> sortList) {
        this.sortList = sortList;
    }

    public ArrayList<FilterListModel> getFilterList() {
        return filterList;
    }

    public void setFilterList(ArrayList<FilterListModel> filterList) {
        this.filterList = filterList;
    }
}

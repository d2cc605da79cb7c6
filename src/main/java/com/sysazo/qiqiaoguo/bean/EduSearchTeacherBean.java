/*
 * Has the same shape as EduSearchCourseBean, applied to teacher search: String paging values, a
 * SearchTeacherModel result list and two FilterListModel option lists, with filterList in place of
 * categoryList.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class EduSearchTeacherBean {
    /**
     * The paging values are Strings, so parse them before comparing, and expect
     * NumberFormatException from Integer.parseInt on null or non-numeric text.
     */
    private String limit;
    private String count;
    private String page;
    private String countPage;
    private ArrayList<SearchTeacherModel> list;
    private ArrayList<FilterListModel> sortList;
    /**
     * filterList has the same element type as sortList, so both option lists can be read with the
     * same code.
     */
    private ArrayList<FilterListModel> filterList;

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

    public ArrayList<SearchTeacherModel> getList() {
        return list;
    }

    public void setList(ArrayList<SearchTeacherModel> list) {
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

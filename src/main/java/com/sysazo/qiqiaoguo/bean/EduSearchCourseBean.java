/*
 * Holds one page of course search results and the sort and category option lists returned with
 * them, all behind plain getters and setters.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

/**
 * 备注:课程搜索返回的bean
 */

public class EduSearchCourseBean {
    /**
     * limit, count, page and countPage are kept as Strings, so any numeric use needs parsing, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String limit;
    private String count;
    private String page;
    private String countPage;
    private ArrayList<SearchCourseModel> list;
    /**
     * sortList and categoryList share FilterListModel, and EduSearchTeacherBean uses the same type
     * for its sortList and filterList.
     */
    private ArrayList<FilterListModel> sortList;
    private ArrayList<FilterListModel> categoryList;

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

    public ArrayList<SearchCourseModel> getList() {
        return list;
    }

    public void setList(ArrayList<SearchCourseModel> list) {
        this.list = list;
    }

    public ArrayList<FilterListModel> getSortList() {
        return sortList;
    }

    public void setSortList(ArrayList<FilterListModel> sortList) {
        this.sortList = sortList;
    }

    public ArrayList<FilterListModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<FilterListModel> categoryList) {
        this.categoryList = categoryList;
    }
}

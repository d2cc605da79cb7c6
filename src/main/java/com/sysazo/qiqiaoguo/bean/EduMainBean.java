/*
 * Bundles banner, mode and subject lists, a nested EduEdulistBean of teachers and courses, and an
 * InfoModel, each behind a getter and a setter. Every field starts null and is only filled through
 * its setter, so readers should check for null before iterating.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class EduMainBean {

    private ArrayList<EduBannerModel> bannerList;
    /**
     * This is a nested bean, so reaching its teachers takes two calls,
     * getEduList().getTeacherList().
     */
    private EduEdulistBean eduList;
    private ArrayList<EduModeListModel> modelList;
    private ArrayList<EduSujectModel> subjectList;
    private InfoModel info;

    public ArrayList<EduBannerModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<EduBannerModel> bannerList) {
        this.bannerList = bannerList;
    }

    public EduEdulistBean getEduList() {
        return eduList;
    }

    public void setEduList(EduEdulistBean eduList) {
        this.eduList = eduList;
    }

    public ArrayList<EduModeListModel> getModelList() {
        return modelList;
    }

    public void setModelList(ArrayList<EduModeListModel> modelList) {
        this.modelList = modelList;
    }

    public ArrayList<EduSujectModel> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(ArrayList<EduSujectModel> subjectList) {
        this.subjectList = subjectList;
    }

    public InfoModel getInfo() {
        return info;
    }

    public void setInfo(InfoModel info) {
        this.info = info;
    }
}

package com.sysazo.qiqiaoguo.bean;

/**
 * 课程详情 所属机构
 */
public class CourseOrgInfoModel extends OrgModel {
}

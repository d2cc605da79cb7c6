/*
 * A single static keyword string shared across the process, null until assigned.
 */
package com.sysazo.qiqiaoguo.bean;

public class EduSearch {

    public static String keyword;

}

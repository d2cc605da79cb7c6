/*
 * Holds one page of notifications: boxed paging values page, pageCount, limit and count, a Status
 * of ret and msg, and listEntity rows whose fields, including is_read and readdate, are Strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class GetNotifyListByTypeBean implements Serializable {

    public Integer page;
    public Integer pageCount;
    public Integer limit;
    public Integer count;
    public Status status;
    public List<listEntity> list;
    public class listEntity implements Serializable{
        public String id;
        public String title;
        public String content;
        public String createdate;
        public String is_read;
        public String object_id;
        public String type;
        public String cover;
        public String readdate;
    }
    public class Status implements Serializable{
        public Integer ret;
        public String msg;
    }
}

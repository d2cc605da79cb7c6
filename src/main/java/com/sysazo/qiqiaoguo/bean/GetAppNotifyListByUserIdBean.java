/*
 * Holds a Status with a ret code and msg next to a list of message entries. Each entry has a read
 * flag, text, a type and a boxed unread_count that may be null.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class GetAppNotifyListByUserIdBean implements Serializable {


    public Status status;
    public List<APPMessageList> list;
    public class APPMessageList implements Serializable{
        public String is_read;
        public String createdate;
        public String title;
        public String content;
        public String type;
        public Integer unread_count;
    }
    public class Status implements Serializable{
        public Integer ret;
        public String msg;
    }
}

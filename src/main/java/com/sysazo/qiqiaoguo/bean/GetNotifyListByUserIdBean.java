/*
 * Holds a Status and a list of MessageList rows, each with a boxed count and text fields.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class GetNotifyListByUserIdBean implements Serializable {


    public Status status;
    public List<MessageList> list;
    public class MessageList implements Serializable{
        public String is_read;
        public String createdate;
        public String title;
        public String content;
        public String type;
        public Integer count;
        /**
         * Unlike the other fields, groupId has an initializer, so a new MessageList starts with a
         * non-null groupId.
         */
        public String groupId = "";
    }
    public class Status implements Serializable{
        public Integer ret;
        public String msg;
    }
}

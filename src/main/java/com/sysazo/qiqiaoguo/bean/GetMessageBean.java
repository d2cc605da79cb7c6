/*
 * Holds only a Status, whose ret is a primitive int that defaults to 0.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class GetMessageBean implements Serializable {


    public Status status;
    public class Status implements Serializable{
        public int ret;
        public String msg;
    }
}

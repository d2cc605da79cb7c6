/*
 * Holds a reply's ret and msg, both as Strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class UnbindCardMobileBean implements Serializable{

    public String msg;
    public String ret;
}

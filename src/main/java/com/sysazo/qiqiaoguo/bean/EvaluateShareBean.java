/*
 * A plain holder of an info string and a list of share_url strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注：评价的分享bean
 *
 */
public class EvaluateShareBean  implements Serializable {

    public String info;

    public List<String> share_url;


}

/*
 * An id/name pair for a brand, used as the element type of BrandGoodsBean's brand filter list.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class Brands implements Serializable{
    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
}

/*
 * An id/name pair for a category, used as the element type of BrandGoodsBean's category filter
 * list.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class Categorys implements Serializable{
    public String id;
    public String name;
}

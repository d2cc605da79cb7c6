/*
 * Contract for items grouped under an index letter, which ContactItemComparator orders by
 * getItemForIndex.
 */
package com.sysazo.qiqiaoguo.widget;

/**
 * 按字母索引排序的数据通用接口。
 * 
 * 			getItemForIndex:为返回实体对象的首字母或拼音首字母
 * 			getDisplayInfo:显示在对应索引栏目下的真实数据。比如，联系对象为人名时，显示人名 
 *
 */
public interface ContactItemInterface {
    public String getItemForIndex();
    public String getDisplayInfo();
}

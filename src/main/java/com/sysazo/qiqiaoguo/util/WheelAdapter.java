package com.sysazo.qiqiaoguo.util;

/**
 * Item source for a wheel: a count and the string at each index.
 */
public interface WheelAdapter {
    
    public int getItemsCount();
    public String getItem(int index);
    public int getMaximumLength();

}

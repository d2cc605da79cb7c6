package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 秒杀频道(应用中未读取任何字段)
 */
public class ChannelListModel implements Serializable {
}

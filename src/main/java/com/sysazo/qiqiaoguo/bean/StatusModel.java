package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 接口返回状态, ret为1表示成功
 */
public class StatusModel implements Serializable {

	private int ret;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}
}

/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): the settings the app
 * gives its LocationClient. Only the scan span changes what the stand-in does; the rest are kept as given.
 */
package com.baidu.location;

public class LocationClientOption {

	private boolean openGps;
	private boolean isNeedAddress;
	private String coorType;
	private int priority;
	private String prodName;
	private int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	/**
	 * Milliseconds between fixes while the client is started; below 1000 the client reports one fix only.
	 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	int getScanSpan() {
		return scanSpan;
	}
}

/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one fix as LocationClient reports
 * it, with the members MainActivity and EducateMainActivity read.
 */
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;
	private String province;
	private String city;

	BDLocation(double latitude, double longitude, String province, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
	}

	/**
	 * Double.MIN_VALUE (printed 4.9E-324) for a fix without a position, as EducateMainActivity checks.
	 */
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}
}

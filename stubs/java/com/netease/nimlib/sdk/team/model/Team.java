/*
 * Stand-in for the NetEase IM SDK's Team (com.netease.nimlib.sdk.team.model): one team (group chat) the
 * logged-in account has joined.
 */
package com.netease.nimlib.sdk.team.model;

public class Team {

	private String id;
	private String name;
	private String introduce;
	private String announcement;

	public Team(String id, String name, String introduce, String announcement) {
		this.id = id;
		this.name = name;
		this.introduce = introduce;
		this.announcement = announcement;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getAnnouncement() {
		return announcement;
	}
}

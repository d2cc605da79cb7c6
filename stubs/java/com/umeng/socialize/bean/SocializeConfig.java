/*
 * Stand-in for the Umeng social SDK's SocializeConfig (com.umeng.socialize.bean): a share service's settings;
 * the platforms set here are the ones its share board offers.
 */
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

	private boolean cacheValid = true;
	private List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

	public void setCacheValidStatus(boolean cacheValid) {
		this.cacheValid = cacheValid;
	}

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(platforms));
	}

	public List<SHARE_MEDIA> getPlatforms() {
		return platforms;
	}
}

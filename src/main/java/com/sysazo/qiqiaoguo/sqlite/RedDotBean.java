/*
 * Holds the list of records that DataHelper.SaveRedDotInfo inserts, one row each.
 */
package com.sysazo.qiqiaoguo.sqlite;

import java.util.List;

public class RedDotBean {

	
	public List<RedList> redList;

	
}

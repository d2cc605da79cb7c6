package com.sysazo.qiqiaoguo.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The red-dot store keeps the rows MainActivity saves and DiscoverFragment reads and deletes. */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

	@Test
	public void keepsTheLastRowOfEachSignAndDeletesThem() {
		Context app = RuntimeEnvironment.getApplication();
		// MainActivity: the "content" of the red-dot answer, saved after the table is emptied
		RedDotBean answer = new Gson().fromJson("{\"redList\":["
				+ "{\"sign\":\"FX_HD\",\"redType\":\"6\",\"num\":\"2\",\"systemId\":\"11\",\"lastId\":\"205\"},"
				+ "{\"sign\":\"FX_GYG\",\"redType\":\"6\",\"num\":\"3\",\"systemId\":\"12\",\"lastId\":\"318\"},"
				+ "{\"sign\":\"FX_HD\",\"redType\":\"7\",\"num\":\"5\",\"systemId\":\"13\",\"lastId\":\"206\"}]}",
				RedDotBean.class);
		DataHelper main = new DataHelper(app);
		main.deleteTable();
		main.SaveRedDotInfo(answer);
		main.Close();

		// DiscoverFragment opens its own helper on the same store
		DataHelper discover = new DataHelper(app);
		RedList hd = discover.findByName("FX_HD");
		assertEquals("5", hd.num);
		assertEquals("13", hd.systemId);
		assertEquals("7", hd.redType);
		assertEquals("3", discover.findByName("FX_GYG").num);

		discover.delRedDot("FX_GYG");
		assertNull(discover.findByName("FX_GYG"));
		assertNotNull(discover.findByName("FX_HD"));
		discover.deleteTable();
		assertNull(discover.findByName("FX_HD"));
		discover.Close();
	}
}

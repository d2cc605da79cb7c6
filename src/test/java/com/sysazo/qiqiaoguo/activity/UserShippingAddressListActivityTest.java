package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.UserAddressListBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Shipping addresses: list, default, delete, the empty list, picking one for the settlement. */
public class UserShippingAddressListActivityTest extends TestSupport {

	private UserShippingAddressListActivity screen;
	private ListView list;

	private void open(Intent intent) {
		new SharePreferencesCache().setUid(RuntimeEnvironment.getApplication(), "20481");
		screen = launch(UserShippingAddressListActivity.class, intent);
		list = (ListView) screen.findViewById(R.id.lv_shipping_address);
	}

	private void waitForRows(int count) {
		waitFor(count + " rows", () -> list.getChildCount() == count);
	}

	private View row(int index, int id) {
		return list.getChildAt(index).findViewById(id);
	}

	@Test
	public void listsTheAddressesAndMovesTheDefault() {
		open(new Intent());
		waitForRows(2);
		assertEquals("20481", first("/Api/Phone/addressHistory").params.get("uid"));
		assertEquals("张小巧", ((TextView) row(0, R.id.item_shipping_address_name)).getText().toString());
		assertEquals("13800138000", ((TextView) row(0, R.id.item_shipping_address_tel)).getText().toString());
		assertEquals("广东省深圳市南山区科技园一路8号",
				((TextView) row(0, R.id.item_shipping_address_address)).getText().toString());
		assertTrue(((RadioButton) row(0, R.id.item_shipping_address_set_default)).isChecked());
		assertEquals(View.GONE, row(0, R.id.check_rabtn).getVisibility());

		row(0, R.id.item_shipping_address_set_default).performClick();
		assertEquals("当前已是默认地址!", ShadowToast.getTextOfLatestToast());
		row(1, R.id.item_shipping_address_set_default).performClick();
		waitFor("the new default", () -> "默认地址设置成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("602", first("/Api/Phone/setDefaultAddress").params.get("address_id"));
		waitFor("the marks to move", () -> ((RadioButton) row(1, R.id.item_shipping_address_set_default)).isChecked());
		assertFalse(((RadioButton) row(0, R.id.item_shipping_address_set_default)).isChecked());

		row(0, R.id.item_shipping_address_edit).performClick();
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserAddressAddActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("601", ((UserAddressListBean.Info) edit.getSerializableExtra("addressInfo")).id);
	}

	@Test
	public void deletesOnlyAnAddressThatIsNotTheDefault() {
		open(new Intent());
		waitForRows(2);
		row(0, R.id.item_shipping_address_delete).performClick();
		assertEquals("默认地址不可删除!", ShadowToast.getTextOfLatestToast());
		row(1, R.id.item_shipping_address_delete).performClick();
		waitForRows(1);
		assertEquals("602", first("/Api/Phone/deleteAddress").params.get("address_id"));
		assertEquals("张小巧", ((TextView) row(0, R.id.item_shipping_address_name)).getText().toString());
	}

	@Test
	public void twoDeletesBeforeTheRepliesDropTheirOwnRows() throws Exception {
		StubServer.answer("/Api/Phone/addressHistory", data("/Api/Phone/addressHistory").replace("]",
				",{\"id\": \"603\", \"username\": \"王小巧\", \"tel\": \"13700137000\", \"is_default\": \"0\"}]"));
		open(new Intent());
		waitForRows(3);
		row(1, R.id.item_shipping_address_delete).performClick();
		row(2, R.id.item_shipping_address_delete).performClick();
		waitFor("both replies", () -> sent("deleteAddress").size() == 2 && list.getChildCount() == 1);
		assertEquals("张小巧", ((TextView) row(0, R.id.item_shipping_address_name)).getText().toString());
	}

	@Test
	public void emptyListAsksForAnAddress() {
		StubServer.answer("/Api/Phone/addressHistory", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":[]}");
		open(new Intent());
		waitFor("the prompt", () -> "您还没有收获地址，去添加！".equals(ShadowToast.getTextOfLatestToast()));
		screen.findViewById(R.id.btn_shipping_address).performClick();
		assertEquals(UserAddressAddActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settlementGetsThePickedOrTheCurrentAddressBack() {
		UserAddressListBean.Info current = new UserAddressListBean().new Info();
		current.id = "601";
		Intent fromSettlement = new Intent().putExtra("fromType", 1).putExtra("info", current);
		open(fromSettlement);
		waitForRows(2);
		assertTrue(((CheckBox) row(0, R.id.check_rabtn)).isChecked());
		row(1, R.id.check_rabtn).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(1, shadowOf(screen).getResultCode());
		assertEquals("602", ((UserAddressListBean.Info) shadowOf(screen).getResultIntent().getSerializableExtra("info")).id);

		open(fromSettlement);
		waitForRows(2);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(screen).getResultCode());
		assertEquals("601", ((UserAddressListBean.Info) shadowOf(screen).getResultIntent().getSerializableExtra("info")).id);
	}
}

package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.UserAddressListBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.util.WheelView;
import com.sysazo.qiqiaoguo.view.SelectAddressDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Add or edit an address, with the region wheels of SelectAddressDialog. */
public class UserAddressAddActivityTest extends TestSupport {

	private UserAddressAddActivity form;

	private void open(Intent intent) {
		new SharePreferencesCache().setUid(RuntimeEnvironment.getApplication(), "20481");
		form = launch(UserAddressAddActivity.class, intent);
	}

	private String title() {
		return ((TextView) form.findViewById(R.id.user_title).findViewById(R.id.textView)).getText().toString();
	}

	private void fill(String name, String tel, String detail) {
		((EditText) form.findViewById(R.id.address_add_name)).setText(name);
		((EditText) form.findViewById(R.id.address_add_tel)).setText(tel);
		((EditText) form.findViewById(R.id.address_add_detail_address)).setText(detail);
	}

	private StubServer.Request saved() {
		form.findViewById(R.id.address_add_save).performClick();
		waitFor("the saved address", form::isFinishing);
		assertEquals("成功添加地址", ShadowToast.getTextOfLatestToast());
		return StubServer.requests().get(0);
	}

	@Test
	public void addsAnAddressWithTheRegionFromTheWheels() {
		open(new Intent());
		assertEquals("新建地址", title());
		form.findViewById(R.id.select_address).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		SelectAddressDialog dialog = launch(SelectAddressDialog.class, pick.intent);
		((WheelView) dialog.findViewById(R.id.select_address_province)).setCurrentItem(5);
		((WheelView) dialog.findViewById(R.id.select_address_area)).setCurrentItem(1);
		dialog.findViewById(R.id.select_address_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
		assertEquals("江苏省南京市秦淮区", text(form, R.id.select_address));

		fill("王小巧", "13700137000", "中山路100号");
		StubServer.Request sent = saved();
		assertEquals("/Api/Phone/editAddress", sent.path);
		assertEquals("20481", sent.params.get("uid"));
		assertEquals("王小巧", sent.params.get("username"));
		assertEquals("13700137000", sent.params.get("tel"));
		assertEquals("江苏省", sent.params.get("province"));
		assertEquals("南京市", sent.params.get("city"));
		assertEquals("秦淮区", sent.params.get("area"));
		assertEquals("中山路100号", sent.params.get("address"));
		assertNull(sent.params.get("id"));
	}

	@Test
	public void editsTheGivenAddress() {
		UserAddressListBean.Info info = new UserAddressListBean().new Info();
		info.id = "602";
		info.username = "李大巧";
		info.tel = "13900139000";
		info.province = "北京市";
		info.city = "北京市";
		info.area = "海淀区";
		info.address = "中关村大街27号";
		open(new Intent().putExtra("addressInfo", info));
		assertEquals("修改地址", title());
		assertEquals("北京市北京市海淀区", text(form, R.id.select_address));
		((EditText) form.findViewById(R.id.address_add_detail_address)).setText("中关村大街28号");
		StubServer.Request sent = saved();
		assertEquals("602", sent.params.get("id"));
		assertEquals("李大巧", sent.params.get("username"));
		assertEquals("海淀区", sent.params.get("area"));
		assertEquals("中关村大街28号", sent.params.get("address"));
	}

	@Test
	public void checksEveryField() {
		open(new Intent());
		String[][] steps = {{"", "13700137000", "中山路100号", "请填写收货人姓名"},
				{"王小巧", "", "中山路100号", "请填写手机号码"},
				{"王小巧", "1370013700", "中山路100号", "您的手机号码不正确"},
				{"王小巧", "13700137000", "", "请添加详细地址"},
				{"王小巧", "13700137000", "中山路100号", "所在地区信息不能为空"}};
		for (String[] step : steps) {
			fill(step[0], step[1], step[2]);
			form.findViewById(R.id.address_add_save).performClick();
			assertEquals(step[3], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(StubServer.requests().isEmpty());
	}
}

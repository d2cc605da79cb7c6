package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EduSearchStoreActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private static StubServer.Request search(int n) {
		TestSupport.waitFor("organisation search " + n, () -> searches().size() >= n);
		return searches().get(n - 1);
	}

	private static List<StubServer.Request> searches() {
		List<StubServer.Request> requests = StubServer.requests();
		requests.removeIf(r -> !"/Api/Phone/getSeacherOrg".equals(r.path));
		return requests;
	}

	@Test
	public void findsOrganisationsSortsThemAndOpensOne() {
		EduSearchStoreActivity a = Robolectric.buildActivity(EduSearchStoreActivity.class,
				new Intent().putExtra("search_name", "艺术")).setup().get();
		assertEquals("艺术", search(1).params.get("keyword"));
		ListView list = a.findViewById(R.id.xv_result);
		TestSupport.waitFor("organisations", () -> list.getAdapter() != null);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("墨香书画院", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("上海市上海市静安区南京西路1号", ((TextView) row.findViewById(R.id.tv_intro)).getText().toString());
		assertEquals("021-62005678", ((TextView) row.findViewById(R.id.tv_signature)).getText().toString());
		row.findViewById(R.id.rl_layout).performClick();
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(EduStoreDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("302", store.getStringExtra("org_id"));

		a.findViewById(R.id.ll_sort).performClick();
		ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_mian);
		sorts.getAdapter().getView(1, null, sorts).findViewById(R.id.tv_name).performClick();
		assertEquals("2", search(2).params.get("sort"));
	}
}

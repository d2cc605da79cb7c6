package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.SearchTple;

import org.junit.Test;

import stubserver.StubServer;

/** Favourite goods: grouped by month, removed, opened; the entries to the course/teacher/org lists. */
public class UserFavoriteNewActivityTest extends TestSupport {

	private UserFavoriteNewActivity screen;

	private void open() {
		login();
		screen = launch(UserFavoriteNewActivity.class, new Intent());
	}

	/** The shown row whose view with this id has this text, or null. */
	private View row(int id, String text) {
		ViewGroup list = (ViewGroup) screen.findViewById(R.id.el_user_favorite);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView view = (TextView) list.getChildAt(i).findViewById(id);
			if (view != null && view.getText().toString().equals(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void listsRemovesAndOpensTheGoods() {
		open();
		waitFor("the goods", () -> row(R.id.tv_favorite_child_title, "益智积木") != null);
		assertEquals("20481", first("/Api/Phone/userFollowGoodsList").params.get("user_id"));
		assertNotNull(row(R.id.tv_item_favorite_group, "   最近一个月的收藏"));
		View clothes = row(R.id.tv_favorite_child_title, "婴儿纯棉连体衣");
		assertEquals("品牌:巧巧 分类:童装", text(clothes, R.id.tv_favorite_child_details));
		View blocks = row(R.id.tv_favorite_child_title, "益智积木");
		assertEquals("单价: 45.00", text(blocks, R.id.tv_favorite_child_price));
		assertNotNull(row(R.id.tv_item_favorite_group, "   最近二个月的收藏"));

		clothes.findViewById(R.id.favorite_relative).performClick();
		waitFor("the goods details", () -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("贝贝婴儿奶粉", ((SearchTple) details.getSerializableExtra("goodsDetail")).title);
		assertEquals("7001", first("/Api/Phone/getGoods").params.get("id"));

		blocks.findViewById(R.id.tv_favorite_no_favorite).performClick();
		waitFor("the removal", () -> row(R.id.tv_favorite_child_title, "益智积木") == null);
		StubServer.Request removed = first("/Api/Phone/userFollowGoodsRemove");
		assertEquals("802", removed.params.get("follow_id"));
		assertEquals("302", removed.params.get("sid"));
		assertEquals("20481", removed.params.get("user_id"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_user_favorite).getVisibility());
	}

	@Test
	public void emptyListShowsTheNoteAndTheEduEntriesOpenTheirLists() {
		StubServer.answer("/Api/Phone/userFollowGoodsList",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":{\"count\":0,\"page\":1,\"limit\":20,\"pageCount\":0,\"list\":[]}}");
		open();
		waitFor("the note", () -> screen.findViewById(R.id.ll_user_favorite).getVisibility() == View.VISIBLE);
		assertNull(row(R.id.tv_item_favorite_group, "   最近一个月的收藏"));
		int[] entries = {R.id.ll_course_favorite, R.id.ll_teacher_favorite, R.id.ll_store_favorite};
		for (int i = 0; i < entries.length; i++) {
			screen.findViewById(entries[i]).performClick();
			Intent list = shadowOf(screen).getNextStartedActivity();
			assertEquals(FavoriteAllActivity.class.getName(), list.getComponent().getClassName());
			assertEquals(i + 1, list.getIntExtra("type", 0));
		}
	}
}

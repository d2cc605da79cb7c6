package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.TestSupport.click;
import static com.sysazo.qiqiaoguo.TestSupport.sent;
import static com.sysazo.qiqiaoguo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.List;
import java.util.function.Supplier;

/**
 * The course, teacher and organisation searches (screens and tabs), answered with two pages of two rows: 查看更多 asks
 * for page 2, then each new search, sort or filter must ask for page 1 and show it alone.
 */
final class MorePages {

	private MorePages() {
	}

	static void eachStartsAtPageOne(String path, Supplier<ListView> list, List<Runnable> actions) {
		for (int i = 0; i < actions.size(); i++) {
			ListView rows = list.get();
			waitFor("page 1", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1 + 2 + 1);
			click(rows, "查看更多");
			assertEquals("2", sent(path, 2 + 2 * i).params.get("page"));
			waitFor("page 2", () -> rows.getAdapter().getCount() == 1 + 4 + 1);
			actions.get(i).run();
			assertEquals("1", sent(path, 3 + 2 * i).params.get("page"));
			waitFor("page 1 alone", () -> rows.getAdapter().getCount() == 1 + 2 + 1);
		}
	}
}

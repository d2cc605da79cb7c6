package com.sysazo.qiqiaoguo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared by the tests: the stand-in server (a test class that talks to it extends this class), waiting for loopj's
 * answers, a logged-in user, the requests sent, what the screen shows, taps and finger drags.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

	@BeforeClass
	public static void startServer() {
		StubServer.start();
	}

	/** Lets the requests still on their way be answered here, within 5 s, so that no answer reaches the next test. */
	@After
	public void resetServer() throws Exception {
		Field field = BaseRequest.class.getDeclaredField("PENDING");
		field.setAccessible(true);
		Set<?> pending = (Set<?>) field.get(null);
		long deadline = System.nanoTime() + 5_000_000_000L;
		while (!pending.isEmpty() && System.nanoTime() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		pending.clear();
		StubServer.reset();
	}

	/** Runs the main looper until the condition holds; loopj answers from its own thread. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long deadline = System.nanoTime() + 30_000_000_000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.nanoTime() > deadline) {
				throw new AssertionError("no " + what + " within 30 s");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper through half a second, in real time as well, so that answers on their way arrive. */
	public static void settle() {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper a second ahead, without waiting for answers on their way. */
	public static void idleASecond() {
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
	}

	/** The cached values a real login leaves, all but the password (with it the home tab would log in again). */
	public static void login() {
		Context context = RuntimeEnvironment.getApplication();
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setUid(context, "20481");
		cache.setMemberId(context, "1024");
		cache.setSessionId(context, "stub5e55i0n0001");
		cache.setUsername(context, "13800138000");
		cache.setUname(context, "小测试");
		cache.setPhone(context, "13800138000");
		cache.setImAccid(context, "im1024");
		cache.setImToken(context, "imtoken1024");
	}

	/** The requests the stand-in got for the path ("/Api/Phone/getGoods", or the endpoint alone: "getGoods"). */
	public static List<StubServer.Request> sent(String path) {
		List<StubServer.Request> sent = StubServer.requests();
		sent.removeIf(r -> !r.path.equals(path) && !r.path.endsWith("/" + path));
		return sent;
	}

	/** The n-th request (from 1) for the path, once the stand-in got it. */
	public static StubServer.Request sent(String path, int n) {
		waitFor(n + " " + path, () -> sent(path).size() >= n);
		return sent(path).get(n - 1);
	}

	/** The first request for the path, or null. */
	public static StubServer.Request first(String path) {
		List<StubServer.Request> sent = sent(path);
		return sent.isEmpty() ? null : sent.get(0);
	}

	/** The last request for the path, or null. */
	public static StubServer.Request last(String path) {
		List<StubServer.Request> sent = sent(path);
		return sent.isEmpty() ? null : sent.get(sent.size() - 1);
	}

	/** The stand-in's data file for the path ("/Api/Phone/getGoods"): its answer unless a test gives another. */
	public static String data(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(System.getProperty("server.dir") + "/data" + path + ".json")), StandardCharsets.UTF_8);
	}

	/** Starts the activity as the system does (created, started, resumed, visible). */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity the screen started last, which must be the one expected. */
	public static Intent next(Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The texts of the visible TextViews below the view, in layout order. */
	public static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty()) {
				texts.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** The texts the activity shows. */
	public static List<String> texts(Activity activity) {
		return visibleTexts(activity.getWindow().getDecorView());
	}

	/** The text of the TextView with the id below the view. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types the text into the field with the id. */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The row the adapter shows at the position. */
	public static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The shown row that holds the text. */
	public static View row(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (visibleTexts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row with " + text);
	}

	/** The index-th shown row (from 0) that has a view with the id, so no header or footer; or null. */
	public static View row(ViewGroup list, int id, int index) {
		for (int i = 0, rows = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(id) != null && rows++ == index) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Taps the row at the position, as the list's item click does. */
	public static void click(AdapterView<?> list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

	/** Taps the text: the first visible TextView showing it that is, or lies in, a view with a click listener. */
	public static void click(View root, String text) {
		for (View view : find(root, text, new ArrayList<>())) {
			for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
				if (at.hasOnClickListeners()) {
					at.performClick();
					shadowOf(Looper.getMainLooper()).idle();
					return;
				}
			}
		}
		throw new AssertionError("nothing to tap at \"" + text + "\" in " + visibleTexts(root));
	}

	/** A finger touches the text on the screen and lifts: the events go through the window as on a device. */
	public static void touch(Activity activity, String text) {
		View decor = activity.getWindow().getDecorView();
		List<View> found = find(decor, text, new ArrayList<>());
		if (found.isEmpty()) {
			throw new AssertionError("no \"" + text + "\" in " + visibleTexts(decor));
		}
		int[] at = new int[2];
		found.get(0).getLocationInWindow(at);
		float x = at[0] + found.get(0).getWidth() / 2f;
		float y = at[1] + found.get(0).getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<View> find(View view, String text, List<View> found) {
		if (view.getVisibility() != View.VISIBLE) {
			return found;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), text, found);
			}
		}
		return found;
	}

	/** A finger drags the pull-to-refresh list up at its end (or down at its top) and lets go. */
	public static void drag(AbsListView list, boolean up) {
		list.setSelection(up ? list.getCount() - 2 : 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		View pull = (View) list.getParent().getParent();
		long t = SystemClock.uptimeMillis();
		float x = pull.getWidth() / 2f;
		int from = up ? pull.getHeight() - 5 : 5;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int i = 1; i * 20 < pull.getHeight(); i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, up ? from - i * 20 : from + i * 20, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, up ? 0 : pull.getHeight(), 0));
	}

	/** A finger drags the view from one height to another, as a pull down or up, and lets go. */
	public static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 200, fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 200, toY, 0));
		idleASecond();
	}

	/** A content provider of the device that holds nothing; a test's provider answers the one call the app makes. */
	public static class EmptyProvider extends ContentProvider {

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}

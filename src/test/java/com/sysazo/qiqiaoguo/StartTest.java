package com.sysazo.qiqiaoguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.sysazo.qiqiaoguo.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The start: the manifest's launcher activity, through the splash into the main screen, with the
 * stand-in server up. Prints the home tab's texts and saves target/screens/main.png.
 */
public class StartTest extends TestSupport {

	@Test
	public void startsThroughTheSplashIntoTheMainScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("splash", Context.MODE_PRIVATE).edit().putInt("splash", 1).commit();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull("launcher activity", launch);
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = launch(MainActivity.class, next);
		waitFor("home tab", () -> main.getSupportFragmentManager().getFragments().size() > 0);
		letTheHomeTabLoad();

		View decor = main.getWindow().getDecorView();
		List<String> tabs = visibleTexts(decor);
		assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("首页", "宝贝", "发现", "购物车", "我的")));
		System.out.println("== home tab (首页), visible texts ==");
		for (String text : visibleTexts(main.getSupportFragmentManager().getFragments().get(0).getView())) {
			System.out.println(text);
		}
		new File("target/screens").mkdirs();
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + new File("target/screens/main.png").getAbsolutePath());
	}

	/**
	 * Runs the home tab's request chain (each request waits for the one before): until no loading dialog shows,
	 * or, where an answer ends the chain early (a request the stand-in has no data for), until the stand-in has
	 * got no new request for 3 s.
	 */
	private static void letTheHomeTabLoad() throws InterruptedException {
		long deadline = System.nanoTime() + 60_000_000_000L;
		long quietSince = System.nanoTime();
		int seen = -1;
		while (System.nanoTime() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			boolean loading = false;
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				loading |= dialog.isShowing();
			}
			if (StubServer.requests().size() != seen) {
				seen = StubServer.requests().size();
				quietSince = System.nanoTime();
			}
			if (!loading || System.nanoTime() - quietSince > 3_000_000_000L) {
				return;
			}
			Thread.sleep(20);
		}
	}
}

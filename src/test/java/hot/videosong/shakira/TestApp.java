package hot.videosong.shakira;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import hot.videosong.myutils.SharedPreferenceUtil;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a new install would, the way its launcher does. */
public class TestApp {

	/** Drops the settings singleton that outlives a test, so the next caller reads this test's file. */
	public static void newInstall() throws Exception {
		Field instance = SharedPreferenceUtil.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Starts the launcher Activity and waits until its loader has filled the three tabs. */
	public static ActivityController<MainActivity> start() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		long deadline = System.currentTimeMillis() + 20000;
		while (controller.get().getActionBar().getTabCount() < 3 && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return controller;
	}
}

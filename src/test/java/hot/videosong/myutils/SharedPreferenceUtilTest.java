/*
 * Checks that a new install's settings read as true, false, 0 and 0, and that values set through
 * one instance are read back once the singleton is dropped.
 */
package hot.videosong.myutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import hot.videosong.shakira.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void settingsStartAtTheirDefaultsAndPersist() throws Exception {
		TestApp.newInstall();
		SharedPreferenceUtil settings = SharedPreferenceUtil.getInstance(context, context.getPackageName());
		assertTrue(settings.get_EnableNext());
		assertFalse(settings.get_IsFullScreen());
		assertEquals(0, settings.get_RunningCount());
		assertEquals(0, settings.getTimeSaved());
		settings.set_EnableNext(false);
		settings.set_IsFullScreen(true);
		settings.set_RunningCount(3);
		settings.set_TimeSaved(1234);

		// Dropping the singleton forces a new instance, so these reads come from the preferences
		// file, not from the old object's fields.
		TestApp.newInstall();
		settings = SharedPreferenceUtil.getInstance(context, context.getPackageName());
		assertFalse(settings.get_EnableNext());
		assertTrue(settings.get_IsFullScreen());
		assertEquals(3, settings.get_RunningCount());
		assertEquals(1234, settings.getTimeSaved());
	}
}

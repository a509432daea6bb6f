package hot.videosong.shakira;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import hot.videosong.myutils.SharedPreferenceUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import youtube.ApiStandIn;

/** Starts the app as a new install would, the way its launcher does. */
public class TestApp {
	private static final int[] GRIDS = { R.id.recycler_view_first, R.id.recycler_view_second, R.id.recycler_view_third };

	/** Selects a tab and gives its fragment's grid. */
	static GridView showTab(MainActivity activity, int index) {
		ActionBar actionBar = activity.getActionBar();
		actionBar.selectTab(actionBar.getTabAt(index));
		// Selecting a tab queues its fragment replace on the main looper. Idling runs it so the
		// grid is in the view tree.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(GRIDS[index]);
	}

	static String text(View card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}

	/**
	 * Drops the settings singleton that outlives a test, so the next caller reads this test's file,
	 * and leaves the API unreachable until startApi.
	 */
	public static void newInstall() throws Exception {
		// This reaches the private mInstance field by reflection, so renaming that field breaks
		// every test that calls this.
		Field instance = SharedPreferenceUtil.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Without api.port, every https request fails until startApi sets it.
		System.clearProperty("api.port");
		// Set once per JVM, while each Robolectric sandbox loads this class anew: the flag and the
		// port live in System properties.
		if (System.getProperty("api.routed") == null) {
			System.setProperty("api.routed", "true");
			// URL.setURLStreamHandlerFactory throws if it is called twice in one JVM. Returning
			// null leaves other protocols to the default handlers.
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					String port = System.getProperty("api.port");
					if (port == null || !url.getHost().equals("www.googleapis.com"))
						throw new ConnectException("unreachable here: " + url.getHost());
					return new URL("http", "127.0.0.1", Integer.parseInt(port), url.getFile()).openConnection();
				}
			});
		}
	}

	/** Starts the API stand-in and routes https://www.googleapis.com to it. */
	public static ApiStandIn startApi() throws IOException {
		// Port 0 takes any free port.
		ApiStandIn api = new ApiStandIn(0);
		System.setProperty("api.port", String.valueOf(api.port()));
		return api;
	}

	/** Starts the launcher Activity and waits until its loader has filled the three tabs. */
	public static ActivityController<MainActivity> start() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// After 20 seconds it returns anyway, and the caller's assertions report the missing tabs.
		long deadline = System.currentTimeMillis() + 20000;
		while (controller.get().getActionBar().getTabCount() < 3 && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			// This runs the posted showTabs on the main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return controller;
	}
}

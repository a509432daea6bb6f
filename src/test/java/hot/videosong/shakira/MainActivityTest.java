package hot.videosong.shakira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import hot.videosong.myutils.DialogExit;
import hot.videosong.myutils.DialogInternet;
import hot.videosong.myutils.SharedPreferenceUtil;

import java.io.File;
import java.io.FileReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import youtube.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ApiStandIn api;

	@Before
	public void newInstall() throws Exception {
		TestApp.newInstall();
	}

	@After
	public void stop() {
		// MainActivity calls init on every start, and Universal Image Loader ignores init once it
		// is configured; destroy clears that so the next test starts afresh.
		ImageLoader.getInstance().destroy();
		if (api != null)
			api.stop();
	}

	@Test
	public void startShowsThreeTabsAndTheAssetsCards() throws Exception {
		MainActivity activity = TestApp.start().get();
		ActionBar actionBar = activity.getActionBar();
		assertEquals("Lastest Videos", actionBar.getTabAt(0).getText());
		assertEquals("Most Viewed", actionBar.getTabAt(1).getText());
		assertEquals("Highest Rated", actionBar.getTabAt(2).getText());
		GridView grid = activity.findViewById(R.id.recycler_view_first);
		assertEquals(6, grid.getCount());
		assertTrue(grid.getChildCount() > 0);
		// Robolectric's default network counts as connected, so no DialogInternet appears; the six
		// cards come from the bundled list.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void newInstallRefreshesFromTheApiThenUsesTheStorageFile() throws Exception {
		api = TestApp.startApi();
		MainActivity activity = TestApp.start().get();
		GridView grid = activity.findViewById(R.id.recycler_view_first);
		assertEquals(50, grid.getCount());
		assertEquals("Velvet Island (Remix)", TestApp.text(grid.getChildAt(0), R.id.tv_item_video_name));
		JsonArray stored = new Gson().fromJson(new FileReader(new File(activity.getFilesDir(), "videos.json")), JsonArray.class);
		assertEquals(50, stored.size());
		JsonObject newest = stored.get(0).getAsJsonObject();
		assertEquals("10147", newest.get("likeCount").getAsString());
		assertEquals("781", newest.get("dislikeCount").getAsString());
		assertEquals(92, newest.get("rating").getAsInt());
		long saved = SharedPreferenceUtil.getInstance(activity, activity.getPackageName()).getTimeSaved();
		// The save time is stored in seconds: the test compares it with currentTimeMillis / 1000
		// and allows a minute.
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - saved) < 60);
		assertEquals(2, api.apiRequests());

		// Settings survive within the test, so a second start reads storage and the request count
		// stays at two.
		activity = TestApp.start().get();
		assertEquals(50, ((GridView) activity.findViewById(R.id.recycler_view_first)).getCount());
		assertEquals(2, api.apiRequests());
	}

	@Test
	public void cardShowsTitleViewsRatingAndDate() throws Exception {
		View card = TestApp.showTab(TestApp.start().get(), 0).getChildAt(0);
		assertEquals("Moonlight Parade (Official Video)", TestApp.text(card, R.id.tv_item_video_name));
		// Views are shown with a dot between thousands groups, the progress bar carries the
		// rating, and the date is shown as year-month-day.
		assertEquals("1.234.567", TestApp.text(card, R.id.tv_item_video_totalviews));
		assertEquals(90, ((ProgressBar) card.findViewById(R.id.pb_item_video_rate)).getProgress());
		assertEquals("2016-03-02", TestApp.text(card, R.id.tv_item_video_date));
	}

	@Test
	public void tabsOrderByDateViewsAndRating() throws Exception {
		MainActivity activity = TestApp.start().get();
		String[] orders = { "Moonlight Desert Golden Salsa Paper Hurricane",
				"Desert Salsa Hurricane Golden Moonlight Paper", "Golden Hurricane Moonlight Salsa Desert Paper" };
		for (int tab = 0; tab < 3; tab++) {
			GridView grid = TestApp.showTab(activity, tab);
			String order = "";
			// getView on the adapter builds every card, not only those laid out, so the whole
			// order is compared by each title's first word.
			for (int i = 0; i < grid.getCount(); i++)
				order += " " + TestApp.text(grid.getAdapter().getView(i, null, grid), R.id.tv_item_video_name).split(" ")[0];
			assertEquals(orders[tab], order.trim());
		}
	}

	@Test
	public void tapOnACardOpensThatTabsVideo() throws Exception {
		MainActivity activity = TestApp.start().get();
		// Card 1 of the Most Viewed tab is the second most viewed video, Salsa in that tab's
		// expected order, whose id ends the URL.
		TestApp.showTab(activity, 1).getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.youtube.com/watch?v=vD4salsaRf4", intent.getDataString());
	}

	@Test
	public void rotationSetsTheLandscapeColumns() throws Exception {
		ActivityController<MainActivity> controller = TestApp.start();
		// The grid found before rotation is checked after it, so the test expects that same view
		// to switch from two to three columns.
		GridView grid = (GridView) controller.get().findViewById(R.id.recycler_view_first);
		assertEquals(2, grid.getNumColumns());
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, grid.getNumColumns());
	}

	@Test
	public void backAsksAndYesClosesTheApp() throws Exception {
		MainActivity activity = TestApp.start().get();
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogExit);
		// Cancel only dismisses; the activity must not be finishing until OK runs the exit
		// callback.
		dialog.findViewById(R.id.tv_dialog_exit_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_exit_ok).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noConnectionOffersWifiSettings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Clearing the active network makes onCreate take its no-connection branch and show
		// DialogInternet.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity activity = TestApp.start().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogInternet);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.tv_internet_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The same dialog is shown again to test its second button, which opens Wi-Fi settings and
		// dismisses itself.
		dialog.show();
		dialog.findViewById(R.id.tv_internet_setting).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}

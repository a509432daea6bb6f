package hot.videosong.shakira;

import android.app.ActionBar;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import youtube.ApiStandIn;

/**
 * The app's host here: starts the YouTube Data API stand-in and the launcher Activity under
 * Robolectric, as a new install, waits for the list and prints what each tab shows. Not named as a test, so the test run skips it; README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// newInstall clears api.port, so it must run before startApi.
		TestApp.newInstall();
		ApiStandIn api = TestApp.startApi();
		MainActivity activity = TestApp.start().get();
		ActionBar actionBar = activity.getActionBar();
		for (int tab = 0; tab < actionBar.getTabCount(); tab++) {
			GridView grid = TestApp.showTab(activity, tab);
			System.out.println("== " + actionBar.getTabAt(tab).getText());
			// Every item is built through the adapter, so off-screen cards print too.
			for (int i = 0; i < grid.getCount(); i++) {
				View card = grid.getAdapter().getView(i, null, grid);
				System.out.println(TestApp.text(card, R.id.tv_item_video_name) + " | " + TestApp.text(card, R.id.tv_item_video_totalviews)
						+ " views | " + TestApp.text(card, R.id.tv_item_video_date) + " | rating "
						+ ((ProgressBar) card.findViewById(R.id.pb_item_video_rate)).getProgress());
			}
		}
		api.stop();
	}
}

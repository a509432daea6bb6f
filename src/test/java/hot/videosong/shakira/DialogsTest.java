package hot.videosong.shakira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.provider.Settings;

import hot.videosong.myutils.DialogExit;
import hot.videosong.myutils.DialogInternet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	Activity activity = Robolectric.setupActivity(Activity.class);
	int exits;

	@Test
	public void exitYesCallsTheListenerAndNoOnlyCloses() {
		DialogExit dialog = new DialogExit(activity, Typeface.DEFAULT);
		dialog.setOnDialogExit(new DialogExit.OnDialogExit() {
			@Override
			public void onExit() {
				exits++;
			}
		});
		dialog.show();
		dialog.findViewById(R.id.tv_dialog_exit_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, exits);

		dialog.show();
		dialog.findViewById(R.id.tv_dialog_exit_ok).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, exits);
	}

	@Test
	public void internetSetupOpensWifiSettingsAndCancelOnlyCloses() {
		DialogInternet dialog = new DialogInternet(activity, Typeface.DEFAULT);
		dialog.show();
		dialog.findViewById(R.id.tv_internet_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		dialog.show();
		dialog.findViewById(R.id.tv_internet_setting).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}

package hot.videosong.myutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import hot.videosong.myobject.VideoObject;
import hot.videosong.shakira.TestApp;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import youtube.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MyDataLoaderTest {
	static final String SEARCH = "https://www.googleapis.com/youtube/v3/search?part=snippet&order=date&type=video&maxResults=";
	Context context = RuntimeEnvironment.getApplication();
	File storage = new File(context.getFilesDir(), "videos.json");
	ApiStandIn api;

	@Before
	public void newInstall() throws Exception {
		TestApp.newInstall();
	}

	@After
	public void stopApi() {
		if (api != null)
			api.stop();
	}

	/**
	 * Uses the same storage path and name that MainActivity passes, so the files these tests write
	 * are the ones the app reads.
	 */
	private List<VideoObject> load(String dataUrl) {
		return new MyDataLoader(context, dataUrl, storage.getPath(), "videos.json").loadInBackground();
	}

	private long timeSaved() {
		return SharedPreferenceUtil.getInstance(context, context.getPackageName()).getTimeSaved();
	}

	private void writeStorage(String text) throws Exception {
		FileWriter writer = new FileWriter(storage);
		writer.write(text);
		writer.close();
	}

	@Test
	public void unreachableApiGivesTheStorageFileElseTheAsset() throws Exception {
		List<VideoObject> list = load(SEARCH + "50");
		assertEquals(6, list.size());
		assertEquals("vD4salsaRf4", list.get(0).getVideoId());

		writeStorage("[{\"videoId\": \"stored1\", \"title\": \"Stored\", \"totalView\": \"5\", \"rating\": 40}]");
		list = load(SEARCH + "50");
		assertEquals(1, list.size());
		assertEquals("Stored", list.get(0).getTitle());
		assertEquals(40, list.get(0).getRating());

		// Unparsable storage falls back to the bundled list, and the save time stays 0 because no
		// refresh has succeeded.
		writeStorage("{broken");
		assertEquals(6, load(SEARCH + "50").size());
		assertEquals(0, timeSaved());
	}

	@Test
	public void fewerThanFiftyResultsKeepTheLocalDataAndSaveTheTime() throws Exception {
		api = TestApp.startApi();
		assertEquals(6, load(SEARCH + "10").size());
		assertEquals(2, api.apiRequests());
		assertFalse(storage.exists());
		assertTrue(timeSaved() > 0);
	}
}

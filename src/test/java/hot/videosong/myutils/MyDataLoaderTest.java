package hot.videosong.myutils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import hot.videosong.myobject.VideoObject;
import hot.videosong.shakira.TestApp;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDataLoaderTest {
	Context context = RuntimeEnvironment.getApplication();
	File storage = new File(context.getFilesDir(), "videos.json");

	@Before
	public void refreshedJustNow() throws Exception {
		TestApp.newInstall();
		SharedPreferenceUtil.getInstance(context, context.getPackageName())
				.set_TimeSaved(System.currentTimeMillis() / 1000);
	}

	private List<VideoObject> load() {
		return new MyDataLoader(context, "https://www.googleapis.com/youtube/v3/search",
				storage.getPath(), "videos.json").loadInBackground();
	}

	private void writeStorage(String text) throws Exception {
		FileWriter writer = new FileWriter(storage);
		writer.write(text);
		writer.close();
	}

	@Test
	public void localDataIsTheStorageFileElseTheAsset() throws Exception {
		List<VideoObject> list = load();
		assertEquals(6, list.size());
		assertEquals("vD4salsaRf4", list.get(0).getVideoId());

		writeStorage("[{\"videoId\": \"stored1\", \"title\": \"Stored\", \"totalView\": \"5\", \"rating\": 40}]");
		list = load();
		assertEquals(1, list.size());
		assertEquals("Stored", list.get(0).getTitle());
		assertEquals(40, list.get(0).getRating());

		writeStorage("{broken");
		assertEquals(6, load().size());
	}
}

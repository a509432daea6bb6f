package hot.videosong.shakira;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import hot.videosong.myobject.VideoObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
	Activity activity = Robolectric.setupActivity(Activity.class);
	MyFragment1 fragment;
	int clicked = -1;

	private GridView showGrid() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		List<VideoObject> list = new ArrayList<VideoObject>();
		for (int i = 0; i < 3; i++) {
			VideoObject pVideo = new VideoObject();
			pVideo.setTitle("Video " + i);
			pVideo.setTotalView("1234567");
			pVideo.setRating(87);
			pVideo.setPublishedTime("2016-03-02T15:00:00.000Z");
			list.add(pVideo);
		}
		fragment = MyFragment1.newInstance(activity, list, new DisplayImageOptions.Builder().build(),
				Typeface.DEFAULT);
		fragment.setOnFragmentFirstListener(new MyFragment1.OnFragmentFirstListener() {
			@Override
			public void onFragmentFirstItemClick(int position) {
				clicked = position;
			}
		});
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		return (GridView) activity.findViewById(R.id.recycler_view_first);
	}

	@After
	public void destroyImageLoader() {
		ImageLoader.getInstance().destroy();
	}

	@Test
	public void cardShowsTitleViewsRatingAndDate() {
		GridView grid = showGrid();
		assertEquals(3, grid.getChildCount());
		assertEquals("Video 0", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_item_video_name)).getText().toString());
		assertEquals("1.234.567", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_item_video_totalviews)).getText().toString());
		assertEquals(87, ((ProgressBar) grid.getChildAt(0).findViewById(R.id.pb_item_video_rate)).getProgress());
		assertEquals("2016-03-02", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_item_video_date)).getText().toString());
	}

	@Test
	public void tapOnACardGivesItsPosition() {
		GridView grid = showGrid();
		grid.getChildAt(2).performClick();
		assertEquals(2, clicked);
	}

	@Test
	public void rotationSetsTheLandscapeColumns() {
		GridView grid = showGrid();
		assertEquals(2, grid.getNumColumns());
		RuntimeEnvironment.setQualifiers("+land");
		fragment.onConfigurationChanged(activity.getResources().getConfiguration());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, grid.getNumColumns());
	}
}

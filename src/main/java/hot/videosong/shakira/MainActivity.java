/*
 * Starts the image loader and checks the network, then loads the video list once in the
 * background. After the loader callback returns, it sorts three copies of the list and shows each
 * through its own fragment as an action-bar tab. A card tap comes back as a position, which is
 * looked up in that tab's sorted list to open the video's watch URL. Back asks through a dialog
 * before finishing.
 */
package hot.videosong.shakira;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import hot.videosong.myobject.VideoObject;
import hot.videosong.myutils.DialogExit;
import hot.videosong.myutils.DialogInternet;
import hot.videosong.myutils.MyDataLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Launcher: loads the videos through MyDataLoader and shows them in three action-bar tabs, newest,
 * most viewed and highest rated first; a tapped card opens its video, and Back asks before closing.
 */
public class MainActivity extends Activity {

	/**
	 * Used twice: as the storage file's name under getFilesDir and as the loader's last argument.
	 */
	static final String FILE_NAME = "videos.json";

	DisplayImageOptions pOptions;
	Typeface mFont;
	List<VideoObject> mListLastest, mListMostViewed, mListHighestRated;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		pOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.thumbnail_placeholder)
				.showImageForEmptyUri(R.drawable.thumbnail_placeholder)
				.showImageOnFail(R.drawable.thumbnail_placeholder).cacheInMemory(true).cacheOnDisk(true)
				.build();
		mFont = Typeface.DEFAULT;
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		NetworkInfo pNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network gives null; the dialog only informs, and the load below still runs.
		if (pNetworkInfo == null || !pNetworkInfo.isConnected())
			new DialogInternet(this, mFont).show();

		getLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<List<VideoObject>>() {

			@Override
			public Loader<List<VideoObject>> onCreateLoader(int id, Bundle args) {
				return new MyDataLoader(getApplicationContext(), getString(R.string.data_url),
						new File(getFilesDir(), FILE_NAME).getPath(), FILE_NAME);
			}

			@Override
			public void onLoadFinished(Loader<List<VideoObject>> loader, final List<VideoObject> data) {
				// Fragment transactions can't be committed inside onLoadFinished.
				getWindow().getDecorView().post(new Runnable() {

					@Override
					public void run() {
						showTabs(data);
					}
				});
			}

			@Override
			public void onLoaderReset(Loader<List<VideoObject>> loader) {
			}
		}).forceLoad();
	}

	private void showTabs(List<VideoObject> data) {
		// Each tab sorts its own copy, so the three orders never disturb one another or the loaded
		// list.
		mListLastest = new ArrayList<VideoObject>(data);
		Collections.sort(mListLastest, new Comparator<VideoObject>() {

			@Override
			public int compare(VideoObject a, VideoObject b) {
				// Plain string order, newest first: "2016-03-02" comes before "2015-12-31" because
				// '6' > '5' at the fourth character; a null time throws NullPointerException.
				return b.getPublishedTime().compareTo(a.getPublishedTime());
			}
		});
		mListMostViewed = new ArrayList<VideoObject>(data);
		Collections.sort(mListMostViewed, new Comparator<VideoObject>() {

			@Override
			public int compare(VideoObject a, VideoObject b) {
				// Numeric, not text, order: "900" falls below "1200" here, though as strings it
				// would come first; a null or non-numeric count throws NumberFormatException.
				return Long.compare(Long.parseLong(b.getTotalView()), Long.parseLong(a.getTotalView()));
			}
		});
		mListHighestRated = new ArrayList<VideoObject>(data);
		Collections.sort(mListHighestRated, new Comparator<VideoObject>() {

			@Override
			public int compare(VideoObject a, VideoObject b) {
				// Collections.sort is stable, so videos with equal ratings keep the order the
				// loader returned them in.
				return Integer.compare(b.getRating(), a.getRating());
			}
		});

		// Each fragment gets the same list object its listener indexes, so get(position) gives the
		// tapped card's video.
		MyFragment1 pFragment1 = MyFragment1.newInstance(this, mListLastest, pOptions, mFont);
		pFragment1.setOnFragmentFirstListener(new MyFragment1.OnFragmentFirstListener() {

			@Override
			public void onFragmentFirstItemClick(int position) {
				openVideo(mListLastest.get(position));
			}
		});
		MyFragment2 pFragment2 = MyFragment2.newInstance(this, mListMostViewed, pOptions, mFont);
		pFragment2.setOnFragmentSecondListener(new MyFragment2.OnFragmentSecondListener() {

			@Override
			public void onFragmentSecondItemClick(int position) {
				openVideo(mListMostViewed.get(position));
			}
		});
		MyFragment3 pFragment3 = MyFragment3.newInstance(this, mListHighestRated, pOptions, mFont);
		pFragment3.setOnFragmentThirdListener(new MyFragment3.OnFragmentThirdListener() {

			@Override
			public void onFragmentThirdItemClick(int position) {
				openVideo(mListHighestRated.get(position));
			}
		});
		// Each call appends tabs, so showTabs must run once per activity; the first tab added
		// becomes selected and shows the newest-first fragment.
		addTab(pFragment1);
		addTab(pFragment2);
		addTab(pFragment3);
	}

	private void addTab(final Fragment pFragment) {
		ActionBar pActionBar = getActionBar();
		pActionBar.addTab(pActionBar.newTab().setText(pFragment.getArguments().getString("msg"))
				.setTabListener(new ActionBar.TabListener() {

					@Override
					public void onTabSelected(Tab tab, FragmentTransaction ft) {
						// The same fragment object is put back each time its tab is chosen; the
						// action bar commits ft, so leaving a tab needs no work.
						ft.replace(android.R.id.content, pFragment);
					}

					@Override
					public void onTabUnselected(Tab tab, FragmentTransaction ft) {
					}

					@Override
					public void onTabReselected(Tab tab, FragmentTransaction ft) {
					}
				}));
	}

	private void openVideo(VideoObject pVideo) {
		// ACTION_VIEW on the watch URL leaves the choice of app or browser to the system; if
		// nothing can handle it, startActivity throws ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.youtube.com/watch?v=" + pVideo.getVideoId())));
	}

	@Override
	public void onBackPressed() {
		// Back never closes directly: a new dialog appears on every press, and only its exit
		// callback calls finish.
		DialogExit pDialogExit = new DialogExit(this, mFont);
		pDialogExit.setOnDialogExit(new DialogExit.OnDialogExit() {

			@Override
			public void onExit() {
				finish();
			}
		});
		pDialogExit.show();
	}
}

/*
 * Wraps one SharedPreferences file behind a process-wide singleton. It stores two boolean
 * settings, a refresh timestamp and a run counter, each with its own default. Every setter writes
 * with commit, which is synchronous, so the new value is on disk before the call returns.
 */
package hot.videosong.myutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPreferenceUtil {
	private static SharedPreferenceUtil mInstance;
	private SharedPreferences mSharedPreference;

	private String SETTING_NEXT = "setting_next";
	private String SETTING_FULLSCREEN = "setting_fullscreen";
	private String TIME_SAVED = "time_saved";
	private String KEY_RUNNING_COUNT = "running_count";
	private boolean NEXT_DEFAULT = true;
	private boolean FULLSCREEN_DEFAULT = false;
	private long TIME_SAVE_DEFAULT = 0;
	int DEFAULT_RUNNING_COUNT = 0;

	private SharedPreferenceUtil(Context context, String AppName) {
		// The lookup uses the application context, so the instance keeps no reference to the
		// context that was passed in.
		mSharedPreference = context.getApplicationContext()
				.getSharedPreferences(AppName, Context.MODE_PRIVATE);
	}

	/**
	 * Not synchronized. The AppName from the first call fixes the file, and later calls with a
	 * different name still get that first instance.
	 */
	public static SharedPreferenceUtil getInstance(Context context, String AppName) {
		if (mInstance == null)
			mInstance = new SharedPreferenceUtil(context, AppName);
		return mInstance;
	}

	public void set_IsFullScreen(boolean fullScreen) {
		Editor editor = mSharedPreference.edit();
		editor.putBoolean(SETTING_FULLSCREEN, fullScreen);
		editor.commit();
	}

	public void set_EnableNext(boolean enable_next) {
		Editor editor = mSharedPreference.edit();
		editor.putBoolean(SETTING_NEXT, enable_next);
		editor.commit();
	}

	public void set_TimeSaved(long time) {
		Editor editor = mSharedPreference.edit();
		editor.putLong(TIME_SAVED, time);
		editor.commit();
	}

	public long getTimeSaved() {
		// Seconds since the epoch, as written by the data loader; returns 0 when the value has
		// never been set.
		return mSharedPreference.getLong(TIME_SAVED, TIME_SAVE_DEFAULT);
	}

	public boolean get_EnableNext() {
		return mSharedPreference.getBoolean(SETTING_NEXT, NEXT_DEFAULT);
	}

	public boolean get_IsFullScreen() {
		return mSharedPreference.getBoolean(SETTING_FULLSCREEN,
				FULLSCREEN_DEFAULT);
	}
	
	public void set_RunningCount(int runningcount) {
		Editor editor = mSharedPreference.edit();
		editor.putInt(KEY_RUNNING_COUNT, runningcount);
		editor.commit();
	}

	public int get_RunningCount() {
		return mSharedPreference.getInt(KEY_RUNNING_COUNT,
				DEFAULT_RUNNING_COUNT);
	}

}

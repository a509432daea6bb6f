/*
 * Loads the video list on a background thread. It fetches from the network at most every twelve
 * hours and otherwise reads a cached JSON file or a bundled asset. A refresh makes two requests: a
 * listing parsed by Gson into VideoDraft, then statistics for those video IDs, whose text is split
 * apart by hand. A full set of 50 videos is written to the storage file. Whenever the list ends up
 * empty, loadDataLocal tries the storage file first and then the asset.
 */
package hot.videosong.myutils;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import hot.videosong.myobject.VideoObject;
import hot.videosong.videoobjects.VideoDraft;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MyDataLoader extends AsyncTaskLoader<List<VideoObject>> {

	Context pContext;
	List<VideoObject> list;
	String dataUrl, fileStorage, fileAsset;
	SharedPreferenceUtil mSharedPreferenceUtils;

	public MyDataLoader(Context context, String pdataUrl, String pfileStorage,
			String pfileAsset) {
		super(context);
		this.dataUrl = pdataUrl;
		this.fileStorage = pfileStorage;
		this.fileAsset = pfileAsset;
		this.pContext = context;
		mSharedPreferenceUtils = SharedPreferenceUtil.getInstance(pContext,
				pContext.getPackageName());
	}

	@Override
	public List<VideoObject> loadInBackground() {
		// A new list is made on each load, so a reload never appends to an earlier result.
		list = new ArrayList<VideoObject>();

		// The time is stored in seconds; the default of 0 makes the first run always fetch.
		long saveddate = mSharedPreferenceUtils.getTimeSaved();

		long current = System.currentTimeMillis() / 1000;

		// Refresh from the network at most every 12 hours
		if (current - saveddate > 43200) {

			try {
				URL url = new URL(dataUrl);
				HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
				httpConnection.setConnectTimeout(15000);
				httpConnection.setRequestMethod("GET");
				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(
						httpConnection.getInputStream()));
				StringBuffer stringBuffer = new StringBuffer();
				String line;
				while ((line = bufferReader.readLine()) != null)
					stringBuffer.append(line);
				bufferReader.close();

				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				Type type = new TypeToken<VideoDraft>() {
				}.getType();
				VideoDraft pDraft = gson.fromJson(stringBuffer.toString(), type);

				// Builds a comma-separated list of IDs, and the trailing comma is removed when the
				// URL is built. With no items the string stays empty, substring(0, -1) throws, and
				// the catch loads local data.
				String videoIds = "";
				for (int i = 0; i < pDraft.getItems().size(); i++)
					videoIds += pDraft.getItems().get(i).getId().getVideoId()
							+ ",";

				String statsurl = "https://www.googleapis.com/youtube/v3/videos?part=statistics&id="
						+ videoIds.substring(0, videoIds.length() - 1)
						+ "&key=YOUR_API_KEY";

				URL url2 = new URL(statsurl);
				HttpURLConnection httpConnection2 = (HttpURLConnection) url2
						.openConnection();
				httpConnection2.setConnectTimeout(15000);
				httpConnection2.setRequestMethod("GET");
				BufferedReader bufferReader2 = new BufferedReader(
						new InputStreamReader(httpConnection2.getInputStream()));
				StringBuffer stringBuffer2 = new StringBuffer();
				String line2;
				while ((line2 = bufferReader2.readLine()) != null)
					stringBuffer2.append(line2);
				bufferReader2.close();

				// Splitting on the word statistics gives one piece before the first match and one
				// piece per video. So 50 videos give 51 pieces, piece m belongs to video m-1, and
				// m is incremented before it is used.
				String[] statistics = stringBuffer2.toString().split(
						"statistics");

				// Only a full page of 50 videos with 50 matching statistics entries is accepted;
				// any other count leaves the list empty.
				if (pDraft.getItems().size() == 50 && statistics.length == 51) {
					int m = 0;
					for (int i = 0; i < 50; i++) {
						VideoObject pVideo = new VideoObject();

						pVideo.setVideoId(pDraft.getItems().get(i).getId()
								.getVideoId());

						pVideo.setTitle(pDraft.getItems().get(i).getSnippet()
								.getTitle());
						
						pVideo.setDescription(pDraft.getItems().get(i).getSnippet().getDescription());

						pVideo.setThumbnail(pDraft.getItems().get(i)
								.getSnippet().getThumbnails().getMedium()
								.getUrl());

						pVideo.setPublishedTime(pDraft.getItems().get(i)
								.getSnippet().getPublishedAt()
								.substring(0, 10));

						m++;

						// Takes the text between the quoted key and the next quote-comma, which
						// depends on the response's formatting. A missing key makes index [1]
						// throw, and the catch falls back to local data.
						String viewCount_temp = statistics[m].split(
								"\"viewCount\": \"")[1].split("\",")[0];

						String likeCount_temp = statistics[m].split(
								"\"likeCount\": \"")[1].split("\",")[0];

						String dislikeCount_temp = statistics[m].split(
								"\"dislikeCount\": \"")[1].split("\",")[0];

						pVideo.setTotalView(viewCount_temp);

						pVideo.setLikeCount(likeCount_temp);

						pVideo.setDislikeCount(dislikeCount_temp);

						// Likes as a percentage of likes plus dislikes, truncated: 90 likes and 10
						// dislikes give 90. When both are zero the division gives NaN, which the
						// int cast turns into 0.
						pVideo.setRating((int) ((Float.parseFloat(likeCount_temp) / (Float
								.parseFloat(likeCount_temp) + Float
								.parseFloat(dislikeCount_temp))) * 100));

						list.add(pVideo);
					}

					String listInJsonFormat = new GsonBuilder()
							.setPrettyPrinting().create().toJson(list);

					// Append is false, so the file is overwritten and holds only the latest full
					// list.
					File pFile = new File(fileStorage);

					if (!pFile.exists()) {
						pFile.createNewFile();
					}

					FileWriter pwriter = new FileWriter(pFile, false);
					pwriter.write(listInJsonFormat);
					pwriter.flush();
					pwriter.close();

				}

				// Stored whenever both requests completed, even when the count check failed, so
				// the next network attempt waits another twelve hours.
				mSharedPreferenceUtils.set_TimeSaved(current);

			} catch (Exception e) {
				// Any failure in requesting, parsing or writing replaces the contents of list with
				// local data.
				loadDataLocal();
			}

		}

		// Also covers the cases where no refresh was due or the refresh produced no videos.
		if (list.size() == 0)
			loadDataLocal();

		return this.list;
	}

	/**
	 * Uses the file written by the last successful refresh, and falls back to the bundled asset
	 * only when that file does not exist.
	 */
	private void loadDataLocal() {
		File pFile = new File(fileStorage);
		if (pFile.exists())
			loadFromStorage(pFile);
		else
			loadFromAssets(fileAsset);
	}

	private void loadFromStorage(File pFile) {
		try {
			FileInputStream pInputStream = new FileInputStream(pFile);
			BufferedReader pBufferedReader = new BufferedReader(
					new InputStreamReader(pInputStream));
			StringBuilder pStringBuilder = new StringBuilder();
			String line = null;
			while ((line = pBufferedReader.readLine()) != null) {
				pStringBuilder.append(line).append("\n");
			}
			pBufferedReader.close();
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			Type type = new TypeToken<ArrayList<VideoObject>>() {
			}.getType();
			list = gson.fromJson(pStringBuilder.toString(), type);
			// Gson returns null for an empty file, so that case falls through to the asset.
			if (list == null)
				loadFromAssets(fileAsset);
		} catch (Exception e) {
			loadFromAssets(fileAsset);
			e.printStackTrace();
		}
	}

	private void loadFromAssets(String fileName) {

		try {
			InputStream pInputStream = pContext.getAssets().open(fileName);

			// The buffer is sized from available() and filled by a single read, and the bytes are
			// decoded with the platform default charset.
			byte[] pbyte = new byte[pInputStream.available()];

			pInputStream.read(pbyte);
			pInputStream.close();

			String jsonString = new String(pbyte);
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			Type type = new TypeToken<ArrayList<VideoObject>>() {
			}.getType();
			// If an exception is thrown, list keeps its previous value.
			list = gson.fromJson(jsonString, type);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

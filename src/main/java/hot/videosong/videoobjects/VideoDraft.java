package hot.videosong.videoobjects;

import java.util.List;

/**
 * A YouTube Data API search response as Gson reads it; only the parts the loader uses.
 */
public class VideoDraft {
	/**
	 * This is null, not empty, when the response has no "items" key.
	 */
	private List<Item> items;

	public List<Item> getItems() {
		return items;
	}
}

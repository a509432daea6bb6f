package hot.videosong.videoobjects;

/**
 * One search result: the video's id and its snippet.
 */
public class Item {
	/**
	 * These names must match the JSON keys "id" and "snippet" for Gson to fill them.
	 */
	private Id id;
	private Snippet snippet;

	public Id getId() {
		return id;
	}

	public Snippet getSnippet() {
		return snippet;
	}
}

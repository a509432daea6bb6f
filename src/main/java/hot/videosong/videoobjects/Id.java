/*
 * Holds the videoId Gson reads from a search item's id object.
 */
package hot.videosong.videoobjects;

public class Id {
	private String videoId;

	public String getVideoId() {
		return videoId;
	}
}

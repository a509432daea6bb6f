/*
 * Holds one thumbnail size's image URL as read from the response.
 */
package hot.videosong.videoobjects;

public class Medium {
	private String url;

	public String getUrl() {
		return url;
	}
}

/*
 * Holds the publish time, title, description and thumbnail set that Gson reads from a search
 * result's snippet object.
 */
package hot.videosong.videoobjects;

public class Snippet {
	private String publishedAt;
	private String title;
	private String description;
	private Thumbnails thumbnails;

	public String getPublishedAt() {
		return publishedAt;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Thumbnails getThumbnails() {
		return thumbnails;
	}
}

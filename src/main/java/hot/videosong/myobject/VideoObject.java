/*
 * Holds one video's data as text fields plus an int rating, with getters and setters only;
 * description, likeCount and dislikeCount have setters but no getters.
 */
package hot.videosong.myobject;

/**
 * One video as the grids show it; Gson writes and reads these fields by name, so they are the
 * storage file's and the bundled asset's format.
 */
public class VideoObject {
	private String videoId;
	private String title;
	private String description;
	private String thumbnail;
	/**
	 * Kept as text; MainActivity orders the newest tab by comparing these strings, so all must
	 * share one sortable format.
	 */
	private String publishedTime;
	/**
	 * Text, yet MainActivity parses it with Long.parseLong to sort, so it must hold a whole number
	 * that call can read.
	 */
	private String totalView;
	private String likeCount;
	private String dislikeCount;
	/**
	 * Sort key of the highest-rated tab; the tests read it back as a card's progress value.
	 */
	private int rating;

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getPublishedTime() {
		return publishedTime;
	}

	public void setPublishedTime(String publishedTime) {
		this.publishedTime = publishedTime;
	}

	public String getTotalView() {
		return totalView;
	}

	public void setTotalView(String totalView) {
		this.totalView = totalView;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public void setDislikeCount(String dislikeCount) {
		this.dislikeCount = dislikeCount;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}
}

/*
 * Holds the medium-size entry of a result's thumbnail set.
 */
package hot.videosong.videoobjects;

public class Thumbnails {
	private Medium medium;

	public Medium getMedium() {
		return medium;
	}
}

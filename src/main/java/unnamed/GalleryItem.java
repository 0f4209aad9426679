/*
 * Plain data holder for one item's title and summary, set and read through getters and setters.
 */
package unnamed;

public class GalleryItem {

	String title;
	String summary;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
}

/*
 * Holds a design's title, thumbnail name, background text and drawable id; the constructor takes
 * the thumbnail second and the resource id last.
 */
package app.model;

public class DesignItem {
    public String title;
    public int imageRes;
    public String thumbnail;
    public String background;

    public DesignItem(String title, String image, String background, int imageRes) {
        this.title = title;
        this.thumbnail = image;
        this.background = background;
        this.imageRes = imageRes;
    }
}

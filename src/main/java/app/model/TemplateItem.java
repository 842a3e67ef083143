/*
 * Holds a template's text fields, its image and thumbnail names, its category and a resource id.
 */
package app.model;

public class TemplateItem {
    public String title;
    public String description;
    public String subtitle;
    public String image;
    public String category;
    public String thumbnail;
    public int resId;

    /**
     * Argument order differs from field order: subtitle comes before description, and image,
     * thumbnail and category follow in that order before resId.
     */
    public TemplateItem(String author, String title, String subtitle, String description, String image, String thumbnail, String category, int resId) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.image = image;
        this.thumbnail = thumbnail;
        this.category = category;
        this.resId = resId;
    }
}

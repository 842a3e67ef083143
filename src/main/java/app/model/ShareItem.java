/*
 * Share target with a display name, link and icon resource; the constructor order is name, link,
 * icon.
 */
package app.model;

public class ShareItem {
    public String name;
    public int iconRes;
    public String link;

    public ShareItem(String name, String link, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
        this.link = link;
    }
}

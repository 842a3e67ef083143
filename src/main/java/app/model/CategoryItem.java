/*
 * Pairs a category title with an icon drawable resource id.
 */
package app.model;

public class CategoryItem {
    public String title;
    public int iconRes;
    public CategoryItem(String name, int iconres ){
        title = name;
        iconRes = iconres;
    }
}

/*
 * Plain holder of a title, subtitle, description, image URL, link and count, with no logic.
 */
package app.model;

public class DataHolder {
    public int count;
    public String description;
    public String imageUrl;
    public String link;
    public String subtitle;
    public String title;
}

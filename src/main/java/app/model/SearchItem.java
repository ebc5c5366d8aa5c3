package app.model;

/** One settings search result: its label, the settings screen it opens (type 0 to 7) and the view to select there. */
public class SearchItem {
    public String label;
    public int type;
    public int selectedView;
}

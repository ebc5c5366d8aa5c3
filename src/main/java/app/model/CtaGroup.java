package app.model;

import java.util.ArrayList;

/** One titled section of CTA buttons: parallel lists of labels, CTA ids and icon drawables. */
public class CtaGroup {
    public String title;
    public ArrayList<String> labels;
    public ArrayList<Integer> iconResIds;
    public ArrayList<Integer> iconIds;

    public CtaGroup(String title, ArrayList<String> labels, ArrayList<Integer> ids, ArrayList<Integer> icons) {
        this.title = title;
        this.labels = labels;
        this.iconResIds = ids;
        this.iconIds = icons;
    }
}

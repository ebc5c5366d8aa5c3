package app.model;

/**
 * Plain holder for an option with a label, an id and a selection flag that starts unselected.
 */
public class SelectableOption {
    public String label;
    public boolean selected = false;
    public int id;
}

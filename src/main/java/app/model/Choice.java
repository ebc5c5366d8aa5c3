/*
 * Holds an id and label for one selectable entry, which starts inactive and hidden.
 */
package app.model;

public class Choice {
    public int id;
    public String label;
    public boolean active;
    public boolean visible;

    public Choice(int entityId, String entityLabel){
        id = entityId;
        label = entityLabel;
        active = false;
        visible = false;
    }
}

/*
 * Mutable holder pairing a Location with label, tag, weight and score.
 */
package app.model;

import android.location.Location;

public class LocationEntry {
    public String label;
    public String tag;
    public Location location;
    public int weight;
    public int score;
}

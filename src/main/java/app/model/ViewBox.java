/*
 * Holds width, height, four paddings defaulting to 0 and a full-width flag.
 */
package app.model;

public class ViewBox {

    public int width;
    public int height;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public boolean fullWidth = false;

}

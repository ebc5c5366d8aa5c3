package app.icon;

/** The colours the material design icons come in, as their file names name them ("ic_home_black_48dp.png"). */
public final class IconStyles {

    public static final String[] styles = {"black", "white"};

    public static final String[] styleNames = styles;

    public static final String[] colorNames = styles;

    /** The spinner labels, in the order of styles. */
    public static final String[] colorOptions = {"Black", "White"};
}

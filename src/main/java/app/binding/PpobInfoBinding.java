package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView;

/**
 * Holds the root, icon and label of one info layout. All fields are final and set once in the
 * constructor.
 */
public final class PpobInfoBinding {

    /** Root layout of the binding. */
    public final LinearLayout root;

    /** Image view for displaying an icon. */
    public final ImageView icon;

    /** TextView for displaying a label. */
    public final CustomFontTextView label;

    /**
     * Constructor for PpobInfoBinding class.
     *
     * @param root   The root layout of the binding.
     * @param icon   The image view for displaying an icon.
     * @param label  The TextView for displaying a label.
     */
    public PpobInfoBinding(final LinearLayout root, final ImageView icon, final CustomFontTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
}

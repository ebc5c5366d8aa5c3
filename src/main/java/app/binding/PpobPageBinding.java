package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontButton;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView;

/**
 * Holds the views of one page layout. Several constructor parameters share a type (three
 * ImageViews and three CustomFontTextViews), so passing them in a different order still compiles
 * but puts views in the wrong fields.
 */
public final class PpobPageBinding {

    /**
     * The root view of this layout.
     */
    public final LinearLayout root;

    /**
     * A button to perform an action.
     */
    public final CustomFontButton submitButton;

    /**
     * An image view to display an icon.
     */
    public final ImageView icon;

    /**
     * A recycler view to display a list of data.
     */
    public final RecyclerView recyclerView;

    /**
     * A layout to display the header.
     */
    public final LinearLayout headerLayout;

    /**
     * An image view to display an arrow icon.
     */
    public final ImageView arrowIcon;

    /**
     * An image view to display an icon.
     */
    public final ImageView closeIcon;

    /**
     * A custom font TextView to display the title.
     */
    public final CustomFontTextView titleText;

    /**
     * A relative layout for the main content.
     */
    public final RelativeLayout contentLayout;

    /**
     * A custom font switch for toggling options.
     */
    public final CustomFontSwitch toggle;

    /**
     * PpobPageBinding constructor.
     *
     * @param root The root view of this layout.
     * @param submitButton A button to perform an action.
     * @param icon An image view to display an icon.
     * @param recyclerView A recycler view to display a list.
     * @param headerLayout A linear layout to display the header.
     * @param arrowIcon An image view to display an arrow icon.
     * @param closeIcon An image view to display an icon.
     * @param titleText A custom font textview to display the title.
     * @param contact A custom font textview; not kept.
     * @param contentLayout A relative layout to display the content.
     * @param titleBalance A custom font textview; not kept.
     * @param toggle A custom font switch.
     */
    public PpobPageBinding(final LinearLayout root, final CustomFontButton submitButton,
            final ImageView icon, final RecyclerView recyclerView,
            final LinearLayout headerLayout, final ImageView arrowIcon,
            final ImageView closeIcon, final CustomFontTextView titleText,
            final CustomFontTextView contact, final RelativeLayout contentLayout,
            final CustomFontTextView titleBalance, final CustomFontSwitch toggle) {
        // Every field is final and assigned once here. contact and titleBalance are accepted so
        // the parameter list matches the layout, but no field holds them, so nothing can reach
        // them through this object.
        this.root = root;
        this.submitButton = submitButton;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.arrowIcon = arrowIcon;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.toggle = toggle;
    }
}

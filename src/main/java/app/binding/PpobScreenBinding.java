package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontButton;

/**
 * Holds the views of one screen layout.
 */
public final class PpobScreenBinding {

    /**
     * Root layout of the screen.
     */
    public final ConstraintLayout root;

    /**
     * RecyclerView to display data.
     */
    public final RecyclerView recyclerView;

    /**
     * Button of the screen.
     */
    public final CustomFontButton submitButton;

    /**
     * Constructor method for PpobScreenBinding.
     *
     * @param root The root view element of the binding.
     * @param recyclerView RecyclerView widget used to display data.
     * @param scrollView NestedScrollView widget used to scroll the content.
     * @param submitButton Button widget of the screen.
     */
    public PpobScreenBinding(final ConstraintLayout root, final RecyclerView recyclerView,
            final NestedScrollView scrollView, final CustomFontButton submitButton) {
        // scrollView is accepted for the layout but never stored, so only root, recyclerView and
        // submitButton are reachable through this object.
        this.root = root;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
    }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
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

    /**
     * Inflates the multiple-product screen and binds its list and button.
     */
    public static PpobScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_multiple_product, parent, attachToParent);
        return new PpobScreenBinding((ConstraintLayout) root, root.findViewById(R.id.list_image),
                root.findViewById(R.id.scroll_view), root.findViewById(R.id.select_image));
    }
}

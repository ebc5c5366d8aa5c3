/*
 * Wraps one variant row's views, either built directly from given views or created by inflate,
 * which looks each one up by id in the inflated layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

/**
 * Holds the views of one product variant row: its name, quantity and the minus and plus buttons.
 */
public final class ListProductVariantBinding {
    public final LinearLayout root;
    public final TextView quantityName;
    public final TextView quantity;
    public final ImageView minus;
    public final ImageView plus;

    public ListProductVariantBinding(LinearLayout root, TextView quantityName, TextView quantity,
            ImageView minus, ImageView plus) {
        this.root = root;
        this.quantityName = quantityName;
        this.quantity = quantity;
        this.minus = minus;
        this.plus = plus;
    }

    /**
     * When attachToParent is true, LayoutInflater.inflate returns the parent, not the new row.
     * root is then the parent, and the LinearLayout cast and the id lookups run against it. A
     * missing id gives a null field, and a root that is not a LinearLayout throws
     * ClassCastException.
     */
    public static ListProductVariantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_product_variant, parent, attachToParent);
        return new ListProductVariantBinding((LinearLayout) root, root.findViewById(R.id.quantity_name),
                root.findViewById(R.id.quantity), root.findViewById(R.id.minus), root.findViewById(R.id.plus));
    }
}

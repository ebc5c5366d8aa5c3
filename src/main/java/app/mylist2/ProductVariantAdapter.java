/*
 * Lists the variants of one shop item, and each row shows a formatted description and an update
 * button. The description format depends on whether the item tracks quantity and on whether the
 * hosting fragment is a MyListServiceFragment. In a MyListServiceFragment, the update button opens
 * an edit dialog that reports to that fragment. Otherwise it starts
 * MyListProductVariantUpdateActivity for a result with request code 251.
 */
package app.mylist2;

import androidx.fragment.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.ShopItemVariant;
import app.model.ShopItem;
import app.mylist3.MyListServiceFragment;
import app.ui.VariantUpdateDialog;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylistproductvariant.MyListProductVariantUpdateActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter to handle product variant
 */
public class ProductVariantAdapter extends ArrayAdapter<ShopItemVariant> {
    /**
     * Holds the description and update button views of one row.
     */
    public static class VariantViewHolder {
        public final TextView description;
        public final TextView updateButton;

        public VariantViewHolder(View view) {
            description = (TextView) view.findViewById(R.id.description);
            updateButton = (TextView) view.findViewById(R.id.update_button);
        }
    }

    public final Context context;
    public final int layoutId;
    /**
     * Rows come from this list rather than from ArrayAdapter's own storage, because super receives
     * no items. getCount and getView read this list directly, so adding items through ArrayAdapter
     * would not show them.
     */
    public final ArrayList<ShopItemVariant> variants;
    /**
     * The item that owns the variants. Its useQuantity picks the description format and whether
     * quantity is shown, and its uniqueId identifies the item on the update screens.
     */
    public final ShopItem list;
    /**
     * Both the description wording and the update path depend on whether this fragment is a
     * MyListServiceFragment.
     */
    public final Fragment fragment;

    /**
     * Adapter constructor
     *
     * @param context current context
     * @param layoutId layout resource file
     * @param variants variants list
     * @param list list data
     * @param fragment fragment instance
     */
    public ProductVariantAdapter(Context context,
                                 int layoutId,
                                 ArrayList<ShopItemVariant> variants,
                                 ShopItem list,
                                 Fragment fragment) {
        super(context, layoutId);

        this.context = context;
        this.layoutId = layoutId;
        this.variants = variants;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null variant list counts as empty, so no rows are shown.
        return variants != null? variants.size() : 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            contentView = inflater.inflate(layoutId, parent, false);
        }

        // A holder is built and tagged on every call, including for a recycled view, so the view
        // lookups run each time.
        VariantViewHolder holder = new VariantViewHolder(contentView);
        contentView.setTag(holder);

        final ShopItemVariant variant = variants.get(position);
        // Only a useQuantity of 1 shows stock. Any other value, 0 included, uses the no-stock
        // format with just name and price.
        if (list.useQuantity == 1) {
            if (fragment instanceof MyListServiceFragment) {
                // The price is grouped by the default locale before going into the resource
                // pattern, so 15000 becomes "15,000" under an English locale.
                holder.description.setText(String.format(Locale.getDefault(), context.getString(R.string.my_list_service_variant_description),
                        variant.name,
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(variant.price),
                        variant.quantity));
            } else {
                holder.description.setText(String.format(Locale.getDefault(), context.getString(R.string.my_list_product_variant_description),
                                        variant.name,
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(variant.price),
                        variant.quantity));
            }
        } else {
            holder.description.setText(String.format(Locale.getDefault(), context.getString(R.string.my_list_product_variant_description_no_stock),
                    variant.name,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(variant.price)));
        }

        // The listener captures this row's variant, and a reused row view gets a new listener on
        // each bind, so a click always edits the variant now shown.
        holder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment instanceof MyListServiceFragment) {
                    // The dialog gets the item and variant ids as title and subtitle, and the
                    // variant's current name, price and quantity as starting values. It also gets
                    // mode 1, quantity display driven by the item's useQuantity, and the delete
                    // option on.
                    VariantUpdateDialog dialog = new VariantUpdateDialog();
                    dialog.layoutRes = R.layout.dialog_my_list_product_variant_form;
                    dialog.title = list.uniqueId;
                    dialog.subtitle = variant.uniqueId;
                    dialog.variantName = variant.name;
                    dialog.variantPrice = variant.price;
                    dialog.variantQuantity = variant.quantity;
                    dialog.mode = 1;
                    dialog.showQuantity = list.useQuantity;
                    dialog.showDelete = 1;
                    dialog.request = (MyListServiceFragment) fragment;
                    // The dialog is tagged "251", the same number used as the request code on the
                    // activity path.
                    dialog.show(fragment.getChildFragmentManager(), String.valueOf(251));
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
                } else {
                    Intent intent = new Intent(context, MyListProductVariantUpdateActivity.class);
                    // The extras carry the same values as the dialog fields, under these keys.
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", list.uniqueId);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_product_variant_id", variant.uniqueId);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_product_variant_name", variant.name);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_product_variant_price", variant.price);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_product_variant_quantity", variant.quantity);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_use_quantity", list.useQuantity);
                    // Starting the activity from the fragment sends its result to the fragment's
                    // onActivityResult with request code 251.
                    fragment.startActivityForResult(intent, 251);
                }
            }
        });

        return contentView;
    }
}

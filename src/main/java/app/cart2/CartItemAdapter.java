/*
 * Shows one editable cart row per ShopItem, with image, title, price, a quantity with minus and
 * plus buttons, a selection checkbox and a delete button. getView inflates a row once, stores a
 * CartItemHolder as its tag and attaches listeners. Those listeners write quantity and checked
 * state back into the shared items list through the holder's current position. A delete first
 * checks the network and the login, then opens a confirmation dialog. Its DeleteConfirmListener
 * removes the row and sends a DeleteCartRequest, which reads the token and language from this
 * adapter's session.
 */
package app.cart2;

import app.model.ShopItem;
import app.session.AppPrefs;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import com.android.volley.toolbox.StringRequest;

public class CartItemAdapter extends ArrayAdapter<ShopItem> {
    public Context context;
    public int layoutResId;
    /**
     * Backing list for getCount and getView; they use it instead of ArrayAdapter's own storage,
     * which the two-argument super constructor leaves empty.
     */
    public ArrayList<ShopItem> items;
    /**
     * Replaced with a new DeleteCartRequest each time a delete is confirmed.
     */
    public StringRequest deleteRequest;
    /**
     * Read here for the login check and by DeleteCartRequest for the token and language sent with
     * a delete.
     */
    public AppPrefs session;

    public CartItemAdapter(Context context, int layoutResId, ArrayList<ShopItem> items,
                           StringRequest deleteRequest) {
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.deleteRequest = deleteRequest;
        this.session = new AppPrefs(context);
    }

    /**
     * Counts the items list, so the row count follows that list after DeleteConfirmListener
     * removes an entry.
     */
    public int getCount() {
        return items.size();
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ShopItem item = items.get(position);
        final CartItemHolder viewHolder;
        // Listeners are attached only here, when the row is first inflated. They capture this
        // call's holder and read the position it is bound to now.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(layoutResId, parent, false);
            viewHolder = new CartItemHolder(view);
            view.setTag(viewHolder);

            // Minus Button
            viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Steps from the shown text rather than the item, so the button works from
                        // what the user sees; at 0 a tap leaves 0.
                        int qty = Integer.parseInt(viewHolder.quantity.getText().toString());
                        if (qty > 0) viewHolder.quantity.setText(String.valueOf(qty - 1));
                        // Copies the shown value into the item the row is bound to now, so the
                        // change survives when the row is rebound.
                        items.get(viewHolder.position).qty = Integer.parseInt(viewHolder.quantity.getText().toString());
                    } catch (NumberFormatException e) {
                        // Text that is not an integer resets the field to 0 but leaves the item's
                        // qty unchanged.
                        viewHolder.quantity.setText("0");
                    }
                }
            });

            // Plus Button
            viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int qty = Integer.parseInt(viewHolder.quantity.getText().toString());
                        // Caps at maxQty: with maxQty 3 and 3 shown, a tap leaves 3.
                        if (qty < items.get(viewHolder.position).maxQty) {
                            viewHolder.quantity.setText(String.valueOf(qty + 1));
                        }
                        items.get(viewHolder.position).qty = Integer.parseInt(viewHolder.quantity.getText().toString());
                    } catch (NumberFormatException e) {
                        viewHolder.quantity.setText("0");
                    }
                }
            });

            // Check Box
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored on the item because each bind restores the box from item.checked.
                    items.get(viewHolder.position).checked = viewHolder.checkBox.isChecked();
                }
            });

            // Delete Button
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read before the checks, so the dialog's listener gets the id of the item
                    // shown at tap time.
                    String uniqueId = items.get(viewHolder.position).cartUniqueId;

                    // The cast requires the context given to this adapter to be an Activity.
                    if (AppUtils.isNetworkConnected((Activity) context)) {
                        if (session.isLoggedIn()) {
                            AlertDialog.Builder builder =
                                    new AlertDialog.Builder(context);
                            builder.setTitle(context.getString(R.string.cart_header_delete_confirmation_title));
                            builder.setMessage(context.getString(R.string.cart_header_delete_confirmation_message));
                            // The position is captured now, and DeleteConfirmListener removes that
                            // index when Yes is pressed.
                            builder.setPositiveButton(context.getString(R.string.yes),
                                    new DeleteConfirmListener(CartItemAdapter.this, uniqueId, viewHolder.position));
                            DialogUtils.show(AlertDialogs
                                    .createWithNegativeButton(context, R.string.cancel, builder, null), context);
                        } else {
                            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // A recycled row keeps its holder and listeners.
            viewHolder = (CartItemHolder) view.getTag();
        }
        // Set on every bind so that the listeners attached at inflation act on the item this row
        // now shows.
        viewHolder.position = position;

        // Uses only the first image, so each item needs at least one entry in imageUrls.
        String url = UrlBuilder.builder("https://www.shop-backend.example/api/listimage/").append(item.imageUrls[0]).toString();
        Glide.with(context).load(url).apply(
                AppUtils.createPlaceholderOptions()).into(viewHolder.image);
        viewHolder.title.setText(item.title);
        // Currency followed by a locale-grouped number: currency "EUR" with price 15000 gives "EUR
        // 15,000" in an English locale.
        viewHolder.price.setText(String.format(Locale.getDefault(),
                "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
        viewHolder.quantity.setText(String.valueOf(item.qty));
        // Re-applied on each bind so a recycled checkbox does not keep the previous item's state.
        viewHolder.checkBox.setChecked(item.checked);
        return view;
    }

    /**
     * Row views looked up once per inflation, plus the index the row is currently bound to;
     * listeners read that index at click time.
     */
    public static class CartItemHolder {
        public final CheckBox checkBox;
        public final ImageView image;
        public final TextView title;
        public final TextView price;
        public final TextView quantity;
        public final Button minusButton;
        public final Button plusButton;
        public final ImageButton deleteButton;
        public int position;

        public CartItemHolder(View row) {
            checkBox = row.findViewById(R.id.check_box);
            image = row.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = row.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            price = row.findViewById(R.id.price);
            quantity = row.findViewById(R.id.quantity);
            minusButton = row.findViewById(R.id.minus);
            plusButton = row.findViewById(R.id.plus);
            deleteButton = row.findViewById(R.id.delete);
        }
    }

}

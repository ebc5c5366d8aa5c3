/*
 * Binds a list of ShopItem rows, each showing an image, a title, a price and a buy control chosen
 * by item type. It also drives the cart bar, which summarizes the quantities held in the shared
 * items list. The plus and minus listeners write item.qty directly and then call
 * updateCartSummary, and isSamePartner keeps the cart to a single partner. Tapping the cart bar
 * while online and logged in disables it and posts an AppListAddBulkCartRequest. That request
 * reads the items with qty above zero, and its listeners re-enable the bar. A status of 0 renders
 * every row as closed.
 */
package app.cart.list;

import app.model.ShopItem;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util.ColorPalette;
import app.util.ShowcaseTypeHelper;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AppListAdapter extends RecyclerView.Adapter {
    public static final int LOG_FLAG = 0;
    /**
     * Shared mutable list; each item's qty is the cart state, read and written by the listeners
     * and by the request's params.
     */
    public final ArrayList<ShopItem> items;
    public final Context context;
    /**
     * Index into ColorPalette.all() for the price text and buy button colour; it must be within
     * that array's range.
     */
    public final int colorIndex;
    /**
     * Must contain the num_item and total_cart views, because the constructor looks them up once
     * and keeps them.
     */
    public final RelativeLayout cartBar;
    /**
     * The constructor sets this to 1; only the value 0 is checked, and it makes onBindViewHolder
     * grey rows out and remove their controls.
     */
    public int status;
    public final TextView numItemText;
    public final TextView totalCartText;
    public final AppPrefs session;

    /**
     * Read by AppListItemClickListener: a type 8 item opens a contact action only when this is
     * true, and otherwise opens the item view.
     */
    public final boolean allowDetailView;

    /**
     * The context must be an Activity, because the cart bar click handler casts it before checking
     * the network.
     */
    public AppListAdapter(Context c, ArrayList<ShopItem> d, int colorId, RelativeLayout cart, boolean allowDetail) {
        context = c;
        items = d;
        colorIndex = colorId;
        cartBar = cart;
        status = 1;
        numItemText = cartBar.findViewById(R.id.num_item);
        totalCartText = cartBar.findViewById(R.id.total_cart);
       session = new AppPrefs(c);
        cartBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected((Activity) context)) {
                    if (session.isLoggedIn()) {
                        // Disabled before sending so repeated taps cannot queue duplicate
                        // requests; AddBulkCartListener or AppListAddBulkCartErrorListener turns
                        // it back on.
                        cartBar.setEnabled(false);
                        AppListAddBulkCartRequest request = new AppListAddBulkCartRequest(
                                AppListAdapter.this,
                                com.android.volley.Request.Method.POST,
                                "https://www.appmaker.example/api/v3/item/add_bulk_cart.php",
                                new AddBulkCartListener(AppListAdapter.this),
                                new AppListAddBulkCartErrorListener(AppListAdapter.this)
                        );
                        AppController.getInstance().addRequest(request, "add_bulk_cart");
                    } else {
                        // A logged-out user is sent to login instead; no request is made and the
                        // bar stays enabled.
                        Intent viewIntent = new Intent(context, LoginAct.class);
                        context.startActivity(viewIntent);
                    }
                } else {
                    Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        allowDetailView = allowDetail;
    }

    /**
     * Returns false as soon as any item already in the cart (qty > 0) has a different partner from
     * thisItem. An empty cart gives true. Null partners are compared as "-1", so two items without
     * a partner match. Example: a cart holding a partner "A" item at qty 2, checked against an
     * item of partner "B", returns false.
     */
    public static boolean isSamePartner(AppListAdapter adapter, ShopItem thisItem) {
        final int count = adapter.items.size();
        boolean isSamePartner = true;
        for (int i = 0; i < count; i++) {
            if (adapter.items.get(i).qty > 0) {
                String old = adapter.items.get(i).partnerViewUid,
                        thisPartner = thisItem.partnerViewUid;
                if (old == null) {
                    old = "-1";
                }

                if (thisPartner == null) {
                    thisPartner = "-1";
                }

                if (!old.equals(thisPartner)) {
                    isSamePartner = false;
                    break;
                }

                isSamePartner = true;
            }
        }
        return isSamePartner;
    }

    /**
     * Totals the quantity and qty × price over items with qty > 0. Example: qty 2 at 15000 plus
     * qty 1 at 5000 gives 3 items and 35000, shown as the currency followed by 35,000 in an
     * English locale.
     */
    public static void updateCartSummary(AppListAdapter adapter) {
        int tQty = 0;
        long tPrice = 0;
        String currency = "";
        final int count = adapter.items.size();
        for (int i = 0; i < count; i++) {
            if (adapter.items.get(i).qty > 0) {
                tPrice += adapter.items.get(i).qty * adapter.items.get(i).price;
                tQty += adapter.items.get(i).qty;
                // Each counted item overwrites this, so the label uses the currency of the last
                // counted item.
                currency = adapter.items.get(i).currency;
            }
        }

        // With nothing in the cart the bar is hidden entirely rather than showing zero.
        if (tQty > 0) {
            adapter.cartBar.setVisibility(View.VISIBLE);
            adapter.numItemText.setText(String.format(Locale.getDefault(), adapter.context.getString(R.string.app_view_list_num_item), tQty));
            adapter.totalCartText.setText(
                    String.format(Locale.getDefault(),
                            "%s %s",
                            currency,
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(
                                    tPrice
                            )
                    )
            );
        } else {
            adapter.cartBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final ShopItem item = items.get(position);

        // Only the first image is used, so imageUrls must have at least one element or this
        // throws.
        String url = UrlBuilder.newBuilder("https://www.appmaker.example/api/listimage/").append(item.imageUrls[0]).toString();
        ShowcaseTypeHelper.applyShowcaseImage(
                15, com.bumptech.glide.Glide.with(context).load(url)
        ).into(holder.image);
        holder.title.setText(item.title);
        // Reset first because recycled holders keep the previous row's visibility; the discount
        // branch below turns it back on when needed.
        holder.priceBeforeDiscount.setVisibility(View.GONE);
        if (item.price > 0) {
            // Type 3 prices are formatted with the per-kilometre string and never show a
            // pre-discount price.
            if (item.type == 3) {
                holder.detail.setText(String.format(Locale.getDefault(), context.getString(R.string.courrier_price_per_km), item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
            } else {
                holder.detail.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)));
                if (item.priceBeforeDiscount > 0) {
                    holder.priceBeforeDiscount.setVisibility(View.VISIBLE);
                    holder.priceBeforeDiscount.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.priceBeforeDiscount)));
                    // Adds the strike-through flag to the existing paint flags, so the old price
                    // renders crossed out.
                    holder.priceBeforeDiscount.setPaintFlags(holder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.priceBeforeDiscount.setVisibility(View.GONE);
                }
            }
            holder.detail.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorPalette.colorRes(ColorPalette.all()[colorIndex])));
        } else {
            holder.detail.setText("");
        }

        // The listener captures the position at bind time and looks the item up again when
        // clicked.
        final AppListItemClickListener itemClickListener = new AppListItemClickListener(AppListAdapter.this, position);
        holder.buyButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorPalette.colorRes(ColorPalette.all()[colorIndex])));
        // Cleared because a recycled holder may still carry a row click; only the type 0 branch
        // and the fallback branch set one again.
        holder.itemView.setOnClickListener(null);
        // Each purchasable type gets its own control: a type 0 item gets a stepper, or a buy
        // button when it uses variants. Types 1, 3 and 5 get a buy button with their own label and
        // handler.
        if (item.type == 0 && item.purchasable) {
            if (item.useVariant) {
                holder.cartLayout.setVisibility(View.VISIBLE);
                holder.buyButton.setVisibility(View.VISIBLE);
                holder.buyButton.setText(context.getString(R.string.item_view_button_buy_variant));
                holder.quantity.setVisibility(View.GONE);
                holder.minusButton.setVisibility(View.GONE);
                holder.plusButton.setVisibility(View.GONE);
                holder.buyButton.setOnClickListener(itemClickListener);
            } else {
                holder.cartLayout.setVisibility(View.VISIBLE);
                holder.buyButton.setVisibility(View.GONE);
                holder.quantity.setVisibility(View.VISIBLE);
                holder.minusButton.setVisibility(View.VISIBLE);
                holder.plusButton.setVisibility(View.VISIBLE);
                // The stepper is filled from item.qty, so a rebound row reflects quantities
                // already chosen; MinusClickListener parses this text back.
                holder.quantity.setText(String.valueOf(item.qty));
                holder.minusButton.setOnClickListener(new MinusClickListener(AppListAdapter.this, item, holder));
                holder.plusButton.setOnClickListener(new QuantityIncrementListener(AppListAdapter.this, item, holder));
            }

            holder.itemView.setOnClickListener(itemClickListener);
        } else if (item.type == 1 && item.purchasable) {
            holder.cartLayout.setVisibility(View.VISIBLE);
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.buyButton.setText(context.getString(R.string.item_view_service_button_buy));
            holder.quantity.setVisibility(View.GONE);
            holder.minusButton.setVisibility(View.GONE);
            holder.plusButton.setVisibility(View.GONE);
            // Type 1 uses CartNavigationListener, and its row itself stays without a click
            // listener.
            holder.buyButton.setOnClickListener(new CartNavigationListener(AppListAdapter.this, item, position));
        } else if (item.type == 3 && item.purchasable) {
            holder.cartLayout.setVisibility(View.VISIBLE);
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.buyButton.setText(context.getString(R.string.item_view_button_buy_courrier));
            holder.quantity.setVisibility(View.GONE);
            holder.minusButton.setVisibility(View.GONE);
            holder.plusButton.setVisibility(View.GONE);
            holder.buyButton.setOnClickListener(itemClickListener);
        } else if (item.type == 5 && item.purchasable) {
            holder.cartLayout.setVisibility(View.VISIBLE);
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.buyButton.setText(context.getString(R.string.item_view_button_buy_ppob));
            holder.quantity.setVisibility(View.GONE);
            holder.minusButton.setVisibility(View.GONE);
            holder.plusButton.setVisibility(View.GONE);
            holder.buyButton.setOnClickListener(new PpobCartListener(AppListAdapter.this, item));
        } else {
            // Non-purchasable items and any other type hide the cart controls, and tapping the row
            // goes through the item click listener.
            holder.cartLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        // Runs after the type branches so that a closed status overrides whatever controls and
        // listeners they set.
        if (status == 0) {
            holder.title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.closed));
            holder.cartLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.image.setOnClickListener(null);
            holder.title.setOnClickListener(null);
            holder.detail.setOnClickListener(null);
            holder.detail.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.closed));
        }

        // A per-item label replaces the type's default button text, even when the button is
        // hidden.
        if (item.textBuy != null) {
            holder.buyButton.setText(item.textBuy);
        }
    }

    /**
     * The adapter has a single view type, so every row inflates the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_app_list_list, viewGroup, false);
        return new ItemViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once so that binding does not repeat findViewById.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView detail;
        public final RelativeLayout cartLayout;
        public final TextView quantity;
        public final Button minusButton;
        public final Button plusButton;
        public final Button buyButton;
        public final TextView priceBeforeDiscount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            detail = itemView.findViewById(R.id.detail);
            cartLayout = itemView.findViewById(R.id.cart_layout);
            quantity = itemView.findViewById(R.id.quantity);
            minusButton = itemView.findViewById(R.id.minus);
            plusButton = itemView.findViewById(R.id.plus);
            buyButton = itemView.findViewById(R.id.buy_button);
            priceBeforeDiscount = itemView.findViewById(R.id.price_before_discount);
        }
    }
}

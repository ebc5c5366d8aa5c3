/*
 * Shows shop items in a list with per-row purchase controls and a shared cart bar that sums the
 * chosen quantities. Each row is bound from its ShopItem's type and purchasable flag: type 0 items
 * without variants get minus and plus buttons wired to CountDecreaseListener and
 * CountIncreaseListener, while other kinds get a buy button with its own listener. refreshSummary
 * rebuilds the cart bar from every item's qty, and allSamePartner checks an item against the
 * partner of what is already in the cart. Tapping the cart bar sends the whole cart in one Volley
 * POST when online and logged in; otherwise it opens login or shows a toast.
 */
package app.cart.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.ShopItem;
import app.session.AppPrefs;
import app.util.ColorPalette;
import app.util.ShowcaseTypeHelper;
import app.util.UrlBuilder;
import androidx.core.content.ContextCompat;
import app.util2.AppUtils;

/**
 * Adapter untuk menampilkan list item dengan tombol beli ke cart
 * Responsibility: Tampilkan item dengan tombol add to cart
 */
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

    public static final int DEFAULT_TYPE = 0;

    public final ArrayList<ShopItem> items;
    public final RelativeLayout cartLayout;
    public final TextView numItemView;
    public final TextView totalView;
    public final Context context;
    public final boolean enabled;
    /**
     * Set to 1 in the constructor and left public; when it is 0, onBindViewHolder greys each row
     * and removes its click handlers.
     */
    public int status;
    public final AppPrefs session;
    /**
     * Index into ColorPalette.all() for the price text and buy button colour; this is the
     * constructor argument, not the per-row view type RecyclerView passes to onCreateViewHolder.
     */
    public final int viewType;

    public ItemListAdapter(Context context, ArrayList<ShopItem> items, int viewType, RelativeLayout cartLayout, boolean colorize) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
        this.cartLayout = cartLayout;
        status = 1;

        // Both summary views are looked up inside cartLayout, so it must contain num_item and
        // total_cart; refreshSummary writes to them.
        numItemView = cartLayout.findViewById(R.id.num_item);
        totalView = cartLayout.findViewById(R.id.total_cart);
        session = new AppPrefs(context);
        // Kirim semua item di cart sekaligus; butuh koneksi dan login
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemListAdapter adapter = ItemListAdapter.this;
                // The Context is cast to Activity here, so this adapter must be built with an
                // Activity Context.
                if (AppUtils.isNetworkConnected((Activity) adapter.context)) {
                    if (adapter.session.isLoggedIn()) {
                        // The bar is disabled before the request is queued, so further taps on it
                        // do nothing while the POST is pending.
                        adapter.cartLayout.setEnabled(false);
                        AddBulkCartRequest request = new AddBulkCartRequest(adapter, com.android.volley.Request.Method.POST,
                                "https://www.app-backend.example/api/v3/item/add_bulk_cart.php",
                                new AddBulkCartSuccessListener(adapter),
                                new AddBulkCartErrorListener(adapter));
                        // Queued on the app-wide Volley queue under the tag add_bulk_cart; the
                        // success and error listeners both receive this adapter.
                        AppController.getInstance().addToRequestQueue(request, "add_bulk_cart");
                    } else {
                        Intent intent = new Intent(adapter.context, LoginAct.class);
                        adapter.context.startActivity(intent);
                    }
                } else {
                    Toast.makeText(adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        enabled = colorize;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ShopItem item = items.get(position);
        // Only the first image URL is used, so imageUrls must hold at least one entry.
        String itemImage = UrlBuilder.create("https://www.app-backend.example/api/listimage/").append(item.imageUrls[0]).toString();
        RequestBuilder<Drawable> builder = Glide.with(context).load(itemImage);
        ShowcaseTypeHelper.applyShowcaseImage(15, builder).into(holder.image);
        holder.title.setText(item.title);

        // Hidden first because holders are reused; only a priced, non-type-3 item with a positive
        // priceBeforeDiscount shows it again.
        holder.priceBeforeDiscount.setVisibility(View.GONE);
        // A price of zero or less leaves detail blank, and so does type 3. Other types show the
        // currency followed by the grouped price; for example, currency IDR and price 15000 in an
        // English locale give IDR 15,000.
        if (item.price > 0L) {
            if (item.type == 3) {
                holder.detail.setText("");
            } else {
                holder.detail.setText(String.format(Locale.getDefault(),
                        "%s %s",
                        item.currency,
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(item.price)
                ));
                if (item.priceBeforeDiscount > 0) {
                    holder.priceBeforeDiscount.setVisibility(View.VISIBLE);
                    holder.priceBeforeDiscount.setText(String.format(Locale.getDefault(),
                            "%s %s",
                            item.currency,
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(item.priceBeforeDiscount)
                    ));
                    // The strike-through flag is OR-ed onto the existing paint flags, so any other
                    // flags on the view are kept.
                    holder.priceBeforeDiscount.setPaintFlags(holder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.priceBeforeDiscount.setVisibility(View.GONE);
                }
            }
            holder.detail.setTextColor(ContextCompat.getColor(context, ColorPalette.colorRes(ColorPalette.all()[viewType])));
        } else {
            holder.detail.setText("");
        }

        // One listener per bind, tied to this position; depending on the branch below, it serves
        // as the row click or as the buy button click.
        final CartItemClickListener itemClick = new CartItemClickListener(this, position);
        holder.buyButton.setBackgroundColor(ContextCompat.getColor(context, ColorPalette.colorRes(ColorPalette.all()[viewType])));
        // Cleared before the branches because holders are recycled; only the type 0 purchasable
        // branch and the fallback branch set it again, so type 1, 3 and 5 rows react only through
        // their buy button.
        holder.itemView.setOnClickListener(null);
        // Each purchasable branch sets the visibility of the buy button and the stepper
        // explicitly, since a reused holder may still carry the other layout from a different row.
        if (item.type == 0 && item.purchasable) {
            if (item.useVariant) {
                holder.cartLayout.setVisibility(View.VISIBLE);
                holder.buyButton.setVisibility(View.VISIBLE);
                holder.buyButton.setText(context.getString(R.string.item_view_button_buy_variant));
                holder.quantity.setVisibility(View.GONE);
                holder.minus.setVisibility(View.GONE);
                holder.plus.setVisibility(View.GONE);
                holder.buyButton.setOnClickListener(itemClick);
            } else {
                holder.cartLayout.setVisibility(View.VISIBLE);
                holder.buyButton.setVisibility(View.GONE);
                holder.quantity.setVisibility(View.VISIBLE);
                holder.minus.setVisibility(View.VISIBLE);
                holder.plus.setVisibility(View.VISIBLE);
                holder.quantity.setText(String.valueOf(item.qty));
                holder.minus.setOnClickListener(new CountDecreaseListener(this, item, holder));
                holder.plus.setOnClickListener(new CountIncreaseListener(this, item, holder));
            }
            holder.itemView.setOnClickListener(itemClick);
        } else if (item.type == 1 && item.purchasable) {
            holder.cartLayout.setVisibility(View.VISIBLE);
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.buyButton.setText(context.getString(R.string.item_view_service_button_buy));
            holder.quantity.setVisibility(View.GONE);
            holder.minus.setVisibility(View.GONE);
            holder.plus.setVisibility(View.GONE);
            holder.buyButton.setOnClickListener(new OpenItemOrCartListener(this, item));
        } else if (item.type == 3 && item.purchasable) {
            holder.cartLayout.setVisibility(View.VISIBLE);
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.buyButton.setText(context.getString(R.string.item_view_button_buy_courrier));
            holder.quantity.setVisibility(View.GONE);
            holder.minus.setVisibility(View.GONE);
            holder.plus.setVisibility(View.GONE);
            holder.buyButton.setOnClickListener(itemClick);
        } else if (item.type == 5 && item.purchasable) {
            holder.cartLayout.setVisibility(View.VISIBLE);
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.buyButton.setText(context.getString(R.string.item_view_button_buy_ppob));
            holder.quantity.setVisibility(View.GONE);
            holder.minus.setVisibility(View.GONE);
            holder.plus.setVisibility(View.GONE);
            holder.buyButton.setOnClickListener(new OpenPpobCartListener(this, item));
        } else {
            holder.cartLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(itemClick);
        }
        if (items.get(position).type != 8) {
            holder.content.setText(item.content);
        }

        // list sesuai dengan status
        if (status == 0) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.closed));
            holder.cartLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.image.setOnClickListener(null);
            holder.title.setOnClickListener(null);
            holder.detail.setOnClickListener(null);
            holder.detail.setTextColor(ContextCompat.getColor(context, R.color.closed));
        }
        // Runs last, so a non-null textBuy replaces whichever buy label the branch chose, even
        // when the button is hidden.
        if (item.textBuy != null) {
            holder.buyButton.setText(item.textBuy);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only
        // for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_app_list_list_detail, parent, false);

        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView detail;
        public final TextView content;
        public final RelativeLayout cartLayout;
        public final TextView quantity;
        public final Button minus;
        public final Button plus;
        public final Button buyButton;
        public final TextView priceBeforeDiscount;

        public ItemViewHolder(View v) {
            super(v);

            image = (ImageView) v.findViewById(R.id.image);
            title = (TextView) v.findViewById(R.id.title);
            detail = (TextView) v.findViewById(R.id.detail);
            content = (TextView) v.findViewById(R.id.content);
            cartLayout = (RelativeLayout) v.findViewById(R.id.cart_layout);
            quantity = (TextView) v.findViewById(R.id.quantity);
            minus = (Button) v.findViewById(R.id.minus);
            plus = (Button) v.findViewById(R.id.plus);
            buyButton = (Button) v.findViewById(R.id.buy_button);
            priceBeforeDiscount = (TextView) v.findViewById(R.id.price_before_discount);
        }
    }

    /**
     * Returns false as soon as an item already in the cart (qty > 0) has a partnerViewUid
     * different from item's; null ids count as "-1", so two nulls match. An empty cart gives true.
     * For example, cart rows from partners A and A give true for an item from A and false for one
     * from B.
     */
    public static boolean allSamePartner(ItemListAdapter adapter, ShopItem item) {
        int size = adapter.items.size();
        String a;
        String b;
        for (int i = 0; i < size; i++) {
            if (adapter.items.get(i).qty > 0) {
                a = adapter.items.get(i).partnerViewUid;
                b = item.partnerViewUid;
                if (a == null) {
                    a = "-1";
                }
                if (b == null) {
                    b = "-1";
                }
                if (!a.equals(b)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Scans every item with qty > 0, summing qty times price and the quantities; the currency
     * shown is that of the last such item. For example, qty 2 at 5000 and qty 1 at 3000 give 3
     * items and a total of 13000. With no such items, the cart bar is hidden.
     */
    public static void refreshSummary(ItemListAdapter adapter) {
        String sym = "";
        int qty = 0;
        long sum = 0;
        int size = adapter.items.size();
        for (int i = 0; i < size; i++) {
            if (adapter.items.get(i).qty > 0) {
                // The cast makes the multiplication long, so a large qty times price is not
                // computed in int range.
                sum += ((long)adapter.items.get(i).qty * adapter.items.get(i).price);
                qty += adapter.items.get(i).qty;
                sym = adapter.items.get(i).currency;
            }
        }
        if (qty > 0) {
            adapter.cartLayout.setVisibility(View.VISIBLE);
            adapter.numItemView.setText(String.format(Locale.getDefault(), adapter.context.getString(R.string.app_view_list_num_item), qty));

            adapter.totalView.setText(
                    String.format(Locale.getDefault(), "%s %s",
                            sym,
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(sum)
                    )
            );
        } else {
            adapter.cartLayout.setVisibility(View.GONE);
        }
    }

}

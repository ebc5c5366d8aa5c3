/*
 * Lists payment methods, given as ProductDetail items, inside the payment method sheet. Each row's
 * icon address is assembled by StringUtils.buildIconUrl from the title view, the item title and a
 * fixed base path. The item's icon name is appended, and Glide loads the result. A tap goes
 * through StyleClickListener, which uses the held checkout fragment and sheet to apply the choice
 * and close the sheet.
 */
package app.adapter4;

import app.util.StringUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import app.checkout.CheckoutDomainFragment;
import app.model.ProductDetail;
import app.ui.PaymentMethodSheet;
import app.util2.AppUtils;

import java.util.ArrayList;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentHolder> {

    public final Context context;
    public final ArrayList<ProductDetail> items;
    /**
     * The sheet hosting this list; StyleClickListener dismisses it once a method is chosen.
     */
    public final PaymentMethodSheet callback;
    /**
     * Checkout screen whose selected payment method is changed when a row is tapped.
     */
    public final CheckoutDomainFragment store;

    public static class PaymentHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView icon;

        public PaymentHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_payment);
            icon = itemView.findViewById(R.id.icon_payment);
        }
    }

    public PaymentAdapter(Context context, ArrayList<ProductDetail> items, PaymentMethodSheet callback, CheckoutDomainFragment store) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.store = store;
    }

    @NonNull
    @Override
    public PaymentAdapter.PaymentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_payment_method, parent, false);
        return new PaymentAdapter.PaymentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentAdapter.PaymentHolder holder, int position) {
        ProductDetail item = items.get(position);
        String path = "https://www.backend.example/api/reference/";
        // buildIconUrl returns a builder, so the icon file name is appended after the base path
        // before the whole is turned into a String.
        String image = StringUtils.buildIconUrl(holder.title, item.title, path).append(item.icon).toString();
        Glide.with(context).load(image).apply(AppUtils.createPlaceholderOptions()).into(holder.icon);
        // A new listener per bind keeps each row's click tied to the item it currently shows.
        holder.itemView.setOnClickListener(new StyleClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}

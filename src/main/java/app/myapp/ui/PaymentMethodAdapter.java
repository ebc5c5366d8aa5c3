/*
 * Lists payment methods as rows with a title and an icon. Each bind sets the title and uses Glide
 * to load the icon from a fixed base URL joined with the method's icon path. Tapping a row hands
 * the method to the checkout fragment through PaymentMethodClickListener, which then dismisses the
 * PaymentMethodSheet held as callback.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ProductDetail;
import app.myapp3.MyAppPluginCheckoutFragment;
import app.ui.PaymentMethodSheet;
import app.util.StringUtils;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class PaymentMethodAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<ProductDetail> methods;
    public final PaymentMethodSheet callback;
    public final MyAppPluginCheckoutFragment form;

    public PaymentMethodAdapter(Context context, ArrayList<ProductDetail> methods, PaymentMethodSheet callback, MyAppPluginCheckoutFragment form) {
        this.context = context;
        this.methods = methods;
        this.callback = callback;
        this.form = form;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return null != methods ? methods.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentMethodHolder paymentMethodHolder = (PaymentMethodHolder) holder;
        ProductDetail item = methods.get(position);
        // The title view, the title and a fixed base URL go to
        // StringUtils.setTextAndCreateBuilder. The icon path is appended to the builder it
        // returns, and the builder's string is the address Glide loads.
        String imageUrl = StringUtils.setTextAndCreateBuilder(paymentMethodHolder.title, item.title, "https://www.appmaker.example/api/reference/").append(item.icon).toString();
        // The Glide request is tied to the adapter's context and applies the options from
        // AppUtils.createPlaceholderOptions.
        Glide.with(context).load(imageUrl).apply(AppUtils.createPlaceholderOptions()).into(paymentMethodHolder.icon);

        // The listener captures this row's method, so a recycled row reports the method it
        // currently shows.
        paymentMethodHolder.itemView.setOnClickListener(new PaymentMethodClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentMethodHolder(LayoutInflater.from(context).inflate(R.layout.list_payment_method, parent, false));
    }

    public static class PaymentMethodHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView icon;

        public PaymentMethodHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title_payment);
            icon = itemView.findViewById(R.id.icon_payment);
        }

    }

}

/*
 * RecyclerView adapter that lists payment methods from ProductDetail items: each row shows a title
 * and an icon fetched with Glide, and a tap hands the row's item to PaymentMethodClickListener.
 * The adapter only carries the sheet and fragment that the listener later uses, the fragment to
 * send the selection request and the sheet to be dismissed.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import app.membership2.MembershipPaymentSelectionFragment;
import app.model.ProductDetail;
import app.ui.PaymentMethodSheet;
import app.util.StringUtils;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {

    public final Context context;
    public final ArrayList<ProductDetail> items;
    /**
     * Sheet hosting this list; the click listener dismisses it after every tap.
     */
    public final PaymentMethodSheet host;
    /**
     * Fragment whose activity, login helper and pendingRequest field the click listener uses.
     */
    public final MembershipPaymentSelectionFragment fragment;

    public PaymentMethodAdapter(Context context, ArrayList<ProductDetail> items, PaymentMethodSheet host, MembershipPaymentSelectionFragment fragment) {
        this.context=context;
        this.items=items;
        this.host=host;
        this.fragment=fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PaymentMethodAdapter.PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentMethodAdapter.PaymentMethodViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_payment_method, parent, false));
    }

    @Override
    public void onBindViewHolder(final PaymentMethodAdapter.PaymentMethodViewHolder h, int pos) {

        final ProductDetail data = this.items.get(pos);

        // StringUtils.buildUrl is also handed the title view and title; the icon name is appended
        // to what it returns to form the image URL.
        String url= StringUtils.buildUrl(h.titleText, data.title, "https://www.appbuilder.example/api/reference/").append(data.icon).toString();
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(AppUtils.createPlaceholderOptions())
                .into(h.iconImage);

        // A new listener is set on every bind so the tap carries this position's ProductDetail,
        // not one left from a recycled row.
        h.itemView.setOnClickListener(new PaymentMethodClickListener(this, data));

    }

    public static class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final ImageView iconImage;

        public PaymentMethodViewHolder(View v) {
            super(v);
            this.titleText=v.findViewById(R.id.title_payment);
            this.iconImage=v.findViewById(R.id.icon_payment);
        }

    }

}

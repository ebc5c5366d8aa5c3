/*
 * Binds a RecyclerView of price breakdown rows, one PaymentOption each, all using one row layout.
 * The option's type picks the content: "amount" writes an Rp-prefixed price, and "divider" shows
 * the divider view. The price colour is set on every bind, and the typeface whenever format is
 * non-null. This lets recycled holders drop the previous row's styling.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.PaymentOption;

public class PriceDetailAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<PaymentOption> items;

    public PriceDetailAdapter( Context context, ArrayList<PaymentOption> items ) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount () {

        return items.size();
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only returns PriceDetailViewHolder.
        final PriceDetailViewHolder viewHolder = (PriceDetailViewHolder) holder;
        final PaymentOption paymentOption = items.get( position );

        // A null label leaves whatever text the recycled holder last showed.
        if ( paymentOption.label != null ) {

            viewHolder.label.setText( paymentOption.label );
        }

        // type must not be null, since equals is called on it here and again below.
        if ( paymentOption.type.equals( "amount" ) ) {

            if ( paymentOption.price != 0 ) {

                // Example: 25000 gives "Rp 25,000" in an English locale and "Rp 25.000" in an
                // Indonesian one.
                viewHolder.price.setText( String.format(
                        Locale.getDefault(),
                        "%s %s",
                        "Rp",
                        NumberFormat.getNumberInstance( Locale.getDefault() ).format( paymentOption.price ) ) );
            }
            else {

                // Zero shows "Rp -" rather than "Rp 0".
                viewHolder.price.setText( String.format(
                        Locale.getDefault(),
                        "%s %s",
                        "Rp",
                        "-" ) );
            }
        }

        // The colour is chosen for every type, not only amounts: a negative price such as -5000 is
        // red, and zero or above is black.
        if ( paymentOption.price < 0 ) {

            viewHolder.price.setTextColor( androidx.core.content.ContextCompat.getColor( context,
                    R.color.colorRedError ) );
        }
        else {

            viewHolder.price.setTextColor( androidx.core.content.ContextCompat.getColor( context,
                    R.color.colorBlack ) );
        }

        // A null format leaves the typeface from the holder's previous binding.
        if ( paymentOption.format != null ) {

            if ( paymentOption.format.equals( "bold" ) ) {

                viewHolder.price.setTypeface( viewHolder.price.getTypeface(), Typeface.BOLD );
                viewHolder.label.setTypeface( viewHolder.label.getTypeface(), Typeface.BOLD );
            }
            else { //normal typeface

                // Typeface.create with NORMAL derives the non-bold style of the current family.
                // Passing a bold face to setTypeface with NORMAL would keep it bold.
                viewHolder.price.setTypeface( Typeface.create( viewHolder.price.getTypeface(), Typeface.NORMAL ) );
                viewHolder.label.setTypeface( Typeface.create( viewHolder.label.getTypeface(), Typeface.NORMAL ) );
            }
        }

        if ( paymentOption.type.equals( "divider" ) ) {

            viewHolder.divider.setVisibility( View.VISIBLE );
        }
        else {

            viewHolder.divider.setVisibility( View.GONE );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {

        final LayoutInflater inflater = LayoutInflater.from( context );
        final View view = inflater.inflate( R.layout.list_order_sell_detail_price, parent, false );

        return new PriceDetailViewHolder( view );
    }

    public static class PriceDetailViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;
        public final TextView price;
        public final TextView divider;

        public PriceDetailViewHolder ( View view ) {

            super( view );

            label = view.findViewById( R.id.order_sell_label );
            price = view.findViewById( R.id.order_sell_price );
            divider = view.findViewById( R.id.order_sell_divider );
        }
    }
}

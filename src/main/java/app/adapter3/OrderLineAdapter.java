/*
 * Renders order lines with a remote thumbnail, title, price and quantity. The mode passed at
 * construction and each item's category decide what is shown. getView loads the image with Glide,
 * hides the image area in mode 3, and then picks the price and quantity text by category. Rows are
 * recycled, so every branch sets each view's visibility itself rather than relying on the inflated
 * defaults.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.OrderItem;
import app.util2.AppUtils;

public class OrderLineAdapter extends ArrayAdapter<OrderItem> {

    public final Context context;
    public final int layout;

    public final ArrayList<OrderItem> items;

    public final int mode;

    public OrderLineAdapter ( Context context, int layout, ArrayList<OrderItem> items, int mode ) {

        super( context, layout );

        this.context = context;
        this.layout = layout;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getCount () {

        // Counts the list passed to the constructor, which getView also reads; the superclass is
        // built without items.
        return items.size();
    }

    @Override
    public View getView ( int position, View convertView, ViewGroup parent ) {

        final OrderItem item = items.get( position );

        if ( convertView == null) {

            final LayoutInflater inflater = LayoutInflater.from( getContext() );
            convertView = inflater.inflate( layout, parent, false );
        }

        final OrderLineViewHolder holder = new OrderLineViewHolder( convertView );
        convertView.setTag( holder );

        // The item's image field is appended unencoded to a fixed base path.
        final String imageUrl = new StringBuilder( "https://www.appbuilder.example/api/listimage/" )

            .append( item.image )

            .toString ();

        // Placeholder options come from AppUtils. Glide drops any earlier request on the same
        // ImageView when the row is recycled.
        Glide.with( context ).load( imageUrl ).apply( AppUtils.createPlaceholderOptions() ).into( holder.image );

        holder.title.setText( item.title );

        // Mode 3 only hides the image area; the thumbnail is still requested above.
        if ( mode == 3 ) {

            holder.imageLayout.setVisibility( View.GONE );
        }
        else {

            holder.imageLayout.setVisibility( View.VISIBLE );
        }

        // Category 3 hides both price and quantity with INVISIBLE, which keeps their space in the
        // row.
        if ( item.category != 3 ) {

            if (item.price != 0) {

                holder.price.setVisibility( View.VISIBLE );
                // The amount shown is price times quantity, with quantity raised to at least 1.
                // Example: price 15000 and quantity 3 give 45000, shown as 45,000 after the
                // currency in an English locale. Quantity 0 shows the unit price, 15000.
                holder.price.setText( String.format(
                        Locale.getDefault(),
                        "%s %s",
                        item.currency,
                        NumberFormat.getNumberInstance( Locale.getDefault() )
                                .format( item.price * Math.max( item.quantity, 1 ) ) ) );
            }
            else {

                // A zero price is hidden but keeps its space.
                holder.price.setVisibility( View.INVISIBLE );
            }

            // Set visible first, because a recycled row may come from a category 3 row or from one
            // of the GONE cases below.
            holder.quantity.setVisibility( View.VISIBLE );

            // A non-null textQuantity takes precedence over the category rules and is passed, with
            // the number, to its own format string.
            if ( item.textQuantity != null ) {

                holder.quantity.setText( String.format(
                        Locale.getDefault(),
                        getContext().getString( R.string.order_detail_lines_quantity_text ),
                        item.quantity,
                        item.textQuantity ) );
            }
            else {

                // For these categories the number is still written, but the view is removed from
                // the layout with GONE.
                if ( item.category == 2 || item.category == 3 || item.category == 7 ) {

                    holder.quantity.setText( String.valueOf( item.quantity ) );
                    holder.quantity.setVisibility( View.GONE );
                }
                else if ( item.category == 1 ) {

                    // Category 1 uses the service wording, and every other category falls through
                    // to the general quantity string.
                    holder.quantity.setText( String.format(
                            Locale.getDefault(),
                            getContext().getString( R.string.order_detail_lines_quantity_service ),
                            item.quantity ) );
                }
                else {

                    holder.quantity.setText( String.format(
                            Locale.getDefault(),
                            getContext().getString( R.string.order_detail_lines_quantity ),
                            item.quantity ) );
                }
            }
        }
        else {

            holder.price.setVisibility( View.INVISIBLE );
            holder.quantity.setVisibility( View.INVISIBLE );
        }

        return convertView;
    }

    public static class OrderLineViewHolder {

        public final ImageView image;

        public final TextView title;
        public final TextView price;
        public final TextView quantity;

        public final LinearLayout imageLayout;

        public OrderLineViewHolder ( View view ) {

            image = (ImageView) view.findViewById ( com.welvevex.buataplikasiandroid.R.id.image );

            title = (TextView) view.findViewById ( com.welvevex.buataplikasiandroid.R.id.title );
            price = (TextView) view.findViewById ( R.id.price );
            quantity = (TextView) view.findViewById ( R.id.quantity );

            imageLayout = (LinearLayout) view.findViewById ( R.id.image_layout );
        }
    }
}

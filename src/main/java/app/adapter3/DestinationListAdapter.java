/*
 * Lists an order's destinations, one OrderItem per row, each with a numbered label, its address
 * and a direction button. Tapping the button formats the row's latitude and longitude into a URI
 * taken from a string resource and starts an ACTION_VIEW intent with it. The context kept here is
 * used both to inflate rows and to start that activity.
 */
package app.adapter3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.model.OrderItem;

public class DestinationListAdapter extends ArrayAdapter<OrderItem> {

    public final Context context;
    public final int layout;

    public final ArrayList<OrderItem> destinations;

    public DestinationListAdapter ( Context context, int layout, ArrayList<OrderItem> destinations ) {

        super( context, layout );

        this.context = context;
        this.layout = layout;
        this.destinations = destinations;
    }

    @Override
    public int getCount () {

        // Counts the list passed to the constructor, which getView also reads; the superclass is
        // built without items.
        return destinations.size();
    }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent) {

        final OrderItem destination = destinations.get( position );

        if ( convertView == null ) {

            final LayoutInflater inflater = LayoutInflater.from( context );
            convertView = inflater.inflate( layout, parent, false );
        }

        // A new holder is built on every call and stored as the view's tag.
        final DestinationViewHolder holder = new DestinationViewHolder( convertView );
        convertView.setTag( holder );

        // Numbering starts at 2: position 0 passes 2 to the format resource and position 1 passes
        // 3.
        holder.destinationLabel.setText( String.format( Locale.getDefault(),
                context.getString( R.string.order_detail_destination_multiple ),
                position + 2 ) ); //0+2

        holder.destination.setText( destination.destinationAddress );

        // A new listener is set on every bind and captures this row's OrderItem, so a recycled
        // view never keeps an earlier row's coordinates.
        holder.directionButton.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick ( View view ) {

                // Latitude and longitude are passed to the resource's format as strings made by
                // String.valueOf.
                final Uri gmmIntentUri = Uri.parse( String.format( context.getString( R.string.google_navigation ), String.valueOf( destination.destinationLat ), String.valueOf( destination.destinationLng ) ) );
                final Intent mapIntent = new Intent( Intent.ACTION_VIEW, gmmIntentUri );

                context.startActivity( mapIntent );
            }
        });

        return convertView;
    }

    public static class DestinationViewHolder {

        public final TextView destination;
        public final TextView destinationLabel;

        public final ImageView directionButton;

        public DestinationViewHolder ( View view ) {

            destination = view.findViewById( R.id.courrier_destination );
            destinationLabel = view.findViewById( R.id.courrier_destination_label );

            directionButton = view.findViewById( R.id.courrier_destination_direction );
        }
    }
}

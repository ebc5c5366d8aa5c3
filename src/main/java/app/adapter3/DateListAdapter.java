/*
 * Fills each list row with a ManifestEntry's description and a date built from its separate date
 * and time strings. getView joins date and time with a space and tries the pattern with seconds,
 * then the pattern without. A parsed value is shown in the display pattern, and text neither
 * pattern accepts is shown as it is. The three SimpleDateFormat fields are shared by every row and
 * use the default locale, so month names follow the device language.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.model.ManifestEntry;

public class DateListAdapter extends ArrayAdapter<ManifestEntry> {

    public SimpleDateFormat fullFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
    public SimpleDateFormat shortFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm" );
    public SimpleDateFormat displayFormat = new SimpleDateFormat( "d MMMM yyyy HH:mm" );
    public int layout;

    public ArrayList<ManifestEntry> items;

    public DateListAdapter ( Context context, int layout, ArrayList<ManifestEntry> items ) {

        super( context, layout );

        this.layout = layout;
        this.items = items;
    }

    @Override
    public int getCount () {

        // Counts the list passed to the constructor, which is the list getView reads rows from;
        // the superclass is built without items, so its own storage stays empty.
        return items.size();
    }

    @Override
    public View getView ( int position, View convertView, ViewGroup parent ) {

        final ManifestEntry item = items.get( position );

        if ( convertView == null) {

            final LayoutInflater inflater = LayoutInflater.from( getContext() );
            convertView = inflater.inflate( layout, parent, false );
        }

        // A new holder is built on every call, for fresh and recycled views alike, and stored as
        // the view's tag.
        final DateViewHolder holder = new DateViewHolder( convertView );
        convertView.setTag( holder );

        holder.description.setText( item.description );

        // A null date or time becomes the text "null" here, which then fails both patterns and is
        // shown unchanged.
        final String dateString = String.format(
                Locale.getDefault(),
                "%s %s",
                item.date,
                item.time );

        try {

            // The seconds pattern goes first because SimpleDateFormat.parse ignores text after a
            // match, so the shorter pattern would also accept a value with seconds and drop them.
            // Example: a time of 14:30 has no seconds, fails here, and is parsed below.
            final Date date = fullFormat.parse( dateString );
            holder.date.setText( displayFormat.format( date ) );
        }
        catch ( ParseException e ) {

            e.printStackTrace();

            // fall back to the format without seconds

            try {

                final Date date = shortFormat.parse( dateString );
                holder.date.setText( displayFormat.format( date ) );
            }
            catch ( ParseException e1 ) {

                e1.printStackTrace();

                holder.date.setText( dateString );
            }
        }

        return convertView;
    }

    public static class DateViewHolder {

        public final TextView description;
        public final TextView date;

        public DateViewHolder ( View view ) {

            description = (TextView) view.findViewById ( R.id.description );
            date = (TextView) view.findViewById ( R.id.date );
        }
    }
}

/*
 * List adapter that shows each ManifestEntry's description and its date and time reformatted for
 * display. The date and time are joined with a space and parsed first with seconds, then without,
 * and shown in the long display pattern; text that neither pattern reads is shown as it was built.
 */
package orderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.ManifestEntry;

import com.welvevex.buataplikasiandroid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderDateAdapter extends ArrayAdapter<ManifestEntry> {
    public int resourceId;
    public ArrayList<ManifestEntry> items;
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * No locale is passed to these patterns, so the month name follows the device's default
     * locale.
     */
    public SimpleDateFormat displayFormat = new SimpleDateFormat("d MMMM yyyy HH:mm");

    public OrderDateAdapter(Context context, int resourceId, ArrayList<ManifestEntry> items) {
        // The list is not given to super, so ArrayAdapter's own list stays empty and getCount and
        // getView read this.items directly.
        super(context, resourceId);
        this.resourceId = resourceId;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ManifestEntry item = this.items.get(i);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.resourceId, parent, false);
        }

        OrderDateHolder holder = new OrderDateHolder(convertView);
        convertView.setTag(holder);
        holder.descriptionView.setText(item.description);
        // A date in yyyy-MM-dd with a time in HH:mm:ss passes the first parse; a time without
        // seconds fails it and is read by the second pattern.
        String dateString = String.format(Locale.getDefault(), "%s %s", item.date, item.time);
        try {
            Date date = this.dateTimeFormat.parse(dateString);
            holder.dateView.setText(this.displayFormat.format(date));
        } catch (ParseException pe1) {
            pe1.printStackTrace();
            try {
                Date date = this.minuteFormat.parse(dateString);
                holder.dateView.setText(this.displayFormat.format(date));
            } catch (ParseException pe2) {
                pe2.printStackTrace();
                holder.dateView.setText(dateString);
            }
        }

        return convertView;
    }

    public static class OrderDateHolder {
        public final TextView descriptionView;
        public final TextView dateView;

        public OrderDateHolder(View view) {
            this.descriptionView = (TextView) view.findViewById(R.id.description);
            this.dateView = (TextView) view.findViewById(R.id.date);
        }
    }
}

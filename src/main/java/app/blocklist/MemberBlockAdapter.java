/*
 * RecyclerView adapter that shows one row per blocked UserProfile, with its IMEI, user names and
 * formatted block date. onCreateViewHolder inflates each row and wraps it in a MemberViewHolder.
 * onBindViewHolder fills that holder from the item at its position and attaches an
 * UnblockClickListener built with this adapter and that item. The list is held by reference, so
 * whoever changes it must notify the adapter. BlockListRequest also reads the session field for
 * its headers.
 */
package app.blocklist;

import com.android.volley.toolbox.StringRequest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.DateUtils;
import app.model.UserProfile;
import app.myapp5.MemberBlockFragment;
import app.session.AppPrefs;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class MemberBlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM = 0;

    public final ArrayList<UserProfile> items;
    public final MemberBlockFragment settings;
    public final Context context;
    public StringRequest request;
    public final AppPrefs session;

    public MemberBlockAdapter(Context context, ArrayList<UserProfile> items,
                              StringRequest request, AppPrefs session,
                              MemberBlockFragment settings) {
        this.context = context;
        this.items = items;
        this.request = request;
        this.session = session;
        this.settings = settings;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserProfile item = this.items.get(position);
        // The cast holds because onCreateViewHolder only ever creates MemberViewHolder instances.
        MemberViewHolder viewHolder = (MemberViewHolder) holder;
        viewHolder.imeiView.setText(item.imei);
        viewHolder.usernamesView.setText(item.usernames);
        viewHolder.blockDateView.setText(DateUtils.formatDate(item.blockDate));
        // A new listener is set on every bind, so a recycled row never keeps the item it showed
        // before.
        viewHolder.itemView.setOnClickListener(new UnblockClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context)
                .inflate(R.layout.list_member_block, parent, false);
        return new MemberViewHolder(itemView);
    }

    /**
     * ViewHolder for a blocked member row
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        public final TextView imeiView;
        public final TextView usernamesView;
        public final TextView blockDateView;

        /**
         * Looks the three text views up once, so binding does not search the row again.
         */
        public MemberViewHolder(View view) {
            super(view);
            imeiView = view.findViewById(R.id.imei);
            usernamesView = view.findViewById(R.id.usernames);
            blockDateView = view.findViewById(R.id.block_date);
        }
    }
}

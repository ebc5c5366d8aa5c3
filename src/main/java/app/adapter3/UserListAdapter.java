/*
 * Shows each AccountInfo as a row with its username and creation date text, inflating the given
 * layout only when no recycled view is passed in. The list given to the constructor is the one
 * counted and read; the superclass is built without items.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.AccountInfo;

public class UserListAdapter extends ArrayAdapter<AccountInfo> {

    public final Context context;
    public final int layout;

    public final ArrayList<AccountInfo> users;

    public UserListAdapter ( Context context, int layout, ArrayList<AccountInfo> accounts ) {

        super( context, layout );

        this.context = context;
        this.layout = layout;
        this.users = accounts;
    }

    @Override
    public int getCount () {

        return users.size();
    }

    @Override
    public View getView ( int position, View convertView, ViewGroup parent ) {

        final AccountInfo user = users.get( position );

        if ( convertView == null ) {

            final LayoutInflater inflater = LayoutInflater.from( context );
            convertView = inflater.inflate( layout, parent, false );
        }

        // A new holder is built on every call and stored as the view's tag.
        final UserViewHolder holder = new UserViewHolder( convertView );
        convertView.setTag( holder );

        holder.username.setText ( user.username );
        // checkNotNull throws NullPointerException for a null creationDate, so every account must
        // carry one. The text is shown as given, with no date formatting.
        holder.creationDate.setText( androidx.core.util.Preconditions.checkNotNull( user.creationDate ) );

        return convertView;
    }

    public static class UserViewHolder {

        public final TextView username;
        public final TextView creationDate;

        public UserViewHolder ( View view ) {

            username = (TextView) view.findViewById ( R.id.username );
            creationDate = (TextView) view.findViewById ( R.id.creation_date );
        }
    }
}

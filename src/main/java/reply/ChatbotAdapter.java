/*
 * List adapter for chatbot reply statuses shown in MyAppChatbotFragment. Each row shows the status
 * text through a format string and has update and delete buttons. Update opens
 * ReplyHeaderUpdateActivity for a result, passing the app id and the row's id. Delete checks the
 * network and login, then asks for confirmation, and DeleteConfirmListener sends the DELETE using
 * this adapter's deleteRequest field and session. The row count comes from the list given to the
 * constructor.
 */
package reply;

import app.model.AppConfigModel;
import app.model.ReplyStatus;
import app.myapp3.MyAppChatbotFragment;
import app.reply.ReplyHeaderUpdateFormFragment;
import app.session.AppPrefs;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.reply.ReplyHeaderUpdateActivity;

import java.util.ArrayList;
import java.util.Locale;

public class ChatbotAdapter extends ArrayAdapter<ReplyStatus> {
    public static final String TAG = ReplyHeaderUpdateFormFragment.class.getSimpleName();

    public Context context;
    public int layoutId;
    public ArrayList<ReplyStatus> items;

    public AppConfigModel appInfo;
    public MyAppChatbotFragment host;
    /**
     * Each confirmed delete overwrites this with its new request.
     */
    public StringRequest deleteRequest;

    /**
     * Read by the delete button for isLoggedIn and by AuthorizedReplyRequest for the token and
     * language, so it must not be null.
     */
    public AppPrefs session;

    public ChatbotAdapter(Context context, int layoutId, ArrayList<ReplyStatus> messages,
                          AppConfigModel appInfo,
                          MyAppChatbotFragment host, StringRequest deleteRequest, AppPrefs session) {
        // Only the context and layout go to ArrayAdapter, so its internal list stays empty;
        // getCount is overridden to count items instead.
        super(context, layoutId);

        this.context = context;
        this.layoutId = layoutId;
        this.items = messages;
        this.appInfo = appInfo;
        this.host = host;
        this.deleteRequest = deleteRequest;
        this.session = session;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(this.layoutId, parent, false);
        }

        // A new holder is made on every call, including for recycled rows, so the view lookups run
        // each time and the tag is replaced to match.
        ChatbotViewHolder holder = new ChatbotViewHolder(row);
        row.setTag(holder);

        // The listeners below capture this status and position, so every bind replaces the old
        // listeners on a recycled row.
        final ReplyStatus status = this.items.get(position);

        // chatbot_description is used as a format string, with status.reply as its argument.
        holder.description.setText(String.format(
            Locale.getDefault(),
            context.getString(R.string.chatbot_description),
            status.reply
        ));
        holder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(
                    context,
                    ReplyHeaderUpdateActivity.class
                );
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appInfo.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_reply_header_id", status.uniqueId);

                // Started from the host fragment, so the result for request code 281 comes back to
                // that fragment.
                host.startActivityForResult(
                    intent,
                    281
                );
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity here, so this adapter must be built with an
                // Activity context.
                if (AppUtils.isNetworkConnected(((Activity) context))) {
                    if (ChatbotAdapter.this.session.isLoggedIn()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(((Activity) context));
                        builder.setTitle(context.getString(R.string.reply_header_delete_confirmation_title));
                        builder.setMessage(context.getString(R.string.reply_header_delete_confirmation_message));
                        // position is used to index host.replyHeaders when Yes is tapped, so that
                        // list must still line up with this adapter's rows at that moment. The
                        // cancel button comes from AlertDialogs.withCancelButton.
                        builder.setPositiveButton(
                            context.getString(R.string.yes),
                            new DeleteConfirmListener(
                                ChatbotAdapter.this,
                                status.uniqueId,
                                position
                            )
                        );

                        AlertDialog alert = AlertDialogs.withCancelButton(
                            context,
                            R.string.cancel,
                            builder,
                            null
                        );

                        DialogUtils.show(alert, ChatbotAdapter.this.getContext());
                    } else {
                        Toast.makeText(
                            ChatbotAdapter.this.getContext(),
                            R.string.not_login_error,
                            Toast.LENGTH_SHORT
                        ).show();
                    }
                } else {
                    Toast.makeText(
                        ChatbotAdapter.this.getContext(),
                        R.string.no_connection_error,
                        Toast.LENGTH_SHORT
                    ).show();
                }
            }
        });

        return row;
    }

    /**
     * Finds the three row views by id; the row layout must contain all three ids.
     */
    public static class ChatbotViewHolder {
        public final TextView description;
        public final ImageView updateButton;
        public final ImageView deleteButton;

        public ChatbotViewHolder(View view) {
            description = view.findViewById(R.id.chatbotList_description);
            updateButton = view.findViewById(R.id.chatbotList_update);
            deleteButton = view.findViewById(R.id.chatbotList_delete);
        }
    }
}

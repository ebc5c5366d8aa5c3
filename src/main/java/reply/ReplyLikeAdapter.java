/*
 * RecyclerView adapter that shows received statuses as rows, each with its text formatted through
 * chatbot_description. Tapping a row or its delete button calls showDeleteHeaderPanel on the
 * update-form fragment with that row's id. The item count follows the list passed in, so code that
 * changes the list must notify the adapter itself.
 */
package reply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ReceivedStatus;
import app.reply.ReplyHeaderUpdateFormFragment;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

public class ReplyLikeAdapter extends RecyclerView.Adapter {
    public Context context;
    public int layoutId;
    /**
     * The caller's list is stored as passed, and getItemCount and onBindViewHolder read it
     * directly.
     */
    public ArrayList<ReceivedStatus> items;

    public ReplyHeaderUpdateFormFragment actionHandler;

    public ReplyLikeAdapter(
        Context context,
        int layoutId,
        ArrayList<ReceivedStatus> replyHeaders,
        String source,
        ReplyHeaderUpdateFormFragment actionHandler
    ) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = replyHeaders;

        this.actionHandler = actionHandler;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a ReplyLikeViewHolder.
        ReplyLikeViewHolder replyHolder = (ReplyLikeViewHolder) holder;

        final ReceivedStatus replyStatus = items.get(position);

        replyHolder.description.setText(String.format(
            Locale.getDefault(),
            context.getString(R.string.chatbot_description),
            replyStatus.received
        ));
        // Listeners are set on every bind, so a recycled holder always refers to its current item.
        replyHolder.container.setOnClickListener(new ReplyContainerClickListener(ReplyLikeAdapter.this, replyStatus));
        replyHolder.deleteButton.setOnClickListener(new ReplyDeleteClickListener(ReplyLikeAdapter.this, replyStatus));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // The fixed layout is inflated first; layoutId is used only if that returns null.
        View row = inflater.inflate(R.layout.list_my_reply_like, parent, false);
        if (row == null) {
            row = inflater.inflate(this.layoutId, parent, false);
        }

        ReplyLikeViewHolder holder = new ReplyLikeViewHolder(row);
        row.setTag(holder);

        return holder;
    }

    /**
     * Holds the row container, text and delete views; the inflated layout must define all three
     * ids.
     */
    public static class ReplyLikeViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final TextView description;
        public final TextView deleteButton;

        public ReplyLikeViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.replyLike_container);
            description = view.findViewById(R.id.replyLike_description);
            deleteButton = view.findViewById(R.id.replyLike_delete);
        }
    }
}

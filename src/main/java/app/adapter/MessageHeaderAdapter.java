package app.adapter;

import app.billing.DateUtils;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import app.model.ChatThread;
import app.inbox.MessageHeaderFragment;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.ViewStyler;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import java.util.ArrayList;

/**
 * Lists chat threads from the given list. Rows open the conversation on click and offer removal on
 * long click.
 */
public class MessageHeaderAdapter extends ArrayAdapter<ChatThread> {

    public final Context context;
    public final int layoutResId;
    public final ArrayList<ChatThread> items;
    public final MessageHeaderFragment activity;

    public MessageHeaderAdapter(Context context, int layoutResourceId, ArrayList<ChatThread> items,
                                MessageHeaderFragment activity) {
        // The superclass gets no items. The count and every row come from the items field, so
        // changes to that list show up directly.
        super(context, layoutResourceId);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        final ChatThread chat = items.get(position);

        // Inflates only when there is no recycled row. Because a row may be reused, each branch
        // below must set both states of every view.
        if (rowView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            rowView = layoutInflater.inflate(layoutResId, parent, false);
        }
        ViewHolder holder = new ViewHolder(rowView);
        rowView.setTag(holder);

        holder.titleText.setText(chat.toName);

        String iconImageUrl;
        // Type 0 loads a user photo; any other type loads an app icon.
        if (chat.toType == 0) {
            iconImageUrl = UrlBuilder.newBuilder("https://www.appbuilder.example/api/userphoto/").append(chat.toImage).toString();
        } else {
            iconImageUrl = UrlBuilder.newBuilder("https://www.appbuilder.example/api/appicon/").append(chat.toImage).toString();
        }
        final ImageView icon = holder.icon;
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(getContext()).asBitmap();
        requestBuilder.load(iconImageUrl);
        requestBuilder.apply(AppUtils.createImageOptions())
                .into(new BitmapImageViewTarget(icon) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // The loaded bitmap is shown clipped to a circle.
                        Resources resources = MessageHeaderAdapter.this.getContext().getResources();
                        RoundedBitmapDrawable roundedImage = RoundedBitmapDrawableFactory.create(resources, resource);
                        roundedImage.setCircular(true);
                        icon.setImageDrawable(roundedImage);
                    }
                });

        String messageDate = chat.messageDate;
        holder.timeText.setText(DateUtils.formatTime(messageDate));

        // Unread threads get a bold title and a count badge. INVISIBLE keeps the badge's space, so
        // titles stay aligned across rows.
        if (chat.unread > 0) {
            holder.titleText.setTypeface(holder.titleText.getTypeface(), Typeface.BOLD);
            holder.numMessages.setText(String.valueOf(chat.unread));
            holder.numMessages.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setTypeface(holder.titleText.getTypeface(), Typeface.NORMAL);
            holder.numMessages.setVisibility(View.INVISIBLE);
        }

        holder.contentText.setText(chat.messageContent);

        // Only the value 1 shows the admin label.
        if (chat.isAdmin == 1) {
            holder.adminText.setVisibility(View.VISIBLE);
        } else {
            holder.adminText.setVisibility(View.GONE);
        }

        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Open message conversation
                Intent intent = new Intent(getContext(), MessageConversationActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", chat.fromType);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", chat.fromViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", chat.toType);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", chat.toViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_name", chat.toName);
                // The fragment starts the activity, so its result (request code 180) goes back to
                // that fragment.
                activity.startActivityForResult(intent, 180);
            }
        });

        rowView.setOnLongClickListener(new HeaderLongClickListener(this, chat, holder));

        // The app label appears only on threads with from type 1 that carry an app.
        if (chat.fromType == 1 && chat.app != null) {
            holder.appText.setVisibility(View.VISIBLE);
            holder.appText.setText(chat.app.name);
            ViewStyler.applyTextItemColors(context, holder.appText, chat.app);
        } else {
            holder.appText.setVisibility(View.GONE);
        }

        return rowView;
    }

    public static class ViewHolder {

        public final ImageView icon;
        public final TextView titleText;
        public final TextView contentText;
        public final TextView adminText;
        public final TextView timeText;
        public final TextView numMessages;
        public final TextView appText;

        public ViewHolder(View view) {
            this.icon = view.findViewById(com.welvevex.buataplikasiandroid.R.id.icon);
            this.titleText = view.findViewById(R.id.title_text);
            this.contentText = view.findViewById(R.id.content_text);
            this.adminText = view.findViewById(R.id.admin_text);
            this.timeText = view.findViewById(R.id.time_text);
            this.numMessages = view.findViewById(R.id.num_messages);
            this.appText = view.findViewById(R.id.app_text);
        }
    }
}

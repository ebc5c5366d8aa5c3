/*
 * Binds chat messages from a shared list into rows of one layout: sender photo, name and formatted
 * time, then one of three bodies chosen by the message type. Type 1 treats the content as an image
 * URL loaded with Glide. Type 2 reads the content as a "name ~ url" file entry with a download
 * button. Any other type shows the text and looks in it for an order number to offer as a button.
 * Rows are recycled, so each bind resets the views an earlier message may have changed.
 * sendMessage splits the same "name ~ url" form and starts a confirmed download.
 */
package app.chat;

import app.session.AppPrefs;
import app.session.UrlDownloadTask;
import app.billing.DateUtils;
import app.model.AppConfigModel;
import app.model.ChatMessage;
import app.util2.AppUtils;
import app.product.ui.CtaHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.volley.toolbox.StringRequest;

public class ConversationAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_NONE = 0;

    /**
     * The caller's own list, not a copy, so getItemCount and every bind read its current contents.
     */
    public final ArrayList<ChatMessage> messages;
    public final Context context;
    public final AppPrefs session;
    public final AppConfigModel config;

	public StringRequest request;

    public ConversationAdapter(
        ArrayList<ChatMessage> messages,
        Context context,
        AppPrefs session,
        AppConfigModel config,
		StringRequest request
    ) {
        this.messages = messages;
        this.context = context;
        this.session = session;
        this.config = config;
		this.request = request;
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a MessageViewHolder.
        MessageViewHolder messageHolder = (MessageViewHolder) holder;

        ChatMessage message = this.messages.get(position);

        messageHolder.content.setText(message.content);
        messageHolder.time.setText(DateUtils.formatDate(message.creationDate));
        messageHolder.name.setText(message.fromName);
        // The photo URL is the fixed prefix plus fromImage, e.g. "42.png" gives
        // ".../userphoto/42.png". With no image the drawable is cleared so a recycled row does not
        // keep the previous sender's photo.
        if (message.fromImage != null) {
            StringBuilder photo = new StringBuilder("https://www.builder.example/api/userphoto/");
            photo.append(message.fromImage);
            CtaHelper.loadImage(
                context,
                photo.toString()
                )
                .apply(AppUtils.createPlaceholderOptions())
                .into(new ImageTarget(this, messageHolder.photo, messageHolder)
                );
        } else {
            messageHolder.photo.setImageDrawable(null);
        }
        // Reset before branching, because only file messages containing "~" set the download
        // button or a content click listener, and a recycled row may still carry them.
        messageHolder.download.setVisibility(View.GONE);
        messageHolder.content.setOnClickListener(null);

        if (message.type == 1) {
            messageHolder.order.setVisibility(View.GONE);
            messageHolder.content.setVisibility(View.GONE);
            messageHolder.image.setVisibility(View.VISIBLE);
            
            Glide.with(context)
            .load(message.content)
            .apply(AppUtils.createImageOptions())
            .into(messageHolder.image);
            
            messageHolder.image.setOnClickListener(new ImageClickListener(this, message));
        }
        
        // Handle file messages
        else if (message.type == 2) {
            messageHolder.image.setVisibility(View.GONE);
            messageHolder.order.setVisibility(View.GONE);
            messageHolder.content.setVisibility(View.VISIBLE);
            messageHolder.content.setLinksClickable(false);

            String[] fileInfo = message.content.split("~");
            if (fileInfo.length > 1) {
                messageHolder.content.setText(fileInfo[0].trim());
                messageHolder.content.setOnClickListener(new ContentClickListener(this, message));
				
                messageHolder.download.setVisibility(View.VISIBLE);
                messageHolder.download.setOnClickListener(new ContentTapListener(this, message));
				
            }
            
        }
        else {
            messageHolder.image.setVisibility(View.GONE);
            messageHolder.content.setVisibility(View.VISIBLE);
            messageHolder.content.setLinksClickable(true);
			messageHolder.content.setText(message.content);

            if (message.content != null) {
				Pattern format = null;
				Matcher matcher = null;
                // Order numbers use the configured prefix when enabled, otherwise "JJ"
                if (
                    this.config != null &&
                    this.config.platinumFlag &&
                    this.config.whiteLabelFlag == 1 &&
                    this.config.orderNoLabel != null &&
                    this.config.orderNoLabel.length() > 0
                ) {
                    // Either pattern needs the prefix followed by at least seven digits:
                    // "JJ1234567" matches, "JJ123456" does not.
                    format = Pattern.compile(String.format(Locale.getDefault(), "%s\\d{7,}", this.config.orderNoLabel));
                } else {
                    format = Pattern.compile("JJ\\d{7,}");
                }

				matcher = format.matcher(message.content);
				// find() takes the first match anywhere in the text, and the greedy digit run
				// takes every digit that follows, e.g. "paid JJ12345678." yields "JJ12345678".
				if (matcher.find()) {
					String orderNumber = matcher.group();

					messageHolder.order.setVisibility(View.VISIBLE);
					messageHolder.order.setText(
						String.format(
							Locale.getDefault(),
							context.getString(R.string.message_conversation_order),
							orderNumber));
					messageHolder.order.setOnClickListener(new OrderButtonClickListener(this, orderNumber));
				} else {
					messageHolder.order.setVisibility(View.GONE);
				}
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching because RecyclerView attaches row views itself. viewType is
        // ignored, so every row uses this layout.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_message_conversation_message, parent, false);

        return new MessageViewHolder(view);
    }

    /**
     * Each child view is looked up once per inflated row, so later binds reuse the references.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photo;
        public final TextView name;
        public final TextView content;
        public final TextView time;
        public final ImageView image;
        public final Button order;
		public final Button download;

        public MessageViewHolder(View view) {
            super(view);

            this.photo = view.findViewById(R.id.photo_message);
            this.name = view.findViewById(R.id.name);
            this.content = view.findViewById(R.id.content);
            this.time = view.findViewById(R.id.time);
            this.image = view.findViewById(R.id.image);
            this.order = view.findViewById(R.id.order);
			this.download = view.findViewById(R.id.download);
        }
    }
	
	// The content of a file message is "name ~ url"
	public static void sendMessage(ConversationAdapter adapter, String path) {
		Objects.requireNonNull(adapter);
		String[] data = path.split("~");
		if (data.length > 1) {
			UrlDownloadTask task = new UrlDownloadTask(adapter.context, null);
			task.confirmDownload(data[1].trim(), System.currentTimeMillis() + "_" + data[0].trim());
		}
	}
}

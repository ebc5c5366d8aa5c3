/*
 * Binds chat messages to list rows for a conversation screen and wires each row's actions. getView
 * inflates a left or right layout depending on the sender role, then fills the row by message
 * type. Images load through Glide and open full screen. File messages of the form name~url offer a
 * download. Text messages are scanned for an order number, which gets a button that posts an
 * open-order request. A long press on every row offers copy, forward and remove, and removal is
 * posted through the hosting fragment. The order path casts the adapter's context to Activity.
 */
package app.chat;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.chat.ChatUser;

import app.billing.DateUtils;
import app.chat2.MessageConversationFragment;
import app.chat2.RemoveMessageErrorListener;
import app.chat2.RemoveMessageRequest;
import app.chat2.RemoveMessageResponseListener;
import app.model.AppConfigModel;
import app.model.ChatMessage;
import app.session.AppPrefs;
import app.session.UrlDownloadTask;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.ImageAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageAdapter extends ArrayAdapter<ChatMessage> {
    public static final String TAG = MessageAdapter.class.getSimpleName();

    public final Context context;
    /**
     * getCount and getView read this list, while ArrayAdapter's own storage starts empty. Rows
     * therefore come only from what is in this list.
     */
    public final ArrayList<ChatMessage> messages;
    public final AppPrefs userSession;
    public final AppConfigModel settings;
    /**
     * Replaced with a new AdapterOrderRequest each time an order button passes its checks.
     */
    public StringRequest currentRequest;

    public final MessageConversationFragment host;

    /**
     * Recreated on every getView call. sendMessage hands this field to the download task, so the
     * task gets the dialog from the most recently bound row.
     */
    public ProgressDialog progressDialog;

    public MessageAdapter(Context context, int resource, ArrayList<ChatMessage> messages, ChatUser lifecycleData, ChatUser currentUser, AppPrefs userSession, StringRequest currentRequest, MessageConversationFragment host, AppConfigModel info) {
        super(context, resource);
        this.context = context;
        this.messages = messages;
        this.userSession = userSession;
        this.currentRequest = currentRequest;
        this.host = host;
        this.settings = info;
    }
    @Override
    public int getCount() {
        // Counts the same list that getView indexes by position, so the two stay in step.
        return this.messages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        ChatMessage message = messages.get(position);

        progressDialog = new ProgressDialog(context);

        View listItemView = null;

        // Role 1 uses the left-aligned layout, and every other role uses the right one.
        // convertView is not reused, so each call inflates a fresh row and a fresh holder.
        if (message.role == 1) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_message_conversation_left, parent, false);
        } else {
                listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_message_conversation_right, parent, false);
        }

        MessageViewHolder viewHolder = new MessageViewHolder(listItemView);
        listItemView.setTag(viewHolder);

        viewHolder.time.setText(DateUtils.formatTime(message.creationDate));

        // Hidden by default. Only a type 2 message whose content contains a ~ turns it back on.
        viewHolder.downloadButton.setVisibility(View.GONE);

        // Type 1 is an image message: the content is the image URL. It loads with the placeholder
        // options and opens full screen on tap.
        if (message.type == 1) {
            viewHolder.orderButton.setVisibility(View.GONE);
            viewHolder.content.setVisibility(View.GONE);

            viewHolder.image.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(message.content).apply(AppUtils.createPlaceholderOptions()).into(viewHolder.image);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ImageAct.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.url", message.content);
                    context.startActivity(intent);
                }
            });
        } else if (message.type == 2) {

            // Type 2 is a file message whose content reads name~url. Only the trimmed name is
            // shown, so "report.pdf ~ U" displays "report.pdf", and U is the download source.
            viewHolder.content.setLinksClickable(false);
            String[] parts = message.content.split("~");
            // Without a ~ the split yields a single part. The row then keeps the layout's default
            // text and gets no tap or download action.
            if (parts.length > 1) {
                viewHolder.content.setText(parts[0].trim());
                viewHolder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the name and tapping the download button both start the same
                        // download through sendMessage.
                        sendMessage(MessageAdapter.this, message.content);
                    }
                });
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
                viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendMessage(MessageAdapter.this, message.content);
                    }
                });
            }
        } else {

            // Any other type is plain text. Links stay clickable, and the text is scanned for an
            // order number.
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.content.setLinksClickable(true);
            viewHolder.content.setText(message.content);

            if (message.content != null) {
                // Order numbers use the configured prefix when it is enabled, otherwise the default one
                Pattern pattern;
                // The configured prefix applies only when settings exist, platinumFlag is set,
                // whiteLabelFlag is 1 and the label is non-empty. The label is inserted without
                // quoting, so any regex characters in it keep their regex meaning.
                if (settings != null && settings.platinumFlag && settings.whiteLabelFlag == 1 && settings.orderNoLabel != null && settings.orderNoLabel.length() > 0) {
                    // With the label AB, the pattern becomes AB\d{7,}. It matches AB1234567 but
                    // not AB123456.
                    pattern = Pattern.compile(String.format(Locale.getDefault(), "%s\\d{7,}", settings.orderNoLabel));
                } else {
                    pattern = Pattern.compile("JJ\\d{7,}");
                }

                Matcher m = pattern.matcher(message.content);
                // find stops at the first match, so only the first order number in a message gets
                // a button.
                if (m.find()) {
                    final String mm = m.group();
                    viewHolder.orderButton.setVisibility(View.VISIBLE);
                    viewHolder.orderButton.setText(String.format(Locale.getDefault(), context.getString(R.string.message_conversation_order), mm));
                    viewHolder.orderButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disabled at once so repeated taps cannot queue duplicate requests.
                            // Every branch below, and both the response and error listeners, turn
                            // it back on.
                            v.setEnabled(false);

                            final String orderNo = mm;
                            final Button button = (Button) v;

                            // The checks run in order: connectivity, then login, then a live
                            // activity. Each failure re-enables the button itself, because no
                            // listener will.
                            if (AppUtils.isNetworkConnected((Activity) context)) {
                                if (!userSession.isLoggedIn()) {
                                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                                    button.setEnabled(true);
                                } else {
                                    // No request is sent while the activity is finishing. The
                                    // button is simply re-enabled.
                                    if (!((Activity) getContext()).isFinishing()) {
                                        currentRequest = new AdapterOrderRequest(MessageAdapter.this, com.android.volley.Request.Method.POST, "https://www.app-backend.example/api/v3/basic/open_order.php", new AdapterOrderResponseListener(MessageAdapter.this, button), new AdapterOrderErrorListener(MessageAdapter.this, button), orderNo);
                                        // Queued under the tag open_order. Both listeners receive
                                        // this adapter and the pressed button, so the reply can
                                        // start activities and re-enable the right button.
                                        AppController.getInstance().addRequest(currentRequest, "open_order");
                                    } else {
                                        button.setEnabled(true);
                                    }
                                }
                            } else {
                                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                                button.setEnabled(true);
                            }
                        }
                    });
                } else {
                    // A text message with no match hides the button. Null content skips this whole
                    // block and leaves the layout's default visibility.
                    viewHolder.orderButton.setVisibility(View.GONE);
                }
            }
        }

        // One listener serves both the row layout and the text view, so a long press on either
        // opens the same options.
        MessageLongClickListener listener = new MessageLongClickListener(this, message);
        viewHolder.messageLayout.setOnLongClickListener(listener);
        viewHolder.content.setOnLongClickListener(listener);

        return listItemView;
    }

    /**
     * Looks up the row's views once per inflated row. getView uses these fields without null
     * checks, so both row layouts need views with these ids.
     */
    public static class MessageViewHolder {

        public final ImageView image;
        public final TextView content;
        public final TextView time;
        public final Button orderButton;
        public final Button downloadButton;
        public final LinearLayout messageLayout;

        public MessageViewHolder(View itemView) {
            image = itemView.findViewById(R.id.image);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            orderButton = itemView.findViewById(R.id.order);
            downloadButton = itemView.findViewById(R.id.download);
            messageLayout = itemView.findViewById(R.id.message_layout);
        }
    }

    // Downloads the file of a "name~url" message
    public static void sendMessage(MessageAdapter messageAdapter, String content) {
        // The saved file name is the current time in milliseconds, an underscore and the trimmed
        // name, so "a.pdf ~ U" at time T becomes T_a.pdf. Content without a ~ does nothing.
        String[] parts = content.split("~");
        if (parts.length > 1) {
            UrlDownloadTask task = new UrlDownloadTask(messageAdapter.getContext(), messageAdapter.progressDialog);
            task.confirmDownload(parts[1].trim(), System.currentTimeMillis() + "_" + parts[0].trim());
        }
    }

    /**
     * Long-press handler that shows a three-item options dialog for one message. The item order
     * sets the which index that OptionsDialogListener tests: 0 copy, 1 forward, 2 remove.
     */
    private class MessageLongClickListener implements View.OnLongClickListener {

        private final MessageAdapter adapter;
        private final ChatMessage message;

        public MessageLongClickListener(MessageAdapter adapter, ChatMessage message) {
            this.adapter = adapter;
            this.message = message;
        }

        @Override
        public boolean onLongClick(View v) {

            CharSequence options[] = new CharSequence[] {
                this.adapter.getContext().getString(R.string.message_conversation_options_copy),
                this.adapter.getContext().getString(R.string.message_conversation_options_forward),
                this.adapter.getContext().getString(R.string.message_conversation_options_remove)
            };

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.adapter.getContext());
            String title = this.adapter.getContext().getString(R.string.message_conversation_options_title);
            builder.setTitle(title);
            OptionsDialogListener optionsListener = new OptionsDialogListener(this);
            builder.setItems(options, optionsListener);

            builder.show();

            // Returning true consumes the long press.
            return true;
        }

        /**
         * Dispatches the chosen option by index and reaches the adapter and the message through
         * the outer long-press listener it holds.
         */
        private class OptionsDialogListener implements DialogInterface.OnClickListener {

            private final MessageLongClickListener longClickListener;

            OptionsDialogListener(MessageLongClickListener longClickListener) {
                this.longClickListener = longClickListener;
            }

            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // getSystemService may return null, and in that case the clip is not set.
                    final ClipboardManager clipboard = (ClipboardManager) this.longClickListener.adapter.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("TEXT", this.longClickListener.message.content);

                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }

                    StringUtils.showToast(this.longClickListener.adapter.context, R.string.message_conversation_options_copy_success, this.longClickListener.adapter.getContext(), Toast.LENGTH_SHORT);
                } else if (which == 1) {
                    // Forwards the raw content as plain text through a system chooser. For image
                    // and file messages that text is the URL or the whole name~url string.
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, this.longClickListener.message.content);
                    this.longClickListener.adapter.context.startActivity(Intent.createChooser(sendIntent, this.longClickListener.adapter.context.getString(R.string.message_conversation_share_chooser)));
                } else if (which == 2) {
                    // Removal asks for confirmation first. Only the positive button runs
                    // RemoveConfirmListener.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.longClickListener.adapter.context);

                    builder.setTitle(this.longClickListener.adapter.context.getString(R.string.message_conversation_remove_title));
                    builder.setMessage(this.longClickListener.adapter.context.getString(R.string.message_conversation_remove_message));
                    builder.setPositiveButton(this.longClickListener.adapter.context.getString(R.string.yes), new RemoveConfirmListener(this));

                    androidx.appcompat.app.AlertDialog removeDialog = AlertDialogs.create(this.longClickListener.adapter.context, R.string.cancel, builder, null);
                    DialogUtils.show(removeDialog, this.longClickListener.adapter.context);
                }
            }

            /**
             * Sends a remove request for the message's viewUid through the host fragment. The
             * fragment supplies the session, holds the request field and is passed to both
             * listeners.
             */
            private class RemoveConfirmListener implements DialogInterface.OnClickListener {

                private final OptionsDialogListener optionsListener;

                RemoveConfirmListener(OptionsDialogListener optionsListener) {
                    this.optionsListener = optionsListener;
                }

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    MessageConversationFragment fragment = this.optionsListener.longClickListener.adapter.host;
                    final String viewUid = this.optionsListener.longClickListener.message.viewUid;

                    // Uses the same guard order as the order button: connectivity, then login,
                    // then a live activity. A finishing activity sends no request and shows no
                    // toast.
                    if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                        if (!fragment.session.isLoggedIn()) {
                            Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        } else {

                            if (!((Activity) fragment.getContext()).isFinishing()) {
                                // Stored on the fragment rather than on the adapter, and queued
                                // under the tag remove_message.
                                fragment.currentRequest = new RemoveMessageRequest(fragment, com.android.volley.Request.Method.POST, "https://www.app-backend.example/api/v3/message/remove_message.php", new RemoveMessageResponseListener(fragment), new RemoveMessageErrorListener(fragment), viewUid);
                                AppController.getInstance().addRequest(fragment.currentRequest, "remove_message");
                            }
                        }
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}

/*
 * Opens a titled dialog with a single remove option when a message header row is long-pressed. The
 * option's click goes to a HeaderOptionsClickListener that holds this listener, which gives it the
 * row's adapter, chat and view holder.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.model.ChatThread;

public class HeaderLongClickListener implements View.OnLongClickListener {

    public final MessageHeaderAdapter adapter;
    public final ChatThread chat;
    public final MessageHeaderAdapter.ViewHolder holder;

    public HeaderLongClickListener(MessageHeaderAdapter adapter, ChatThread chat, MessageHeaderAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.chat = chat;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // The array has exactly one entry, so the only index the options listener can receive is
        // 0.
        final CharSequence[] options = {adapter.getContext().getString(R.string.message_header_options_remove)};
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.getContext());
        builder.setTitle(adapter.getContext().getString(R.string.message_header_options_title));
        HeaderOptionsClickListener headerOptionsClickListener = new HeaderOptionsClickListener(this);
        builder.setItems(options, headerOptionsClickListener);
        builder.show();
        // Returning false marks the long press as not consumed.
        return false;
    }
}

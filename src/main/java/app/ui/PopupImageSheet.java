/*
 * Bottom sheet that shows an icon, a title and a message, with a close button handled by
 * CloseClickListener. The caller sets iconResId, title and message before the sheet is shown. They
 * are read only in onCreateView, so changes made after the view exists do not appear.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

public class PopupImageSheet extends BottomSheetDialogFragment {

    /**
     * A drawable resource id, passed to setImageResource unchanged.
     */
    public int iconResId;
    public String title, message;
    public PopupViewHolder viewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_show_popup_with_image, container, false);
        // The holder is kept both in the field and as the root view's tag.
        view.setTag(viewHolder = new PopupViewHolder(view));

        viewHolder.closeButton.setOnClickListener(new CloseClickListener(this));
        viewHolder.iconView.setImageResource(iconResId);
        viewHolder.titleView.setText(title);
        viewHolder.messageView.setText(message);

        return view;
    }

    /**
     * Holds the close button, the icon, the title and the message views of
     * dialog_show_popup_with_image.
     */
    public static class PopupViewHolder {
        public final ImageView closeButton, iconView;
        public final TextView titleView, messageView;
        public PopupViewHolder(View view) {
            closeButton = view.findViewById(R.id.close_dialog);
            iconView = view.findViewById(R.id.icon_menu);
            titleView = view.findViewById(R.id.title_menu);
            messageView = view.findViewById(R.id.message_menu);
        }
    }
}

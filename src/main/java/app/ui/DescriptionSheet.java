/*
 * Shows a bottom sheet that inflates a layout chosen by the caller and puts the message into its
 * description_message text view. Callers set layoutId and message before the sheet creates its
 * view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

public class DescriptionSheet extends BottomSheetDialogFragment {

    public String message;
    public int layoutId;
    public DescriptionViewHolder holder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain description_message; otherwise messageView is null and setText
        // below throws.
        View view = inflater.inflate(layoutId,  container, false);
        holder = new DescriptionViewHolder(view);
        view.setTag(holder);

        // The message is read only here, so changing the field after the view exists does not
        // update the shown text.
        holder.messageView.setText(message);

        return view;
    }

    public static class DescriptionViewHolder {
        public final TextView messageView;

        public DescriptionViewHolder(View view) {
            this.messageView = view.findViewById(R.id.description_message);
        }
    }

}

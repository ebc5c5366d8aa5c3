/*
 * Dialog that shows a popup with an image loaded by Glide, a button whose tap goes to
 * UrlOpenClickListener, and a close icon that dismisses it. imageUrl and buttonText are read
 * directly in onCreateView, so callers must set them before the view is created. The layout is
 * widened to full screen width each time the dialog resumes.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.resizedimage.SquareImageView;

import app.util2.AppUtils;

public class PopupInfoDialogFragment extends DialogFragment {
    public String imageUrl;
    public String buttonText;
    public String linkUrl;
    public String title;
    public Context context;
    public PopupInfoViewHolder holder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is kept for the Glide load in onCreateView, which runs after
        // onAttach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.dialog_popup_info, container, false);
        // The holder is stored both as the view's tag and in the holder field.
        view.setTag(holder = new PopupInfoViewHolder(view));

        // AppUtils.createPlaceholderOptions supplies the request options applied to this load.
        com.bumptech.glide.Glide.with(context).load(imageUrl).apply(AppUtils.createPlaceholderOptions()).into(holder.image);
        holder.button.setText(buttonText);
        holder.button.setOnClickListener(new UrlOpenClickListener(this));
        holder.closeButton.setOnClickListener(new PopupCloseClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        // Each resume sets the window to full width and content height. The null checks cover the
        // case where the fragment has no dialog or window.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow()
                    .setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    /**
     * Looks up the image, the action button and the close icon by id once from the inflated
     * layout.
     */
    public static class PopupInfoViewHolder {
        public final SquareImageView image;
        public final Button button;
        public final ImageView closeButton;

        public PopupInfoViewHolder(View view) {
            image = view.findViewById(R.id.popup_info_image);
            button = view.findViewById(R.id.popup_info_button);
            closeButton = view.findViewById(R.id.popup_info_close);
        }
    }
}

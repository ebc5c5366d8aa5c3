/*
 * Photo-button click handler that opens the image cropper, passing the owning conversation
 * fragment's context and the fragment itself as host.
 */
package app.chat2;

import android.view.View;

public class AttachClickListener implements View.OnClickListener {

    public final MessageConversationFragment fragment;
    public AttachClickListener(MessageConversationFragment f){ fragment = f; }

    @Override public void onClick(View view) {
        app.crop.ImageCropper.builder()
                .start(fragment.getContext(), fragment);
    }
}

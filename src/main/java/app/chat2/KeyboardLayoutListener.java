package app.chat2;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MessageConversationFragment fragment;

    /**
     * Keyboard view listener
     */
    public KeyboardLayoutListener(MessageConversationFragment messageConversation) {
        fragment = messageConversation;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        fragment.rootView.getWindowVisibleDisplayFrame(r);
        // This is the root view height minus the visible frame height. Example: root 2000 px and a
        // visible frame of 0 to 1200 give 800, which is taken as the keyboard being open.
        int heightDiff = fragment.rootView.getRootView().getHeight() - (r.bottom - r.top);

        if (heightDiff > 500) { // if more than 500 pixels, its probably a keyboard...
            // The adapter might not be initialized yet
            if (fragment.adapter != null) {
                // This repeats on every layout pass while the difference stays above 500. With an
                // empty adapter the position passed is -1.
                fragment.views.messageList.setSelection(fragment.adapter.getCount() - 1);
            }
        }
    }
}

package invoice;

import android.view.View;

/**
 * Forwards any click on the bound view to the fragment's button handler.
 */
public class ButtonClickListener implements View.OnClickListener {
    public final CreateBlogFragment fragment;

    public ButtonClickListener(CreateBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onButtonClicked();
    }
}

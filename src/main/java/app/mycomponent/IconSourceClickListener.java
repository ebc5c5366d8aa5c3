/*
 * Click handler that sets the text fragment's pickTarget to 0 and then shows its uploader dialog
 * with the tag "upload_icon_component".
 */
package app.mycomponent;

import android.view.View;

public class IconSourceClickListener implements View.OnClickListener {
    public final MyComponentTextFragment fragment;

    public IconSourceClickListener(MyComponentTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.pickTarget = 0;
        this.fragment.uploader.show(this.fragment.getActivity().getSupportFragmentManager(),
                "upload_icon_component");
    }
}

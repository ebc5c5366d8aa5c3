/*
 * Click handler that shows the HTML form's icon picker dialog under the tag upload_icon_component.
 * The fragment must be attached, since its activity supplies the fragment manager.
 */
package app.mycomponent;

import android.view.View;

public class UploadIconClickListener implements View.OnClickListener {
    
    public final MyComponentHtmlFormFragment owner;
    
    public UploadIconClickListener(MyComponentHtmlFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.iconPickerHelper.show(this.owner.getActivity().getSupportFragmentManager(), "upload_icon_component");
    }
}

/*
 * Opens the owner's form menu sheet under the tag "upload_icon_component" after setting the
 * owner's pickTarget to 0; the field is set before the sheet is shown.
 */
package app.mycomponent;

import android.view.View;

public class IconPickerClickListener implements View.OnClickListener {
    public final ComponentFormFragment owner;

    public IconPickerClickListener(ComponentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pickTarget = 0;
        owner.formMenu.show(owner.getActivity().getSupportFragmentManager(), "upload_icon_component");
    }
}

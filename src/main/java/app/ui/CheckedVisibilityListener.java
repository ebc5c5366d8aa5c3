/*
 * Shows the SecurityDialog's verified-email type group while the switch is checked and sets it
 * GONE, taking no space, when unchecked.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final SecurityDialog fragment;
    public CheckedVisibilityListener(SecurityDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){
            fragment.views.verifiedEmailTypeGroup.setVisibility(View.VISIBLE);
        }else{
            fragment.views.verifiedEmailTypeGroup.setVisibility(View.GONE);
        }
    }
}

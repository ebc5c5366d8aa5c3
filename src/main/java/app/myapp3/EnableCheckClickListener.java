/*
 * Dialog button handler that turns the partner switch back on, both enabling and checking it, then
 * asks the fragment to refresh its partner layout so it matches the switch.
 */
package app.myapp3;

import android.content.DialogInterface;

public class EnableCheckClickListener implements DialogInterface.OnClickListener {
    public final MyAppPartnerFragment fragment;
    
    public EnableCheckClickListener(MyAppPartnerFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.views.partnerSwitch.setEnabled(true);
        fragment.views.partnerSwitch.setChecked(true);
        
        fragment.refreshPartnerLayout();
    }
}

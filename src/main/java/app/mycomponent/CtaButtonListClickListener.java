/*
 * Click handler that opens the CTA button list selection screen for the CTA form's component and
 * waits for the result under request code 112. It forwards the component id, view uid, app id,
 * editing mode and app view id.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListSelectActivity;

public class CtaButtonListClickListener implements View.OnClickListener {

    public final CtaFormFragment fragment;
    
    public CtaButtonListClickListener(CtaFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MyComponentCTAButtonListSelectActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", fragment.componentId);
        // Reads component.viewUid, so the form's component must already be loaded when the view is
        // clicked.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", fragment.component.viewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
        // The mode comes from the host activity, which must be a MyComponentUpdateActivity for
        // this cast to succeed.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode", ((MyComponentUpdateActivity) fragment.getActivity()).mode);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.appViewId);
        fragment.startActivityForResult(intent, 112);
    }
}

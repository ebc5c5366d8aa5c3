package app.mylist3;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Hides most of the courier form while fragment.views.F reports checked, and shows it again when
 * it does not.
 */
public class FormVisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CourierListFormFragment fragment;

    public FormVisibilityToggleListener(CourierListFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The isChecked argument is ignored. The decision follows views.F whichever button fired.
        if (fragment.views.F.isChecked()) {
            fragment.views.n.setVisibility(View.GONE);
            fragment.views.E.setVisibility(View.GONE);
            fragment.views.p.setVisibility(View.GONE);
            fragment.views.t.setVisibility(View.GONE);
            fragment.views.k.setVisibility(View.GONE);
            fragment.views.y.setVisibility(View.GONE);
            fragment.views.j.setVisibility(View.GONE);
            fragment.views.w.setVisibility(View.GONE);
            fragment.views.B.setVisibility(View.GONE);
            fragment.views.l.setVisibility(View.GONE);
            fragment.views.z.setVisibility(View.GONE);
            fragment.views.G.setVisibility(View.GONE);
            fragment.views.u.setVisibility(View.GONE);
            fragment.views.v.setVisibility(View.GONE);
            fragment.views.I.setVisibility(View.GONE);
            fragment.views.J.setVisibility(View.GONE);
            fragment.views.a0.setVisibility(View.GONE);
            fragment.views.b0.setVisibility(View.GONE);
            fragment.views.c0.setVisibility(View.GONE);
            fragment.views.d0.setVisibility(View.GONE);
            fragment.views.e0.setVisibility(View.GONE);
            fragment.views.f0.setVisibility(View.GONE);
            fragment.views.g0.setVisibility(View.GONE);
            fragment.views.l0.setVisibility(View.GONE);
            fragment.views.m0.setVisibility(View.GONE);
        } else {
            fragment.views.n.setVisibility(View.VISIBLE);
            fragment.views.E.setVisibility(View.VISIBLE);
            fragment.views.p.setVisibility(View.VISIBLE);
            fragment.views.t.setVisibility(View.VISIBLE);
            fragment.views.k.setVisibility(View.VISIBLE);
            fragment.views.y.setVisibility(View.VISIBLE);
            fragment.views.j.setVisibility(View.VISIBLE);
            fragment.views.w.setVisibility(View.VISIBLE);
            fragment.views.B.setVisibility(View.VISIBLE);
            fragment.views.l.setVisibility(View.VISIBLE);
            fragment.views.z.setVisibility(View.VISIBLE);
            fragment.views.G.setVisibility(View.VISIBLE);
            fragment.views.a0.setVisibility(View.VISIBLE);
            fragment.views.b0.setVisibility(View.VISIBLE);
            fragment.views.c0.setVisibility(View.VISIBLE);
            fragment.views.d0.setVisibility(View.VISIBLE);
            fragment.views.e0.setVisibility(View.VISIBLE);
            fragment.views.f0.setVisibility(View.VISIBLE);
            fragment.views.g0.setVisibility(View.VISIBLE);
            fragment.views.l0.setVisibility(View.VISIBLE);
            fragment.views.m0.setVisibility(View.VISIBLE);
            // These calls run after the blanket VISIBLE calls, so any visibility they set
            // overrides the lines above.
            fragment.togglePriceFields();
            fragment.toggleServiceViews();
        }
    }
}

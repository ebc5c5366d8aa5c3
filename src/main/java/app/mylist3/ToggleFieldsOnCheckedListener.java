/*
 * Drives the courier form's layout from one checkbox in the fragment's views holder. On every
 * checked change the listener rereads that checkbox, then either sets a fixed group of fields,
 * flags and divider lines to GONE or sets most of the same group back to VISIBLE. In the visible
 * branch the fragment's own updatePriceCustomVisibility and updateMultiFields run last, so state
 * kept by the fragment decides the final visibility of the views they touch.
 */
package app.mylist3;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Hides most of the courier update form while fragment.views.callServicesFlag reports checked,
 * and shows it again when it does not.
 */
public class ToggleFieldsOnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kept so the listener can reach fragment.views and the fragment's update methods; the views
     * holder must be populated before the first checked change, or the first access throws
     * NullPointerException.
     */
    public final MyListCourierFragment fragment;

    public ToggleFieldsOnCheckedListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Also fires when setChecked changes the state from code, not only on user taps.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The isChecked argument is ignored. The decision follows views.callServicesFlag.
        if (fragment.views.callServicesFlag.isChecked()) {
            // GONE also removes each view's layout space, so the remaining fields close up; with
            // INVISIBLE the gaps would stay.
            fragment.views.listPriceLayout.setVisibility(View.GONE);
            fragment.views.addServiceFlag.setVisibility(View.GONE);
            fragment.views.listPriceMinLayout.setVisibility(View.GONE);
            fragment.views.listOriginLayout.setVisibility(View.GONE);
            fragment.views.originFlag.setVisibility(View.GONE);
            fragment.views.expeditionFlag.setVisibility(View.GONE);
            fragment.views.listDestinationLayout.setVisibility(View.GONE);
            fragment.views.listMaxDistanceLayout.setVisibility(View.GONE);
            fragment.views.priceRegionFlag.setVisibility(View.GONE);
            fragment.views.priceCustomFlag.setVisibility(View.GONE);
            fragment.views.destinationFlag.setVisibility(View.GONE);
            fragment.views.priceRegionList.setVisibility(View.GONE);
            fragment.views.multiLimitLayout.setVisibility(View.GONE);
            fragment.views.multiPriceLayout.setVisibility(View.GONE);
            fragment.views.priceCustomButton.setVisibility(View.GONE);
            fragment.views.priceCustomList.setVisibility(View.GONE);
            fragment.views.linePrice.setVisibility(View.GONE);
            fragment.views.linePriceMin.setVisibility(View.GONE);
            fragment.views.lineMaxDistance.setVisibility(View.GONE);
            fragment.views.lineMultiPrice.setVisibility(View.GONE);
            fragment.views.lineExpedition.setVisibility(View.GONE);
            fragment.views.lineOrigin.setVisibility(View.GONE);
            fragment.views.lineDestination.setVisibility(View.GONE);
            fragment.views.scheduleFlag.setVisibility(View.GONE);
            fragment.views.scheduleFlagMessage.setVisibility(View.GONE);
        } else {
            // Twenty-one of the twenty-five hidden views come back here. The other four,
            // multiLimitLayout, multiPriceLayout, priceCustomButton and priceCustomList, keep
            // their current visibility unless the two fragment calls below change them, so
            // unchecking after a check can leave them hidden.
            fragment.views.listPriceLayout.setVisibility(View.VISIBLE);
            fragment.views.addServiceFlag.setVisibility(View.VISIBLE);
            fragment.views.listPriceMinLayout.setVisibility(View.VISIBLE);
            fragment.views.listOriginLayout.setVisibility(View.VISIBLE);
            fragment.views.originFlag.setVisibility(View.VISIBLE);
            fragment.views.expeditionFlag.setVisibility(View.VISIBLE);
            fragment.views.listDestinationLayout.setVisibility(View.VISIBLE);
            fragment.views.listMaxDistanceLayout.setVisibility(View.VISIBLE);
            fragment.views.priceRegionFlag.setVisibility(View.VISIBLE);
            fragment.views.priceCustomFlag.setVisibility(View.VISIBLE);
            fragment.views.destinationFlag.setVisibility(View.VISIBLE);
            fragment.views.priceRegionList.setVisibility(View.VISIBLE);
            fragment.views.linePrice.setVisibility(View.VISIBLE);
            fragment.views.linePriceMin.setVisibility(View.VISIBLE);
            fragment.views.lineMaxDistance.setVisibility(View.VISIBLE);
            fragment.views.lineMultiPrice.setVisibility(View.VISIBLE);
            fragment.views.lineExpedition.setVisibility(View.VISIBLE);
            fragment.views.lineOrigin.setVisibility(View.VISIBLE);
            fragment.views.lineDestination.setVisibility(View.VISIBLE);
            fragment.views.scheduleFlag.setVisibility(View.VISIBLE);
            fragment.views.scheduleFlagMessage.setVisibility(View.VISIBLE);
            // These calls run after the blanket VISIBLE calls, so any visibility they set
            // overrides the lines above.
            fragment.updatePriceCustomVisibility();
            // Runs after updatePriceCustomVisibility; the checked branch calls neither method.
            fragment.updateMultiFields();
        }
    }
}

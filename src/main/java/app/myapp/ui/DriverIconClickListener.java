/*
 * On a tap, stores the tapped position in the panel fragment and clears its selectedIcon. It then
 * fills the panel's edit form from the Courier at that position in panel.drivers: icon, name,
 * operator, commission and the avoid-tolls switch. Finally it expands the sliding panel. A null
 * Courier gives an empty form with a placeholder image, the edit section hidden and avoid-tolls
 * switched on only for positions 0 and 6. The listener writes straight into the panel's public
 * fields and binding, so the panel's binding must exist before any tap.
 */
package app.myapp.ui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.util.UrlBuilder;
import app.model.Courier;
import app.util2.AppUtils;

public class DriverIconClickListener implements View.OnClickListener {

    public final int position;
    public final DriverIconAdapter adapter;

    public DriverIconClickListener(DriverIconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.panel.selectedPosition = this.position;
        // selectedIcon is reset on every tap, before either branch runs.
        this.adapter.panel.selectedIcon = null;
        Courier driver = this.adapter.panel.drivers.get(this.position);
        if (driver != null) {
            if (driver.icon != null) {
                String url = UrlBuilder.from("https://www.appbuilder.example/api/appdrivericon/").append(driver.icon).toString();
                Glide.with(this.adapter.panel.getContext()).load(url)
                        .apply(AppUtils.createPlaceholderOptions()).into(this.adapter.panel.binding.iconImage);
                // FIT_XY and zero padding make the loaded icon fill the view. The placeholder
                // branches do not reset these, so they keep whatever the last loaded icon set.
                this.adapter.panel.binding.iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
                this.adapter.panel.binding.iconImage.setPadding(0, 0, 0, 0);
            } else {
                this.adapter.panel.binding.iconImage.setImageResource(R.drawable.ic_card_image);
            }
            this.adapter.panel.binding.nameText.setText(driver.name);
            this.adapter.panel.binding.operatorText.setText(driver.operator);
            this.adapter.panel.binding.commissionText.setText(driver.commission);
            // The stored flag is an int, and only 1 checks the switch. Any other value, such as 0
            // or 2, leaves it off.
            this.adapter.panel.binding.avoidTollsSwitch.setChecked(driver.avoidTolls == 1);
            this.adapter.panel.binding.editLayout.setVisibility(View.VISIBLE);
        } else {
            this.adapter.panel.binding.iconImage.setImageResource(R.drawable.ic_card_image);
            this.adapter.panel.binding.nameText.setText(null);
            this.adapter.panel.binding.operatorText.setText(null);
            this.adapter.panel.binding.commissionText.setText(null);
            // For an empty slot, only positions 0 and 6 start with the switch on. Tapping empty
            // slot 3, for example, turns it off.
            if (this.position == 0 || this.position == 6) {
                this.adapter.panel.binding.avoidTollsSwitch.setChecked(true);
            } else {
                this.adapter.panel.binding.avoidTollsSwitch.setChecked(false);
            }
            // GONE hides the edit section for empty slots, while filled slots set it to VISIBLE
            // above.
            this.adapter.panel.binding.editLayout.setVisibility(View.GONE);
        }
        // The panel expands only after every field has been set, whichever branch ran.
        this.adapter.panel.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}

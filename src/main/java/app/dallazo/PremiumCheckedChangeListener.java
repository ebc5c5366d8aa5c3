package app.dallazo;

import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.R;

// Listener perubahan toggle api - atur warna dan listener klik generateButton.
public class PremiumCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final ApiFragment fragment;

    public PremiumCheckedChangeListener(ApiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        // Hanya jika konfigurasi sudah dimuat.
        if (fragment.appConfig != null) {
            // Premium dan apiFlag dicentang -> warna premium dan listener generate.
            if (fragment.appConfig.premiumFlag && fragment.views.apiFlag.isChecked()) {
                fragment.views.generateButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.membership_premium_true));
                fragment.views.generateButton.setOnClickListener(new GenerateClickListener(fragment));
            } else {
                // Only the colour changes here. A click listener set earlier stays attached, and
                // GenerateClickListener checks premiumFlag itself.
                fragment.views.generateButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.membership_premium_false));
            }
        }
    }

}

/*
 * Bottom sheet that shows a data plan's title, subtitle and price, taken from public fields set
 * before it is shown. The close icon dismisses it through DataPlanDismissListener.
 */
package invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.binding.ItemPriceBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

public class DataPlanDetailDialog extends BottomSheetDialogFragment {

    public ItemPriceBinding binding;

    /**
     * All three fields are read once, in onCreateView. A null title or subtitle leaves that text
     * view empty.
     */
    public int price;
    public String subtitle;
    public String title;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_detail_data_plan, container, false);

        // Set title and caption
        binding.priceText.setText(title);
        // Together with the line above, this puts the title in priceText and the subtitle in
        // titleText; the formatted price goes to descriptionText below.
        binding.titleText.setText(subtitle);

        Locale currentLocale = Locale.getDefault();
        // With an Indonesian default locale, a price of 25000 shows as "Rp 25.000".
        binding.descriptionText.setText(String.format(currentLocale, "Rp %s",
                NumberFormat.getNumberInstance(currentLocale).format(price)));
        binding.closeIcon.setOnClickListener(new DataPlanDismissListener(this));

        return binding.getRoot();
    }
}

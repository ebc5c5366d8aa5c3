package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.PaymentProduct;

@RunWith(RobolectricTestRunner.class)
public class PpobBindingTest {
    int[] layouts = {R.layout.dialog_confirm_ppob, R.layout.dialog_detail_data_plan, R.layout.dialog_region_bill,
            R.layout.fragment_component_ppob, R.layout.fragment_ppob_bill, R.layout.fragment_ppob_confirm,
            R.layout.fragment_ppob_confirm_bill, R.layout.fragment_ppob_confirm_prepaid, R.layout.fragment_ppob_credit,
            R.layout.fragment_ppob_data_plan, R.layout.fragment_ppob_digital_payment, R.layout.fragment_ppob_games,
            R.layout.fragment_ppob_games_detail, R.layout.fragment_ppob_prepaid, R.layout.list_header_ppob,
            R.layout.list_lines_ppob, R.layout.list_ppob_credit, R.layout.list_ppob_data_plan,
            R.layout.list_ppob_digital_payment, R.layout.list_ppob_games, R.layout.list_ppob_games_detail,
            R.layout.list_ppob_prepaid, R.layout.list_ppob_region_bill};

    @Test
    public void everyMappedLayoutInflatesItsBinding() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        PaymentProduct product = new PaymentProduct(new JSONObject(
                "{\"name\":\"Pulsa 10\",\"price\":10500,\"nominal\":10000,\"product_code\":\"S10\",\"code\":\"PD\"}"));
        for (int layout : layouts) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, new FrameLayout(context), false);
            assertNotNull(context.getResources().getResourceEntryName(layout), binding);
            binding.setVariable(2, product);
            binding.executePendingBindings();
        }
    }

    @Test
    public void dataPlanCardShowsNameAndNominal() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        PaymentProduct product = new PaymentProduct(new JSONObject("{\"name\":\"Data 1GB\",\"desc\":\"30 days\",\"nominal\":15000}"));
        PpobCardDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_ppob_data_plan, null, false);
        binding.setData(product);
        binding.executePendingBindings();
        assertEquals("Data 1GB", binding.titleText.getText().toString());
        assertEquals("30 days", binding.labelText.getText().toString());
        assertTrue(binding.valueText.getText().toString().startsWith("Rp "));
    }
}

package app.mylist3;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * On the create form variants can only be added once the product is saved, so the button only
 * shows the need-variant message.
 */
public class VariantConfirmClickListener implements View.OnClickListener {
    public final MyListProductFragment fragment;

    public VariantConfirmClickListener(MyListProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(fragment.getContext(), R.string.need_variant_product, Toast.LENGTH_LONG).show();
    }
}

/*
 * Click handler that only shows a short toast with the courier add-service error string; it reads
 * no other state and changes nothing.
 */
package app.mylist3;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class AddServiceErrorClickListener implements View.OnClickListener {

    public final androidx.fragment.app.Fragment fragment;

    public AddServiceErrorClickListener(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The context is fetched at click time, not stored, so it follows the fragment's current
        // attachment.
        Toast.makeText(fragment.getContext(), R.string.my_list_form_courrier_add_service_button_error,
                Toast.LENGTH_SHORT).show();
    }
}

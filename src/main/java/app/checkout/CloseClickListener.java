package app.checkout;

import android.view.View;

/*
  Listener untuk tombol tutup. Menutup aktivitas saat ini.
 */

public class CloseClickListener implements View.OnClickListener {

    private final ConfirmPaymentFragment fragment;

    public CloseClickListener(ConfirmPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes the whole host activity, not only this fragment, and sets no result.
        this.fragment.getActivity().finish();
    }
}

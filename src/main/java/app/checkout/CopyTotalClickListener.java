package app.checkout;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/*
  Listener untuk tombol salin total.
  Menyalin nilai total dari objek order ke clipboard perangkat.
  Memberikan umpan balik berupa toast.
 */
public class CopyTotalClickListener implements View.OnClickListener {

    private final CompletePaymentFragment fragment;

    public CopyTotalClickListener(CompletePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the context stored in onAttach, so the fragment must be attached.
        ClipboardManager clipboard = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the raw total through String.valueOf, without the "Rp" prefix or the grouping
        // separators shown on screen.
        ClipData clip = ClipData.newPlainText("Copied Text", String.valueOf(fragment.order.total));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.context, R.string.fragment_complete_payment_copy_total, Toast.LENGTH_SHORT).show();
    }
}

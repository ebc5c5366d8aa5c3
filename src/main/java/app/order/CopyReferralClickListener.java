/*
 * Copies the current order's note text to the system clipboard and shows a confirmation toast. It
 * does nothing when the fragment has no activity.
 */
package app.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

// used to copy the referral link to the user.
public class CopyReferralClickListener implements View.OnClickListener
{

    public final OrderDetailFragment fragment;

    public CopyReferralClickListener(OrderDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.getActivity() != null)
        {
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The label "Copied Text" is only the clip's description; the copied content is
            // order.note.
            ClipData clip = ClipData.newPlainText("Copied Text", fragment.order.note);
            // getSystemService may return null; the copy is then skipped, but the toast below
            // still shows.
            if (clipboard != null)
            {
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.membership_referral_copy_link), Toast.LENGTH_SHORT).show();
        }
    }

}

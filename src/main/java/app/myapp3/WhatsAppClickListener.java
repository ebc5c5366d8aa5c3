/*
 * On click, logs the click with the view's resource entry name, then opens a WhatsApp chat link
 * for the store contact. The phone number is storeMessage, or a string resource when that is null.
 */
package app.myapp3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;

public class WhatsAppClickListener implements View.OnClickListener
{
    public final PlayStoreFragment fragment;

    public WhatsAppClickListener(PlayStoreFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onClick(View view)
    {
        // getResourceEntryName throws when the view has no id, and this runs outside the try, so
        // the clicked view needs an id.
        AnalyticsLogger.logClick(this.fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), PlayStoreFragment.TAG);

        try
        {
            String phoneNo = this.fragment.storeMessage == null ? this.fragment.getString(R.string.main_cs_wa_value) : this.fragment.storeMessage;
            String urlWa = "https://api.whatsapp.com/send?phone=" + phoneNo;

            // The ACTION_VIEW intent opens whichever app handles the link. When none can,
            // startActivity throws and the catch shows the no-WhatsApp toast.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlWa));
            this.fragment.getContext().startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.error_no_whatsapp), Toast.LENGTH_LONG).show();
        }
    }
}

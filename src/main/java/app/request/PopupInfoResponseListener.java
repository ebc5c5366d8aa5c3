/*
 * Builds a popup info dialog from a successful reply and shows it at most once per expiry window,
 * stored in the session preferences under expired_time. The reply's duration_expiry, in seconds,
 * is added to the current time to give the next expiry. When no expiry is stored, or the stored
 * one is unreadable or already past, the dialog is shown and the new expiry saved; otherwise the
 * dialog is built but not shown.
 */
package app.request;

import androidx.fragment.app.DialogFragment;
import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import app.ui.PopupInfoDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupInfoResponseListener implements Response.Listener
{
    public final MainAct activity;

    public PopupInfoResponseListener(MainAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        final String responseStr = (String)response;
        String.format("[%s][%s] %s", "popup_info", "RESPONSE", responseStr);

        try
        {
            final JSONObject respObj = new JSONObject(responseStr);
            if (respObj.getBoolean("success"))
            {
                if (!respObj.isNull("data"))
                {
                    final JSONObject data = respObj.getJSONObject("data");
                    // image, url, button_text and duration_expiry are required; a missing one
                    // throws to the outer catch before any dialog is made.
                    final String imageUrl = data.getString("image");
                    final String url = data.getString("url");
                    final String buttonText = data.getString("button_text");
                    final int duration = data.getInt("duration_expiry");

                    // The activity's popupInfoDialog is replaced on every successful reply, even
                    // when this one ends up not shown.
                    activity.popupInfoDialog = new PopupInfoDialogFragment();
                    activity.popupInfoDialog.imageUrl = imageUrl;
                    activity.popupInfoDialog.linkUrl = url;
                    activity.popupInfoDialog.buttonText = buttonText;
                    activity.popupInfoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
                    activity.popupInfoDialog.setCancelable(true);

                    // beri jeda
                    Calendar cal = Calendar.getInstance();
                    Calendar calNow = Calendar.getInstance();
                    cal.add(Calendar.SECOND, duration);

                    // The device's default locale and time zone are used both to write and to read
                    // the stored time, so a value saved under one zone is read back in the current
                    // one.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    String expiredTime = dateFormat.format(cal.getTime());

                    if (activity.session.prefs.getString("expired_time", null) == null)
                    {
                        activity.session.editor.putString("expired_time", expiredTime);
                        // commit writes synchronously, so the expiry is saved before the dialog is
                        // shown.
                        activity.session.editor.commit();
                        activity.popupInfoDialog.show(activity.getSupportFragmentManager(), "popup_info_dialog");
                    }
                    else
                    {
                        // the stored time is day-first, so it is compared as a date, not as text
                        Date expiredDate;
                        try
                        {
                            expiredDate = dateFormat.parse(activity.session.prefs.getString("expired_time", null));
                        }
                        catch (ParseException e)
                        {
                            expiredDate = null;
                        }

                        // Example: a duration of 3600 with a reply at 10:00 stores 11:00; a reply
                        // at 10:30 is before that and shows nothing, while one at 11:05 shows the
                        // dialog and stores 12:05.
                        if (expiredDate == null || calNow.getTime().after(expiredDate))
                        {
                            activity.popupInfoDialog.show(activity.getSupportFragmentManager(), "popup_info_dialog");
                            activity.session.editor.putString("expired_time", expiredTime);
                            activity.session.editor.commit();
                        }
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}

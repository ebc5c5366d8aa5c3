/*
 * Volley success callback for change_imei_block that parses the JSON body. When its error flag is
 * false, it stores the requested value in the user's imeiBlock, shows a confirmation toast and
 * refreshes ReportMemberAdapter. When the flag is true, it toasts the server's error_msg instead.
 * Unparseable JSON only prints a stack trace.
 */
package app.report2;

import android.content.Context;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserProfile;
import com.android.volley.Response;

public class ChangeImeiBlockResponseListener implements Response.Listener {
    public final ReportMemberAdapter owner;
    public final UserProfile item;
    public final int position;

    public ChangeImeiBlockResponseListener(ReportMemberAdapter adapter, UserProfile item, int position2) {
        this.owner = adapter;
        this.item = item;
        this.position = position2;
    }

    @Override
    public void onResponse(Object _response) {
        // The raw Response.Listener receives an Object, and the cast relies on
        // ChangeImeiBlockRequest being a StringRequest.
        String response = (String) _response;
        String format = String.format("[%s][%s] %s", "change_imei_block", "RESPONSE", response);
        try {
            JSONObject object = new JSONObject(response);
            // getBoolean throws JSONException when error is missing or not a boolean, which lands
            // in the catch with no toast.
            if (!object.getBoolean("error")) {
                // position holds the requested status rather than a list index, so it becomes the
                // stored imeiBlock value.
                this.item.imeiBlock = this.position;
                Context context = this.owner.context;
                // Only the value 1 counts as blocked, and any other value, such as 0, picks the
                // not-blocked message.
                String messageText = this.item.imeiBlock == 1
                        ? context.getString(R.string.report_member_detail_change_imei_blocked_success)
                        : context.getString(R.string.report_member_detail_change_imei_blocked_not_success);
                Toast.makeText(this.owner.context, messageText, Toast.LENGTH_SHORT).show();
                // Rebinds every row because no row index is known here.
                this.owner.notifyDataSetChanged();
                return;
            }
            String messageText2 = object.getString("error_msg");
            String format2 = String.format("[%s][%s] %s", "change_imei_block", "ERROR", messageText2);
            Toast.makeText(this.owner.context, messageText2, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

package app.discount;

import android.widget.Toast;

import com.android.volley.Response;

import app.myapp3.MyAppDiscountFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On success, removes the voucher at the saved position from the shared list and redraws. On
 * failure, shows error_msg as a toast.
 */
public class DiscountDeleteResponseListener implements Response.Listener
{
    public final DiscountAdapter holder;
    public final int position;

    public DiscountDeleteResponseListener(DiscountAdapter holder, int position)
    {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onResponse(Object response)
    {
        final String respStr = (String) response;
        String.format("[%s][%s] %s", "discount_delete", "RESPONSE", respStr);

        try
        {
            final JSONObject getResp = new JSONObject(respStr);
            if (getResp.getBoolean("success"))
            {
                // Update UI
                MyAppDiscountFragment discountFragment = holder.discountFragment;
                // The shared list must still hold this voucher at position for the right one to be
                // removed.
                discountFragment.app.discounts.remove(position);
                discountFragment.refreshDiscountView();
            }
            else
            {
                // Failures use the key error_msg rather than message. If it is missing, the
                // exception is caught and nothing shows.
                String errorMsg = getResp.getString("error_msg");
                String.format("[%s][%s] %s", "discount_delete", "ERROR", "ERROR DISCOUNT : " + errorMsg);

                Toast.makeText(holder.context, errorMsg, Toast.LENGTH_LONG).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}

package app.discount;

import android.widget.Toast;

import com.android.volley.Response;

import app.myapp3.MyAppDiscountFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On success, removes the deleted voucher from the shared list and redraws. On failure, shows
 * error_msg as a toast.
 */
public class DiscountDeleteResponseListener implements Response.Listener
{
    public final DiscountAdapter holder;
    public final String discountId;

    public DiscountDeleteResponseListener(DiscountAdapter holder, String discountId)
    {
        this.holder = holder;
        this.discountId = discountId;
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
                // Found by its id, since the list may have shifted or been reloaded after its row
                // was bound.
                for (int i = 0; i < discountFragment.app.discounts.size(); i++)
                {
                    if (discountId.equals(discountFragment.app.discounts.get(i).uniqueId))
                    {
                        discountFragment.app.discounts.remove(i);
                        break;
                    }
                }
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

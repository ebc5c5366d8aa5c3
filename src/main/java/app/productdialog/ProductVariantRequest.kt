/*
 * Sends a Volley PUT whose headers match AuthorizedRequest and whose form body is read from the
 * owning dialog when Volley builds it. The body always carries status, and for type 0 items also a
 * quantity and a JSON array of variants. The owner's binding and item must be non-null by then, or
 * the !! calls throw.
 */
package app.productdialog

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Custom [StringRequest] used to update the product's status,
 * quantity and variants.
 */
class ProductVariantRequest(
    val owner: ProductSetDialog,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener,
) : StringRequest(Request.Method.PUT, url, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["Accept"] = "application/json"
        params["Authorization"] = String
            .format("Bearer %s", owner.prefManager.bearerToken)
        params["Accept-Language"] = owner.prefManager.language
        return params
    }

    @Throws(AuthFailureError::class)
    override fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap()
        // A checked toggle sends "1" and an unchecked one sends "-1".
        params["status"] = if (owner.binding!!.toggle
                .isChecked
        ) "1" else "-1"
        // Items of any other type send only status.
        if (owner.item!!.type == 0) {
            params["quantity"] = owner.binding!!.titleText.getText()
                .toString()
            var itemVariant = JSONArray()
            try {
                // Variants are only collected for products that use them
                var variants = false
                val item = owner.item
                if (item != null) {
                    variants = item.useVariant
                }
                if (variants) {
                    // With two variants the array holds two objects, each with view_uid, name,
                    // price and quantity, in list order.
                    val size = item?.productVariants!!.size
                    for (i in 0 until size) {
                        val json = JSONObject()
                        json.put("view_uid", owner.item?.productVariants!![i].viewUid)
                        json.put("name", owner.item?.productVariants!![i].name)
                        json.put("price", owner.item?.productVariants!![i].price)
                        json.put("quantity", owner.item?.productVariants!![i].quantity)
                        itemVariant.put(json)
                    }
                }
            } catch (e: JSONException) {
                // On a JSON error the stack trace is printed and whatever array was built so far
                // is still sent.
                e.printStackTrace()
            }
            // An empty JSONArray serializes as "[]", so type 0 items send a variants field even
            // when the product does not use variants.
            if (itemVariant.toString() != "") {
                params["variants"] = itemVariant.toString()
            }
        }
        return params
    }
}

/*
 * Builds one multipart POST for a single product index, reading that product from the fragment's
 * products list whenever Volley asks for form fields, headers or file data. getParams sends the
 * product's view uid, title, price and type as text fields, and getByteData adds one JPEG image
 * part. Because everything is read by position at send time, the fragment, its adapter and the
 * item at that index must all still be there when the request runs.
 */
package app.product.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.network.VolleyMultipartRequest
import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import java.io.ByteArrayOutputStream
import java.util.HashMap

class ProductUploadRequest(
    private val fragment: MultipleProductFragment,
    private val position: Int,
    url: String,
    listener: Response.Listener<NetworkResponse>,
    errorListener: Response.ErrorListener
) : VolleyMultipartRequest(
    Request.Method.POST,
    url,
    listener,
    errorListener
) {

    public override fun getByteData(): Map<String, VolleyMultipartRequest.DataPart> {
        // The file name is the product name with spaces turned into underscores plus '.jpg'; for
        // example, 'Red Shirt' becomes 'Red_Shirt.jpg'.
        val image = fragment.products[position].name
                .replace(" ", "_").plus(".jpg")
        val params = HashMap<String, VolleyMultipartRequest.DataPart>()
        val adapter = fragment.adapter!!
        val context: Context = fragment.context as Context
        // The image is decoded through the fragment's adapter, with 500 passed as its size
        // argument. This needs a non-null adapter and context when the body is built.
        val bitmap = adapter
            .decodeSampledBitmap(context, Uri.parse(fragment.products[position].imageUri), 500)
        val baos = ByteArrayOutputStream()
        // If decoding returns null, nothing is written to the stream and the image part carries an
        // empty byte array.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageBytes = baos.toByteArray()
        params["image"] = VolleyMultipartRequest.DataPart(image, imageBytes, "image/jpeg")
        return params
    }

    @Throws(AuthFailureError::class)
    public override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = "application/json"
        val bearerToken = java.lang.String.format(
            "Bearer %s",
            fragment.prefManager.bearerToken
        )
        headers["Authorization"] = bearerToken
        headers["Accept-Language"] = fragment.prefManager.language
        return headers
    }

    @Throws(AuthFailureError::class)
    public override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["comp_vuid"] = fragment.products[position].viewUid
        params["title"] = fragment.products[position].name
        params["price"] = fragment.products[position].price.toString()
        params["type"] = fragment.products[position].typeIndex.toString()
        return params
    }

}

/*
 * On a failed variant update it builds a tagged error line and re-enables the save button so the
 * user can submit again.
 */
package app.ui;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class VariantUpdateErrorListener implements Response.ErrorListener {
  public final VariantUpdateDialog owner;

  public VariantUpdateErrorListener(VariantUpdateDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    String.format(
        "[%s][%s] %s",
        "my_list_product_variant_update",
        "ERROR",
        error.getMessage());

    owner.views.saveButton.setEnabled(true);
  }
}

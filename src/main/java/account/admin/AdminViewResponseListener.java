/*
 * Handles the reply to the admin view load. It builds the account and the selectable product list
 * and binds the list to the screen, or it closes the activity when no account comes back. The
 * reply is JSON with an error flag: a server error shows error_msg, and an unreadable reply shows
 * a fixed toast. The fragment's account, productNames and products are replaced here, and the
 * update request reads them later.
 */
package account.admin;

import android.app.Activity;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.admin.product.ProductAdapter;
import app.model.SelectableOption;
import app.model.UserProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminViewResponseListener implements Response.Listener {
    public final AdminSettingFragment fragment;

    public AdminViewResponseListener(AdminSettingFragment adminSettingFragment) {
        fragment = adminSettingFragment;
    }

    @Override
    public void onResponse(Object response) {
        String response_body = (String) response;
        String.format("[%s][%s] %s", "view_account_admin", "RESPONSE", response_body);
        try {
            JSONObject jsonObject = new JSONObject(response_body);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                // A null or missing account ends the screen with RESULT_OK instead of showing an
                // empty list.
                if (!jsonObject.isNull("account")) {
                    JSONObject jsonAccountObject = jsonObject.getJSONObject("account");
                    fragment.account = new UserProfile(jsonAccountObject, 15);
                    
                    // Without products_available, the fragment's product fields and the list are
                    // left as they were.
                    if (!jsonObject.getJSONObject("account").isNull("products_available")) {
                        JSONArray productArray = jsonObject.getJSONObject("account").getJSONArray("products_available");
                        int array_lenght = productArray.length();
                        fragment.productNames = new String[array_lenght];
                        fragment.products = new ArrayList<SelectableOption>();


                        String adminProducts = fragment.account.adminProducts;
                        List<String> adminProductIds;
                        // adminProducts is split on commas into type id strings; a null value is
                        // handled apart in the selection rule below.
                        if (adminProducts != null) {
                            adminProductIds = Arrays.asList(adminProducts.split(","));
                        } else {
                            adminProductIds = new ArrayList<>();
                        }

                        for (int counter = 0; counter < array_lenght; counter++) {
                            fragment.productNames[counter] = productArray.getJSONObject(counter).getString("name");

                            SelectableOption product = new SelectableOption();
                            product.label = productArray.getJSONObject(counter).getString("name");
                            product.id = productArray.getJSONObject(counter).getInt("type");
                            // A product starts selected when the account has no adminProducts at
                            // all or when its type id is in the list. For example, with "2,5" and
                            // types 2, 3 and 5, only 2 and 5 are selected. An empty string selects
                            // none, because splitting it gives one empty entry.
                            product.selected = fragment.account.adminProducts == null || adminProductIds.contains(String.valueOf(product.id));

                            fragment.products.add(product);
                        }

                        // The adapter is given the same list object that AdminSettingRequest later
                        // iterates.
                        ProductAdapter productAdapter = new ProductAdapter(fragment.getContext(),
                            fragment.products, fragment);
                        fragment.views.productList.setAdapter(productAdapter);
                        fragment.views.productList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String error_msg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_account_admin", "ERROR", error_msg);
                Toast.makeText(fragment.getContext(), error_msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), "Could not read the server reply.", Toast.LENGTH_SHORT).show();
        }
    }
}

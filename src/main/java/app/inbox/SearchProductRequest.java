/*
 * POST request for product search. Its form parameters are built from the fragment's fields when
 * Volley asks for the body, not when the request is created.
 */
package app.inbox;

import androidx.annotation.Nullable;

import app.util2.ProductCategory;
import app.util2.ProductSubcategory;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SearchProductRequest extends StringRequest {

    public final SearchProductFragment fragment;

    public SearchProductRequest(SearchProductFragment fragment, int method, String url, @Nullable Response.Listener listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("hl", fragment.session.getLanguage());
        map.put("currentPage", String.valueOf(fragment.page));
        map.put("searchCode", String.valueOf(fragment.searchCode));
        if (fragment.query != null) {
            map.put("searchQuery", fragment.query);
        }
        if (fragment.appUid != null) {
            map.put("appuid", fragment.appUid);
        }
        // A non-negative categoryId is used as an index into ProductCategory values. For example,
        // 2 selects the third constant and sends that constant's categoryId, not 2. An index past
        // the end throws ArrayIndexOutOfBoundsException.
        if (fragment.categoryId >= 0) {
            // inspect category
            ProductCategory category = ProductCategory.values()[fragment.categoryId];
            map.put("categoryId", String.valueOf(category.categoryId));

            // inspect subcategory
            if (fragment.subCategoryId >= 0) {
                ProductSubcategory subcategory = category.subcategories[fragment.subCategoryId];
                map.put("subCategoryId", String.valueOf(subcategory.code));
            }
        }
        return map;
    }

}

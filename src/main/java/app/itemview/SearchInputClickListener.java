/*
 * Routes a tap on this view to the search input inside the courier fragment's autocomplete widget,
 * so it acts as if that field had been tapped.
 */
package app.itemview;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class SearchInputClickListener implements View.OnClickListener {

    public final ItemViewCourierFragment fragment;

    public SearchInputClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Forward the click to the autocomplete fragment's search input
        final View autocompleteView = fragment.views.multiDestinationFragment.getView();
        // Posting runs the forwarded click on the autocomplete view's next UI pass, not inside the
        // current click handler.
        autocompleteView.post(new Runnable() {
            @Override
            public void run() {
                autocompleteView.findViewById(R.id.places_autocomplete_search_input).performClick();
            }
        });
    }
}

/*
 * Fragment that shows a fixed checkout confirmation screen. It inflates its layout, caches its
 * views in a holder stored as the root view's tag, and sets the toolbar title found in the host
 * activity. It also wires the confirm button to close the activity. The firstLoad flag lets the
 * content text be set only on the first view creation of an instance, and onDestroy sets the flag
 * back to true.
 */
package app.cart;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CheckoutAct;

public class CheckoutNewFragment extends Fragment {

    /**
     * Holds views looked up once per inflation; the toolbar title comes from the activity's
     * layout, the other two from the fragment's own layout.
     */
    public static class CheckoutViews {
        public final TextView toolbarTitle;
        public final TextView contentText;
        public final Button confirmButton;

        public CheckoutViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            contentText = view.findViewById(com.welvevex.buataplikasiandroid.R.id.content);
            confirmButton = view.findViewById(R.id.button_confirm);
        }
    }

    public Boolean firstLoad = Boolean.TRUE;
    public View view;
    public CheckoutNewFragment.CheckoutViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_checkout_new, container, false);
        views = new CheckoutNewFragment.CheckoutViews(view, getActivity());
        view.setTag(views);

        getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");

        views.toolbarTitle.setText(getString(R.string.cart_checkout_new_title));

        views.confirmButton.setOnClickListener(new CheckoutCloseListener(this));

        // Only the first onCreateView after creation, or after onDestroy resets the flag, fills
        // the content text; a view created again later keeps the layout's default text.
        if (firstLoad) {
            firstLoad = Boolean.FALSE;
            if (getActivity() instanceof CheckoutAct) {
                CheckoutAct checkoutAct = (CheckoutAct) getActivity();
            }

            views.contentText.setText(getString(R.string.cart_checkout_new_content));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        firstLoad = Boolean.TRUE;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

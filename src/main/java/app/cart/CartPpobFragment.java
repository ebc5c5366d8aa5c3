/*
 * Shows one listed item for checkout and starts its purchase. onCreateView reads the selected list
 * and app view ids from the activity intent and creates a placeholder OrderInfo. When online, it
 * also posts a DigitalViewItemRequest. onResume and bindItem render whatever item currently holds
 * into the views kept by PpobViewHolder. The checkout and payment-type buttons are handled by
 * PpobCheckoutClickListener and PpobPaymentTypeClickListener, which read and replace this
 * fragment's public fields (cart, session, request, views) directly. onStop cancels the tracked
 * request, and onStart sends the item load again if that cancellation left item unset.
 */
package app.cart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CartPPOBAct;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.model.OrderInfo;
import app.model.ShopItem;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.ui.DescriptionSheet;
import app.util.ShowcaseTypeHelper;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class CartPpobFragment extends Fragment {
    public static final String TAG = CartPpobFragment.class.getSimpleName();

    /**
     * Built in onCreateView and also stored as the root view's tag; every other method and
     * listener reaches the views through this holder.
     */
    public PpobViewHolder views;

    /**
     * Set to false by the first onCreateView. When PaymentTypeFragment replaces this fragment on
     * the back stack and Back is pressed, the view is rebuilt with this flag still false, so cart
     * and its chosen payment type survive instead of being reset.
     */
    public Boolean needsLoad = true;
    /**
     * The order being built. It is handed to CartPPOBAct as cartModel, so the activity and this
     * fragment share the same object. PpobCheckoutRequest sends its itemCount and packageCount.
     */
    public OrderInfo cart;
    public AppPrefs session;
    /**
     * Read from the intent extra; PpobCheckoutRequest sends it as item_view_uid. It is null if the
     * extra is absent.
     */
    public String listViewId;
    /**
     * The one request this fragment tracks: first the item load, then the checkout once
     * PpobCheckoutClickListener replaces it. onStop cancels whichever is stored.
     */
    public StringRequest request;
    public ShopItem item;
    /**
     * Kept so bindItem can remove the watcher it added on an earlier call before adding a new one.
     */
    private TextWatcher noteWatcher;

    /**
     * The toolbar title is looked up on the activity rather than on the inflated view, because the
     * toolbar belongs to the activity's layout.
     */
    public static class PpobViewHolder {
        public final TextView toolbarTitle;
        public final ImageView image;
        public final TextView title;
        public final TextView description;
        public final TextView price;
        public final TextView priceBeforeDiscount;
        public final TextView descriptionButton;
        public final EditText note;
        public final ImageView delete;
        public final Button checkoutButton;
        public final AppCompatEditText payment;
        public final Button paymentTypeButton;
        public final TextView noteText;

        public PpobViewHolder(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.note = view.findViewById(R.id.note);
            this.checkoutButton = view.findViewById(R.id.button_checkout);
            TextInputLayout paymentTypeLayout = view.findViewById(R.id.input_payment_type_layout);
            this.payment = view.findViewById(R.id.payment);
            this.paymentTypeButton = view.findViewById(R.id.cart_payment_type_button);
            this.image = view.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            this.title = view.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            this.description = view.findViewById(R.id.description);
            this.price = view.findViewById(R.id.price);
            this.descriptionButton = view.findViewById(R.id.description_button);
            this.priceBeforeDiscount = view.findViewById(R.id.price_before_discount);
            this.delete = view.findViewById(R.id.delete);
            this.noteText = view.findViewById(R.id.text_note);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cart_ppob, container, false);

        // The holder must exist before the listeners below are bound and before any response
        // callback can call bindItem.
        views = new PpobViewHolder(rootView, getActivity());
        rootView.setTag(views);
        Intent selectedIntent = getActivity().getIntent();

        // getStringExtra returns null for a missing extra, and both ids are then sent as null.
        listViewId = selectedIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");
        String appViewId = selectedIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        // Created on every view build, even when no load follows, because
        // PpobCheckoutClickListener and PpobCheckoutRequest read session.
        session = new AppPrefs(getContext());

        // bind listeners
        views.checkoutButton.setOnClickListener(new PpobCheckoutClickListener(this));
        views.paymentTypeButton.setOnClickListener(new PpobPaymentTypeClickListener(this));
        views.descriptionButton.setText(getString(R.string.item_view_ppob_description_see_more));

        // load data
        if (needsLoad) {
            // The flag is cleared before the request is sent, so a view rebuilt while the load is
            // still pending does not start a second load.
            needsLoad = false;

            cart = new OrderInfo();
            // PpobCheckoutClickListener refuses checkout while itemCount is still -1, and
            // PpobCheckoutRequest sends itemCount as payment_type.
            cart.itemCount = -1;
            cart.supplierViewUid = appViewId;

            // When offline, only a toast appears and request stays null. onStart's retry then
            // never fires, because it needs a cancelled DigitalViewItemRequest.
            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());
                request = new DigitalViewItemRequest(this, com.android.volley.Request.Method.POST, "https://www.appmaker.example/api/v3/cart/view_item.php", new DigitalItemResponseListener(this), new DigitalViewItemErrorListener(this));
                AppController.getInstance().addRequest(request, "cart_digital_view_item");
            }
            else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }

            // cart is shared only when the host is a CartPPOBAct; under any other activity,
            // cartModel is not set.
            if (getActivity() instanceof CartPPOBAct) {
                ((CartPPOBAct) getActivity()).cartModel = cart;
            }
        }

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the flag means that if this instance builds a view again after destruction, it
        // starts a fresh cart and reload.
        needsLoad = true;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Starts the item load again if onStop cancelled it before the item arrived.
        if (item == null && request instanceof DigitalViewItemRequest && request.isCanceled()) {
            // Only an item load cancelled by onStop qualifies. A checkout request fails the
            // instanceof test, and a pending request fails isCanceled. A null request (offline)
            // fails both tests, so nothing is sent twice.
            request = new DigitalViewItemRequest(this, com.android.volley.Request.Method.POST, "https://www.appmaker.example/api/v3/cart/view_item.php", new DigitalItemResponseListener(this), new DigitalViewItemErrorListener(this));
            AppController.getInstance().addRequest(request, "cart_digital_view_item");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from PaymentTypeFragment, so the item is
        // rebound and the payment field shows cart.orderStatus whenever it has been set.
        if (cart != null) {
            bindItem();
            if (cart.orderStatus != null) {
                views.payment.setText(cart.orderStatus);
            }
        }
    }

    /**
     * Does nothing while item is null. Each call sets the texts again and replaces the note
     * TextWatcher.
     */
    public final void bindItem() {
        // The title, price and note fields are set again on each call; if item is null they keep
        // whatever they showed before.
        if (item != null) {
            views.toolbarTitle.setText(item.title);

            String currency = item.currency;
            long price = item.price;
            String title = item.title;
            String description = item.content;

            // Only the first entry of imageUrls is used; an empty array throws
            // ArrayIndexOutOfBoundsException here.
            String imageUrl = "https://www.appmaker.example/api/listimage/" + item.imageUrls[0];
            ShowcaseTypeHelper.applyShowcaseImage(15, Glide.with(getContext()).load(imageUrl)).into(views.image);
            views.title.setText(title);
            views.description.setText(description);
            // The price is grouped by the device locale. For example, currency "IDR" with price
            // 15000 shows "IDR 15,000" in an English locale and "IDR 15.000" in a locale that
            // groups with dots.
            views.price.setText(String.format(Locale.getDefault(), "%s %s", currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(price)));
            // The old price is shown only when it is positive; zero or a negative value hides it
            // completely with GONE.
            if (item.priceBeforeDiscount > 0) {
                views.priceBeforeDiscount.setVisibility(View.VISIBLE);
                views.priceBeforeDiscount.setText(String.format(Locale.getDefault(), "%s %s", item.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.priceBeforeDiscount)));
                // OR-ing in the strike-through flag keeps the TextView's other paint flags.
                views.priceBeforeDiscount.setPaintFlags(views.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            else {
                views.priceBeforeDiscount.setVisibility(View.GONE);
            }

            // length() counts the characters of the text just set. For example, 300 characters
            // clamp the view to 5 lines and show the "see more" button, while 200 characters show
            // in full as selectable text.
            if (views.description.length() > 250) {
                views.descriptionButton.setVisibility(View.VISIBLE);
                views.description.setMaxLines(5);
            }
            else {
                views.descriptionButton.setVisibility(View.GONE);
                views.description.setTextIsSelectable(true);
            }

            // The sheet reads item.content when clicked, so it shows the item bound at that moment
            // in full, regardless of the 5-line clamp.
            views.descriptionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DescriptionSheet descriptionSheet = new DescriptionSheet();
                    descriptionSheet.layoutId = R.layout.dialog_description;
                    descriptionSheet.message = item.content;
                    descriptionSheet.show(getActivity().getSupportFragmentManager(), "description");
                    descriptionSheet.setStyle(1, R.style.BottomSheetDialogTheme);
                    descriptionSheet.setCancelable(true);
                }
            });

            // bindItem runs on every onResume; without this removal, each resume would stack
            // another watcher on the same note field.
            views.note.removeTextChangedListener(noteWatcher);
            noteWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // The delete icon is visible only while the note has text. INVISIBLE, not
                    // GONE, keeps its space so the layout does not shift while typing.
                    if (editable.length() > 0) {
                        views.delete.setVisibility(View.VISIBLE);
                    }
                    else {
                        views.delete.setVisibility(View.INVISIBLE);
                    }
                }
            };
            views.note.addTextChangedListener(noteWatcher);

            views.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the text fires afterTextChanged, which hides the delete icon again.
                    views.note.getText().clear();
                }
            });

            // A null textNote leaves noteText with its layout or previous text.
            if (item.textNote != null) {
                views.noteText.setText(item.textNote);
            }

        }




    }

    @Override
    public void onStop() {
        // Volley does not deliver responses for a cancelled request, so neither the item nor the
        // checkout listener touches the views after the fragment stops.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}

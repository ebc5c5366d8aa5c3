/*
 * Cart screen for booking a single service variant. onCreateView reads the chosen list, variant,
 * dates and time from the host activity's intent. It then wires the checkout, payment, voucher and
 * discount controls and, once per fragment instance, posts the cart load request. The response and
 * error listeners fill serviceItem and cartItem, and then populateViews, updateFormVisibility and
 * the total methods draw the screen from them. One request field holds whichever call was sent
 * last: the cart load or the discount check. onStop cancels it, and onResume sends the cart load
 * again if it was cancelled before a cart arrived.
 */
package app.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.OrderInfo;
import app.model.ProductVariant;
import app.model.ShopItem;
import app.order.adapter.CourierServiceAdapter;
import app.session.AppPrefs;
import app.util.ShowcaseTypeHelper;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.ViewStyler;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CartServiceVariantFragment extends Fragment {

    /**
     * Simple class name, kept as a public constant for callers that need a tag.
     */
    public static final String TAG = CartServiceVariantFragment.class.getSimpleName();

    public CartServiceViews views;

    /**
     * Set to false by the first onCreateView and back to true in onDestroy. While the instance
     * lives, a recreated view (for example after a back stack pop) does not post the cart load
     * again.
     */
    public Boolean firstLoad = true;

    public String selectedListViewId;
    public String selectedAppViewId;
    public String selectedVariantId;
    public String selectedStartDate;
    public String selectedEndDate;
    /**
     * -1 is the default when the intent lacks the hour or minute extra; only style 3 prints these
     * values, as "%02d:%02d", so 9 and 5 show as "09:05".
     */
    public int selectedHour = -1;
    public int selectedMinute = -1;
    public String discountCode;
    /**
     * Discount value in the cart's currency units; it is subtracted only while discountCode is
     * non-null and this is above zero.
     */
    public int discountAmount;
    public ShopItem serviceItem;
    public OrderInfo cartItem;
    public AppPrefs session;

    /**
     * Last request sent by this fragment. The cart load and the discount check both overwrite it,
     * so onStop cancels only the most recent one.
     */
    public StringRequest request;

    /**
     * Registered on the activity's fragment manager in onCreateView and removed in onDestroyView,
     * so recreated views do not stack listeners that keep a destroyed view alive.
     */
    private CartServiceBackStackListener backStackListener;

    /**
     * Holds the lookups for every view the cart screen updates: the toolbar title comes from the
     * host activity and everything else from the fragment's inflated layout.
     */
    public static class CartServiceViews {

        /* activity views */

        public final TextView toolbarTitle;

        /* fragment views */

        public final EditText note;

        public final TextView total;
        public final TextView totalCurrency;
        public final Button paymentTypeButton;

        public final AppCompatEditText payment;
        public final Button checkoutButton;

        public final LinearLayout discountLayout;
        public final EditText discountInput;
        public final Button discountButton;

        // item view
        public final TextView totalItemLabel;
        public final TextView totalItem;
        public final TextView totalItemCurrency;
        // other info view
        public final TextView totalPrice;
        public final TextView totalPriceCurrency;

        // discount info
        public final TextView discountValue;
        public final TextView discountCurrency;
        public final TextView discountLabel;
        public final TextView discountInfo;

        public final ImageView partnerPhoto;
        public final TextView partnerName;
        public final ImageView itemImage;
        public final TextView itemTitle;
        public final TextView dateNote;
        public final ImageView dateIcon;
        public final TextView variantName;

        public final TextView formLabel;
        public final TextView formContent;

        public final LinearLayout courierService;
        public final RecyclerView serviceList;

        /**
         * Needs an inflated fragment_cart_service_variant root and an activity whose layout has
         * toolbar_title; any id that is not found leaves its field null.
         */
        public CartServiceViews(View rootView, Activity activity) {

            /* activity views */

            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);

            /* fragment views */

            note = (EditText) rootView.findViewById(R.id.note);
            checkoutButton = (Button) rootView.findViewById(R.id.button_checkout);

            TextInputLayout paymentTypeLayout = (TextInputLayout) rootView.findViewById(R.id.input_payment_type_layout);
            payment = (AppCompatEditText) rootView.findViewById(R.id.payment);
            paymentTypeButton = (Button) rootView.findViewById(R.id.cart_payment_type_button);

            discountLayout = (LinearLayout) rootView.findViewById(R.id.discount_layout);
            discountInput = (EditText) rootView.findViewById(R.id.discount);
            discountButton = (Button) rootView.findViewById(R.id.cart_discount_type_button);
            discountInfo = (TextView) rootView.findViewById(R.id.discount_info);

            partnerPhoto = (ImageView) rootView.findViewById(R.id.partner_photo);
            partnerName = (TextView) rootView.findViewById(R.id.partner_name);
            itemImage = (ImageView) rootView.findViewById(R.id.image);
            itemTitle = (TextView) rootView.findViewById(R.id.item_title);
            dateNote = (TextView) rootView.findViewById(R.id.date_note);
            dateIcon = (ImageView) rootView.findViewById(R.id.date_icon);
            variantName = (TextView) rootView.findViewById(R.id.variant_name);

            formLabel = (TextView) rootView.findViewById(R.id.container_form_label);
            formContent = (TextView) rootView.findViewById(R.id.container_form_content);

            total = (TextView) rootView.findViewById(R.id.total);
            totalCurrency = (TextView) rootView.findViewById(R.id.total_currency);

            TextView totalPriceLabel = (TextView) rootView.findViewById(R.id.total_price_label);

            totalItemLabel = (TextView) rootView.findViewById(R.id.total_item_label);
            totalItem = (TextView) rootView.findViewById(R.id.total_item);
            totalItemCurrency = (TextView) rootView.findViewById(R.id.total_item_currency);

            totalPrice = (TextView) rootView.findViewById(R.id.total_price);
            totalPriceCurrency = (TextView) rootView.findViewById(R.id.total_price_currency);

            // discount info
            discountValue = (TextView) rootView.findViewById(R.id.discount_value);
            discountCurrency = (TextView) rootView.findViewById(R.id.discount_currency);
            discountLabel = (TextView) rootView.findViewById(R.id.discount_label);

            // courier service
            courierService = (LinearLayout) rootView.findViewById(R.id.courrier_service);
            serviceList = (RecyclerView) rootView.findViewById(R.id.service_list);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_cart_service_variant, container, false);

        // The holder is also stored as the root's tag, so code that only has the root view can
        // reach the same lookups.
        views = new CartServiceViews(rootView, getActivity());
        rootView.setTag(views);

        // The selection comes from the host activity's intent, not from fragment arguments, so it
        // is read again for every new view.
        Intent intent = getActivity().getIntent();
        selectedListViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");
        selectedAppViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        selectedVariantId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_product_variant_id");
        selectedStartDate = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_start_date");
        selectedEndDate = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_end_date");
        selectedHour = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_hour", -1);
        selectedMinute = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_minute", -1);

        session = new AppPrefs(getContext());


        views.toolbarTitle.setText(getString(R.string.cart_service_view_title));
        // Each control's listener gets this fragment and works on its fields; the voucher watcher
        // and the discount button both lead to the discount flow below.
        views.checkoutButton.setOnClickListener(new ServiceCheckoutClickListener(this));
        views.paymentTypeButton.setOnClickListener(new OpenFragmentClickListener(this));
        views.discountInput.addTextChangedListener(new ServiceVoucherTextWatcher(this));
        views.discountButton.setOnClickListener(new DiscountClickListener(this));

        backStackListener = new CartServiceBackStackListener(this);
        // The listener is added on every onCreateView and must be removed in onDestroyView to stay
        // one per view.
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        ViewStyler.applyDefaultStyle(getContext(), views.checkoutButton, 10);

        // The cart load runs only on the first view of this instance; a rebuilt view relies on
        // onResume to redraw from an existing cartItem.
        if (firstLoad) {
            firstLoad = false;

            // Network is checked before login; each failure shows its own toast and sends nothing,
            // so cartItem stays null.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    // The cart load is posted with the fragment as its source of parameters; its
                    // listeners fill serviceItem and cartItem, and the request is queued under the
                    // tag "view_cart_app".
                    request = new CartServiceRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/cart/view_app.php", new CartServiceViewResponseListener(this), new CartServiceErrorListener(this));
                    AppController.getInstance().addRequest(request, "view_cart_app");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // getActivity can be null once the fragment is detached; in that case the listener is left
        // in place and the field keeps its value.
        if (backStackListener != null && getActivity() != null) {
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resetting the flag makes a new instance created from this one post the cart load again
        // on its first view.
        firstLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A cart load stopped before it answered is sent again.
        if (cartItem == null && request instanceof CartServiceRequest && request.isCanceled()
                && AppUtils.isNetworkConnected(getActivity())) {
            request = new CartServiceRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/cart/view_app.php", new CartServiceViewResponseListener(this), new CartServiceErrorListener(this));
            AppController.getInstance().addRequest(request, "view_cart_app");
        }

        // Redraws from the cart already loaded, since a rebuilt view starts with layout defaults.
        // updateTotals may post a discount check if the voucher field holds text.
        if (cartItem != null) {
            views.toolbarTitle.setText(getString(R.string.cart_service_view_title));

            // orderStatus is shown in the payment field; a null status leaves whatever the field
            // already holds.
            if (cartItem.orderStatus != null) {
                views.payment.setText(cartItem.orderStatus);
            }

            updateFormVisibility();
            updateTotals();
        }

    }

    @Override
    public void onStop() {
        // Cancels the pending cart load or discount check so its listener does not run while the
        // screen is stopped.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    // fills the views from the loaded service item and cart item
    public static void populateViews(CartServiceVariantFragment fragment) {

        // Requires serviceItem and cartItem to be set, and imageUrls to have at least one entry.
        // The cart response is the place that has loaded both.
        fragment.views.partnerName.setText(fragment.serviceItem.partnerName);

        String partnerPhotoURL;
        // A null or "-1" partnerViewUid loads the app icon, and any other id loads a user photo.
        if (fragment.serviceItem.partnerViewUid != null && !fragment.serviceItem.partnerViewUid.equals("-1")) {
            // store
            partnerPhotoURL = UrlBuilder.startUrl("https://www.appbuilder.example/api/userphoto/")
                    .append(fragment.serviceItem.partnerPhoto)
                    .toString();
        } else {
            // app icon
            partnerPhotoURL = UrlBuilder.startUrl("https://www.appbuilder.example/api/appicon/")
                    .append(fragment.serviceItem.partnerPhoto)
                    .toString();
        }

        final ImageView partnerPhoto = fragment.views.partnerPhoto;
        Glide.with(fragment.getActivity())
                .asBitmap()
                .load(partnerPhotoURL)
                .apply(AppUtils.createImageOptions())
                .into(new RoundedImageTarget(fragment, partnerPhoto, partnerPhoto));

        // Only the first image of the item is shown; an empty imageUrls array throws here.
        String itemImageURL = "https://www.appbuilder.example/api/listimage/" + fragment.serviceItem.imageUrls[0];
        ShowcaseTypeHelper.applyShowcaseImage(15, Glide.with(fragment.getContext()).load(itemImageURL))
                .into(fragment.views.itemImage);

        fragment.views.itemTitle.setText(fragment.serviceItem.title);

        fragment.views.variantName.setText(fragment.serviceItem.variantName);

        // Styles 1 and 2 show a start–end date range and style 3 a single date with the chosen
        // time. Any other style hides the date row.
        switch (fragment.serviceItem.style) {
            case 1: {
                // date range
                fragment.views.dateIcon.setVisibility(View.VISIBLE);
                fragment.views.dateNote.setVisibility(View.VISIBLE);

                // parsing date
                String dateFormatResult = fragment.getString(R.string.item_view_service_date_format_result);
                // Start and end dates arrive as strings in the result format and are parsed with
                // the device's default locale. They are then printed in the display format with
                // Locale.US, so month names stay the same whatever the device language.
                SimpleDateFormat fmt = new SimpleDateFormat(dateFormatResult);
                try {
                    Date startDate = fmt.parse(fragment.selectedStartDate);
                    Date endDate = fmt.parse(fragment.selectedEndDate);

                    String dateFormat = fragment.getString(R.string.item_view_service_date_format);
                    SimpleDateFormat fmtShow = new SimpleDateFormat(dateFormat, Locale.US);
                    String startDateShow = fmtShow.format(startDate.getTime());
                    String endDateShow = fmtShow.format(endDate.getTime());

                    // Both dates use the same display format, joined by " - ".
                    fragment.views.dateNote.setText(String.format(Locale.getDefault(), "%s - %s",
                            startDateShow,
                            endDateShow
                    ));
                } catch (ParseException e) {
                    // an unparsable date leaves the note unchanged
                }

                break;
            }
            case 2: {
                // date range
                fragment.views.dateIcon.setVisibility(View.VISIBLE);
                fragment.views.dateNote.setVisibility(View.VISIBLE);

                // parsing date
                String dateFormatResult = fragment.getString(R.string.item_view_service_date_format_result);
                SimpleDateFormat fmt = new SimpleDateFormat(dateFormatResult);
                try {
                    Date startDate = fmt.parse(fragment.selectedStartDate);
                    Date endDate = fmt.parse(fragment.selectedEndDate);

                    String dateFormat = fragment.getString(R.string.item_view_service_date_format);
                    SimpleDateFormat fmtShow = new SimpleDateFormat(dateFormat, Locale.US);
                    String startDateShow = fmtShow.format(startDate.getTime());
                    String endDateShow = fmtShow.format(endDate.getTime());

                    fragment.views.dateNote.setText(String.format(Locale.getDefault(), "%s - %s",
                            startDateShow,
                            endDateShow
                    ));
                } catch (ParseException e) {
                    // an unparsable date leaves the note unchanged
                }

                break;
            }
            case 3: {
                // single date with time
                fragment.views.dateIcon.setVisibility(View.VISIBLE);
                fragment.views.dateNote.setVisibility(View.VISIBLE);

                // parsing date
                String dateFormatResult = fragment.getString(R.string.item_view_service_date_format_result);
                SimpleDateFormat fmt = new SimpleDateFormat(dateFormatResult);
                try {
                    Date startDate = fmt.parse(fragment.selectedStartDate);

                    String dateFormat = fragment.getString(R.string.item_view_service_date_format);
                    SimpleDateFormat fmtShow = new SimpleDateFormat(dateFormat, Locale.US);
                    String startDateShow = fmtShow.format(startDate.getTime());

                    // show date (and time)
                    fragment.views.dateNote.setText(String.format(Locale.getDefault(), "%s | %s",
                            startDateShow,
                            String.format(Locale.getDefault(), "%02d:%02d", fragment.selectedHour, fragment.selectedMinute)
                    ));
                } catch (ParseException e) {
                    // an unparsable date leaves the note unchanged
                }

                break;
            }
            default: {
                fragment.views.dateIcon.setVisibility(View.GONE);
                fragment.views.dateNote.setVisibility(View.GONE);
            }
        }

        // The add-on list appears only when the item allows extra services and has a list.
        // Otherwise the container keeps its layout visibility, and a rebuilt view does not hide it
        // again.
        if (fragment.serviceItem.addService && fragment.serviceItem.courierServices != null) {

            // The adapter gets this fragment along with the item, so add-on choices can be
            // reflected back here.
            CourierServiceAdapter adapter = new CourierServiceAdapter(fragment.serviceItem, fragment);
            fragment.views.serviceList.setAdapter(adapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false);
            fragment.views.serviceList.setLayoutManager(layoutManager);

            fragment.views.courierService.setVisibility(View.VISIBLE);
        }

        // A form id on the item shows the form label and content; without one both are removed
        // from the layout.
        if (fragment.serviceItem.formViewUid != null) {
            fragment.views.formLabel.setVisibility(View.VISIBLE);
            fragment.views.formContent.setVisibility(View.VISIBLE);
        } else {
            fragment.views.formLabel.setVisibility(View.GONE);
            fragment.views.formContent.setVisibility(View.GONE);
        }

        // The label text is the currency followed by the unit price grouped for the device locale,
        // for example currency C and 150000 give "C 150,000" in an English locale.
        String totalItemText = String.format(Locale.getDefault(), "%s %s",
                fragment.cartItem.currency,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.cartItem.totalItem)
        );
        // The label format takes this text and the day count: style 1 uses the per-night string
        // and style 2 the per-day string. Other styles leave the label as it is.
        switch (fragment.serviceItem.style) {
            case 1: {
                fragment.views.totalItemLabel.setText(String.format(Locale.getDefault(),
                        fragment.getString(R.string.cart_service_total_item_with_night),
                        totalItemText,
                        fragment.cartItem.days
                ));
                break;
            }
            case 2: {
                fragment.views.totalItemLabel.setText(String.format(Locale.getDefault(),
                        fragment.getString(R.string.cart_service_total_item_with_day),
                        totalItemText,
                        fragment.cartItem.days
                ));
                break;
            }
            default: {
                // nothing
            }
        }

        // The item subtotal is unit price times days, for example 150000 × 3 shows "450,000".
        fragment.views.totalItem.setText(
                NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.cartItem.totalItem * fragment.cartItem.days)
        );
        fragment.views.totalItemCurrency.setText(fragment.cartItem.currency);
    }

    /**
     * Sends the voucher check when online and logged in; otherwise it only shows a toast and
     * leaves the button enabled.
     */
    public final void checkDiscount() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // Disabled before sending so the same code is not checked twice at once; this
                // method never turns it back on.
                views.discountButton.setEnabled(false);

                // Replacing request means onStop cancels this check instead of the cart load.
                // onResume does not resend a cancelled check, because it only resends a
                // CartServiceRequest.
                request = new ServiceCheckDiscountRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/cart/check_discount.php", new DiscountResponseListener(this), new DiscountErrorListener(this));
                AppController.getInstance().addRequest(request, "check_discount");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    public final void updateFormVisibility() {
        // Only a discountFlag of exactly 1 shows the voucher row; any other value hides it.
        // cartItem must already be loaded.
        if (cartItem.discountFlag == 1) {
            views.discountLayout.setVisibility(View.VISIBLE);
        } else {
            views.discountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the total from scratch each call: the unit price times days, plus each required
     * add-on's price times its isRequired count. For example 100 × 2 days plus an add-on priced 20
     * with isRequired 3 gives 200 + 60 = 260.
     */
    public void updateTotals() {
        // total order
        cartItem.totalPrice = cartItem.totalItem * cartItem.days;

        if (serviceItem.addService && serviceItem.courierServices != null) {
            // Add-ons with isRequired 0 or less add nothing; the count works as a multiplier, not
            // a yes/no flag.
            for (ProductVariant p : serviceItem.courierServices) {
                if (p.isRequired > 0) {
                    cartItem.totalPrice += p.price * p.isRequired;
                }
            }
        }

        // check discount yang sudah dimasukkan tetapi belum terupdate harga
        if (views.discountInput.getText().length() > 0) {
            // With voucher text present the totals on screen are not written here; the discount
            // request is sent, and the displayed numbers stay as they were until its response is
            // handled.
            checkDiscount();
        } else {
            views.totalPrice.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(cartItem.totalPrice));
            views.totalPriceCurrency.setText(cartItem.currency);

            views.total.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(cartItem.totalPrice));
            views.totalCurrency.setText(cartItem.currency);
        }
    }

    /**
     * Recomputes the base total the same way as updateTotals and then applies the stored discount.
     * Because it always starts from totalItem × days, calling it again does not subtract the
     * discount twice.
     */
    public void updateTotalsWithDiscount() {
        // total order
        cartItem.totalPrice = cartItem.totalItem * cartItem.days;

        if (serviceItem.addService && serviceItem.courierServices != null) {
            for (ProductVariant p : serviceItem.courierServices) {
                if (p.isRequired > 0) {
                    cartItem.totalPrice += p.price * p.isRequired;
                }
            }
        }


        // The discount applies only when a code is stored and the amount is positive, for example
        // 260 with a 50 discount becomes 210. Otherwise the three discount views are hidden.
        if (discountCode != null && discountAmount > 0) {
            cartItem.totalPrice -= discountAmount;

            views.discountLabel.setVisibility(View.VISIBLE);
            views.discountCurrency.setVisibility(View.VISIBLE);
            views.discountValue.setVisibility(View.VISIBLE);
            // The discount is shown negated, so 50 displays as "-50" beside the currency.
            views.discountValue.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(discountAmount * -1));
            views.discountCurrency.setText(cartItem.currency);
        } else {
            views.discountLabel.setVisibility(View.GONE);
            views.discountCurrency.setVisibility(View.GONE);
            views.discountValue.setVisibility(View.GONE);
        }

        views.totalPrice.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(cartItem.totalPrice));
        views.totalPriceCurrency.setText(cartItem.currency);

        // The order total and the grand total show the same discounted value.
        views.total.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(cartItem.totalPrice));
        views.totalCurrency.setText(cartItem.currency);
    }

}

/*
 * Shows the details of one order inside a host activity. It requests the order through Volley and
 * fills a detail layout whose shape depends on the order's category and status. onCreateView binds
 * the top-level buttons, reads the order id from the activity's intent and starts the first load.
 * The static updateUi then chooses between a scrollable layout and a sliding panel with a map,
 * binds DetailHolder to the chosen layout, and sets texts, visibility and click listeners from the
 * order. Once the map is ready, onMapReady marks the selected line's origin and destination, fits
 * the camera to both points, and passes any stored directions JSON to DirectionsTask, which uses
 * DirectionsParser to decode the route and draw it. The detail load and cancelOrder both store
 * their request in pendingRequest, so onStop can cancel whichever one is in flight.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailPaymentActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import app.model.Order;
import app.model.OrderItem;
import app.request.LocationTrackingActivity;
import app.session.AppPrefs;
import app.order.OrderStatusHelper;
import app.util.StringUtils;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.MapMarkerFactory;
import orderview.OrderLineAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both map callbacks. onMapsSdkInitialized answers the renderer request made in
 * onCreate, and onMapReady answers the getMapAsync call in setupSlidingPanel. updateUi and
 * cancelOrder are static and take a fragment reference, so they read and write these public fields
 * directly rather than through this.
 */
public class OrderDetailFragment extends Fragment implements OnMapReadyCallback, OnMapsSdkInitializedCallback {
    /* Layout states: nothing inflated yet, sliding panel with map, plain scroll view */
    private static final int LAYOUT_STATE_NONE = 0;
    private static final int LAYOUT_STATE_SLIDING = 1;
    private static final int LAYOUT_STATE_SCROLL = 2;

    public View rootView;
    public ButtonHolder buttonHolder;
    public DetailHolder detailHolder;
    public SlidingPanelHolder slidingHolder;
    public AppPrefs sessionManager;

    public static final String TAG = OrderDetailFragment.class.getSimpleName();

    public String orderId;
    /**
     * Holds the request sent most recently, either the detail load or the cancel call. Each new
     * request replaces the reference, so only the latest one can be cancelled in onStop or checked
     * in onStart.
     */
    public Request<?> pendingRequest;
    /**
     * Receives a map only in onMapReady and is set back to null when the view is rebuilt. updateUi
     * reads null as a sign that the sliding layout, and the map inside it, still has to be
     * inflated.
     */
    public GoogleMap googleMap;
    /**
     * Stays null until the order details have been loaded. A non-null value lets onCreateView
     * redraw from memory and stops onStart from loading again.
     */
    public Order order;
    /**
     * True means the next onCreateView starts a network load. onCreateView clears it and onDestroy
     * sets it back, so a view recreated while the same fragment instance lives reuses order
     * instead of fetching it again.
     */
    public Boolean firstLoad = true;
    public View detailView;
    /**
     * Holds one of the LAYOUT_STATE values and records which detail layout currently sits in the
     * frame. Every new view resets it to LAYOUT_STATE_NONE so that updateUi inflates a layout
     * again.
     */
    public int layoutState;
    /**
     * Index into order.lines of the line whose addresses and map route are shown. It starts at 0,
     * changes only when updateUi finds a matching courier line, and keeps its value across
     * refreshes.
     */
    public int selectedLineIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests the latest map renderer before any map is created; the SDK reports the renderer
        // it chose back through onMapsSdkInitialized.
        MapsInitializer.initialize(getContext(), MapsInitializer.Renderer.LATEST, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view that this method
        // returns.
        rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        // Takes the host activity as well as rootView, because the toolbar title belongs to the
        // activity layout and not to the fragment layout.
        buttonHolder = new ButtonHolder(rootView, getActivity());
        rootView.setTag(buttonHolder);

        // Read again on every view creation from the host activity's intent; getStringExtra gives
        // null when the extra is absent, and the id is then sent on to the payment screen and to
        // tracking as it is.
        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        // Created here, so loadOrderDetail and cancelOrder must not run before the first
        // onCreateView, since both read sessionManager.
        sessionManager = new AppPrefs(getContext());

        // These four listeners take only the fragment and are attached once per view. Listeners
        // that depend on the order's contents are attached later, in updateUi and
        // setupClickListeners.
        buttonHolder.confirmPaymentButton.setOnClickListener(new ConfirmPaymentClickListener(this));
        buttonHolder.trackButton.setOnClickListener(new TrackOrderClickListener(this));
        buttonHolder.complainButton.setOnClickListener(new OpenComplainClickListener(this));
        buttonHolder.receiveButton.setOnClickListener(new ReceiveOrderClickListener(this));

        // Only a new fragment, or one whose onDestroy has run, starts a network load here. A
        // recreated view with no order yet shows nothing until onStart or a later load fills it.
        if (firstLoad) {
            firstLoad = false;
            layoutState = LAYOUT_STATE_NONE;
            loadOrderDetail();
        } else if (order != null) {
            // The view was recreated for the same fragment, so rebuild the detail layout into it.
            layoutState = LAYOUT_STATE_NONE;
            // The old map belonged to the destroyed view. Clearing it lets updateUi inflate a
            // fresh sliding layout for status-0 orders in category 2 or 3.
            googleMap = null;
            updateUi(this);
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 150 with RESULT_OK triggers a reload, and it fetches the whole detail
        // again; any other result leaves the shown data unchanged.
        if (requestCode == 150) {
            if (resultCode == Activity.RESULT_OK) {
                loadOrderDetail();
            }
        }
    }

    /**
     * Sends the detail request only when a network is connected and the user is logged in; in
     * every other case it shows a short toast and sends nothing. The response and error listeners
     * receive this fragment, and the request is kept in pendingRequest so the lifecycle methods
     * can cancel or retry it.
     */
    public void loadOrderDetail() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (sessionManager.isLoggedIn()) {
                // Memproses request
                pendingRequest = new OrderDetailRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/order/view_detail.php", new OrderDetailResponseListener(this), new OrderDetailErrorListener(this));
                // The tag "view_detail" is the name the request is queued under in the shared
                // AppController queue.
                AppController.getInstance().addRequest(pendingRequest, "view_detail");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resetting the flag makes a new onCreateView on this instance fetch again instead of
        // drawing the old order.
        firstLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A detail request cancelled in onStop is sent again when the fragment becomes visible.
        if (order == null && pendingRequest != null && pendingRequest.isCanceled()) {
            loadOrderDetail();
        }
    }

    @Override
    public void onStop() {
        // Cancels before super.onStop so that no response arrives while the fragment is stopped.
        // onStart then sends the detail request again only when no order has loaded.
        if (pendingRequest != null)
            pendingRequest.cancel();

        super.onStop();
    }

    /**
     * Must run after detailHolder is bound, because it attaches listeners to that holder's views;
     * updateUi calls it right after it builds a new DetailHolder.
     */
    public final void setupClickListeners() {
        detailHolder.viewDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), OrderDetailPaymentActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", orderId);
                startActivity(intent);
            }
        });

        // The supplier icon and the supplier name share this one listener. It reads order when it
        // is clicked, so it always opens the supplier of the order currently held, even after a
        // reload.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AppViewAct.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", order.supplierViewUid);
                startActivity(intent);
            }
        };

        detailHolder.supplierIcon.setOnClickListener(listener);
        detailHolder.supplierName.setOnClickListener(listener);
    }

    /**
     * Needs slidingHolder, which updateUi builds just before this call. The map request at the end
     * leads to onMapReady on this fragment once the map is ready.
     */
    public final void setupSlidingPanel() {
        slidingHolder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap expands the panel only when it is collapsed. From any other state, such as
                // expanded, anchored or dragging, a tap collapses it.
                if (slidingHolder.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingHolder.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else {
                    slidingHolder.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        });

        slidingHolder.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {}

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previous, SlidingUpPanelLayout.PanelState newState) {
                // The arrow points up when the panel rests collapsed or is being dragged down from
                // expanded, and points down otherwise. For example, a drag that starts from
                // collapsed shows the down arrow.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED ||
                        (newState == SlidingUpPanelLayout.PanelState.DRAGGING && previous == SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    slidingHolder.toggleButton.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    slidingHolder.toggleButton.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });
        
        // onMapReady runs once the map is available, and only for the sliding layout, since only
        // this method asks for the map.
        slidingHolder.mapFragment.getMapAsync(this);
    }

    /**
     * Redraws the whole detail screen from fragment.order, so order must be non-null and the
     * fragment attached, because getContext and getString are called throughout. It first decides
     * whether a new layout is needed, then fills shared fields, then the category-specific block,
     * then the buttons, the driver section and finally the driver status title.
     */
    public static void updateUi(OrderDetailFragment fragment) {
        OrderStatusHelper.updateStatusStyle(fragment.order.orderStatus, fragment.getContext());

        // Set toolbar title according to the order status
        fragment.buttonHolder.toolbarTitle.setText(OrderStatusHelper.getStatusName(fragment.order.orderStatus, fragment.getContext()));

        // Becomes true only when a layout is inflated below. This decides whether the frame is
        // rebuilt and DetailHolder bound again, or the existing views are reused.
        boolean needNewLayout = false;
        if (fragment.order.category == 2 || fragment.order.category == 3) {
            // For category 2 or 3, picks the last line that has category 2 and serviceId "-1". For
            // example, with lines of categories [1, 2, 2], both category-2 lines carrying "-1",
            // the index becomes 2. If no line matches, the previous index stays. serviceId is read
            // only for category-2 lines and must be non-null there.
            for (int i = 0; i < fragment.order.lines.size(); i++) {
                OrderItem item = fragment.order.lines.get(i);
                if (item.category == 2 && item.serviceId.equals("-1")) {
                    fragment.selectedLineIndex = i;
                }
            }
        }

        // Decide which layout we need
        if (fragment.order.orderStatus == 0 &&
                (fragment.order.category == 2 || fragment.order.category == 3)) {
            // For example, the first draw of a status-0 courier order goes from NONE to SLIDING. A
            // later refresh while the map exists keeps SLIDING with no new layout. A refresh after
            // the status changes from 0 goes from SLIDING to SCROLL in the next branch.
            if ((fragment.layoutState == LAYOUT_STATE_NONE || fragment.layoutState == LAYOUT_STATE_SCROLL)
                    && fragment.googleMap == null) {
                fragment.layoutState = LAYOUT_STATE_SLIDING;
                needNewLayout = true;

                // Inflate the sliding layout with the map
                fragment.detailView = fragment.getLayoutInflater().inflate(R.layout.frame_order_detail_sliding, fragment.buttonHolder.frameLayout, false);
                fragment.slidingHolder = new SlidingPanelHolder(fragment.detailView, fragment);
                fragment.detailView.setTag(fragment.slidingHolder);
                fragment.setupSlidingPanel();
            }
        } else if (fragment.layoutState == LAYOUT_STATE_NONE || fragment.layoutState == LAYOUT_STATE_SLIDING){
            // Reached when the order is not a status-0 order of category 2 or 3 and the current
            // layout is NONE or SLIDING; an existing SCROLL layout is kept and reused.
            fragment.layoutState = LAYOUT_STATE_SCROLL;
            needNewLayout = true;

            // Inflate the scroll layout
            fragment.detailView = fragment.getLayoutInflater().inflate(R.layout.frame_order_detail_scroll, fragment.buttonHolder.frameLayout, false);
        }

        if (needNewLayout) {
            // Remove the existing layout
            fragment.buttonHolder.frameLayout.removeAllViews();
            // The old layout has just been removed. The new one must be added before DetailHolder
            // is built, because the holder searches rootView, which contains detailView only after
            // this add.
            fragment.buttonHolder.frameLayout.addView(fragment.detailView);

            // Bind the detail views
            fragment.detailHolder = new DetailHolder(fragment.rootView);
            // In the sliding case this replaces the SlidingPanelHolder tag set earlier; that
            // holder stays reachable through the slidingHolder field.
            fragment.detailView.setTag(fragment.detailHolder);
            fragment.setupClickListeners();
        }

        // Later sets the header from the status, the same as the toolbar. The driver block at the
        // end may overwrite both texts.
        fragment.detailHolder.orderStatusHeader.setText(OrderStatusHelper.getStatusName(fragment.order.orderStatus, fragment.getContext()));
        fragment.detailHolder.orderStatusDetail.setText(OrderStatusHelper.getStatusDetail(fragment.order.orderStatus, fragment.getContext()));
        fragment.detailHolder.totalPriceCurrency.setText(fragment.order.currency);
        fragment.detailHolder.orderNumber.setText(fragment.order.orderNo);
        // Uses the default locale's grouping. For example, 150000 shows as "150,000" under an
        // English locale and as "150.000" under an Indonesian one, with the currency shown in its
        // own view.
        fragment.detailHolder.totalPrice.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.totalPrice));

        // Load and show the supplier image from url
        StringBuilder builder = StringUtils.buildUrl(fragment.detailHolder.supplierName, fragment.order.supplierName, "https://www.appbuilder.example/api/appicon/");
        builder.append(fragment.order.supplierIcon);
        String url = builder.toString();

        RequestBuilder<Bitmap> requestBuilder = Glide
                .with(fragment.getContext())
                .asBitmap();

        requestBuilder.load(url);
        // Loads the icon as a bitmap with the shared image options and hands it to
        // RoundedImageTarget for the supplier icon view.
        requestBuilder.apply(AppUtils.createImageOptions())
                .into(new RoundedImageTarget(fragment, fragment.detailHolder.supplierIcon));

        // Show respective lines per category
        fragment.detailHolder.lineList.setAdapter(new OrderLineAdapter(fragment.getContext(), R.layout.list_order_detail_line, fragment.order.lines));

        // Shown for payment type 3 in every category, separately from the payment type text that
        // some category branches fill.
        if (fragment.order.paymentType == 3) {
            fragment.detailHolder.balanceInfoText.setVisibility(View.VISIBLE);
        } else {
            fragment.detailHolder.balanceInfoText.setVisibility(View.GONE);
        }

        // A null or empty reject note hides both the label and the text, so rejectNote may be
        // null, unlike note.
        if (fragment.order.rejectNote == null || fragment.order.rejectNote.length() == 0) {
            // No reject note
            fragment.detailHolder.rejectNoteLabel.setVisibility(View.GONE);
            fragment.detailHolder.rejectNote.setVisibility(View.GONE);
        } else {
            fragment.detailHolder.rejectNoteLabel.setVisibility(View.VISIBLE);
            fragment.detailHolder.rejectNote.setVisibility(View.VISIBLE);
            fragment.detailHolder.rejectNote.setText(fragment.order.rejectNote);
        }

        // All four category sections are hidden first, so a refresh that changes category leaves
        // no old section visible; each branch below then shows its own sections.
        fragment.detailHolder.productLayout.setVisibility(View.GONE);
        fragment.detailHolder.serviceLayout.setVisibility(View.GONE);
        fragment.detailHolder.courrierLayout.setVisibility(View.GONE);
        fragment.detailHolder.ppobLayout.setVisibility(View.GONE);

        // Category 1 shows the service section, 2 the courier section, 3 the product and courier
        // sections, and 6 the PPOB section; any other value uses the product section.
        if (fragment.order.category == 1) {
            // Service layout
            fragment.detailHolder.serviceLayout.setVisibility(View.VISIBLE);
            fragment.detailHolder.dateText.setText(fragment.order.bookDate);
            // The resource supplies the pattern, and hour and minute are its two arguments in that
            // order.
            fragment.detailHolder.timeText.setText(String.format(Locale.getDefault(),
                    fragment.getString(R.string.order_detail_time_format),
                    fragment.order.hour, fragment.order.minute));
            fragment.detailHolder.contactPhoneText.setText(fragment.order.phoneNumber);
            fragment.detailHolder.customerNameText.setText(fragment.order.customerName);
            // order.note must be non-null here and in the category 2, 3 and default branches. When
            // empty, the label and colon collapse while the note stays INVISIBLE and keeps its
            // space.
            if (fragment.order.note.length() > 0) {
                fragment.detailHolder.serviceNoteLabel.setVisibility(View.VISIBLE);
                fragment.detailHolder.serviceNoteColon.setVisibility(View.VISIBLE);
                fragment.detailHolder.serviceNote.setVisibility(View.VISIBLE);
                fragment.detailHolder.serviceNote.setText(fragment.order.note);
            } else {
                fragment.detailHolder.serviceNoteLabel.setVisibility(View.GONE);
                fragment.detailHolder.serviceNoteColon.setVisibility(View.GONE);
                fragment.detailHolder.serviceNote.setVisibility(View.INVISIBLE);
            }

            fragment.detailHolder.paymentLayout.setVisibility(View.VISIBLE);
            // Maps payment types to texts: 1 seller, 2 direct, 3 balance, 4 API, 0 the "jj"
            // string, and any other value the null string. The category 6 and default branches
            // repeat the same mapping.
            if (fragment.order.paymentType == 1) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_seller));
            } else if (fragment.order.paymentType == 2) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_direct));
            } else if (fragment.order.paymentType == 3) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_balance));
            } else if (fragment.order.paymentType == 4) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_api));
            } else if (fragment.order.paymentType == 0) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_jj));
            } else {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_null));
            }
        } else if (fragment.order.category == 2) {
            // Courier layout
            fragment.detailHolder.courrierLayout.setVisibility(View.VISIBLE);

            fragment.detailHolder.courrierNameText.setText(fragment.order.fullName);
            fragment.detailHolder.courrierPhoneText.setText(fragment.order.phoneNumber);

            // Without lines the addresses, distance, cost and map button are left as they are,
            // which avoids an index error on an empty list.
            if (fragment.order.lines.size() > 0) {
                fragment.detailHolder.courrierOrigin.setText(fragment.order.lines.get(fragment.selectedLineIndex).originAddress);
                fragment.detailHolder.courrierOrigin.setOnClickListener(new PickupNavigationClickListener(fragment));
                fragment.detailHolder.courrierDestination.setText(fragment.order.lines.get(fragment.selectedLineIndex).destinationAddress);
                fragment.detailHolder.courrierDestination.setOnClickListener(new DeliveryNavigationClickListener(fragment));
                fragment.detailHolder.courrierDistanceText.setText(fragment.order.lines.get(fragment.selectedLineIndex).distanceText);
                // The courier cost here is the order subtotal, while the category 3 branch shows
                // the freight charge in the same view.
                fragment.detailHolder.courrierCostText.setText(String.format(Locale.getDefault(),
                        "%s %s", fragment.order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.subtotal)));

                fragment.detailHolder.openMapButton.setOnClickListener(new RouteNavigationClickListener(fragment));
            }

            if (fragment.order.note.length() > 0) {
                fragment.detailHolder.courrierNoteLabel.setVisibility(View.VISIBLE);
                fragment.detailHolder.courrierNoteColon.setVisibility(View.VISIBLE);
                fragment.detailHolder.courrierNote.setVisibility(View.VISIBLE);
                fragment.detailHolder.courrierNote.setText(fragment.order.note);
            } else {
                fragment.detailHolder.courrierNoteLabel.setVisibility(View.GONE);
                fragment.detailHolder.courrierNoteColon.setVisibility(View.GONE);
                fragment.detailHolder.courrierNote.setVisibility(View.INVISIBLE);
            }

            // With serviceFlag 1 the courier order also shows the service section, hides the
            // destination and distance rows, and hides the service note, since the courier note
            // already shows order.note.
            if (fragment.order.serviceFlag == 1) {
                fragment.detailHolder.serviceLayout.setVisibility(View.VISIBLE);

                fragment.detailHolder.courrierDestination.setVisibility(View.GONE);
                fragment.detailHolder.courrierDestinationLabel.setVisibility(View.GONE);
                fragment.detailHolder.courrierDistanceText.setVisibility(View.GONE);
                fragment.detailHolder.courrierDistanceLabel.setVisibility(View.GONE);
                fragment.detailHolder.courrierDistanceColon.setVisibility(View.GONE);

                fragment.detailHolder.dateText.setText(fragment.order.bookDate);
                fragment.detailHolder.timeText.setText(String.format(Locale.getDefault(),
                        fragment.getString(R.string.order_detail_time_format),
                        fragment.order.hour, fragment.order.minute));
                fragment.detailHolder.contactPhoneText.setText(fragment.order.phoneNumber);
                fragment.detailHolder.customerNameText.setText(fragment.order.customerName);
                fragment.detailHolder.serviceNoteLabel.setVisibility(View.GONE);
                fragment.detailHolder.serviceNoteColon.setVisibility(View.GONE);
                fragment.detailHolder.serviceNote.setVisibility(View.GONE);
            }

            // Payment details are hidden for courier orders.
            fragment.detailHolder.paymentLayout.setVisibility(View.GONE);
        } else if (fragment.order.category == 3) {
            // Product and courier layouts
            fragment.detailHolder.productLayout.setVisibility(View.VISIBLE);
            fragment.detailHolder.courrierLayout.setVisibility(View.VISIBLE);
            // Category 3 shows the product address block but never the expedition block, which
            // only the default branch can show.
            fragment.detailHolder.expeditionLayout.setVisibility(View.GONE);

            fragment.detailHolder.nameText.setText(fragment.order.fullName);
            fragment.detailHolder.addressText.setText(fragment.order.address);
            fragment.detailHolder.phoneText.setText(fragment.order.phoneNumber);
            fragment.detailHolder.provinceText.setText(fragment.order.provinceName);
            fragment.detailHolder.cityText.setText(fragment.order.cityName);
            fragment.detailHolder.districtText.setText(fragment.order.districtName);

            /* Courrier info */
            fragment.detailHolder.courrierNameText.setText(fragment.order.fullName);
            fragment.detailHolder.courrierPhoneText.setText(fragment.order.phoneNumber);

            // Unlike category 2, nothing guards the size here, so category 3 orders must have at
            // least one line or get throws. The null check covers only a null element in the list.
            OrderItem item = fragment.order.lines.get(fragment.selectedLineIndex);
            if (item != null) {
                // Route link built from the selected line's coordinates; RouteNavigationClickListener
                // builds the same link when the map button is tapped.
                String address = String.format(Locale.getDefault(),
                        "https://www.google.com/maps/dir/?api=1&origin=%s,%s&destination=%s,%s",
                        item.originLat, item.originLng, item.destinationLat, item.destinationLng);

                fragment.detailHolder.courrierOrigin.setText(fragment.order.lines.get(fragment.selectedLineIndex).originAddress);
                // Category 3 uses different pickup and destination listener classes from category
                // 2; the map button uses the same RouteNavigationClickListener in both branches.
                fragment.detailHolder.courrierOrigin.setOnClickListener(new PickupNavigateListener(fragment));
                fragment.detailHolder.courrierDestination.setText(fragment.order.lines.get(fragment.selectedLineIndex).destinationAddress);
                fragment.detailHolder.courrierDestination.setOnClickListener(new DestinationNavigateListener(fragment));
                fragment.detailHolder.courrierDistanceText.setText(item.distanceText);
                fragment.detailHolder.courrierCostText.setText(String.format(Locale.getDefault(),
                        "%s %s", fragment.order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.freightCharge)));

                fragment.detailHolder.openMapButton.setOnClickListener(new RouteNavigationClickListener(fragment));

                String freightChargeStr = String.format("%s %s", fragment.order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.freightCharge));
            }

            // The product note row is hidden for category 3, because the note is shown in the
            // courier section instead.
            fragment.detailHolder.noteLabel.setVisibility(View.GONE);
            fragment.detailHolder.noteColon.setVisibility(View.GONE);
            fragment.detailHolder.note.setVisibility(View.INVISIBLE);

            if (fragment.order.note.length() > 0) {
                fragment.detailHolder.courrierNoteLabel.setVisibility(View.VISIBLE);
                fragment.detailHolder.courrierNoteColon.setVisibility(View.VISIBLE);
                fragment.detailHolder.courrierNote.setVisibility(View.VISIBLE);
                fragment.detailHolder.courrierNote.setText(fragment.order.note);
            } else {
                fragment.detailHolder.courrierNoteLabel.setVisibility(View.GONE);
                fragment.detailHolder.courrierNoteColon.setVisibility(View.GONE);
                fragment.detailHolder.courrierNote.setVisibility(View.INVISIBLE);
            }

            fragment.detailHolder.paymentLayout.setVisibility(View.GONE);
        } else if (fragment.order.category == 6) {
            // PPOB layout
            fragment.detailHolder.ppobLayout.setVisibility(View.VISIBLE);

            // For PPOB orders the number shown comes from order.note, and the copy button gets its
            // own listener built with the fragment.
            fragment.detailHolder.ppobNumber.setText(fragment.order.note);
            fragment.detailHolder.copyButton.setOnClickListener(new CopyReferralClickListener(fragment));

            fragment.detailHolder.paymentLayout.setVisibility(View.VISIBLE);
            if (fragment.order.paymentType == 1) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_seller));
            } else if (fragment.order.paymentType == 2) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_direct));
            } else if (fragment.order.paymentType == 3) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_balance));
            } else if (fragment.order.paymentType == 4) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_api));
            } else if (fragment.order.paymentType == 0) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_jj));
            } else {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_null));
            }
        } else {
            // Product layout
            fragment.detailHolder.productLayout.setVisibility(View.VISIBLE);

            fragment.detailHolder.nameText.setText(fragment.order.fullName);
            fragment.detailHolder.addressText.setText(fragment.order.address);
            fragment.detailHolder.phoneText.setText(fragment.order.phoneNumber);
            fragment.detailHolder.provinceText.setText(fragment.order.provinceName);
            fragment.detailHolder.cityText.setText(fragment.order.cityName);
            fragment.detailHolder.districtText.setText(fragment.order.districtName);

            // order.expedition must be non-null when useExpedition is 1, because it is upper-cased
            // without a check.
            if (fragment.order.useExpedition == 1) {
                fragment.detailHolder.expeditionName.setText(fragment.order.expedition.toUpperCase());
                fragment.detailHolder.expeditionType.setText(fragment.order.service);
                fragment.detailHolder.waybillText.setText(fragment.order.waybill);

                fragment.detailHolder.expeditionLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.detailHolder.expeditionLayout.setVisibility(View.GONE);
            }

            if (fragment.order.note.length() > 0) {
                fragment.detailHolder.noteLabel.setVisibility(View.VISIBLE);
                fragment.detailHolder.noteColon.setVisibility(View.VISIBLE);
                fragment.detailHolder.note.setVisibility(View.VISIBLE);
                fragment.detailHolder.note.setText(fragment.order.note);
            } else {
                fragment.detailHolder.noteLabel.setVisibility(View.GONE);
                fragment.detailHolder.noteColon.setVisibility(View.GONE);
                fragment.detailHolder.note.setVisibility(View.INVISIBLE);
            }

            fragment.detailHolder.paymentLayout.setVisibility(View.VISIBLE);
            if (fragment.order.paymentType == 1) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_seller));
            } else if (fragment.order.paymentType == 2) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_direct));
            } else if (fragment.order.paymentType == 3) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_balance));
            } else if (fragment.order.paymentType == 4) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_api));
            } else if (fragment.order.paymentType == 0) {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_jj));
            } else {
                fragment.detailHolder.paymentTypeText.setText(fragment.getString(R.string.order_detail_payment_null));
            }
        }

        // Order review
        if (fragment.order.reviewFlag == 1) {
            // The review button sits in the fragment's own button area, so it is shown or hidden
            // on every redraw, not only when a layout is rebuilt.
            fragment.buttonHolder.giveReviewButton.setVisibility(View.VISIBLE);
            fragment.buttonHolder.giveReviewButton.setOnClickListener(new GiveReviewClickListener(fragment));
        } else {
            fragment.buttonHolder.giveReviewButton.setVisibility(View.GONE);
        }

        // Dropship information
        if (fragment.order.useDropshipFlag == 1) {
            // Shown for any category whose order has useDropshipFlag 1.
            fragment.detailHolder.dropshipLayout.setVisibility(View.VISIBLE);
            fragment.detailHolder.dropshipNameText.setText(fragment.order.dropshipName);
            fragment.detailHolder.dropshipPhoneText.setText(fragment.order.dropshipPhone);
        } else {
            fragment.detailHolder.dropshipLayout.setVisibility(View.GONE);
        }

        // Fill in the actions button
        if (fragment.order.orderStatus == 0) {
            // Button table by status: 0, 2, 4 and any other value show only the complain button; 1
            // hides every action and the horizontal row; 3 adds the receive button and the track
            // button. The confirm-payment button is hidden in every branch.
            fragment.buttonHolder.receiveButton.setVisibility(View.GONE);
            fragment.buttonHolder.confirmPaymentButton.setVisibility(View.GONE);
            fragment.buttonHolder.complainButton.setVisibility(View.VISIBLE);
            fragment.buttonHolder.trackButton.setVisibility(View.GONE);
            fragment.buttonHolder.buttonLayout.setVisibility(View.VISIBLE);
            fragment.buttonHolder.horizontalButtonLayout.setVisibility(View.VISIBLE);
        } else if (fragment.order.orderStatus == 1) {
            fragment.buttonHolder.receiveButton.setVisibility(View.GONE);
            fragment.buttonHolder.confirmPaymentButton.setVisibility(View.GONE);
            fragment.buttonHolder.complainButton.setVisibility(View.GONE);
            fragment.buttonHolder.trackButton.setVisibility(View.GONE);
            fragment.buttonHolder.buttonLayout.setVisibility(View.VISIBLE);
            fragment.buttonHolder.horizontalButtonLayout.setVisibility(View.GONE);
        } else if (fragment.order.orderStatus == 2) {
            fragment.buttonHolder.receiveButton.setVisibility(View.GONE);
            fragment.buttonHolder.confirmPaymentButton.setVisibility(View.GONE);
            fragment.buttonHolder.complainButton.setVisibility(View.VISIBLE);
            fragment.buttonHolder.trackButton.setVisibility(View.GONE);
            fragment.buttonHolder.buttonLayout.setVisibility(View.VISIBLE);
            fragment.buttonHolder.horizontalButtonLayout.setVisibility(View.VISIBLE);
        } else if (fragment.order.orderStatus == 3) {
            fragment.buttonHolder.receiveButton.setVisibility(View.VISIBLE);
            fragment.buttonHolder.confirmPaymentButton.setVisibility(View.GONE);
            fragment.buttonHolder.complainButton.setVisibility(View.VISIBLE);

            // Tracking is offered only for status 3 orders shipped with an expedition.
            if (fragment.order.useExpedition == 1) {
                fragment.buttonHolder.trackButton.setVisibility(View.VISIBLE);
            }else{
                fragment.buttonHolder.trackButton.setVisibility(View.GONE);
            }
            fragment.buttonHolder.buttonLayout.setVisibility(View.VISIBLE);
            fragment.buttonHolder.horizontalButtonLayout.setVisibility(View.VISIBLE);
        } else if (fragment.order.orderStatus == 4) {
            fragment.buttonHolder.receiveButton.setVisibility(View.GONE);
            fragment.buttonHolder.confirmPaymentButton.setVisibility(View.GONE);
            fragment.buttonHolder.complainButton.setVisibility(View.VISIBLE);
            fragment.buttonHolder.trackButton.setVisibility(View.GONE);
            fragment.buttonHolder.buttonLayout.setVisibility(View.VISIBLE);
            fragment.buttonHolder.horizontalButtonLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.buttonHolder.receiveButton.setVisibility(View.GONE);
            fragment.buttonHolder.confirmPaymentButton.setVisibility(View.GONE);
            fragment.buttonHolder.complainButton.setVisibility(View.VISIBLE);
            fragment.buttonHolder.trackButton.setVisibility(View.GONE);
            fragment.buttonHolder.buttonLayout.setVisibility(View.VISIBLE);
            fragment.buttonHolder.horizontalButtonLayout.setVisibility(View.VISIBLE);
        }

        // The message button listener is set on every redraw, whatever the status.
        fragment.buttonHolder.messageButton.setOnClickListener(new OpenConversationListener(fragment));

        // Hidden first on every redraw; only the two status-0 driver paths below show it again,
        // each with its own cancel listener.
        fragment.buttonHolder.cancelButton.setVisibility(View.GONE);
        if (fragment.order.driverFlag == 1) {
            fragment.detailHolder.driverLayout.setVisibility(View.VISIBLE);

            // driverAssigned decides between the assigned-driver view and the no-driver view. With an
            // id, order.driver must be non-null, since its fields are read without checks.
            if (fragment.order.driverAssigned != null) {
                fragment.detailHolder.noDriverLayout.setVisibility(View.GONE);
                fragment.detailHolder.driverDetailLayout.setVisibility(View.VISIBLE);

                // A null operator falls back to the generic driver string, so the label always
                // gets a value for the format.
                if (fragment.order.driverOperator != null) {
                    fragment.detailHolder.driverAssignedLabel.setText(String.format(Locale.getDefault(),
                            fragment.getString(R.string.order_detail_driver_assigned), fragment.order.driverOperator));
                } else {
                    fragment.detailHolder.driverAssignedLabel.setText(String.format(Locale.getDefault(),
                            fragment.getString(R.string.order_detail_driver_assigned), fragment.getString(R.string.driver)));
                }

                // Load and show the driver picture from url
                StringBuilder driverPictureUrl = UrlBuilder.create("https://www.appbuilder.example/api/userphoto/");
                // The driver's photo name is appended to the user-photo base URL. The same string
                // is then loaded by Glide and passed to the full-image listener, so both show one
                // image.
                driverPictureUrl.append(fragment.order.driver.photo);
                String driverPictureUrlStr = driverPictureUrl.toString();

                RequestBuilder<Bitmap> driverBitmapBuilder = Glide
                        .with(fragment.getContext())
                        .asBitmap();

                driverBitmapBuilder.load(driverPictureUrlStr);
                driverBitmapBuilder.apply(AppUtils.createImageOptions())
                        .into(new OrderImageTarget(fragment, fragment.detailHolder.driverImage));

                // Opens the driver picture from the same URL that was loaded above.
                fragment.detailHolder.driverImage.setOnClickListener(new OpenImageListener(fragment, driverPictureUrlStr));
                fragment.detailHolder.driverName.setText(fragment.order.driver.name);
                fragment.detailHolder.driverModel.setText(fragment.order.driver.driverModel);
                fragment.detailHolder.driverLicensePlate.setText(fragment.order.driver.driverLicensePlate);

                // The driver can be contacted by phone or message only while the order has status
                // 0; status 4 and every other status hide both buttons.
                if (fragment.order.orderStatus == 4) {
                    fragment.detailHolder.driverMessageButton.setVisibility(View.GONE);
                    fragment.detailHolder.driverPhoneButton.setVisibility(View.GONE);
                } else if (fragment.order.orderStatus == 0) {
                    // Allow to contact driver
                    fragment.detailHolder.driverPhoneButton.setVisibility(View.VISIBLE);
                    fragment.detailHolder.driverMessageButton.setVisibility(View.VISIBLE);

                    fragment.detailHolder.driverPhoneButton.setOnClickListener(new DriverPhoneClickListener(fragment));
                    fragment.detailHolder.driverMessageButton.setOnClickListener(new OpenSellerChatListener(fragment));

                    // With a driver assigned, cancelling is offered only when driverCustomerCancel
                    // is 1, and it uses the cancel-with-driver listener.
                    if (fragment.order.driverCustomerCancel == 1) {
                        fragment.buttonHolder.cancelButton.setVisibility(View.VISIBLE);
                        fragment.buttonHolder.cancelButton.setOnClickListener(new CancelWithDriverClickListener(fragment));
                    }
                } else {
                    fragment.detailHolder.driverPhoneButton.setVisibility(View.GONE);
                    fragment.detailHolder.driverMessageButton.setVisibility(View.GONE);
                }
            } else {
                fragment.detailHolder.noDriverLayout.setVisibility(View.VISIBLE);
                fragment.detailHolder.driverDetailLayout.setVisibility(View.GONE);

                // Sets the no-driver label for every status. The status-0 branch below rewrites it
                // with the same values while it also sets the find-driver button.
                if (fragment.order.driverOperator != null) {
                    fragment.detailHolder.noDriverLabel.setText(String.format(Locale.getDefault(),
                            fragment.getString(R.string.order_detail_no_driver), fragment.order.driverOperator));
                } else {
                    fragment.detailHolder.noDriverLabel.setText(String.format(Locale.getDefault(),
                            fragment.getString(R.string.order_detail_no_driver), fragment.getString(R.string.driver)));
                }

                if (fragment.order.orderStatus == 4) {
                    fragment.detailHolder.findDriverButton.setVisibility(View.GONE);
                } else if (fragment.order.orderStatus == 0) {
                    // With no driver assigned and status 0, the plain cancel listener is used and
                    // the find-driver button is offered. Other statuses keep the button's state
                    // from the layout, and status 4 hides it.
                    fragment.buttonHolder.cancelButton.setVisibility(View.VISIBLE);
                    fragment.buttonHolder.cancelButton.setOnClickListener(new CancelOrderClickListener(fragment));

                    fragment.detailHolder.findDriverButton.setVisibility(View.VISIBLE);
                    if (fragment.order.driverOperator != null) {
                        fragment.detailHolder.findDriverButton.setText(String.format(Locale.getDefault(),
                                fragment.getString(R.string.order_detail_button_driver_find), fragment.order.driverOperator));
                        fragment.detailHolder.noDriverLabel.setText(String.format(Locale.getDefault(),
                                fragment.getString(R.string.order_detail_no_driver), fragment.order.driverOperator));
                    } else {
                        fragment.detailHolder.findDriverButton.setText(String.format(Locale.getDefault(),
                                fragment.getString(R.string.order_detail_button_driver_find), fragment.getString(R.string.driver)));
                        fragment.detailHolder.noDriverLabel.setText(String.format(Locale.getDefault(),
                                fragment.getString(R.string.order_detail_no_driver), fragment.getString(R.string.driver)));
                    }

                    fragment.detailHolder.findDriverButton.setOnClickListener(new OrderDriverFindListener(fragment));
                }
            }
        } else {
            fragment.detailHolder.driverLayout.setVisibility(View.GONE);
        }

        // Runs last so it overrides the status title set at the start. With an assigned driver on
        // a status-0 order, both the toolbar and the header show the driver's progress built from
        // driverDone and serviceFlag.
        if (fragment.order.driverFlag == 1 && fragment.order.driverAssigned != null && fragment.order.orderStatus == 0) {
            if (fragment.order.driverOperator != null) {
                fragment.buttonHolder.toolbarTitle.setText(OrderStatusHelper.getDriverStatusText(fragment.order.driverDone,
                        fragment.getContext(), fragment.order.driverOperator, fragment.order.serviceFlag));
                fragment.detailHolder.orderStatusHeader.setText(OrderStatusHelper.getDriverStatusText(fragment.order.driverDone,
                        fragment.getContext(), fragment.order.driverOperator, fragment.order.serviceFlag));
            } else {
                fragment.buttonHolder.toolbarTitle.setText(OrderStatusHelper.getDriverStatusText(fragment.order.driverDone,
                        fragment.getContext(), fragment.getString(R.string.driver), fragment.order.serviceFlag));
                fragment.detailHolder.orderStatusHeader.setText(OrderStatusHelper.getDriverStatusText(fragment.order.driverDone,
                        fragment.getContext(), fragment.getString(R.string.driver), fragment.order.serviceFlag));
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first so that updateUi can tell the map exists and DirectionsTask can draw on it.
        this.googleMap = googleMap;

        // Called only for the sliding layout. The markers and route need a loaded order with at
        // least one line, and use the line chosen by selectedLineIndex in updateUi.
        if (order != null && order.lines.size() > 0) {
            LatLng originLatLng = new LatLng(order.lines.get(selectedLineIndex).originLat, order.lines.get(selectedLineIndex).originLng);
            LatLng destinationLatLng = new LatLng(order.lines.get(selectedLineIndex).destinationLat, order.lines.get(selectedLineIndex).destinationLng);

            // The stored directions JSON is parsed off the UI thread; with null directions only
            // the two markers are shown.
            if (order.directions != null) {
                DirectionsTask task = new DirectionsTask();
                task.execute(order.directions);
            }

            MarkerOptions originOption = MapMarkerFactory.createMarker(originLatLng);
            // The origin marker is tinted blue, while the destination keeps the default marker
            // colour, so the two can be told apart.
            originOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
            originOption.title(getString(R.string.item_view_courrier_origin));

            googleMap.addMarker(originOption);

            MarkerOptions destinationOption = MapMarkerFactory.createMarker(destinationLatLng);
            destinationOption.title(getString(R.string.item_view_courrier_destination));
            googleMap.addMarker(destinationOption);

            // Centres on the midpoint first. For example, origin (-6.2, 106.8) and destination
            // (-6.4, 107.0) give a centre of (-6.3, 106.9). The bounds animation below then
            // refines the view.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(
                    (originLatLng.latitude + destinationLatLng.latitude) / 2,
                    (originLatLng.longitude + destinationLatLng.longitude) / 2
            )));

            // The bounds are the smallest box holding both points, so the camera fit frames origin
            // and destination together.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            boundsBuilder.include(originLatLng);
            boundsBuilder.include(destinationLatLng);

            final LatLngBounds bounds = boundsBuilder.build();

            // Kept in a final local so the load callback reads the map fragment that existed when
            // the map became ready.
            final SupportMapFragment fragment = slidingHolder.mapFragment;
            // Sizes are in pixels and come from the laid-out map view. newLatLngBounds with
            // padding needs a map that already has its size, so this waits until the map has loaded.
            this.googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            int mapWidth = fragment.getView().getWidth();
            int mapHeight = fragment.getView().getHeight();

            int minDist = 700;

            // The fixed padding of 350 px is used only when both sides exceed 700 px, so the
            // padded area still has room left inside. For example, a 1080 by 1920 map gets 350.
            if (minDist < mapWidth && minDist < mapHeight) {
                // Use the exact map boundary
                int padding = 350;

                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                OrderDetailFragment.this.googleMap.animateCamera(cu);
            } else {
                // Use the smallest side
                int shortSide = Math.min(mapWidth, mapHeight);
                // Otherwise padding is half the shorter side minus 100, not below zero. For
                // example, 1080 by 600 gives 600 / 2 - 100 = 200, and 150 by 150 gives -25, which
                // becomes 0.
                int padding = Math.max(0, (shortSide / 2) - 100);

                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                OrderDetailFragment.this.googleMap.animateCamera(cu);
            }
            }
            });
        }

        // Tracking starts whenever the host is a LocationTrackingActivity, even if order is still
        // null, and receives the map, the order id and the order.
        if (getActivity() instanceof LocationTrackingActivity) {
            ((LocationTrackingActivity) getActivity()).initTracking(this.googleMap, orderId, order);
        }
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        switch (renderer) {
            case LATEST:
                // Fall-through

            case LEGACY:
                break;
        }
    }

    /**
     * Sends the cancel request for the shown order through the same queue as the detail load. The
     * button is disabled for the whole attempt and enabled again here only when nothing is sent;
     * after a send, the listeners built with the fragment take over.
     */
    public static void cancelOrder(OrderDetailFragment fragment) {
        // Disabled before any check so repeated taps cannot send a second cancel while one is
        // pending.
        fragment.buttonHolder.cancelButton.setEnabled(false);

        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.sessionManager.isLoggedIn()) {
                if (fragment.sessionManager.isLoggedIn()) {
                    // Memproses request
                    fragment.pendingRequest = new CancelOrderRequest(fragment, Request.Method.POST, "https://www.appbuilder.example/api/v3/order/cancel.php", new CancelOrderResponseListener(fragment), new CancelOrderErrorListener(fragment));
                    // Stored in pendingRequest, so onStop cancels it like the detail load. onStart
                    // reloads only when order is null, so a cancel request cancelled by onStop is
                    // not sent again.
                    AppController.getInstance().addRequest(fragment.pendingRequest, "cancel");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.buttonHolder.cancelButton.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                fragment.buttonHolder.cancelButton.setEnabled(true);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            // With no connection nothing is sent, so the button is enabled again for another try.
            fragment.buttonHolder.cancelButton.setEnabled(true);
        }
    }

    /**
     * Parses the directions JSON in the background and draws one route on googleMap on the UI
     * thread. It is an inner class because onPostExecute needs the fragment's map.
     */
    public class DirectionsTask extends AsyncTask<String, Integer, Object> {

        // Parsing the data in non-ui thread
        @Override
        public Object doInBackground(String... jsonData) {

            JSONObject jObject;
            // Stays null if the JSON cannot be read, which makes onPostExecute return without
            // drawing.
            List<List<HashMap<String, String>>> routes = null;

            try {
                // Only the first argument is read; onMapReady passes order.directions as the
                // single argument.
                jObject = new JSONObject(jsonData[0]);

                if (!jObject.isNull("error_message")) {
                    jObject.getString("error_message");
                }
                Objects.requireNonNull(jsonData[0]);

                DirectionsParser parser = new DirectionsParser();
                // routes is assigned before the later lookups, so an exception after this line
                // still returns the parsed routes.
                routes = parser.parseRoutes(jObject);
                routes.toString();

                jObject.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0)
                        .getJSONObject("distance");
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }

            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        public void onPostExecute(Object data) {
            // The result is either the routes list from doInBackground or null.
            List<List<HashMap<String, String>>> result = (List<List<HashMap<String, String>>>) data;
            if (result == null) {
                return;
            }
            PolylineOptions lineOptions = null;

            // Traversing through all the routes
            for (int i = 0; i < result.size(); i++) {
                // A new point list and a new PolylineOptions are made for each route, so
                // lineOptions ends up holding only the last route.
                ArrayList<LatLng> points = new ArrayList<LatLng>();
                lineOptions = new PolylineOptions();

                // Fetching i-th route
                List<HashMap<String, String>> path = result.get(i);

                // Fetching all the points in i-th route
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    // Each point was stored as decimal strings by the parser and is turned back
                    // into doubles here.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }

                // Adding all the points in the route to LineOptions
                lineOptions.addAll(points);
                // Width is in pixels; every route is styled the same before the last one is drawn.
                lineOptions.width(10);
                lineOptions.color(Color.RED);
            }

            // Drawing the last route's polyline in the Google Map
            if (lineOptions != null) {
                // googleMap is non-null here because the task is started from onMapReady after the
                // field is set.
                googleMap.addPolyline(lineOptions);
            }
        }
    }

    /**
     * Turns a directions JSON object into lists of lat/lng string maps by decoding each step's
     * encoded polyline.
     */
    public class DirectionsParser {
        /** Receives a JSONObject and returns a list of lists containing latitude and longitude */
        public List<List<HashMap<String, String>>> parseRoutes(JSONObject jObject) {
            List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();

            try {
                JSONArray jRoutes = jObject.getJSONArray("routes");
                /* Traversing all routes */
                for (int i = 0; i < jRoutes.length(); i++) {
                    JSONArray jLegs = ((JSONObject)jRoutes.get(i)).getJSONArray("legs");
                    // One path list is made per route and collects the points of all its legs and
                    // steps in order.
                    List path = new ArrayList<HashMap<String, String>>();

                    /* Traversing all legs */
                    for (int j = 0; j < jLegs.length(); j++) {
                        JSONArray jSteps = ((JSONObject)jLegs.get(j)).getJSONArray("steps");

                        /* Traversing all steps */
                        for (int k = 0; k < jSteps.length(); k++) {
                            String polyline = "";
                            // Reads the step's polyline object and its "points" string; a missing
                            // key or a different type throws, and the catch below ends parsing.
                            polyline = (String)((JSONObject)((JSONObject)jSteps.get(k)).get("polyline")).get("points");
                            List<LatLng> list = decodePolyline(polyline);

                            /* Traversing all points */
                            for (int l = 0; l < list.size(); l++) {
                                HashMap<String, String> hm = new HashMap<String, String>();
                                hm.put("lat", Double.toString(list.get(l).latitude));
                                hm.put("lng", Double.toString(list.get(l).longitude));
                                path.add(hm);
                            }
                        }

                        // Added after each leg, so a route with two legs adds the same list object
                        // twice, and by the end that list holds the points of both legs.
                        routes.add(path);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On a parse error the routes gathered so far are returned, which may be an empty
            // list.
            return routes;
        }

        /**
         * Method to decode polyline points
         * */
        public final List<LatLng> decodePolyline(String encoded) {
            // Decodes the encoded polyline format into points. Each value is a signed delta in
            // units of 1e-5 degrees, added to the running latitude or longitude.
            List<LatLng> poly = new ArrayList<LatLng>();
            int index = 0, len = encoded.length();
            int lat = 0, lng = 0;

            while (index < len) {
                int b, shift = 0, result = 0;
                do {
                    // Each character minus 63 gives 6 bits: the low 5 bits are data, placed at the
                    // current shift, and bit 0x20 means more characters follow. For example, 'A'
                    // (65) gives b = 2, which ends the value with result 2. Input that ends in the
                    // middle of a value throws from charAt.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The low bit holds the sign: result 2 becomes +1, while result 3 becomes ~1,
                // which is -2. So the pair "AA" from zero gives deltas 1 and 1.
                int dLat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lat += dLat;

                shift = 0;
                result = 0;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dLng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lng += dLng;

                // The running totals are in 1e-5 degrees, so deltas of 1 and 1 from zero give the
                // point (0.00001, 0.00001).
                LatLng p = new LatLng((((double)lat / 1E5)),
                        (((double)lng / 1E5)));
                poly.add(p);
            }

            return poly;
        }
    }

    /**
     * Holds the views of the sliding layout that setupSlidingPanel and onMapReady use.
     */
    public static class SlidingPanelHolder {
        public final ImageView toggleButton;
        public final SupportMapFragment mapFragment;
        public final SlidingUpPanelLayout slidingLayout;

        public SlidingPanelHolder(View rootView, Fragment fragment) {
            toggleButton = rootView.findViewById(R.id.sliding_toggle);
            slidingLayout = rootView.findViewById(R.id.sliding_layout);
            ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
            // The map fragment is looked up in this fragment's child fragment manager by the id
            // map; it must be registered there before setupSlidingPanel calls getMapAsync on it.
            mapFragment = (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map);
        }
    }

    /**
     * Holds the views that live outside the swappable detail layout: the action buttons, their
     * rows, the frame that hosts the detail layout and the activity's toolbar title.
     */
    public static class ButtonHolder {
        public final Button cancelButton;
        public final Button receiveButton;
        public final Button confirmPaymentButton;
        public final Button complainButton;
        public final Button messageButton;
        public final Button trackButton;
        public final Button giveReviewButton;

        public final LinearLayout buttonLayout;
        public final LinearLayout horizontalButtonLayout;

        public final FrameLayout frameLayout;
        public final TextView toolbarTitle;

        public ButtonHolder(View rootView, Activity activity) {
            // Looked up in the activity, so the host activity's layout must contain toolbar_title;
            // every other view comes from the fragment's own layout.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            cancelButton = rootView.findViewById(R.id.button_cancel);
            receiveButton = rootView.findViewById(R.id.button_receive);
            confirmPaymentButton = rootView.findViewById(R.id.button_confirm_payment);
            complainButton = rootView.findViewById(R.id.button_complain);
            messageButton = rootView.findViewById(R.id.button_message);
            trackButton = rootView.findViewById(R.id.button_track);
            giveReviewButton = rootView.findViewById(R.id.button_give_review);

            buttonLayout = rootView.findViewById(R.id.layout_button);
            horizontalButtonLayout = rootView.findViewById(R.id.layout_horizontal_button);

            // The container whose only child is the current detail layout; updateUi removes all
            // its views and adds the new layout.
            frameLayout = rootView.findViewById(R.id.frame_layout);
        }
    }

    /**
     * Every id is looked up in the whole fragment view, so each detail layout must contain the ids
     * that updateUi writes to for the orders it shows; a missing id leaves its field null.
     */
    public static class DetailHolder {
        public final TextView orderStatusHeader;
        public final TextView orderStatusDetail;
        public final TextView orderNumber;
        public final TextView totalPriceCurrency;
        public final TextView totalPrice;
        public final ImageView supplierIcon;
        public final TextView supplierName;
        public final ListView lineList;
        public final Button viewDetailButton;
        public final TextView ppobNumber;
        public final TextView noteLabel;
        public final TextView noteColon;
        public final TextView note;
        public final TextView rejectNoteLabel;
        public final TextView rejectNote;

        // Product layout
        public final TextView nameText;
        public final TextView addressText;
        public final TextView phoneText;
        public final TextView provinceText;
        public final TextView cityText;
        public final TextView districtText;
        public final TextView expeditionName;
        public final TextView expeditionType;
        public final TextView waybillText;

        // Service layout
        public final TextView dateText;
        public final TextView timeText;
        public final TextView serviceNoteLabel;
        public final TextView serviceNoteColon;
        public final TextView serviceNote;
        public final TextView contactPhoneText;
        public final TextView customerNameText;

        // Dropship layout
        public final RelativeLayout dropshipLayout;
        public final TextView dropshipNameText;
        public final TextView dropshipPhoneText;

        // Courrier layout
        public final TextView courrierOrigin;
        public final TextView courrierDestination;
        public final TextView courrierDestinationLabel;
        public final TextView courrierDistanceText;
        public final TextView courrierDistanceLabel;
        public final TextView courrierDistanceColon;
        public final TextView courrierCostText;
        public final TextView courrierNameText;
        public final TextView courrierPhoneText;
        public final TextView courrierNoteLabel;
        public final TextView courrierNoteColon;
        public final TextView courrierNote;

        // Payment layout
        public final RelativeLayout paymentLayout;
        public final TextView paymentTypeText;

        public final ImageButton copyButton;

        // Driver layout
        public final FrameLayout driverLayout;
        public final ImageView driverImage;
        public final TextView driverName;
        public final TextView driverModel;
        public final TextView driverLicensePlate;
        public final ImageButton driverMessageButton;
        public final ImageButton driverPhoneButton;
        public final TextView driverAssignedLabel;
        public final LinearLayout noDriverLayout;
        public final Button findDriverButton;
        public final TextView noDriverLabel;
        public final RelativeLayout driverDetailLayout;

        public final Button openMapButton;
        public final RelativeLayout productLayout;
        public final RelativeLayout expeditionLayout;
        public final RelativeLayout serviceLayout;
        public final RelativeLayout courrierLayout;
        public final RelativeLayout ppobLayout;
        public final TextView balanceInfoText;

        /**
         * Built again each time updateUi inflates a new layout, after that layout has been added
         * to the frame.
         */
        public DetailHolder(View rootView) {
            productLayout = rootView.findViewById(R.id.layout_product);
            expeditionLayout = rootView.findViewById(R.id.layout_expedition);
            serviceLayout = rootView.findViewById(R.id.layout_service);
            courrierLayout = rootView.findViewById(R.id.layout_courrier);
            ppobLayout = rootView.findViewById(R.id.layout_ppob);
            orderStatusHeader = rootView.findViewById(R.id.order_status_header);
            orderStatusDetail = rootView.findViewById(R.id.order_status_detail);
            ppobNumber = rootView.findViewById(R.id.ppob_no);
            orderNumber = rootView.findViewById(R.id.order_no);
            totalPrice = rootView.findViewById(R.id.total_price);
            totalPriceCurrency = rootView.findViewById(R.id.total_price_currency);
            supplierIcon = rootView.findViewById(R.id.supplier_icon);
            supplierName = rootView.findViewById(R.id.supplier_name);
            lineList = rootView.findViewById(R.id.list_lines);
            viewDetailButton = rootView.findViewById(R.id.view_detail);
            noteLabel = rootView.findViewById(R.id.note_label);
            noteColon = rootView.findViewById(R.id.note_colon);
            note = rootView.findViewById(R.id.note);
            rejectNoteLabel = rootView.findViewById(R.id.reject_note_label);
            rejectNote = rootView.findViewById(R.id.reject_note);
            nameText = rootView.findViewById(R.id.name_text);
            addressText = rootView.findViewById(R.id.address_text);
            phoneText = rootView.findViewById(R.id.phone_text);
            provinceText = rootView.findViewById(R.id.province_text);
            cityText = rootView.findViewById(R.id.city_text);
            districtText = rootView.findViewById(R.id.district_text);
            expeditionName = rootView.findViewById(R.id.expedition_text);
            expeditionType = rootView.findViewById(R.id.expedition_type_text);
            waybillText = rootView.findViewById(R.id.waybill_text);
            dateText = rootView.findViewById(R.id.date_text);
            timeText = rootView.findViewById(R.id.time_text);
            serviceNoteLabel = rootView.findViewById(R.id.note_service_label);
            serviceNoteColon = rootView.findViewById(R.id.note_service_colon);
            serviceNote = rootView.findViewById(R.id.note_service);
            contactPhoneText = rootView.findViewById(R.id.phone_contact_text);
            dropshipLayout = rootView.findViewById(R.id.layout_dropship);
            dropshipNameText = rootView.findViewById(R.id.dropship_name_text);
            dropshipPhoneText = rootView.findViewById(R.id.dropship_phone_text);

            courrierOrigin = rootView.findViewById(R.id.courrier_origin);
            courrierDestination = rootView.findViewById(R.id.courrier_destination);
            courrierDestinationLabel = rootView.findViewById(R.id.courrier_destination_label);
            courrierDistanceText = rootView.findViewById(R.id.courrier_distance_text);
            courrierDistanceLabel = rootView.findViewById(R.id.courrier_distance_label);
            courrierDistanceColon = rootView.findViewById(R.id.courrier_distance_colon);
            courrierCostText = rootView.findViewById(R.id.courrier_cost_text);
            courrierNameText = rootView.findViewById(R.id.courrier_name_text);
            courrierPhoneText = rootView.findViewById(R.id.courrier_phone_text);

            courrierNoteLabel = rootView.findViewById(R.id.courrier_note_label);
            courrierNoteColon = rootView.findViewById(R.id.courrier_note_colon);
            courrierNote = rootView.findViewById(R.id.courrier_note);
            openMapButton = rootView.findViewById(R.id.open_map);

            paymentLayout = rootView.findViewById(R.id.layout_payment);
            paymentTypeText = rootView.findViewById(R.id.payment_type_text);

            driverLayout = rootView.findViewById(R.id.order_driver_layout);
            noDriverLayout = rootView.findViewById(R.id.order_driver_layout_no_driver);
            findDriverButton = rootView.findViewById(R.id.button_driver_find);
            driverDetailLayout = rootView.findViewById(R.id.order_driver_layout_driver_detail);
            driverImage = rootView.findViewById(R.id.driver_image);
            driverName = rootView.findViewById(R.id.driver_name);
            driverModel = rootView.findViewById(R.id.driver_model);
            driverLicensePlate = rootView.findViewById(R.id.driver_license_plate);
            driverMessageButton = rootView.findViewById(R.id.driver_message);
            driverPhoneButton = rootView.findViewById(R.id.driver_phone);

            balanceInfoText = rootView.findViewById(R.id.order_payment_type_balance_info);
            copyButton = rootView.findViewById(R.id.copy);
            customerNameText = rootView.findViewById(R.id.customer_name_text);

            driverAssignedLabel = rootView.findViewById(R.id.driver_assigned_label);
            noDriverLabel = rootView.findViewById(R.id.no_driver_label);
        }
    }
}

package app.itemview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import app.model.CodeValue;
import app.model.LocationEntry;
import app.model.ProductVariant;
import app.model.ShopItem;
import app.model.UserProfile;
import app.order.adapter.CourierServiceAdapter;
import app.order.adapter.DestinationAdapter;
import app.register.MiscUtils;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.MapMarkerFactory;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own map callback: onCreateView passes it to getMapAsync, so onMapReady follows view
 * creation, and onCreate passes it to MapsInitializer, which calls onMapsSdkInitialized.
 */
public class ItemViewCourierFragment extends Fragment implements OnMapReadyCallback, OnMapsSdkInitializedCallback {

    public static final String TAG = ItemViewCourierFragment.class.getSimpleName();

    /**
     * Reset to true in onDestroyView and onDestroy; cleared after the setup in onCreateView.
     */
    public Boolean needsInit = true;
    /**
     * Widget bundle rebuilt on every onCreateView and also stored as the root view's tag.
     */
    public CourierViews views;
    public AppPrefs session;
    /**
     * The item being ordered, copied from ItemViewAct in onCreateView and null until then; most
     * methods below read it directly, so they need onCreateView to have run inside ItemViewAct
     * first.
     */
    public ShopItem order;
    public View rootView;
    public GoogleMap map;
    /**
     * Last known user position, or the fixed fallback coordinate when none is available;
     * onMapReady only sets up the camera while this is still null.
     */
    public LatLng currentPosition;
    /**
     * Set after the origin and destination markers are added; clearRoutes checks it so map.clear()
     * runs only when route content is on the map.
     */
    public boolean routesDrawn = false;

    /**
     * listFlag comes from the launching intent extra (default 0): 1 hides the payment choice, and
     * 0 allows the negotiable button and the discount row. driverMode 1 makes loadDrivers keep a
     * UserProfile per driver and tag each marker with it.
     */
    public int listFlag, driverMode;
    public Location originLocation;
    public Location destinationLocation;
    /**
     * loadRoute hands this to RouteTask, which parses it as JSON, so it must hold the full
     * directions response text when loadRoute runs.
     */
    public String routeOriginId;
    /**
     * Scratch location reused by several steps; each write creates a new Location object, so a
     * field assigned from it earlier keeps pointing at the earlier object and is not changed by
     * later writes.
     */
    public Location tempLocation;
    public String originAddress;
    public String destinationAddress;
    public ArrayList<CodeValue> multiDestinations;
    public String[] entries;
    // camera.
    public LatLng cameraCenter;
    /**
     * Distance in metres from the last showPriceAndDistance call, compared against
     * order.maxDistance times 1000.
     */
    public int distanceMeters;
    /**
     * Last state applied by setSheetState (1 or 2); it starts at 0, so the first call with 1
     * always animates.
     */
    public int panelState;
    /**
     * Sliding layout height captured on the first setSheetState(1), with -1 meaning not yet
     * measured; onCreateView resets it so a recreated view is measured again.
     */
    public int cachedPanelHeight;
    /**
     * Current step of the screen: 0 choosing the origin (the only place for style 1), 1 choosing
     * the destination, 2 showing the route, and -1 when setViewState refused the requested state.
     */
    public int sheetState;
    public int originPickerIndex = -1, destinationPickerIndex = -1;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;

    /**
     * Created with the fragment object, so setupDatePicker prefills the date with the day this
     * fragment was constructed, not the day its view was shown.
     */
    public final Calendar calendar = Calendar.getInstance();
    public CourierServiceAdapter serviceAdapter;
    public DestinationAdapter multiAdapter;
    /**
     * Created only for multi-destination items that are not style 1, and null otherwise; loadRoute
     * and setViewState check for null before use.
     */
    public ArrayList<LocationEntry> multiStops;
    /**
     * price and distance feed showPriceAndDistance from loadRoute when there are no extra stops;
     * routeCount is reset to 0 by handleCompletedRoute.
     */
    public int price, distance, routeCount;
    /**
     * basePrice is the route price alone, originalPrice the total before negotiation (struck
     * through by showPrice), and totalPrice the amount currently displayed.
     */
    public long totalPrice, basePrice, originalPrice = 0;
    /** The voucher discount applied through DiscountDialogFragment, 0 when none. */
    public int discount;
    /**
     * Holds only the most recent Volley request, from either loadNearbyDrivers or
     * handleCompletedRoute; onStop cancels that one.
     */
    public Request<?> pendingRequest;
    /**
     * Saved in onCreateView for DriverInfoWindow, whose constructor inflates with it and so needs
     * onCreateView to have run first.
     */
    public LayoutInflater layoutInflater;

    /**
     * Built by loadDrivers; when driverMode is 1, driverItems holds one entry per marker at the
     * same index, which updateDriverMarkers depends on.
     */
    public ArrayList<MarkerOptions> driverMarkers;
    public ArrayList<UserProfile> driverItems;

    /**
     * Opting into the options menu here makes the framework call onCreateOptionsMenu and
     * onOptionsItemSelected for this fragment.
     */
    public ItemViewCourierFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Info window adapter for driver markers; it inflates a custom layout when constructed, and
     * both of its callbacks return null.
     */
    public class DriverInfoWindow implements GoogleMap.InfoWindowAdapter {


        /**
         * With both getInfoWindow and getInfoContents returning null, the map falls back to its
         * default info window, which shows the marker title.
         */
        @Nullable
        @Override
        public View getInfoContents(@NonNull Marker marker) {
            return null;
        }

        @Nullable
        @Override
        public View getInfoWindow(@NonNull Marker marker) {
            return null;
        }

        public final View markerView;

        /**
         * Needs layoutInflater, which onCreateView sets, so an instance can be built only after
         * the view exists.
         */
        public DriverInfoWindow() {
            markerView = layoutInflater.inflate(R.layout.marker_driver_window, null);
        }

    }

    /**
     * The fragment as seen by LocationUpdateHandler, the callback of the location updates asked
     * for when no last location is known.
     */
    public static class LocationUpdates {
        public final ItemViewCourierFragment fragment;

        public LocationUpdates(final ItemViewCourierFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Looks up every widget once per inflated view so this class and the listener classes share
     * the same references.
     */
    public static class CourierViews {
        public final Button buyButton;
        public final ImageView messageButton;
        public final TextView priceText, distanceText, busyHourText, totalPriceText, discountValueText;
        public final LinearLayout locationMarker, totalPriceLayout, containerTop, buttonLayout, courierServiceLayout, slidingTopContainer,
                destinationLayout, separatorLayout, infoPriceLayout, serviceLayout, discountDialogLayout, multiDestinationLayout, multiDestinationInputLayout;
        public final ImageButton originButton, destinationButton, originSearchButton, destinationSearchButton, multiDestinationInputButton, multiDestinationSearchButton;
        public final Button locationMarkerButton, negotiableButton;
        public final EditText originInput, destinationInput, nameInput, phoneInput, noteInput, dateInput, timeInput, multiDestinationInput;
        public final RecyclerView serviceList, multiDestinationList;
        public final SupportMapFragment mapFragment;
        public final AutocompleteSupportFragment originFragment, destinationFragment, multiDestinationFragment;
        public final Spinner paymentSpinner;
        public final Spinner spinner;
        public final TextView toolbarTitle, paymentTitle, travelPricesTitle;
        public final SlidingUpPanelLayout slidingLayout;
        public final TextView placeHint;
        public final TextInputLayout dateLayout, timeLayout;
        public final TextView priceBeforeNegotiable;
        public final LinearLayout iconDiscountValue;

        /**
         * Must run after inflation, once the map and the three autocomplete child fragments exist;
         * the autocomplete views are dereferenced directly, so a missing child fragment throws
         * here.
         */
        public CourierViews(final View rootView, final Activity activity, final Fragment fragment) {
            buyButton = rootView.findViewById(R.id.button_buy);
            messageButton = rootView.findViewById(R.id.button_message);
            mapFragment = (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map);
            locationMarkerButton = rootView.findViewById(R.id.locationMarkertext);
            distanceText = rootView.findViewById(R.id.distance);
            priceText = rootView.findViewById(R.id.price);
            locationMarker = rootView.findViewById(R.id.locationMarker);
            originFragment = (AutocompleteSupportFragment) fragment.getChildFragmentManager().findFragmentById(R.id.origin);
            destinationFragment = (AutocompleteSupportFragment) fragment.getChildFragmentManager().findFragmentById(R.id.destination);
            // These inputs and search buttons live inside the Places autocomplete widget, so they
            // are found in each child fragment's own view by the widget's ids rather than in
            // rootView.
            originInput = originFragment.getView().findViewById(R.id.places_autocomplete_search_input);
            destinationInput = destinationFragment.getView().findViewById(R.id.places_autocomplete_search_input);
            originSearchButton = originFragment.getView().findViewById(R.id.places_autocomplete_search_button);
            destinationSearchButton = destinationFragment.getView().findViewById(R.id.places_autocomplete_search_button);
            originButton = rootView.findViewById(R.id.origin_button);
            destinationButton = rootView.findViewById(R.id.destination_button);
            nameInput = rootView.findViewById(R.id.name);
            phoneInput = rootView.findViewById(R.id.phone);
            noteInput = rootView.findViewById(R.id.note);
            paymentSpinner = rootView.findViewById(R.id.payment_type);
            spinner = rootView.findViewById(R.id.spinner);
            serviceList = rootView.findViewById(R.id.service_list);
            totalPriceLayout = rootView.findViewById(R.id.total_price_layout);
            totalPriceText = rootView.findViewById(R.id.total_price);
            containerTop = rootView.findViewById(R.id.container_top);
            slidingLayout = rootView.findViewById(R.id.sliding_layout);
            placeHint = rootView.findViewById(R.id.place_hint);
            buttonLayout = rootView.findViewById(R.id.button_layout);
            courierServiceLayout = rootView.findViewById(R.id.courrier_service);
            slidingTopContainer = rootView.findViewById(R.id.sliding_top_container);
            paymentTitle = rootView.findViewById(R.id.payment_title);
            destinationLayout = rootView.findViewById(R.id.destination_layout);
            separatorLayout = rootView.findViewById(R.id.separator_layout);
            infoPriceLayout = rootView.findViewById(R.id.info_price_layout);
            serviceLayout = rootView.findViewById(R.id.service_layout);
            dateLayout = rootView.findViewById(R.id.date_layout);
            timeLayout = rootView.findViewById(R.id.time_layout);
            dateInput = rootView.findViewById(R.id.date);
            timeInput = rootView.findViewById(com.welvevex.buataplikasiandroid.R.id.time);
            travelPricesTitle = rootView.findViewById(R.id.travel_prices_title);
            multiDestinationList = rootView.findViewById(R.id.multi_destination_list);
            multiDestinationLayout = rootView.findViewById((R.id.multi_destination_layout));
            multiDestinationInputButton = rootView.findViewById(R.id.multi_destination_input_button);
            multiDestinationFragment = (AutocompleteSupportFragment) fragment.getChildFragmentManager().findFragmentById(R.id.multi_destination_input_fragment);
            multiDestinationInputLayout = rootView.findViewById(R.id.multi_destination_input_layout);
            multiDestinationInput = multiDestinationFragment.getView().findViewById(R.id.places_autocomplete_search_input);
            multiDestinationSearchButton = multiDestinationFragment.getView().findViewById(R.id.places_autocomplete_search_button);
            busyHourText = rootView.findViewById(R.id.busy_hour);
            discountDialogLayout = rootView.findViewById(R.id.discount_dialog_layout);
            discountValueText = rootView.findViewById(R.id.discount_value);
            negotiableButton = rootView.findViewById(R.id.negotiable_button);
            priceBeforeNegotiable = rootView.findViewById(R.id.price_before_negotiable);
            iconDiscountValue = rootView.findViewById(R.id.icon_discount_value);
            // title text view of the hosting activity.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
        }
    }

    // manage side menu clicks.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shares order.share as plain text through the system chooser; FLAG_ACTIVITY_NEW_DOCUMENT
        // lets the target open as its own entry in recents.
        if (item.getItemId() == R.id.share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, order.share);
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.list_share_chooser)));
        } else if (item.getItemId() == R.id.term) {
            // Shows the terms text (order.content) in a dialog that only the OK button closes,
            // since cancelling by back press or outside tap is turned off.
            androidx.appcompat.app.AlertDialog.Builder goal = new androidx.appcompat.app.AlertDialog.Builder(getContext()).setMessage(order.content).setTitle(getString(R.string.item_view_courrier_term)).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                }
            });
            goal.create().show();
        }
        // Both items are handled above, yet the call still falls through to the base class, whose
        // return value is passed on.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the base setup, the latest map renderer is requested before any map is created;
        // the answer arrives in onMapsSdkInitialized.
        super.onCreate(savedInstanceState);
        // initialize map
        MapsInitializer.initialize(getContext(), MapsInitializer.Renderer.LATEST, this);
    }

    /**
     * Called once MapsInitializer is done; the reported renderer is not stored anywhere.
     */
    @Override
    public void onMapsSdkInitialized(@NonNull MapsInitializer.Renderer renderer) {
        renderer.ordinal();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // This can run before onCreateView has read order; with no order yet, or hideInfoMenu
        // other than 0, the terms-only menu is inflated.
        if (order != null && order.hideInfoMenu == 0) {
            inflater.inflate(R.menu.list_courrier, menu);
        } else {
            inflater.inflate(R.menu.list_term, menu);
        }
    }

    // create all view.
    @Override
    public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A rootView kept from an earlier pass may still be attached to its old parent; it is
        // detached first so it can be returned again if inflation fails below.
        if (rootView != null) {
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // On InflateException the previous rootView is kept and the rest of the setup works on it.
        try {
            rootView = inflater.inflate(R.layout.fragment_item_view_courrier, container, false);
            // Stored only when inflation succeeds; DriverInfoWindow reads it.
            layoutInflater = inflater;
        } catch (InflateException e) {
            // map is already there, just return view as it is
            e.printStackTrace();
        }
        // all views.
        views = new CourierViews(rootView, getActivity(), this);
        // The tag lets code holding only the root view reach the widget bundle.
        rootView.setTag(views);

        // A missing extra gives 0, the mode that shows the payment, negotiable and discount
        // options.
        listFlag = getActivity().getIntent().getIntExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_flag", 0);
        // -1 makes setSheetState measure the sliding layout again for this view.
        cachedPanelHeight = -1;

        // location client.
        if (getActivity() != null) {
            // Skipped when the fragment has no activity, which leaves locationClient and session
            // null for the code below that uses them.
            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            session = new AppPrefs(getContext());
        }

        // set listener.
        views.buyButton.setOnClickListener(new CourierConfirmClickListener(this));
        // The map loads asynchronously; onMapReady runs later with the GoogleMap.
        views.mapFragment.getMapAsync(this);

        // Cleared on every view creation so the fixed origin or destination from the item, applied
        // below, starts from an empty state.
        originLocation = null;
        destinationLocation = null;

        views.locationMarkerButton.setOnClickListener(new LocationClickListener(this));

        views.originButton.setOnClickListener(new OriginClickListener(this));
        views.destinationButton.setOnClickListener(new MyLocationClickListener(this));

        // setup autocomplete.
        float textSize = getResources().getDimension(R.dimen.text_size_medium_small);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        views.originInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        views.destinationInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        views.originFragment.setHint(getString(R.string.item_view_courrier_origin));
        views.originSearchButton.setVisibility(View.GONE);
        views.destinationSearchButton.setVisibility(View.GONE);

        views.destinationFragment.setHint(getString(R.string.item_view_courrier_destination));

        // Places needs an API key before the autocomplete widgets can search; the check avoids
        // initialising again on each view creation.
        if (!Places.isInitialized()) {
            Places.initialize(getActivity().getApplicationContext(), getString(R.string.map_google_api_key));
        }

        // search is limited to Indonesia.
        views.originFragment.setCountry("ID");
        views.destinationFragment.setCountry("ID");
        // Only the name and coordinates are requested, so a selected Place carries just these two
        // fields to the selection handlers.
        views.originFragment.setPlaceFields(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG));
        views.destinationFragment.setPlaceFields(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG));

        // get the search result.
        views.originFragment.setOnPlaceSelectedListener(new PlaceSelectionHandler(this));
        // Origin and destination selections go to separate handler classes, each given this
        // fragment.
        views.destinationFragment.setOnPlaceSelectedListener(new DestinationSelectionHandler(this));

        // origin clear button.
        if (views.originFragment.getView() != null && views.originFragment.getView().findViewById(R.id.places_autocomplete_clear_button) != null) {
            // Only the vertical padding is zeroed; start and end padding are read first and passed
            // back, so horizontal spacing stays as it was.
            final int startPadding = views.originFragment.getView().findViewById(R.id.places_autocomplete_clear_button).getPaddingStart();
            final int endPadding = views.originFragment.getView().findViewById(R.id.places_autocomplete_clear_button).getPaddingEnd();
            views.originFragment.getView().findViewById(R.id.places_autocomplete_clear_button).setPadding(startPadding, 0, endPadding, 0);
            // Setting a listener replaces the widget's own clear action, so clearing the origin
            // runs ClearLocationClickListener instead.
            views.originFragment.getView().findViewById(R.id.places_autocomplete_clear_button).setOnClickListener(new ClearLocationClickListener(this));
        }

        // destination clear button.
        if (views.destinationFragment.getView() != null && views.destinationFragment.getView().findViewById(R.id.places_autocomplete_clear_button) != null) {
            final int startPadding = views.destinationFragment.getView().findViewById(R.id.places_autocomplete_clear_button).getPaddingStart();
            final int endPadding = views.destinationFragment.getView().findViewById(R.id.places_autocomplete_clear_button).getPaddingEnd();
            views.destinationFragment.getView().findViewById(R.id.places_autocomplete_clear_button).setPadding(startPadding, 0, endPadding, 0);
            // Same for the destination, whose clear button runs ClearShippingClickListener
            // instead.
            views.destinationFragment.getView().findViewById(R.id.places_autocomplete_clear_button).setOnClickListener(new ClearShippingClickListener(this));
        }

        // for hint in note.
        views.noteInput.setOnClickListener(new NoteClickListener(this));

        // negotiable button.
        views.negotiableButton.setOnClickListener(new NegotiableClickListener(this));

        // sliding panel.
        views.slidingLayout.addPanelSlideListener(new CourierPanelStateListener(this));

        // prompt location.
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        final LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        // Each provider check is wrapped so that any exception leaves that provider counted as
        // disabled.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The settings prompt appears only when both the GPS and network providers are off; either
        // one alone is enough to skip it.
        if (!gpsEnabled && !networkEnabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getString(R.string.need_gps_enabled))
                    .setPositiveButton(getString(R.string.need_gps_enabled_yes), new LocationSettingsClickListener(this))
                    .setNegativeButton(getString(R.string.need_gps_enabled_no), null);
            dialog.show();
        }

        // Setup from the item runs once for each newly created view.
        if (needsInit) {
            // Cleared first so a second onCreateView on the same view does not repeat the setup;
            // onDestroyView and onDestroy set it back.
            needsInit = false;

            // Only ItemViewAct supplies the item; under any other host, order keeps its previous
            // value, possibly null, and with null the whole block is skipped.
            if (getActivity() instanceof ItemViewAct) {
                order = ((ItemViewAct) getActivity()).item;
            }

            if (order != null) {
                views.toolbarTitle.setText(order.title);

                if (order.purchasable) {
                    views.buyButton.setVisibility(View.VISIBLE);
                } else {
                    views.buyButton.setVisibility(View.GONE);
                }

                // negotiable.
                if (order.negotiable && listFlag == 0) {
                    views.negotiableButton.setVisibility(View.VISIBLE);
                } else {
                    views.negotiableButton.setVisibility(View.GONE);
                }

                // message.
                views.messageButton.setOnClickListener(new ContactSellerClickListener(this));

                // Contact fields are prefilled only when the item carries them; otherwise the
                // inputs keep whatever they hold.
                if (order.userName != null) {
                    views.nameInput.setText(order.userName);
                }

                if (order.userPhone != null) {
                    views.phoneInput.setText(order.userPhone);
                }

                // sliding layout.
                sheetState = -1;

                // make sure to show according order style.
                if (order.style == 1) {
                    // Style 1 is a single-place order: no destination row or price info, the
                    // service list and the date and time fields are shown, and the screen starts
                    // at state 0.
                    views.destinationLayout.setVisibility(View.GONE);
                    views.separatorLayout.setVisibility(View.INVISIBLE);
                    views.infoPriceLayout.setVisibility(View.INVISIBLE);
                    views.serviceLayout.setVisibility(View.VISIBLE);
                    views.travelPricesTitle.setVisibility(View.INVISIBLE);
                    setViewState(0);
                    // One DatePickerListener is built here and shared with the date field's click
                    // listener.
                    final DatePickerListener date = new DatePickerListener(this);
                    views.dateInput.setOnClickListener(new DatePickerClickListener(this, date));
                    views.timeInput.setOnClickListener(new TimePickerClickListener(this));
                    // Prefills the date field from calendar.
                    setupDatePicker();
                } else {
                    views.separatorLayout.setVisibility(View.VISIBLE);
                    views.destinationLayout.setVisibility(View.VISIBLE);
                    views.infoPriceLayout.setVisibility(View.VISIBLE);
                    views.serviceLayout.setVisibility(View.GONE);
                    views.travelPricesTitle.setVisibility(View.VISIBLE);

                    // A fixed origin from the item is used as is and its inputs are disabled;
                    // destinationLocation is always null at this point, so the screen moves on to
                    // destination choice (state 1).
                    if (order.setOriginFlag) {
                        tempLocation = new Location("");
                        tempLocation.setLatitude(order.originLat);
                        tempLocation.setLongitude(order.originLng);
                        originLocation = tempLocation;
                        originAddress = order.originAddress;
                        views.originInput.setText(originAddress);
                        if (originLocation == null || destinationLocation == null) {
                            setViewState(1);
                        }
                        views.originButton.setEnabled(false);
                        views.originInput.setEnabled(false);
                        views.originSearchButton.setEnabled(false);
                    } else {
                        // set origin.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // Only the last known location is requested; LocationUpdateListener
                            // receives it when the task succeeds, which can be after this method
                            // has returned.
                            locationClient.getLastLocation().addOnSuccessListener(getActivity(), new LocationUpdateListener(this));
                        }
                        views.originButton.setEnabled(true);
                        views.originInput.setEnabled(true);
                        views.originSearchButton.setEnabled(true);
                        // The origin is free, so the screen starts at state 0, choosing the
                        // origin.
                        setViewState(0);
                    }
                    // A fixed destination is applied the same way; state 0 is requested only while
                    // the origin is still unknown, and setViewState accepts it only when the
                    // origin is not fixed either.
                    if (order.setDestinationFlag) {
                        tempLocation = new Location("");
                        tempLocation.setLatitude(order.destinationLat);
                        tempLocation.setLongitude(order.destinationLng);
                        destinationLocation = tempLocation;
                        destinationAddress = order.destinationAddress;
                        views.destinationInput.setText(destinationAddress);
                        if (originLocation == null || destinationLocation == null) {
                            setViewState(0);
                        }
                        views.destinationButton.setEnabled(false);
                        views.destinationInput.setEnabled(false);
                        views.destinationSearchButton.setEnabled(false);
                    } else if (sheetState == -1) {
                        views.destinationButton.setEnabled(true);
                        views.destinationInput.setEnabled(true);
                        views.destinationSearchButton.setEnabled(true);
                        setViewState(1);
                    }

                    // default.
                    views.multiDestinationLayout.setVisibility(View.GONE);

                    // multi destination, only when it is not style 1.
                    if (order.multiFlag == 1 && order.style != 1) {
                        // The stop list, its adapter and its input are set up only in this branch;
                        // otherwise multiStops and multiAdapter stay null.
                        multiStops = new ArrayList<LocationEntry>();
                        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                        views.multiDestinationList.setLayoutManager(layoutManager);
                        views.multiDestinationInputButton.setOnClickListener(new SearchInputClickListener(this));
                        // setup part 1: hint.
                        views.multiDestinationFragment.setHint(getString(R.string.item_view_courrier_destination_multi));
                        // setup part 2: country.
                        views.multiDestinationFragment.setCountry("ID");
                        // setup part 3: place fields.
                        views.multiDestinationFragment.setPlaceFields(Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG));
                        // setup part 4: handler.
                        views.multiDestinationFragment.setOnPlaceSelectedListener(new DirectionPlaceSelectionListener(this));
                        // part 5: clear button padding and listener.
                        int startPadding = 0, endPadding = 0;
                        // startPadding and endPadding stay 0 when the clear button is missing, and
                        // these values are passed to the adapter below in either case.
                        if (views.multiDestinationFragment.getView() != null && views.multiDestinationFragment.getView().findViewById(R.id.places_autocomplete_clear_button) != null) {
                            startPadding = views.multiDestinationFragment.getView().findViewById(R.id.places_autocomplete_clear_button).getPaddingStart();
                            endPadding = views.multiDestinationFragment.getView().findViewById(R.id.places_autocomplete_clear_button).getPaddingEnd();
                            views.multiDestinationFragment.getView().findViewById(R.id.places_autocomplete_clear_button).setPadding(startPadding, 0, endPadding, 0);
                            views.multiDestinationFragment.getView().findViewById(R.id.places_autocomplete_clear_button).setOnClickListener(new ClearSearchClickListener(this));
                        }
                        // part 6: list adapter.
                        multiAdapter = new DestinationAdapter(getContext(), R.layout.list_item_courrier_multi_destination, session, multiStops, startPadding, endPadding, this);
                        // The adapter receives the multiStops list itself, so changes to
                        // multiStops, such as the clear() in setViewState, show up after
                        // notifyDataSetChanged.
                        views.multiDestinationList.setAdapter(multiAdapter);
                        // part 7: set text size.
                        float multiDestinationtextSize = getResources().getDimension(R.dimen.text_size_medium_small);
                        views.multiDestinationInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, multiDestinationtextSize);
                        // part 8: hide button search.
                        views.multiDestinationSearchButton.setVisibility(View.GONE);
                    }
                }

                // payment.
                if (listFlag == 1) {
                    // listFlag 1 hides the payment selection; any other value shows it.
                    views.paymentSpinner.setVisibility(View.GONE);
                    views.paymentTitle.setVisibility(View.GONE);
                } else {
                    views.paymentSpinner.setVisibility(View.VISIBLE);
                    views.paymentTitle.setVisibility(View.VISIBLE);
                }

                // hide info.
                if (order.hideInfoMessage == 1) {
                    // hideInfoMessage 1 hides the message button, although its listener was
                    // attached above in every case.
                    views.messageButton.setVisibility(View.GONE);
                } else {
                    views.messageButton.setVisibility(View.VISIBLE);
                }

                // discount.
                views.discountDialogLayout.setOnClickListener(new DiscountDialogClickListener(this));
                // The click listener is always attached, but the row is visible only with listFlag
                // 0 and a discount-enabled item.
                if (listFlag == 0 && order.discountFlag == 1) {
                    views.discountDialogLayout.setVisibility(View.VISIBLE);
                } else {
                    views.discountDialogLayout.setVisibility(View.GONE);
                }

                // A custom buy label replaces the layout's default text when the item supplies
                // one.
                if (order.textBuy != null) {
                    views.buyButton.setText(order.textBuy);
                }
            }
        }

        // Returned even when inflation failed and the earlier view was reused.
        return rootView;
    }

    // if map is loaded.
    @Override
    public void onMapReady(GoogleMap gmap) {
        // Stored for all later drawing; every method that touches map needs this to have run.
        map = gmap;

        // A position found earlier, for example on a previous map load, skips the permission and
        // camera setup below.
        if (currentPosition == null) {
            // Without either location permission, the camera starts at a fixed fallback position,
            // and the user's answer arrives in onRequestPermissionsResult under request code 222.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // ask for location permission and start at the default position.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 222);
                currentPosition = new LatLng(-6.178403817595555, 106.83267849999993);
                // Driver locations are loaded only for items with driverFlag 1; order must already
                // have been set by onCreateView.
                if (order.driverFlag == 1) {
                    loadNearbyDrivers();
                }
                // The zoom level comes from an integer resource that every camera placement in
                // this class uses.
                final CameraUpdate center = CameraUpdateFactory.newLatLngZoom(currentPosition, getResources().getInteger(R.integer.list_courrier_default_zoom_map));
                map.moveCamera(center);
            } else {
                // show current position.
                map.setMyLocationEnabled(true);
                // With permission, the my-location layer is turned on and the last known location
                // sets the position; the listener is tied to the activity's lifecycle and runs
                // later on the main thread.
                locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location_) {
                        // A real fix also biases both autocomplete searches toward the user's
                        // position.
                        if (location_ != null) {
                            // logic to handle location object
                            currentPosition = new LatLng(location_.getLatitude(), location_.getLongitude());
                            // set search bias.
                            AppUtils.setSearchLocationBias(views.originFragment, currentPosition);
                            AppUtils.setSearchLocationBias(views.destinationFragment, currentPosition);
                        }  else {
                            // With no last location, the fallback position and a toast are used
                            // only when location mode is off; otherwise currentPosition stays null
                            // until the check further down.
                            boolean enabled = AppUtils.isLocationModeEnabled(getContext());
                            if (!enabled) {
                                currentPosition = new LatLng(-6.178403817595555, 106.83267849999993);
                                Toast.makeText(getContext(), getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
                            }
                            // prepare to request location updates.
                            locationRequest = LocationRequest.create();
                            // High accuracy every 3 seconds; the callback stays registered until
                            // onDestroy removes it.
                            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                            locationRequest.setInterval(3 * 1000); // 3s
                            locationCallback = new LocationUpdateHandler(new LocationUpdates(ItemViewCourierFragment.this));

                            // Permission is checked again right before requestLocationUpdates;
                            // when it fails, the method returns before the drivers and camera
                            // steps below.
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                        }

                        // Runs whether or not a last location was found, before the fallback check
                        // below.
                        if (order.driverFlag == 1) {
                            loadNearbyDrivers();
                        }

                        // Guarantees a camera target: with location mode on but no fix yet, the
                        // fallback position is used here.
                        if (currentPosition == null) {
                            currentPosition = new LatLng(-6.178403817595555, 106.83267849999993);
                        }

                        // position of camera.
                        if (map != null) {
                            final CameraUpdate center = CameraUpdateFactory.newLatLngZoom(currentPosition, getResources().getInteger(R.integer.list_courrier_default_zoom_map));
                            map.moveCamera(center);
                        }
                    }
                });
            }
        }
        // Moves the my-location button from its default corner to the top right; the button is
        // looked up by fixed view ids inside the map view, and the step is skipped when the first
        // lookup finds nothing.
        View mapView = views.mapFragment.getView();
        if (mapView != null && mapView.findViewById(1) != null) {
            // Get the my location button view
            View locationButton = ((View) mapView.findViewById(1).getParent()).findViewById(2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position on top right
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // With both parent-top and parent-bottom rules the button would stretch between the
            // two edges, so the bottom rule is removed.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            // smaller top margin on small screens.
            if (views.slidingLayout.getHeight() < 1200) {
                // Top margin is 250 px when the sliding layout is shorter than 1200 px and 400 px
                // otherwise, with 30 px on the right.
                layoutParams.setMargins(0, 250, 30, 0);
            } else {
                layoutParams.setMargins(0, 400, 30, 0);
            }
        }

        // Add a listener for camera events.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // outside the route state, follow the camera center.
                if (sheetState != 2) {
                    // Following the centre clears any drawn route and records the centre as
                    // tempLocation.
                    updateCameraCenter();
                }
            }
        });

        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
            }
        });

        // show the info window on marker click.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            // Returning true consumes the click, so the map skips its default handling of the
            // marker; the info window is opened here instead.
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                return true;
            }
        });
    }

    /**
     * Answers the permission request made in onMapReady; other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == 222) {
            // Only the first result is checked; an empty result, as from an interrupted request,
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Both permissions are checked again, since coarse location alone is enough to
                // turn on the location layer.
                if ((getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // show current position.
                    map.setMyLocationEnabled(true);
                    // Unlike onMapReady, a missing last location here falls straight back to the
                    // fixed position, without asking for location updates.
                    locationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location_) {
                            if (location_ != null) {
                                // Logic to handle location object
                                currentPosition = new LatLng(location_.getLatitude(), location_.getLongitude());
                            } else {
                                currentPosition = new LatLng(-6.178403817595555, 106.83267849999993);
                                Toast.makeText(getContext(), getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
                            }

                            // Loads drivers when driverFlag is 1, then centres the camera, for
                            // either a found or a fallback position.
                            if (order.driverFlag == 1) {
                                loadNearbyDrivers();
                            }
                            // position of camera.
                            final CameraUpdate center = CameraUpdateFactory.newLatLngZoom(currentPosition, getResources().getInteger(R.integer.list_courrier_default_zoom_map));
                            map.moveCamera(center);
                        }
                    });

                } else {
                    Toast.makeText(getContext(), getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
                }
            } else {
                // permissions denied.
                Toast.makeText(getContext(), getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The fragment object can outlive its view, so the flag tells the next onCreateView to run
        // the setup from the item again.
        super.onDestroyView();
        // A recreated view needs the setup again.
        needsInit = true;
    }

    @Override
    public void onDestroy() {
        // Location updates are registered only in onMapReady when no last location was found, so
        // locationCallback can be null here.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
        needsInit = true;
    }

    // stop http request.
    @Override
    public void onStop() {
        // Cancels the most recent request so its listeners do not run while the fragment is
        // stopped; earlier requests still in the queue are not touched.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Static route entry used by showRoute; the parameter is the fragment. It needs
     * originLocation, destinationLocation unless style is 1, and map to be set. It posts the
     * directions request only when online and logged in, but in every case draws both markers,
     * fits the camera and switches the screen to route state.
     */
    public static void handleCompletedRoute(final ItemViewCourierFragment activity) {
        activity.routeCount = 0;
        // clear drawn routes.
        activity.clearRoutes();

        // get the box location.
        final LatLng ORIGIN = new LatLng(activity.originLocation.getLatitude(), activity.originLocation.getLongitude());
        // Style 1 has only one place, so the destination marker and the bounds both use the
        // origin.
        final LatLng DESTIN = activity.order.style == 1 ? ORIGIN : new LatLng(activity.destinationLocation.getLatitude(), activity.destinationLocation.getLongitude());

        // load the direction only if data is connected.
        if (AppUtils.isNetworkConnected(activity.getActivity())) {
            // check if user has logged in.
            if (activity.session.isLoggedIn()) {
                String _url = "https://www.courier-app.example/api/v3/item/view_direction.php";
                // The request carries both ends, and its response and error go to the listener
                // classes; pendingRequest keeps it so that onStop can cancel it.
                activity.pendingRequest = new DirectionsRequest(activity, Request.Method.POST, _url, new DirectionResponseListener(activity), new DirectionErrorListener(activity), ORIGIN, DESTIN);
                // Adding request to request queue
                AppController.getInstance().addRequest(activity.pendingRequest, "view_direction");
            } else {
                // A guest is sent to the login screen, while the markers and camera below are
                // still updated.
                activity.startActivity(new Intent(activity.getContext(), LoginAct.class));
            }
        } else {
            Toast.makeText(activity.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        // create the marker.
        final MarkerOptions markerOrigin = new MarkerOptions();
        // The origin uses the default pin tinted blue, while the destination pin comes from
        // MapMarkerFactory.
        markerOrigin.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
        markerOrigin.position(ORIGIN);
        markerOrigin.title(activity.getString(R.string.item_view_courrier_origin));
        activity.map.addMarker(markerOrigin);
        // add the marker to the map.
        final MarkerOptions markerDestination = MapMarkerFactory.createMarker(DESTIN);

        markerDestination.title(activity.getString(R.string.item_view_courrier_destination));
        activity.map.addMarker(markerDestination);
        // Marks the map as carrying route content, so the next clearRoutes wipes it.
        activity.routesDrawn = true;

        // show the marker between the two locations.
        activity.map.moveCamera(CameraUpdateFactory.newLatLng(activity.midpoint(ORIGIN, DESTIN)));

        // zoom to fit both locations.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Builds the smallest box holding both points, used for the zoom.
        builder.include(ORIGIN);
        builder.include(DESTIN);
        final LatLngBounds bounds = builder.build();
        final int width = activity.views.mapFragment.getView().getWidth();
        final int height = activity.views.mapFragment.getView().getHeight();
        final CameraUpdate cu;
        final int zoomThreshold = 700;
        // Padding keeps both markers away from the edges: 350 px when the map is wider and taller
        // than 700 px, else half the shorter side minus 100. For a 600 by 1000 map that is 600 / 2
        // - 100 = 200 px; for 1080 by 1600 it is 350 px.
        if (zoomThreshold < width && zoomThreshold < height) {
            final int padding = 350;
            cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        } else {
            final int padding = Math.min(width, height) / 2 - 100;
            cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        }

        // The instant move to the midpoint above is followed by this animated zoom to the bounds.
        activity.map.animateCamera(cu);

        // show button.
        activity.setViewState(2);
        activity.setSheetState(1); // enable sliding.
    }

    /**
     * Averages latitudes and longitudes separately: for (0, 10) and (2, 20) it returns (1, 15).
     */
    public final LatLng midpoint(final LatLng p1, final LatLng p2) {
        return new LatLng((p1.latitude + p2.latitude) / 2.0, (p1.longitude + p2.longitude) / 2.0);
    }

    /**
     * Turns a directions response with the routes, legs and steps layout into point lists,
     * decoding the encoded polyline of each step.
     */
    public class DirectionsParser {

        /**
         * Decodes an encoded polyline string into its points.
         */
        public final List<LatLng> decodePolyline(String encoded) {

            // Encoded polyline format: each coordinate is a delta from the previous point in units
            // of 1e-5 degrees, written as 5-bit chunks with 63 added so that each chunk is a
            // printable character.
            ArrayList<LatLng> poly = new ArrayList<>();
            // index runs across the whole string, while lat and lng accumulate the deltas, so each
            // point is the running sum of all deltas so far.
            int index = 0, len = encoded.length();
            int lat = 0, lng = 0;

            while (index < len) {
                int b, shift = 0, result = 0;
                do {
                    // Subtracting 63 recovers the chunk; bit 0x20 means another chunk follows, and
                    // the low five bits are placed at increasing 5-bit offsets.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit carries the sign, with odd values negative: a result of 4 gives 4
                // >> 1 = 2, and a result of 3 gives ~(3 >> 1) = ~1 = -2.
                int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
                lat += dlat;

                shift = 0;
                result = 0;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
                lng += dlng;

                // Dividing by 1e5 turns the running sums back into degrees, so a total of 1234567
                // becomes 12.34567.
                LatLng p = new LatLng((((double) lat / 1E5)),
                        (((double) lng / 1E5)));
                poly.add(p);
            }

            return poly;
        }

        /**
         * Receives a JSONObject and returns a list of lists containing latitude and
         * longitude
         */
        public List<List<HashMap<String, String>>> parseRoutes(JSONObject jObject) {

            // The points of every step of a route are flattened into maps holding "lat" and "lng"
            // as strings, the form RouteTask reads back.
            List<List<HashMap<String, String>>> routes = new ArrayList<>();
            JSONArray jRoutes;
            JSONArray jLegs;
            JSONArray jSteps;

            try {

                // A JSON error stops parsing, and whatever was gathered up to then is returned, so
                // a reply without "routes" gives an empty list.
                jRoutes = jObject.getJSONArray("routes");

                /** Traversing all routes */
                for (int i = 0; i < jRoutes.length(); i++) {
                    jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                    List<HashMap<String, String>> path = new ArrayList<>();

                    /** Traversing all legs */
                    for (int j = 0; j < jLegs.length(); j++) {
                        jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");

                        /** Traversing all steps */
                        for (int k = 0; k < jSteps.length(); k++) {
                            String polyline = "";
                            // Each step must hold polyline.points as a string; any other type
                            // throws ClassCastException, which the general handler below catches.
                            polyline = (String) ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).get("points");
                            List<LatLng> listPoly = decodePolyline(polyline);

                            /** Traversing all points */
                            for (int l = 0; l < listPoly.size(); l++) {
                                HashMap<String, String> hm = new HashMap<String, String>();
                                hm.put("lat", Double.toString((listPoly.get(l)).latitude));
                                hm.put("lng", Double.toString((listPoly.get(l)).longitude));
                                path.add(hm);
                            }
                        }
                        routes.add(path);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Never null; at worst an empty list.
            return routes;
        }
    }

    // parses a directions response and draws it on the map.
    public class RouteTask extends AsyncTask<String, Void, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            // Receives the directions JSON as its only argument; loadRoute passes either
            // routeOriginId or a stop's tag.
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                // Only the first argument is parsed; a malformed string throws here and routes
                // stays null, which onPostExecute treats as nothing to draw.
                jObject = new JSONObject(jsonData[0]);

                if (!jObject.isNull("error_message")) {
                    jObject.getString("error_message");
                }

                // Starts parsing data
                final DirectionsParser parser = new DirectionsParser();
                routes = parser.parseRoutes(jObject);

                // When the reply has no first route or leg, this lookup throws after routes has
                // been set, so the parsed list is still returned.
                jObject.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONObject("distance");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> result) {

            ArrayList<LatLng> points;
            PolylineOptions lineOptions = null;

            // Null only when parsing failed before routes was set.
            if (result == null) {
                return;
            }

            // Traversing through all the routes
            for (int i = 0; i < result.size(); i++) {
                // Each route's string maps are parsed back into LatLng values in fresh lists, and
                // lineOptions is rebuilt for every route.
                points = new ArrayList<>();
                lineOptions = new PolylineOptions();
                // Fetching i-th route
                List<HashMap<String, String>> path = result.get(i);

                // Fetching all the points in i-th route
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    points.add(new LatLng(lat, lng));
                }

                lineOptions.addAll(points);
                lineOptions.width(10);
                lineOptions.color(Color.RED);
            }

            // Drawing polyline in the Google Map for the last route
            if (lineOptions != null) {
                // Each RouteTask adds its own polyline, so with extra stops one line per task
                // accumulates until clearRoutes wipes the map.
                map.addPolyline(lineOptions);
            }
        }
    }

    /**
     * Animates the top container: state 1 slides it up out of the way and state 2 brings it back;
     * repeating the current state, or any other value, does nothing.
     */
    public void setSheetState (int state) {
        if (state == 1 && panelState != state) {
            panelState = state;
            int height;
            // Measured once per view; later calls reuse the cached height even when the layout
            // size changes.
            if (cachedPanelHeight == -1) {
                cachedPanelHeight = views.slidingLayout.getHeight();
            }
            height = cachedPanelHeight;
            // Multi-stop items use offset = 100 + 2 × container height − panel height; with a 200
            // px container and 1800 px height that is 100 + 400 − 1800 = −1300 px.
            if (order.multiFlag == 1 && order.style != 1) {
                final int buttonStart = 100;
                final int delayAnimation = 400;
                final int value = buttonStart + views.containerTop.getHeight() * 2 - height;
                views.containerTop.animate().translationY(value).setDuration(delayAnimation).start();
            } else if (height < 1200) { // small screen.
                final int delayAnimation = 400;
                // Below 1200 px the container ends one third of the way down: for 1000 px, 1000 /
                // 3 − 1000 = 333 − 1000 = −667 px, with integer division.
                views.containerTop.animate().translationY(height / 3 - height).setDuration(delayAnimation).start();
            } else { // extra space 100.
                final int delayAnimation = 400;
                // Otherwise it ends a quarter of the way down plus 100 px: for 1800 px, 450 + 100
                // − 1800 = −1250 px.
                views.containerTop.animate().translationY(height / 4 + 100 - height).setDuration(delayAnimation).start();
            }
        } else if (state == 2 && panelState != state) {
            // Returns the container to its resting position over 500 ms.
            panelState = state;
            final int value = 0;
            final int delayAnimation = 500;
            views.containerTop.animate().translationY(value).setDuration(delayAnimation).start();
        }
    }

    /**
     * Moves the screen between place choice and route display. State 0 is accepted only when the
     * item does not fix the origin, state 1 only when it does not fix the destination, and state 2
     * always; a refused state sets sheetState to -1 and changes nothing else.
     */
    public void setViewState(int state) {
        // 8 is the value of View.GONE, so the multi-destination area is hidden on every call, even
        // a refused one, and shown again only by the route branch below.
        final int willShowPaymentTitle = 8;
        views.multiDestinationLayout.setVisibility(willShowPaymentTitle);
        if ((state == 0 && !order.setOriginFlag) || (state == 1 && !order.setDestinationFlag) || state == 2) {
            sheetState = state;
            // reset the multi destination stops.
            if (order.multiFlag == 1 && order.style != 1 && multiStops != null && multiAdapter != null) {
                // Entering any accepted state empties the stop list and shows its input, so
                // choosing a place again discards every stop.
                views.multiDestinationInputLayout.setVisibility(View.VISIBLE);
                multiStops.clear();
                multiAdapter.notifyDataSetChanged();
            }
            if (sheetState == 0 || sheetState == 1) {
                views.locationMarker.setVisibility(View.VISIBLE);
                views.buttonLayout.setVisibility(View.GONE);
                views.totalPriceLayout.setVisibility(View.GONE);
                // During place choice the panel has no peek height and is hidden if it was
                // expanded, while the centre marker and its button take over.
                views.slidingLayout.setPanelHeight(0);
                if (views.slidingLayout.getPanelState() == PanelState.EXPANDED) {
                    views.slidingLayout.setPanelState(PanelState.HIDDEN);
                }
                // marker button text.
                if (sheetState == 0) {
                    // The button text tells which place the centre marker will set: the single
                    // place for style 1, else the origin in state 0 and the destination in state
                    // 1.
                    if (order.style == 1) {
                        views.locationMarkerButton.setText(R.string.item_view_courrier_select);
                    } else {
                        views.locationMarkerButton.setText(R.string.item_view_courrier_origin_select);
                    }
                } else {
                    views.locationMarkerButton.setText(R.string.item_view_courrier_destination_select);
                }
            } else {
                views.locationMarker.setVisibility(View.GONE);
                // In route state the stop list appears only for multi-stop items that are not
                // style 1 and not listFlag 1.
                if (order.multiFlag == 1 && order.style != 1 && listFlag != 1) {
                    views.multiDestinationLayout.setVisibility(View.VISIBLE);
                }
                // Peek height is the top container height plus 90 dp, at least 500 px; at density
                // 2 with a 250 px container that gives 250 + 180 = 430, raised to 500.
                float panelHeight = 90 * getContext().getResources().getDisplayMetrics().density;
                panelHeight = views.slidingTopContainer.getHeight() + (int) panelHeight;
                panelHeight = Math.max(panelHeight, 500); // minimum peek is 500.
                views.slidingLayout.setPanelHeight((int) panelHeight);
                views.slidingLayout.setPanelState(PanelState.COLLAPSED);
                views.buttonLayout.setVisibility(View.VISIBLE);
                AppUtils.hideKeyboard(getActivity());
                // For custom-priced items, a new CourierServiceAdapter and layout manager are set
                // each time the route state is entered.
                if (order.priceCustom) {
                    views.totalPriceLayout.setVisibility(View.VISIBLE);
                    serviceAdapter = new CourierServiceAdapter(order, this);
                    views.serviceList.setAdapter(serviceAdapter);
                    final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                    views.serviceList.setLayoutManager(layoutManager);
                    views.courierServiceLayout.setVisibility(View.VISIBLE);
                } else {
                    views.totalPriceLayout.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // onCreateView checks for -1 when deciding whether to offer destination choice.
            sheetState = -1;
        }
    }

    /**
     * Shows the route price and distance and sets basePrice, then either recomputes the total with
     * services or takes the price as the total; the buy button is enabled only within the item's
     * maximum distance.
     */
    public void showPriceAndDistance (final int price_, final int distanceMeters_) {
        // Numbers use the default locale's grouping, so 25000 appears as "25,000" in an English
        // locale, after order.currency.
        views.priceText.setText(String.format(Locale.getDefault(), "%s %s", order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(price_)));
        // Metres become kilometres with one decimal: 12345 m shows "(12.3 Km)".
        views.distanceText.setText(String.format(Locale.getDefault(), "(%.1f Km)", distanceMeters_ / 1000.));
        basePrice = price_;

        // For custom pricing, updateTotalPrice also resets originalPrice; otherwise both totals
        // become the route price, replacing any negotiated amount.
        if (order.priceCustom) {
            updateTotalPrice();
        } else {
            totalPrice = price_;
            originalPrice = price_;
            views.totalPriceText.setText(String.format(Locale.getDefault(), "%s %s", order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(totalPrice)));
        }
        distanceMeters = distanceMeters_;
        // isWithinMaxDistance also shows a toast when the trip is too long.
        if (isWithinMaxDistance()) {
            views.buyButton.setEnabled(true);
        } else {
            views.buyButton.setEnabled(false);
        }
    }

    /**
     * total = base + price × isRequired for each service whose isRequired is above 0; a base of
     * 20000 with one service of 5000 at isRequired 2 gives 30000. originalPrice follows, so a
     * later negotiation strikes through this total.
     */
    public void updateTotalPrice() {
        totalPrice = basePrice;
        for (ProductVariant courierService: order.courierServices) {
            if (courierService.isRequired > 0) {
                totalPrice += courierService.price * courierService.isRequired;
            }
        }
        originalPrice = totalPrice;
        views.totalPriceText.setText(String.format(Locale.getDefault(), "%s %s", order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(totalPrice)));
    }

    /**
     * Static handler for driver data: each array entry must hold numeric driver_lat and
     * driver_lng, and small is the icon for every marker. The previous lists are replaced, not
     * merged.
     */
    public static void loadDrivers(final ItemViewCourierFragment fragment, final JSONArray array, final Bitmap small) {
        try {
            final int length = array.length();
            fragment.driverMarkers = new ArrayList<>();
            fragment.driverItems = new ArrayList<>();
            // The marker title is the item's courier operator name when it is non-empty, else a
            // default string.
            final String folder = fragment.order.courierOperator != null && fragment.order.courierOperator.length() > 0 ? fragment.order.courierOperator : fragment.getString(R.string.item_view_courrier_driver);
            for (int i = 0; i < length; i++) {
                double lat_ = array.getJSONObject(i).getDouble("driver_lat");
                double lng_ = array.getJSONObject(i).getDouble("driver_lng");

                final LatLng location = new LatLng(lat_, lng_);
                // add marker, allow marker click.
                final MarkerOptions marker = new MarkerOptions();

                marker.position(location);
                marker.title(folder);
                marker.icon(BitmapDescriptorFactory.fromBitmap(small));

                fragment.driverMarkers.add(marker);
                // In driverMode 1 each entry also becomes a UserProfile at the same index as its
                // marker.
                if (fragment.driverMode == 1) {
                    final UserProfile userProfile = new UserProfile(array.getJSONObject(i), 9);
                    fragment.driverItems.add(userProfile);
                }
            }

            // Markers are drawn only after every entry has parsed; a JSONException part way
            // through leaves the partial lists set but draws nothing new.
            fragment.updateDriverMarkers();
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds every stored driver marker to the map and needs map to be set; clearRoutes calls it
     * again because map.clear() removes these markers too.
     */
    public final void updateDriverMarkers() {
        if (driverMarkers != null) {
            final int total = driverMarkers.size();
            for (int i = 0; i < total; i++) {
                com.google.android.gms.maps.model.Marker marker = map.addMarker(driverMarkers.get(i));
                if (driverMode == 1) {
                    // The tag ties the map marker to its driver profile; the indexes must match,
                    // so driverItems is read only in driverMode 1, where loadDrivers fills it.
                    marker.setTag(driverItems.get(i));
                }
            }
        }
    }

    /**
     * Compares metres with the limit in kilometres times 1000: a maxDistance of 25 allows up to
     * 25000 m, and 25001 m shows the toast and returns false.
     */
    public final boolean isWithinMaxDistance () {
        if (distanceMeters <= order.maxDistance * 1000) {
            // it is within an acceptable distance.
            return true;
        } else {
            Toast.makeText(getContext(), String.format(Locale.getDefault(), getString(R.string.item_view_courrier_max_distance), order.maxDistance), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Wipes everything on the map, not only route lines, then restores the driver markers; nothing
     * happens when no route was drawn.
     */
    public final void clearRoutes() {
        if (routesDrawn) {
            map.clear();
            updateDriverMarkers();
            routesDrawn = false;
        }
    }

    /**
     * Called when the camera stops outside route state: any drawn route is cleared, and the centre
     * is kept both as cameraCenter and as a new tempLocation.
     */
    public void updateCameraCenter() {
        cameraCenter = map.getCameraPosition().target;

        clearRoutes();

        try {
            tempLocation = new Location("");
            tempLocation.setLatitude(cameraCenter.latitude);
            tempLocation.setLongitude(cameraCenter.longitude);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the route's price and distance between the chosen places (the listeners call it once
     * both ends are known); the reply draws the route.
     */
    public static void showRoute(final ItemViewCourierFragment fragment) {
        // Delegates fully; the request, the markers and the state change all happen in
        // handleCompletedRoute.
        handleCompletedRoute(fragment);
    }

    /**
     * Draws the chosen route: markers, polylines parsed from routeOriginId and from each stop's
     * tag, price and distance, then a camera fit. Needs map, originLocation, and
     * destinationLocation unless style is 1.
     */
    public void loadRoute() {
        // clear drawn routes.
        clearRoutes();

        // get the box location.
        final LatLng ORIGIN = new LatLng(originLocation.getLatitude(), originLocation.getLongitude());
        // Not final because, with extra stops, it moves to each stop in turn and ends at the last
        // one, which the camera bounds then use.
        LatLng DESTIN = order.style == 1 ? ORIGIN : new LatLng(destinationLocation.getLatitude(), destinationLocation.getLongitude());

        // create the marker.
        final MarkerOptions markerOrigin = new MarkerOptions();
        markerOrigin.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
        markerOrigin.position(ORIGIN);
        markerOrigin.title(getString(R.string.item_view_courrier_origin));
        map.addMarker(markerOrigin);

        // add the marker to the map.
        final MarkerOptions markerDestination = MapMarkerFactory.createMarker(DESTIN);

        markerDestination.title(getString(R.string.item_view_courrier_destination));
        map.addMarker(markerDestination);
        routesDrawn = true;

        // show the direction.
        new RouteTask().execute(routeOriginId);

        // on multi, mark every stop and show its direction; the last stop becomes the destination.
        if (multiStops != null && multiStops.size() > 0) {
            // Each stop gets a destination marker and its own RouteTask on the stop's tag.
            for (LocationEntry multiStop : multiStops) {
                DESTIN = new LatLng(multiStop.location.getLatitude(), multiStop.location.getLongitude());
                // add the marker to the map.
                final MarkerOptions markerSubDestination = MapMarkerFactory.createMarker(DESTIN);

                markerSubDestination.title(getString(R.string.item_view_courrier_destination));
                map.addMarker(markerSubDestination);

                // get the direction.
                new RouteTask().execute(multiStop.tag);
            }
            // last stop.
            LocationEntry lastStop = multiStops.get(multiStops.size() - 1);
            // With stops, only the last stop's weight and score are shown, as price and distance.
            showPriceAndDistance(lastStop.weight, lastStop.score);
        } else {
            // Without stops, the price and distance fields are shown.
            showPriceAndDistance(price, distance);
        }

        // show the marker between the two locations.
        map.moveCamera(CameraUpdateFactory.newLatLng(midpoint(ORIGIN, DESTIN)));

        // zoom to fit both locations.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(ORIGIN);
        builder.include(DESTIN);
        final LatLngBounds bounds = builder.build();
        // Same padding rule as handleCompletedRoute: 350 px when the map exceeds 700 px both ways,
        // else half the shorter side minus 100.
        final int width = views.mapFragment.getView().getWidth();
        final int height = views.mapFragment.getView().getHeight();
        final CameraUpdate cu;
        final int zoomThreshold = 700;
        if (zoomThreshold < width && zoomThreshold < height) {
            final int padding = 350;
            cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        } else {
            final int padding = Math.min(width, height) / 2 - 100;
            cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        }

        map.animateCamera(cu);

        // on multi, hide the input when the maximum number of stops is reached.
        if (multiStops != null && multiStops.size() >= order.multiLimit) {
            // At multiLimit stops or more the input disappears; with no stop list at all, it is
            // made visible.
            views.multiDestinationInputLayout.setVisibility(View.GONE);
        } else {
            views.multiDestinationInputLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Takes the agreed amount from NegotiableDialog as the total and shows it next to the old price. */
    public void setAmount(long amount) {
        // totalPrice becomes the agreed amount while originalPrice keeps its value, so showPrice
        // can strike it through.
        totalPrice = amount;
        showPrice(amount);
    }

    /**
     * A non-zero amount shows originalPrice struck through beside the new total; 0 hides the old
     * price but still writes 0 as the total.
     */
    public void showPrice (final long totalPrice_) {
        if (totalPrice_ != 0) {
            views.priceBeforeNegotiable.setVisibility(View.VISIBLE);
        } else {
            views.priceBeforeNegotiable.setVisibility(View.GONE);
        }
        views.priceBeforeNegotiable.setText(String.format(Locale.getDefault(), "%s %s", order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(originalPrice)));
        // The strike flag is OR-ed into the existing paint flags and stays on for any later text.
        views.priceBeforeNegotiable.setPaintFlags(views.priceBeforeNegotiable.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        views.totalPriceText.setText(String.format(Locale.getDefault(), "%s %s", order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(totalPrice_)));
    }

    /**
     * The date pattern comes from a string resource and is formatted with Locale.US, so the text
     * does not follow the device locale.
     */
    public final void setupDatePicker() {
        final String ORDER_DATE_FORMAT_PATTERN = getString(R.string.cart_service_form_date_format);
        final SimpleDateFormat sdf = new SimpleDateFormat(ORDER_DATE_FORMAT_PATTERN, Locale.US);
        MiscUtils.setFormattedDate(calendar, sdf, views.dateInput);
    }

    /**
     * Requests driver positions only when online and logged in, sending a guest to the login
     * screen instead; the response goes to DriverResponseListener, and pendingRequest keeps the
     * request for onStop.
     */
    public final void loadNearbyDrivers() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            // check if user has logged in.
            if (session.isLoggedIn()) {
                String _url = "https://www.courier-app.example/api/v3/item/view_driver.php";
                pendingRequest = new DriverLocationRequest(ItemViewCourierFragment.this, Request.Method.POST, _url, new DriverResponseListener(this), new DriverErrorListener(this));
                // Adding request to request queue
                AppController.getInstance().addRequest(pendingRequest, "view_driver");
            } else {
                startActivity(new Intent(getContext(), LoginAct.class));
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}

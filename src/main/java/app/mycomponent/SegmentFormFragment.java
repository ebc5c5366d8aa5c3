/*
 * A settings screen for one segment of an app page: it loads the segment from the server, shows a
 * live preview of it, lets the user change colours, title visibility, product layout and the
 * linked component, and sends the result back with a PUT. onCreateView reads the ids from the host
 * activity's intent and starts the load. Listener objects built with this fragment handle each
 * response, so the shared state lives in public fields that those listeners and the static
 * initViews and refreshViews helpers read and write. The chosen colours and style are also copied
 * into fields of the host activity when it is a MySegmentFormActivity.
 */
package app.mycomponent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.SpeedyLinearLayoutManager;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;
import com.welvevex.buataplikasiandroid.widget.customfont.RadioGroupPlus;

import app.adapter2.MapsSegmentAdapter;
import app.adapter2.MySegmentColorAdapter;
import app.adapter2.SegmentColorAdapter;
import app.adapter2.SegmentListAdapter;
import app.adapter2.SegmentProductAdapter;
import app.model.OptionItem;
import app.model.ScreenComponent;
import app.model.SectionItem;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.ui.MenuSegmentBottomSheet;
import app.util2.AppUtils;
import app.util2.MapMarkerFactory;

import java.util.ArrayList;

/**
 * Every field is public because the listener classes, colour adapters and static helpers built
 * with this fragment read and change them directly.
 */
public class SegmentFormFragment extends Fragment {
    /**
     * Holder for every view the screen uses, built once in onCreateView; nothing in this class
     * resets it to null.
     */
    public SegmentFormViews views;
    /**
     * Only the most recent network request; each new load, save or component change overwrites it,
     * and onStop cancels only whatever is stored here.
     */
    public StringRequest request;

    public AppPrefs session;
    public MapsSegmentAdapter mapAdapter;
    public SegmentListAdapter groupAdapter;
    public SegmentProductAdapter productAdapter;
    public SegmentColorAdapter backgroundAdapter;
    public MySegmentColorAdapter buttonColorAdapter;
    public ArrayList<OptionItem> groupItems;
    /**
     * The loaded segment; null until the view-segment response arrives, and initViews,
     * refreshViews and the save action all dereference it.
     */
    public SectionItem segment;
    public String uniqueSegmentId;
    public String appId;
    public String appViewId;
    public String componentViewId;
    public String componentName;
    public String componentLink;
    public String componentDescription;
    /**
     * Id of the component the segment points at; initViews and onActivityResult set it, and it
     * decides whether the edit button shows.
     */
    public String selectedComponentId;

    public Context context;
    /**
     * 1 means black text and anything else white text, as applyTextColor reads it.
     */
    public int textColorMode = 1;
    /**
     * 1 means black button text and anything else white, as applyButtonColor reads it.
     */
    public int buttonColorMode = 1;
    /**
     * 0 means a two-column product grid; any other value means a horizontal list, as showProducts
     * reads it.
     */
    public int productLayoutMode = 0;
    public MenuSegmentBottomSheet componentPicker;
    public ScreenComponent selectedComponent;

    /**
     * Needed so that the host activity calls onCreateOptionsMenu and shows the apply item.
     */
    public SegmentFormFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that colour lookups and inflation in the helpers can use the context without
        // calling getContext again.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The holder is also stored as the root view's tag, so code holding only the view can get
        // the same holder back.
        View view = inflater.inflate(R.layout.fragment_my_segment_form, container, false);
        views = new SegmentFormViews(view, getActivity());
        view.setTag(views);

        // The four ids come from the activity's intent rather than fragment arguments, so the host
        // activity must be started with these extras; a missing extra gives null, and a null
        // segment id ends up as the text "null" in the URL.
        Intent intent = getActivity().getIntent();
        uniqueSegmentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id_segment");
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        componentViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_view_id");

        // The preferences object supplies the login check here and is reused by the save action
        // and changeComponent.
        session = new AppPrefs(getContext());
        groupItems = new ArrayList<>();

        // The call-to-action list is set to vertical here, before any adapter exists, so a group
        // adapter attached later in initViews or refreshViews lays out at once.
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        views.componentCtaList.setLayoutManager(linearLayout);

        // No request is sent when offline or logged out; only a toast shows, so segment stays null
        // and the save action cannot work until the screen is reopened.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // GET of the segment by its unique id; the request object is built with this
                // fragment, and its listeners receive it too, which is how the response reaches
                // the fields.
                request = new SegmentFormAuthHeaderRequest(this, Request.Method.GET, String.format("%s/%s", "https://app.builder.example/api/v2/owner/mysegment", uniqueSegmentId),
                        new ViewSegmentResponseListener(this), new ViewSegmentErrorListener(this));
                // Requests go through the shared queue under a tag, so the same tag can later be
                // used to find or cancel them.
                AppController.getInstance().addRequest(request, "view_segment");
            } else
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

        // Both see-all controls get listeners built with this fragment; the button is shown or
        // hidden by showProducts depending on the layout mode.
        views.seeAllLink.setOnClickListener(new WarningClickListener(this));
        views.seeAllButton.setOnClickListener(new SeeAllButtonWarningClickListener(this));

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the apply menu and recolours the check item's title across its whole length,
        // from 0 to the title's length, with the primary colour.
        inflater.inflate(R.menu.apply, menu);
        MenuItem check = menu.findItem(R.id.check);
        SpannableString spannableString = new SpannableString(check.getTitle().toString());
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                0, spannableString.length(), 0);
        check.setTitle(spannableString);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the check item is handled here; every item, this one included, still goes on to the
        // superclass.
        if (item.getItemId() == R.id.check) {
            // The item is disabled at once so that a second tap cannot send a duplicate PUT while
            // one is running; the item is passed to both listeners along with this fragment.
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {

                    // The PUT uses segment.uniqueId taken from the loaded segment, not the id from
                    // the intent, so this throws a NullPointerException if the load never
                    // finished.
                    request = new SegmentRequest(this, Request.Method.PUT, String.format("%s/%s", "https://app.builder.example/api/v2/owner/mysegment", segment.uniqueId),
                            new UpdateSegmentResponseListener(this, item), new UpdateSegmentErrorListener(this, item));
                    AppController.getInstance().addRequest(request, "update_segment");
                } else {
                    // On local failure the item is re-enabled straight away, since no request went
                    // out.
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result -1 is Activity.RESULT_OK; any other result code is ignored in both branches.
        if (requestCode == 689) {
            if (resultCode == -1) {
                // The component picker sheet is dismissed before the data check, so it closes even
                // when no data came back; componentPicker must already be set when this result
                // arrives.
                componentPicker.dismiss();
                if (data != null) {
                    // The new component is fetched with the returned id, and the same id is then
                    // kept in selectedComponentId so that the 690 branch can fetch it again later.
                    changeComponent(data.getExtras().getString("com.welvevex.buataplikasiandroid.selected_component_id"));
                    selectedComponentId = data.getExtras().getString("com.welvevex.buataplikasiandroid.selected_component_id");
                }
            }
        } else if (requestCode == 690) {
            if (resultCode == -1) {
                // This branch carries no id of its own and reloads the component last chosen; if
                // none was chosen, the URL ends with "null".
                changeComponent(selectedComponentId);
            }
        }
    }

    @Override
    public void onStop() {
        // Cancelling in onStop stops a late response from touching views after the screen is gone;
        // only the last stored request is cancelled.
        if (request != null) request.cancel();
        super.onStop();
    }

    /**
     * Looks up all views once; every field is final, so a new holder is needed if the layout is
     * inflated again.
     */
    public static class SegmentFormViews {
        public final Button editComponentButton;
        public final Button chooseAnotherButton;
        public final Button componentLinkButton;
        public final Button seeAllLink;
        public final Button seeAllButton;
        public final CardView componentLayout;
        public final CardView componentLinkCard;
        public final CustomFontSwitch hideTitleSwitch;
        public final FrameLayout textBlackLayout;
        public final FrameLayout textWhiteLayout;
        public final FrameLayout textButtonBlackLayout;
        public final FrameLayout textButtonWhiteLayout;
        public final FrameLayout componentListContainer;
        public final ImageView backgroundColorArrow;
        public final ImageView textColorArrow;
        public final ImageView textBlackSelected;
        public final ImageView textWhiteSelected;
        public final ImageView buttonColorArrow;
        public final ImageView styleArrow;
        public final ImageView textButtonColorArrow;
        public final ImageView textButtonBlackSelected;
        public final ImageView textButtonWhiteSelected;
        public final LinearLayout backgroundColorLayout;
        public final LinearLayout textColorLayout;
        public final LinearLayout textColorGroup;
        public final LinearLayout hideTitleSwitchLayout;
        public final LinearLayout buttonColorLayout;
        public final LinearLayout textButtonColorLayout;
        public final LinearLayout styleLayout;
        public final LinearLayout textButtonColorGroup;
        public final LinearLayout componentListLayout;
        public final LinearLayout componentMapsLayout;
        public final TextView toolbarTitle;
        public final TextView nameText;
        public final TextView descriptionText;
        public final TextView componentListName;
        public final MapView mapView;
        public final RecyclerView backgroundColorList;
        public final RecyclerView mapList;
        public final RecyclerView componentCtaList;
        public final RecyclerView buttonColorList;
        public final RadioButton styleGridButton;
        public final RadioButton styleSlideButton;
        public final RadioGroupPlus segmentStyleGroup;

        public SegmentFormViews(View view, Activity activity) {
            // The toolbar title belongs to the activity, not to the fragment layout, so it is
            // looked up on the activity; any other id missing from the layout leaves that field
            // null.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            componentLayout = view.findViewById(R.id.component_layout);
            nameText = view.findViewById(R.id.component_text_name);
            descriptionText = view.findViewById(R.id.component_text_description);
            backgroundColorList = view.findViewById(R.id.color_background);
            backgroundColorLayout = view.findViewById(R.id.color_background_layout);
            textColorLayout = view.findViewById(R.id.color_text_layout);
            textButtonColorLayout = view.findViewById(R.id.color_text_button_layout);
            backgroundColorArrow = view.findViewById(R.id.color_background_arrow);
            textColorArrow = view.findViewById(R.id.color_text_arrow);
            textButtonColorArrow = view.findViewById(R.id.color_text_button_arrow);

            hideTitleSwitchLayout = view.findViewById(R.id.hide_title_switch_layout);
            hideTitleSwitch = view.findViewById(R.id.hide_title_switch);

            editComponentButton = view.findViewById(R.id.edit_component);

            chooseAnotherButton = view.findViewById(R.id.choose_another_menu);

            textBlackLayout = view.findViewById(R.id.color_text_black);
            textBlackSelected = view.findViewById(R.id.color_text_black_selected);

            textWhiteLayout = view.findViewById(R.id.color_text_white);
            textWhiteSelected = view.findViewById(R.id.color_text_white_selected);

            textColorGroup = view.findViewById(R.id.color_text);

            textButtonColorGroup = view.findViewById(R.id.color_text_button);
            componentCtaList = view.findViewById(R.id.component_cta);
            componentLinkButton = view.findViewById(R.id.component_link);
            componentLinkCard = view.findViewById(R.id.component_link_layout);

            buttonColorLayout = view.findViewById(R.id.color_button_layout);
            buttonColorList = view.findViewById(R.id.color_button);
            buttonColorArrow = view.findViewById(R.id.color_button_arrow);

            styleLayout = view.findViewById(R.id.style_layout);
            styleArrow = view.findViewById(R.id.style_arrow);
            segmentStyleGroup = view.findViewById(R.id.segment_style);
            styleGridButton = view.findViewById(R.id.segment_style_grid);
            styleSlideButton = view.findViewById(R.id.segment_style_slide);

            textButtonBlackLayout = view.findViewById(R.id.color_text_button_black);
            textButtonBlackSelected = view.findViewById(R.id.color_text_button_black_selected);

            textButtonWhiteLayout = view.findViewById(R.id.color_text_button_white);
            textButtonWhiteSelected = view.findViewById(R.id.color_text_button_white_selected);

            componentListName = view.findViewById(R.id.component_list_name);

            seeAllLink = view.findViewById(R.id.component_list_see_all);
            seeAllButton = view.findViewById(R.id.component_list_see_all_button);

            componentListContainer = view.findViewById(R.id.component_list);
            componentListLayout = view.findViewById(R.id.component_list_layout);

            mapView = view.findViewById(R.id.map_view);
            mapList = view.findViewById(R.id.map_list);
            componentMapsLayout = view.findViewById(R.id.component_maps_layout);
        }
    }

    /**
     * Loads a component by id so that the preview can switch to it; the response and error
     * listeners are built with this fragment and handle the result.
     */
    public void changeComponent(String id) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // This request replaces the one in request, so onStop will then cancel this one
                // instead.
                request = new SegmentFormAuthenticatedJsonRequest(this,
                        Request.Method.GET, String.format("%s/%s", "https://app.builder.example/api/mycomponent", id),
                        new ChangeComponentResponseListener(this), new ChangeComponentErrorListener(this));
                AppController.getInstance().addRequest(request, "change_component");
            } else {
                // Logged out or offline, nothing is sent and only a toast shows, leaving the
                // current preview unchanged.
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    // Segment categories: 0 text, 1 product list, 2 map, 3 button link, 4 group link
    public static void refreshViews(SegmentFormFragment segmentForm) {
        // Repaints the preview after the component changes: the name goes into all three title
        // views, whichever one is visible for the category.
        segmentForm.views.nameText.setText(segmentForm.componentName);
        segmentForm.views.componentLinkButton.setText(segmentForm.componentName);
        segmentForm.views.componentListName.setText(segmentForm.componentName);
        // Category 0 shows componentDescription, which must have been set before this call, for
        // example by a response listener.
        if (segmentForm.segment.category == 0) {
            segmentForm.views.descriptionText.setText(segmentForm.componentDescription);
        } else if (segmentForm.segment.category == 4) {
            // Category 4 builds a fresh group adapter from the fragment's groupItems, not from
            // segment.component.ctas as initViews does, so groupItems must be filled first.
            segmentForm.groupAdapter = new SegmentListAdapter(segmentForm.context, segmentForm.groupItems, -1);
            segmentForm.views.componentCtaList.setAdapter(segmentForm.groupAdapter);
        } else if (segmentForm.segment.category == 1) {
            // Products and map redraw only when a component has been stored in selectedComponent;
            // with a null one the old preview stays.
            if (segmentForm.selectedComponent != null)
                segmentForm.showProducts(segmentForm.selectedComponent);
        } else if (segmentForm.segment.category == 2) {
            if (segmentForm.selectedComponent != null)
                segmentForm.showMap(segmentForm.selectedComponent);
        }
        // The edit button shows only while a component id is known.
        if (segmentForm.selectedComponentId != null) {
            segmentForm.views.editComponentButton.setVisibility(View.VISIBLE);
        } else {
            segmentForm.views.editComponentButton.setVisibility(View.GONE);
        }
    }

    /**
     * One-time setup run once the segment is loaded; segment must be non-null, and each colour
     * string must be six or eight hex digits without '#', because Color.parseColor throws on
     * anything else, e.g. "000000" becomes "#000000", opaque black.
     */
    public static void initViews(SegmentFormFragment segmentForm) {
        // Saved colours are applied only inside MySegmentFormActivity; in any other host the modes
        // keep their default of 1, so black is preselected.
        if (segmentForm.getActivity() instanceof MySegmentFormActivity) {
            segmentForm.views.componentLayout.setCardBackgroundColor(Color.parseColor("#" + segmentForm.segment.colorBackground));
            segmentForm.views.nameText.setTextColor(Color.parseColor("#" + segmentForm.segment.colorText));
            segmentForm.views.descriptionText.setTextColor(Color.parseColor("#" + segmentForm.segment.colorText));
            segmentForm.views.componentLinkButton.setTextColor(Color.parseColor("#" + segmentForm.segment.colorText));
            segmentForm.views.componentListName.setTextColor(Color.parseColor("#" + segmentForm.segment.colorText));

            // Button colour and button text colour are optional and skipped when null, while
            // colorBackground and colorText are parsed without a null check.
            if (segmentForm.segment.colorButton != null)
                segmentForm.views.componentLinkCard.setCardBackgroundColor(Color.parseColor("#" + segmentForm.segment.colorButton));
            if (segmentForm.segment.colorTextButton != null) {
                // The mode is chosen by exact match with the black resource colour: a saved button
                // text colour equal to it gives mode 1, and any other colour, not just white,
                // gives mode 0.
                if (Color.parseColor("#" + segmentForm.segment.colorTextButton) == ContextCompat.getColor(segmentForm.context, R.color.segment_color_black))
                    segmentForm.buttonColorMode = 1;
                else
                    segmentForm.buttonColorMode = 0;
            }
            if (Color.parseColor("#" + segmentForm.segment.colorText) == ContextCompat.getColor(segmentForm.context, R.color.segment_color_black))
                segmentForm.textColorMode = 1;
            else
                segmentForm.textColorMode = 0;
        }

        // The hide-title listener is attached before setChecked below, so setting the saved state
        // there also fires this listener.
        segmentForm.views.hideTitleSwitch.setOnCheckedChangeListener(new ComponentOptionsToggleListener(segmentForm));

        // Has to run after the modes are derived above, so that the ticks and preview text match
        // the saved colours.
        segmentForm.applyTextColor();
        segmentForm.applyButtonColor();

        // The black and white swatches for text and button text each get their own listener, all
        // built with this fragment.
        segmentForm.views.textBlackLayout.setOnClickListener(new TextColorModeToggleClickListener(segmentForm));
        segmentForm.views.textWhiteLayout.setOnClickListener(new ToggleStateClickListener(segmentForm));
        segmentForm.views.textButtonBlackLayout.setOnClickListener(new ToggleClickListener(segmentForm));
        segmentForm.views.textButtonWhiteLayout.setOnClickListener(new VisibilityToggleClickListener(segmentForm));

        // Name, link and id come from the linked component; with no component they stay as they
        // were, usually null, and the edit button stays hidden.
        if (segmentForm.segment.component != null) {
            segmentForm.selectedComponentId = segmentForm.segment.componentId;
            segmentForm.componentName = segmentForm.segment.component.name;
            segmentForm.componentLink = segmentForm.segment.component.viewUid;
        }

        segmentForm.views.nameText.setText(segmentForm.componentName);
        segmentForm.views.componentLinkButton.setText(segmentForm.componentName);
        segmentForm.views.componentListName.setText(segmentForm.componentName);

        // The hide-title switch appears for categories 0, 1, 2 and 4 but not for 3.
        if (segmentForm.segment.category == 0 || segmentForm.segment.category == 4
                || segmentForm.segment.category == 1 || segmentForm.segment.category == 2)
            segmentForm.views.hideTitleSwitchLayout.setVisibility(View.VISIBLE);
        else
            segmentForm.views.hideTitleSwitchLayout.setVisibility(View.GONE);

        // Each category sets its toolbar title and shows only its own preview area; a category
        // outside 0 to 4 gets no title and no preview.
        if (segmentForm.segment.category == 0) {
            if (segmentForm.segment.component != null)
                segmentForm.componentDescription = segmentForm.segment.component.attr1;
            segmentForm.views.toolbarTitle.setText(segmentForm.getString(R.string.component_text));
            segmentForm.views.descriptionText.setVisibility(View.VISIBLE);
            segmentForm.views.descriptionText.setText(segmentForm.componentDescription);
        } else if (segmentForm.segment.category == 4) {
            segmentForm.views.toolbarTitle.setText(segmentForm.getString(R.string.segment_group_link));
            segmentForm.views.componentCtaList.setVisibility(View.VISIBLE);
            // Without a component or its CTA list, groupAdapter stays as it was, and a null
            // adapter leaves the list empty.
            if (segmentForm.segment.component != null && segmentForm.segment.component.ctas != null)
                segmentForm.groupAdapter = new SegmentListAdapter(segmentForm.context, segmentForm.segment.component.ctas, -1);
            segmentForm.views.componentCtaList.setAdapter(segmentForm.groupAdapter);
        } else if (segmentForm.segment.category == 3) {
            segmentForm.views.toolbarTitle.setText(segmentForm.getString(R.string.segment_button_link));
            segmentForm.views.buttonColorLayout.setVisibility(View.VISIBLE);
            segmentForm.views.componentLinkCard.setVisibility(View.VISIBLE);
        } else if (segmentForm.segment.category == 1) {
            segmentForm.views.toolbarTitle.setText(segmentForm.getString(R.string.segment_product));
            segmentForm.views.componentListLayout.setVisibility(View.VISIBLE);
            segmentForm.views.textButtonColorLayout.setVisibility(View.VISIBLE);
            segmentForm.views.styleLayout.setVisibility(View.VISIBLE);
        } else if (segmentForm.segment.category == 2) {
            segmentForm.views.toolbarTitle.setText(segmentForm.getString(R.string.component_map));
            segmentForm.views.componentMapsLayout.setVisibility(View.VISIBLE);
        }

        // Any nonzero hideTitle counts as hidden.
        if (segmentForm.segment.hideTitle != 0) segmentForm.views.hideTitleSwitch.setChecked(true);
        else segmentForm.views.hideTitleSwitch.setChecked(false);

        // Category 1 hides the list heading, category 3 hides the name text in both branches, and
        // the others hide the name text only when hideTitle is set.
        if (segmentForm.segment.category == 1) {
            if (segmentForm.segment.hideTitle != 0) segmentForm.views.componentListName.setVisibility(View.GONE);
            else segmentForm.views.componentListName.setVisibility(View.VISIBLE);
        } else if (segmentForm.segment.category == 3) {
            if (segmentForm.segment.hideTitle != 0) segmentForm.views.nameText.setVisibility(View.GONE);
            else segmentForm.views.nameText.setVisibility(View.GONE);
        } else {
            if (segmentForm.segment.hideTitle != 0) segmentForm.views.nameText.setVisibility(View.GONE);
            else segmentForm.views.nameText.setVisibility(View.VISIBLE);
        }

        // Background colour is offered for categories 0, 1, 3 and 4; text colour for 0, 1 and 3
        // only.
        if (segmentForm.segment.category == 0 || segmentForm.segment.category == 4
                || segmentForm.segment.category == 3 || segmentForm.segment.category == 1)
            segmentForm.views.backgroundColorLayout.setVisibility(View.VISIBLE);
        else
            segmentForm.views.backgroundColorLayout.setVisibility(View.GONE);

        if (segmentForm.segment.category == 0 || segmentForm.segment.category == 3 || segmentForm.segment.category == 1)
            segmentForm.views.textColorLayout.setVisibility(View.VISIBLE);
        else
            segmentForm.views.textColorLayout.setVisibility(View.GONE);

        // Copies the saved colours into the host activity's fields as parsed ints: background into
        // selectedSegment, text into pendingCount, button into selectedSubsegment, button text
        // into pendingIndex; applyTextColor and applyButtonColor already set the last two from the
        // modes, and these lines overwrite them.
        if (segmentForm.getActivity() instanceof MySegmentFormActivity) {
            ((MySegmentFormActivity) segmentForm.getActivity()).selectedSegment = Color.parseColor("#" + segmentForm.segment.colorBackground);
            ((MySegmentFormActivity) segmentForm.getActivity()).pendingCount = Color.parseColor("#" + segmentForm.segment.colorText);

            if (segmentForm.segment.colorButton != null)
                ((MySegmentFormActivity) segmentForm.getActivity()).selectedSubsegment = Color.parseColor("#" + segmentForm.segment.colorButton);

            if (segmentForm.segment.colorTextButton != null)
                ((MySegmentFormActivity) segmentForm.getActivity()).pendingIndex = Color.parseColor("#" + segmentForm.segment.colorTextButton);
        }

        if (segmentForm.selectedComponentId != null) {
            segmentForm.views.editComponentButton.setVisibility(View.VISIBLE);
        } else {
            segmentForm.views.editComponentButton.setVisibility(View.GONE);
        }

        // Each expandable row and action button gets a listener built with this fragment; the
        // listeners rely on the views holder being complete.
        segmentForm.views.editComponentButton.setOnClickListener(new ComponentUpdateClickListener(segmentForm));

        segmentForm.views.backgroundColorLayout.setOnClickListener(new ToggleVisibilityClickListener(segmentForm));
        segmentForm.views.textColorLayout.setOnClickListener(new TextColorToggleVisibilityClickListener(segmentForm));
        segmentForm.views.textButtonColorLayout.setOnClickListener(new ToggleOptionsClickListener(segmentForm));
        segmentForm.views.buttonColorLayout.setOnClickListener(new SegmentFormToggleSectionClickListener(segmentForm));

        segmentForm.views.styleLayout.setOnClickListener(new ExpandToggleClickListener(segmentForm));
        segmentForm.views.chooseAnotherButton.setOnClickListener(new SegmentMenuClickListener(segmentForm));

        // The style must parse as an integer, or Integer.parseInt throws NumberFormatException;
        // "0" checks the grid button, and any other number, e.g. "1", checks the slide button.
        if (segmentForm.segment.style != null) {
            if (segmentForm.getActivity() instanceof MySegmentFormActivity)
                ((MySegmentFormActivity) segmentForm.getActivity()).pendingState = Integer.parseInt(segmentForm.segment.style);
            // productLayoutMode is set before showProducts below, so the first product preview
            // uses the saved layout.
            segmentForm.productLayoutMode = Integer.parseInt(segmentForm.segment.style);
            if (Integer.parseInt(segmentForm.segment.style) != 0)
                segmentForm.views.styleSlideButton.setChecked(true);
            else
                segmentForm.views.styleGridButton.setChecked(true);
        }

        // The first product or map preview is drawn from the saved component, while refreshViews
        // later uses selectedComponent.
        if (segmentForm.segment.component != null) {
            if (segmentForm.segment.category == 1)
                segmentForm.showProducts(segmentForm.segment.component);
            else if (segmentForm.segment.category == 2)
                segmentForm.showMap(segmentForm.segment.component);
        }

        // The style listener is attached after the saved style is checked, so that restoring it
        // does not fire the listener.
        segmentForm.views.segmentStyleGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(segmentForm));

        // Both colour adapters receive this fragment so that a swatch tap can reach it; each
        // colour row scrolls horizontally.
        segmentForm.backgroundAdapter = new SegmentColorAdapter(segmentForm.getActivity(), segmentForm);
        segmentForm.views.backgroundColorList.setAdapter(segmentForm.backgroundAdapter);
        LinearLayoutManager linearLayout = new LinearLayoutManager(segmentForm.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        segmentForm.views.backgroundColorList.setLayoutManager(linearLayout);

        segmentForm.buttonColorAdapter = new MySegmentColorAdapter(segmentForm.getActivity(), segmentForm);
        segmentForm.views.buttonColorList.setAdapter(segmentForm.buttonColorAdapter);
        LinearLayoutManager buttonLinearLayout = new LinearLayoutManager(segmentForm.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        segmentForm.views.buttonColorList.setLayoutManager(buttonLinearLayout);
    }

    /**
     * Pushes the colours held in the host activity into the preview cards and redraws both swatch
     * lists so that the selection marks follow; in any other host it does nothing.
     */
    public void refreshColors() {
        if (getActivity() instanceof MySegmentFormActivity) {
            views.componentLayout.setCardBackgroundColor(((MySegmentFormActivity) getActivity()).selectedSegment);
            views.componentLinkCard.setCardBackgroundColor(((MySegmentFormActivity) getActivity()).selectedSubsegment);

            backgroundAdapter.notifyDataSetChanged();
            buttonColorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the tick on the swatch matching textColorMode, applies that colour to all four text
     * views and records it in the host activity's pendingCount.
     */
    public final void applyTextColor() {
        if (textColorMode == 1) {
            views.textBlackSelected.setVisibility(View.VISIBLE);
            views.textWhiteSelected.setVisibility(View.GONE);
            if (getActivity() instanceof MySegmentFormActivity)
                ((MySegmentFormActivity) getActivity()).pendingCount = ContextCompat.getColor(context, R.color.segment_color_black);
            views.nameText.setTextColor(ContextCompat.getColor(context, R.color.segment_color_black));
            views.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.segment_color_black));
            views.componentLinkButton.setTextColor(ContextCompat.getColor(context, R.color.segment_color_black));
            views.componentListName.setTextColor(ContextCompat.getColor(context, R.color.segment_color_black));
        } else {
            views.textBlackSelected.setVisibility(View.GONE);
            views.textWhiteSelected.setVisibility(View.VISIBLE);
            if (getActivity() instanceof MySegmentFormActivity)
                ((MySegmentFormActivity) getActivity()).pendingCount = ContextCompat.getColor(context, R.color.segment_color_white);
            views.nameText.setTextColor(ContextCompat.getColor(context, R.color.segment_color_white));
            views.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.segment_color_white));
            views.componentLinkButton.setTextColor(ContextCompat.getColor(context, R.color.segment_color_white));
            views.componentListName.setTextColor(ContextCompat.getColor(context, R.color.segment_color_white));
        }
    }

    /**
     * Only moves the tick and records the colour in pendingIndex; no preview view is recoloured
     * here.
     */
    public final void applyButtonColor() {
        if (buttonColorMode == 1) {
            views.textButtonBlackSelected.setVisibility(View.VISIBLE);
            views.textButtonWhiteSelected.setVisibility(View.GONE);
            if (getActivity() instanceof MySegmentFormActivity)
                ((MySegmentFormActivity) getActivity()).pendingIndex = ContextCompat.getColor(context, R.color.segment_color_black);
        } else {
            views.textButtonBlackSelected.setVisibility(View.GONE);
            views.textButtonWhiteSelected.setVisibility(View.VISIBLE);
            if (getActivity() instanceof MySegmentFormActivity)
                ((MySegmentFormActivity) getActivity()).pendingIndex = ContextCompat.getColor(context, R.color.segment_color_white);
        }
    }

    /**
     * The container is emptied first so that repeated calls, for example after a style change,
     * replace the preview instead of stacking copies.
     */
    public final void showProducts(ScreenComponent selectedProduct) {
        views.componentListContainer.removeAllViews();
        if (productLayoutMode == 0) {
            // Both modes inflate the same layout with no parent and add it by hand; they differ
            // only in the adapter's layout argument (0 or 1), the layout manager, the see-all
            // button and the pendingState value.
            View child = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_segment_product, null);
            views.componentListContainer.addView(child);
            RecyclerView productList = child.findViewById(R.id.segment_list);
            productAdapter = new SegmentProductAdapter(getActivity(), selectedProduct.items, 0, null, 1, false, false, false);
            // Mode 0 is a two-column grid with the see-all button shown and pendingState set to 0.
            GridLayoutManager linearLayout = new GridLayoutManager(getActivity(), 2);
            productList.setAdapter(productAdapter);
            productList.setLayoutManager(linearLayout);
            views.seeAllButton.setVisibility(View.VISIBLE);
            if (getActivity() instanceof MySegmentFormActivity)
                ((MySegmentFormActivity) getActivity()).pendingState = 0;
        } else {
            View child = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_segment_product, null);
            views.componentListContainer.addView(child);
            RecyclerView productList = child.findViewById(R.id.segment_list);
            productAdapter = new SegmentProductAdapter(getActivity(), selectedProduct.items, 1, null, 1, false, false, false);
            // Any other mode is a single horizontal row with the see-all button hidden and
            // pendingState set to 1.
            LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            productList.setAdapter(productAdapter);
            productList.setLayoutManager(linearLayout);
            views.seeAllButton.setVisibility(View.GONE);
            if (getActivity() instanceof MySegmentFormActivity)
                ((MySegmentFormActivity) getActivity()).pendingState = 1;
        }
    }

    /**
     * Fills the location list, then sets up the map and places a marker for each location; the
     * adapter is stored before the map is ready because the callback hands the map to it.
     */
    public final void showMap(ScreenComponent selectedMap) {
        mapAdapter = new MapsSegmentAdapter(context, selectedMap.maps, 1);
        views.mapList.setAdapter(mapAdapter);
        SpeedyLinearLayoutManager linearLayout = new SpeedyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        views.mapList.setLayoutManager(linearLayout);

        Bundle mBundle = new Bundle();
        // The MapView is created with an empty bundle and resumed here, so each call restarts its
        // lifecycle instead of following the fragment's own lifecycle.
        views.mapView.onCreate(mBundle);
        views.mapView.onResume();
        views.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The adapter gets the GoogleMap through its clickListener field, presumably so
                // list taps can move the map.
                mapAdapter.clickListener = googleMap;
                if (selectedMap.maps != null) {
                    // One marker per location; the camera moves at zoom 14 for each, so it ends on
                    // the last location in the list.
                    for (int i = 0; i < selectedMap.maps.size(); i++) {
                        // The coordinates go through String.valueOf and back to double, so each
                        // value must print as a valid number or parseDouble throws.
                        double latitude = Double.parseDouble(String.valueOf(selectedMap.maps.get(i).lat));
                        double longitude = Double.parseDouble(String.valueOf(selectedMap.maps.get(i).lng));
                        LatLng location = new LatLng(latitude, longitude);
                        MarkerOptions markerOptions = MapMarkerFactory.createMarker(location);
                        markerOptions.title(selectedMap.maps.get(i).name);
                        googleMap.addMarker(markerOptions);
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14));
                        // My-location is turned on only when either the fine or the coarse
                        // permission is granted; continue skips just that step, so every marker is
                        // still added.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            continue;
                        googleMap.setMyLocationEnabled(true);
                    }
                } else if (selectedMap.attr1 != null && selectedMap.attr2 != null) {
                    double latitude = Double.parseDouble(selectedMap.attr1);
                    double longitude = Double.parseDouble(selectedMap.attr2);
                    LatLng location = new LatLng(latitude, longitude);
                    MarkerOptions markerOptions = MapMarkerFactory.createMarker(location);
                    markerOptions.title(selectedMap.name);
                    googleMap.addMarker(markerOptions);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, context.getResources().getInteger(R.integer.my_component_default_zoom_map)));
                    // Without permission this returns before the marker click listener below is
                    // set, which is harmless here because that listener only acts when maps is
                    // non-null.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        return;
                    googleMap.setMyLocationEnabled(true);
                }
                // Tapping a marker centres the camera on it and scrolls the list to the matching
                // location.
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if (selectedMap.maps != null) {
                            LatLng position = marker.getPosition();
                            int currentDefault = -1;
                            for (int i = 0; i < selectedMap.maps.size(); i++) {
                                // A location is matched by exact equality of both coordinates; if
                                // several match, the last index wins, and with no match the list
                                // does not scroll.
                                if (position.latitude == selectedMap.maps.get(i).lat &&
                                        position.longitude == selectedMap.maps.get(i).lng) {
                                    currentDefault = i;
                                }
                            }
                            Preconditions.checkNotNull(position, "location must not be null.");
                            // The camera animates to zoom 12 with no tilt and no bearing.
                            CameraPosition cameraPosition = new CameraPosition(position, 12, 0, 0);
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                            mapAdapter.notifyDataSetChanged();
                            if (currentDefault != -1)
                                views.mapList.smoothScrollToPosition(currentDefault);
                        }
                        // Returning false lets the map also run its default marker handling.
                        return false;
                    }
                });

            }
        });
    }

}

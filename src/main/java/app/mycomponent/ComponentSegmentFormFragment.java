/*
 * Shows a form that previews one component as a segment and lets the user pick its background,
 * button and text colours and a grid or slide layout before posting the segment. onCreateView
 * reads the ids from the host activity's intent and writes starting colours into public fields of
 * the host MySegmentFormActivity. It then wires the colour toggles and calls fetchComponent to
 * load the component. bindComponent, a static method taking the fragment, fills the preview from
 * component and shows the controls that fit componentCategory. The chosen colours and layout are
 * held in the host's fields (selectedSegment, pendingCount, pendingIndex, selectedSubsegment,
 * pendingState), and the lifecycle methods drive the MapView and cancel or resend the pending
 * request.
 */
package app.mycomponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.MapView;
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
import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.ui.MenuSegmentBottomSheet;
import app.util2.AppUtils;

public class ComponentSegmentFormFragment extends Fragment {
    /**
     * Dismissed in onActivityResult when a picked component comes back, so it must be assigned
     * before that result arrives; it is dereferenced there without a check.
     */
    public MenuSegmentBottomSheet componentPicker;
    /**
     * Set in onAttach and used for colours and inflating, so methods that read it run only after
     * attach.
     */
    public Context context;

    public SegmentColorAdapter backgroundAdapter;
    public MySegmentColorAdapter buttonAdapter;
    public SegmentProductAdapter productAdapter;
    public SegmentFormViews views;
    /**
     * A value of 1 selects black text and any other value selects white; updateTextColors reads
     * it.
     */
    public int textColorState = 1;
    /**
     * A value of 1 selects black button text and any other value selects white; updateButtonColors
     * reads it.
     */
    public int buttonColorState = 1;

    /**
     * 0 gives a two-column grid in bindProductList; any other value gives a horizontal list.
     */
    public int layoutMode = 0; //grid

    public AppPrefs session;
    /**
     * Overwritten by both fetchComponent and a save from the menu, so a save sent while a load is
     * pending replaces the load here.
     */
    public StringRequest request;

    /**
     * Null until a load fills it; onStart uses null to decide whether a cancelled load must be
     * sent again.
     */
    public ScreenComponent component;

    public String appId;
    public String componentViewId;
    public String appViewId;
    public String segmentTitle;
    /**
     * Read from the intent and replaced in onActivityResult when another component is picked;
     * fetchComponent appends it to the load path.
     */
    public String componentId;
    /**
     * Read from the intent with a default of 0; bindComponent picks the visible sections from this
     * value.
     */
    public int componentCategory;

    public MapsSegmentAdapter mapAdapter;
    /**
     * True once mapView has had onCreate and onResume. The lifecycle methods forward to the
     * MapView only while it is set, and onDestroyView clears it so the next bind creates the map
     * again.
     */
    private boolean mapStarted;
    /**
     * Needed so onCreateOptionsMenu is called and the check item is added to the toolbar.
     */
    public ComponentSegmentFormFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Looks up every form view once. The toolbar title comes from the activity and all other views
     * come from the inflated fragment view. The fields are final, so each newly inflated view
     * needs a new holder.
     */
    public static class SegmentFormViews {
        public final TextView toolbarTitle;
        public final CardView componentLayout;
        public final TextView componentName;
        public final TextView componentDescription;
        public final RecyclerView backgroundList;
        public final LinearLayout backgroundLayout;
        public final RecyclerView buttonList;

        public final LinearLayout buttonLayout;
        public final LinearLayout textLayout;
        public final LinearLayout textButtonLayout;
        public final ImageView backgroundArrow;
        public final ImageView buttonArrow;
        public final ImageView textArrow;
        public final ImageView textButtonArrow;
        public final LinearLayout hideTitleSwitchLayout;
        public final CustomFontSwitch hideTitleSwitch;
        public final Button editComponent;
        public final Button chooseAnotherMenu;

        public final RecyclerView componentCta;
        public final FrameLayout textBlack;
        public final ImageView textBlackSelected;
        public final FrameLayout textWhite;
        public final ImageView textWhiteSelected;
        public final LinearLayout textContainer;
        public final LinearLayout textButtonContainer;

        public final Button componentLink;
        public final CardView componentLinkLayout;

        public final LinearLayout styleLayout;
        public final ImageView styleArrow;
        public final RadioGroupPlus segmentStyle;
        public final RadioButton gridStyleButton;

        public final FrameLayout textButtonBlack;
        public final ImageView textButtonBlackSelected;
        public final FrameLayout textButtonWhite;
        public final ImageView textButtonWhiteSelected;

        public final TextView componentListName;
        public final Button listSeeAll;
        public final Button listSeeAllButton;
        public final FrameLayout componentList;
        public final LinearLayout componentListLayout;

        public final MapView mapView;
        public final RecyclerView mapList;
        public final LinearLayout componentMapsLayout;
        public SegmentFormViews(View view, Activity activity) {
            toolbarTitle = (TextView)activity.findViewById(R.id.toolbar_title);
            componentLayout = view.findViewById(R.id.component_layout);
            componentName = (TextView)view.findViewById(R.id.component_text_name);
            componentDescription = (TextView)view.findViewById(R.id.component_text_description);
            backgroundList = (RecyclerView)view.findViewById(R.id.color_background);
            backgroundLayout = (LinearLayout)view.findViewById(R.id.color_background_layout);
            buttonList = (RecyclerView)view.findViewById(R.id.color_button);
            buttonLayout = (LinearLayout) view.findViewById(R.id.color_button_layout);
            textLayout = (LinearLayout) view.findViewById(R.id.color_text_layout);
            textButtonLayout = (LinearLayout) view.findViewById(R.id.color_text_button_layout);
            backgroundArrow = (ImageView)view.findViewById(R.id.color_background_arrow);
            buttonArrow = (ImageView)view.findViewById(R.id.color_button_arrow);
            textArrow = (ImageView)view.findViewById(R.id.color_text_arrow);
            textButtonArrow = (ImageView)view.findViewById(R.id.color_text_button_arrow);
            hideTitleSwitchLayout = (LinearLayout)view.findViewById(R.id.hide_title_switch_layout);
            hideTitleSwitch = (CustomFontSwitch)view.findViewById(R.id.hide_title_switch);
            editComponent = (Button)view.findViewById(R.id.edit_component);
            chooseAnotherMenu = (Button)view.findViewById(R.id.choose_another_menu);
            componentCta = (RecyclerView)view.findViewById(R.id.component_cta);
            textBlack = (FrameLayout)view.findViewById(R.id.color_text_black);
            textBlackSelected = (ImageView)view.findViewById(R.id.color_text_black_selected);
            textWhite = (FrameLayout)view.findViewById(R.id.color_text_white);
            textWhiteSelected = (ImageView)view.findViewById(R.id.color_text_white_selected);
            textContainer = (LinearLayout)view.findViewById(R.id.color_text);
            textButtonContainer = (LinearLayout)view.findViewById(R.id.color_text_button);
            componentLink = (Button)view.findViewById(R.id.component_link);
            componentLinkLayout = view.findViewById(R.id.component_link_layout);
            styleLayout = view.findViewById(R.id.style_layout);
            styleArrow = view.findViewById(R.id.style_arrow);
            segmentStyle = (RadioGroupPlus)view.findViewById(R.id.segment_style);
            gridStyleButton = (RadioButton)view.findViewById(R.id.segment_style_grid);
            RadioButton slideStyleButton = (RadioButton)view.findViewById(R.id.segment_style_slide);
            textButtonBlack = (FrameLayout)view.findViewById(R.id.color_text_button_black);
            textButtonBlackSelected = (ImageView)view.findViewById(R.id.color_text_button_black_selected);
            textButtonWhite = (FrameLayout)view.findViewById(R.id.color_text_button_white);
            textButtonWhiteSelected = (ImageView)view.findViewById(R.id.color_text_button_white_selected);

            componentListName = view.findViewById(R.id.component_list_name);
            listSeeAll = view.findViewById(R.id.component_list_see_all);
            listSeeAllButton = view.findViewById(R.id.component_list_see_all_button);
            componentList = view.findViewById(R.id.component_list);
            componentListLayout = view.findViewById(R.id.component_list_layout);

            mapView = view.findViewById(R.id.map_view);
            mapList = view.findViewById(R.id.map_list);
            componentMapsLayout = view.findViewById(R.id.component_maps_layout);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_segment_form, container, false);
        // The holder must exist before any listener or update call below, since all of them read
        // views.
        views = new SegmentFormViews(view, getActivity());
        view.setTag(views);

        // All ids come from the host activity's intent, not from fragment arguments; a missing
        // category extra falls back to 0.
        Intent intent = getActivity().getIntent();
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        componentCategory = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_component_category", 0);
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        componentViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_view_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        segmentTitle = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_title_segment");

        // Used by fetchComponent and the save action to check login before any request is sent.
        session = new AppPrefs(getContext());

        // The title lives in the activity's toolbar, found through the activity in
        // SegmentFormViews.
        views.toolbarTitle.setText(segmentTitle);

        // Starting colours written to the host. Category 2 gets colorWhite for the segment
        // background and every other category gets segment_color_white. Text and button text start
        // black, matching textColorState and buttonColorState of 1, and pendingState 0 matches
        // layoutMode 0.
        if (getActivity() instanceof MySegmentFormActivity) {
            if (componentCategory == 2) {
                ((MySegmentFormActivity) getActivity()).selectedSegment = ContextCompat.getColor(getActivity(), R.color.colorWhite);
            }
            else {
                ((MySegmentFormActivity) getActivity()).selectedSegment = ContextCompat.getColor(getActivity(), R.color.segment_color_white);
            }
            ((MySegmentFormActivity) getActivity()).pendingCount = ContextCompat.getColor(getActivity(), R.color.segment_color_black);
            ((MySegmentFormActivity) getActivity()).pendingIndex = ContextCompat.getColor(getActivity(), R.color.segment_color_black);
            ((MySegmentFormActivity) getActivity()).selectedSubsegment = ContextCompat.getColor(getActivity(), R.color.segment_color_white);
            ((MySegmentFormActivity) getActivity()).pendingState = 0;
        }

        // Category 1 shows the list-style name in place of the plain name.
        if (componentCategory == 1) {
            views.componentListName.setVisibility(View.VISIBLE);
            views.componentName.setVisibility(View.GONE);
        }
        else {
            views.componentListName.setVisibility(View.GONE);
            views.componentName.setVisibility(View.VISIBLE);
        }

        views.hideTitleSwitch.setOnCheckedChangeListener(new VisibilityToggleListener(this));

        views.chooseAnotherMenu.setOnClickListener(new MenuClickListener(this));

        // Runs with both states at 1, so it shows the black check marks and rewrites pendingCount
        // and pendingIndex with the same black set above.
        updateTextColors();
        updateButtonColors();

        views.textBlack.setOnClickListener(new TextColorStateToggleClickListener(this));

        views.textWhite.setOnClickListener(new ReverseToggleClickListener(this));

        views.textButtonBlack.setOnClickListener(new BlackButtonColorToggleClickListener(this));

        views.textButtonWhite.setOnClickListener(new WhiteButtonColorToggleClickListener(this));

        // No listener is on segmentStyle yet, since bindComponent adds it, so checking grid here
        // only syncs the radio group with layoutMode 0.
        views.gridStyleButton.setChecked(true);

        views.editComponent.setVisibility(View.VISIBLE);

        // Only the layout manager is set here; bindComponent gives componentCta its adapter for
        // category 4.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        views.componentCta.setLayoutManager(layoutManager);

        views.listSeeAll.setOnClickListener(new WarningToastClickListener(this));

        views.listSeeAllButton.setOnClickListener(new ListSeeAllButtonWarningClickListener(this));

        // Sent last, after views, ids and session are ready, because the load's listeners work on
        // this fragment.
        fetchComponent();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Tints the whole title of the check item, from index 0 to its length, in colorPrimary;
        // context is already set because onAttach runs first.
        menuInflater.inflate(R.menu.apply, menu);
        MenuItem item = menu.findItem(R.id.check);
        SpannableString s = new SpannableString(item.getTitle().toString());
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, s.length(), 0);
        item.setTitle(s);

    }



    /**
     * Fills the form with the loaded component and sets up the controls for its category.
     */
    public static void bindComponent(ComponentSegmentFormFragment fragment) {
        // component must be set before this call, because its name is read here before the null
        // check further down.
        fragment.views.componentName.setText(fragment.component.name);
        fragment.views.componentLink.setText(fragment.component.name);
        fragment.views.componentListName.setText(fragment.component.name);
        // Copies the host's current colours onto the preview cards and text. Outside
        // MySegmentFormActivity the preview keeps its layout colours.
        if (fragment.getActivity() instanceof MySegmentFormActivity) {
            fragment.views.componentLayout.setCardBackgroundColor(((MySegmentFormActivity) fragment.getActivity()).selectedSegment);
            fragment.views.componentName.setTextColor(((MySegmentFormActivity) fragment.getActivity()).pendingCount);
            fragment.views.componentDescription.setTextColor(((MySegmentFormActivity) fragment.getActivity()).pendingCount);
            fragment.views.componentLinkLayout.setCardBackgroundColor(((MySegmentFormActivity) fragment.getActivity()).selectedSubsegment);
            fragment.views.componentLink.setTextColor(((MySegmentFormActivity) fragment.getActivity()).pendingCount);
        }
        // Category 0 shows attr1 as the description.
        if (fragment.componentCategory == 0) {
            fragment.views.componentDescription.setText(fragment.component.attr1);
            fragment.views.componentDescription.setVisibility(View.VISIBLE);
        }
        else if (fragment.componentCategory == 4) {
            // Category 4 lists the component's ctas vertically, using the manager set in
            // onCreateView.
            fragment.views.componentCta.setVisibility(View.VISIBLE);
            SegmentListAdapter segmentListAdapter = new SegmentListAdapter(fragment.getActivity(), fragment.component.ctas, -1);
            fragment.views.componentCta.setAdapter(segmentListAdapter);
        }
        else if (fragment.componentCategory == 3) {
            fragment.views.componentLinkLayout.setVisibility(View.VISIBLE);
        }
        else if (fragment.componentCategory == 1) {
            fragment.views.componentListLayout.setVisibility(View.VISIBLE);
        }
        else if (fragment.componentCategory == 2) {
            fragment.views.componentMapsLayout.setVisibility(View.VISIBLE);

            // Category 2 lists the maps horizontally and shows the map.
            fragment.mapAdapter = new MapsSegmentAdapter(fragment.context, fragment.component.maps, 1);
            fragment.views.mapList.setAdapter(fragment.mapAdapter);
            SpeedyLinearLayoutManager layoutManager = new SpeedyLinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false);
            fragment.views.mapList.setLayoutManager(layoutManager);

            // The MapView is created and resumed only once per view. A later bind skips this step
            // and only asks for the map again.
            if (!fragment.mapStarted) {
                Bundle bundle = new Bundle();
                fragment.views.mapView.onCreate(bundle);
                fragment.views.mapView.onResume();
                fragment.mapStarted = true;
            }
            // Asked on every bind, so each load hands a fresh callback to the map.
            fragment.views.mapView.getMapAsync(new MapReadyCallback(fragment));
        }
        // These checks form a table by category. For category 3, the title switch is hidden,
        // background, button and text colours are shown, and text-button and style are hidden. For
        // category 2, only the title switch is shown.
        if (fragment.componentCategory == 0 || fragment.componentCategory == 4 || fragment.componentCategory == 1 || fragment.componentCategory == 2) {
            fragment.views.hideTitleSwitchLayout.setVisibility(View.VISIBLE);
        }
        else {
            fragment.views.hideTitleSwitchLayout.setVisibility(View.GONE);
        }
        if (fragment.componentCategory == 0 || fragment.componentCategory == 4 || fragment.componentCategory == 3 || fragment.componentCategory == 1) {
            fragment.views.backgroundLayout.setVisibility(View.VISIBLE);
        }
        else {
            fragment.views.backgroundLayout.setVisibility(View.GONE);
        }
        if (fragment.componentCategory == 3) {
            fragment.views.buttonLayout.setVisibility(View.VISIBLE);
        }
        else {
            fragment.views.buttonLayout.setVisibility(View.GONE);
        }
        if (fragment.componentCategory == 0 || fragment.componentCategory == 3 || fragment.componentCategory == 1) {
            fragment.views.textLayout.setVisibility(View.VISIBLE);
        }
        else {
            fragment.views.textLayout.setVisibility(View.GONE);
        }
        if (fragment.componentCategory == 1) {
            fragment.views.textButtonLayout.setVisibility(View.VISIBLE);
            fragment.views.styleLayout.setVisibility(View.VISIBLE);
        }
        else {
            fragment.views.textButtonLayout.setVisibility(View.GONE);
            fragment.views.styleLayout.setVisibility(View.GONE);
        }

        // Runs for every category once component is set. bindProductList clears componentList
        // first, so binding again does not stack views.
        if (fragment.component != null) {
            fragment.bindProductList(fragment.component);
        }

        // Listeners are set again on each bind and replace the ones set before.
        fragment.views.segmentStyle.setOnCheckedChangeListener(new CheckedChangeListener(fragment));

        fragment.views.editComponent.setOnClickListener(new EditComponentClickListener(fragment));

        fragment.views.backgroundLayout.setOnClickListener(new ToggleSectionClickListener(fragment));

        fragment.views.buttonLayout.setOnClickListener(new ToggleArrowClickListener(fragment));

        fragment.views.textLayout.setOnClickListener(new TextToggleVisibilityClickListener(fragment));

        fragment.views.textButtonLayout.setOnClickListener(new TextButtonToggleVisibilityClickListener(fragment));

        fragment.views.styleLayout.setOnClickListener(new StyleToggleArrowClickListener(fragment));

        // New colour adapters are built on each bind and given the fragment. refreshColors calls
        // notifyDataSetChanged on them, so it can only run after a bind.
        fragment.backgroundAdapter = new SegmentColorAdapter(fragment.getActivity(), fragment);
        fragment.views.backgroundList.setAdapter(fragment.backgroundAdapter);
        LinearLayoutManager backgroundLayoutManager = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fragment.views.backgroundList.setLayoutManager(backgroundLayoutManager);

        fragment.buttonAdapter = new MySegmentColorAdapter(fragment.getActivity(), fragment);
        fragment.views.buttonList.setAdapter(fragment.buttonAdapter);
        LinearLayoutManager buttonLayoutManager = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fragment.views.buttonList.setLayoutManager(buttonLayoutManager);
    }

    /**
     * Repaints the two card backgrounds from the host's chosen colours and redraws both colour
     * lists so their marks follow the choice. It does nothing when the host is not
     * MySegmentFormActivity.
     */
    public void refreshColors() {
        if (getActivity() instanceof MySegmentFormActivity) {
            views.componentLayout.setCardBackgroundColor(((MySegmentFormActivity) getActivity()).selectedSegment);
            views.componentLinkLayout.setCardBackgroundColor(((MySegmentFormActivity) getActivity()).selectedSubsegment);
            backgroundAdapter.notifyDataSetChanged();
            buttonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the black check when textColorState is 1 and the white check otherwise. It stores the
     * matching colour in the host's pendingCount and paints the name, description, link and list
     * name with it. A state of 0 or 2 both give white.
     */
    public final void updateTextColors() {
        if (textColorState == 1) {
            views.textBlackSelected.setVisibility(View.VISIBLE);
            views.textWhiteSelected.setVisibility(View.GONE);
            if (getActivity() instanceof MySegmentFormActivity) {
                ((MySegmentFormActivity) getActivity()).pendingCount = ContextCompat.getColor(context, R.color.segment_color_black);
            }
            views.componentName.setTextColor(ContextCompat.getColor(context, R.color.segment_color_black));
            views.componentDescription.setTextColor(ContextCompat.getColor(context, R.color.segment_color_black));
            views.componentLink.setTextColor(ContextCompat.getColor(context, R.color.segment_color_black));
            views.componentListName.setTextColor(ContextCompat.getColor(context, R.color.segment_color_black));
        }
        else {
            views.textBlackSelected.setVisibility(View.GONE);
            views.textWhiteSelected.setVisibility(View.VISIBLE);
            if (getActivity() instanceof MySegmentFormActivity) {
                ((MySegmentFormActivity) getActivity()).pendingCount = ContextCompat.getColor(context, R.color.segment_color_white);
            }
            views.componentName.setTextColor(ContextCompat.getColor(context, R.color.segment_color_white));
            views.componentDescription.setTextColor(ContextCompat.getColor(context, R.color.segment_color_white));
            views.componentLink.setTextColor(ContextCompat.getColor(context, R.color.segment_color_white));
            views.componentListName.setTextColor(ContextCompat.getColor(context, R.color.segment_color_white));
        }
    }

    /**
     * Only moves the check mark and stores the colour in the host's pendingIndex; no preview view
     * is repainted here.
     */
    public final void updateButtonColors() {
        if (buttonColorState == 1) {
            views.textButtonBlackSelected.setVisibility(View.VISIBLE);
            views.textButtonWhiteSelected.setVisibility(View.GONE);
            if (getActivity() instanceof MySegmentFormActivity) {
                ((MySegmentFormActivity) getActivity()).pendingIndex = ContextCompat.getColor(context, R.color.segment_color_black);
            }
        }
        else {
            views.textButtonBlackSelected.setVisibility(View.GONE);
            views.textButtonWhiteSelected.setVisibility(View.VISIBLE);
            if (getActivity() instanceof MySegmentFormActivity) {
                ((MySegmentFormActivity) getActivity()).pendingIndex = ContextCompat.getColor(context, R.color.segment_color_white);
            }
        }
    }

    /**
     * Clears componentList and inflates a fresh product view on each call. In mode 0 it shows a
     * two-column grid, shows the see-all button and sets the host's pendingState to 0. Any other
     * mode gives a horizontal list with the adapter's third argument 1, hides the button and sets
     * pendingState to 1.
     */
    public final void bindProductList(ScreenComponent component) {
        views.componentList.removeAllViews();
        if (layoutMode == 0) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View segmentView = layoutInflater.inflate(R.layout.view_segment_product, null);
            views.componentList.addView(segmentView);
            final RecyclerView segmentList = segmentView.findViewById(R.id.segment_list);

            // The third argument is 0 in grid mode and 1 in list mode; the other arguments are the
            // same in both branches.
            productAdapter = new SegmentProductAdapter(getActivity(), component.items, 0, null, 1, false, false, false);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            segmentList.setAdapter(productAdapter);
            segmentList.setLayoutManager(layoutManager);
            views.listSeeAllButton.setVisibility(View.VISIBLE);
            if (getActivity() instanceof MySegmentFormActivity) {
                ((MySegmentFormActivity) getActivity()).pendingState = 0;
            }
        }
        else {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View segmentView = layoutInflater.inflate(R.layout.view_segment_product, null);
            views.componentList.addView(segmentView);
            final RecyclerView segmentList = segmentView.findViewById(R.id.segment_list);

            productAdapter = new SegmentProductAdapter(getActivity(), component.items, 1, null, 1, false, false, false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            segmentList.setAdapter(productAdapter);
            segmentList.setLayoutManager(layoutManager);
            views.listSeeAllButton.setVisibility(View.GONE);
            if (getActivity() instanceof MySegmentFormActivity) {
                ((MySegmentFormActivity) getActivity()).pendingState = 1;
            }
        }

    }

    /**
     * Sends the load only when the device is connected and the user is logged in; each failed
     * check shows its own toast and sends nothing. The id is appended as the last path segment, so
     * an id "abc" gives a path ending in "/abc", and a null id gives "/null".
     */
    public void fetchComponent() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String url = String.format("%s/%s", "https://app.builder.example/api/mycomponent", componentId);
                request = new ViewComponentRequest(this, Request.Method.GET, url,
                        new ViewComponentResponseListener(this),
                        new ViewComponentErrorListener(this));

                // Queued under the tag "view_component" through the app-wide AppController.
                AppController.getInstance().addRequest(request, "view_component");
            }
            else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // For the check item, the item is disabled before anything else so a second tap cannot
        // post twice. Each early exit below enables it again, and both save listeners are given
        // the item. Every item still goes to super.
        int menuItemId = menuItem.getItemId();
        if (menuItemId == R.id.check) {
            menuItem.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    request = new SegmentFormRequest(this, Request.Method.POST, "https://app.builder.example/api/v2/owner/mysegment",
                            new SaveSegmentResponseListener(this, menuItem),
                            new SaveSegmentErrorListener(this, menuItem));

                    AppController.getInstance().addRequest(request, "save_segment");
                }
                else {
                    menuItem.setEnabled(true);
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
            else {
                menuItem.setEnabled(true);
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 689 with RESULT_OK and data, the picker is closed, the new component id
        // is taken from the extras and the form reloads. For 690 with RESULT_OK, the same id
        // reloads. Any other code or result only reaches super.
        if (requestCode == 689) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    componentPicker.dismiss();
                    Bundle bundle = data.getExtras();
                    componentId = bundle.getString("com.welvevex.buataplikasiandroid.selected_component_id");
                    fetchComponent();
                }
            }

        }
        else if (requestCode == 690) {
            if (resultCode == Activity.RESULT_OK) {
                fetchComponent();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded only after bindComponent has created the map.
        if (mapStarted) views.mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before super, the reverse of the order used in onResume.
        if (mapStarted) views.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroys the map with its view and clears the flag, so the next view's bind creates it
        // again.
        if (mapStarted) {
            views.mapView.onDestroy();
            mapStarted = false;
        }
        // A save left running at stop is cancelled here, as its listeners need the activity.
        if (request != null) request.cancel();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The load, cancelled at stop before its reply came, is sent again.
        if (component == null && request instanceof ViewComponentRequest && request.isCanceled()) fetchComponent();
    }

    @Override
    public void onStop() {
        // Cancels an in-flight load call so no load callback arrives after the fragment stops. A
        // save is left to finish. Only the most recently sent request is held in this field.
        if (request != null && !(request instanceof SegmentFormRequest)) request.cancel();
        super.onStop();
    }
}

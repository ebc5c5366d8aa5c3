/*
 * Form screen for editing a component's list of call-to-action items. It reads app and component
 * ids from the host activity's intent and loads the component through a POST (fetchCtaView), or
 * after an edit in switch mode 1 through an authenticated GET (fetchCtaWebView). renderCtaStyle
 * draws component.ctas in one of five layouts picked by the style spinner, and applyFormState sets
 * that spinner and the column count from the component. currentRequest holds the latest request:
 * onStop cancels it and onStart restarts the first load if it never arrived. In the plain list
 * style rows can be dragged, and every drop sends the order with a PUT.
 */
package app.mycomponent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.CtaDetailAdapter;
import app.adapter2.CtaGridAdapter;
import app.adapter2.CtaGridInfoAdapter;
import app.adapter2.CtaListAdapter;
import app.adapter2.CtaEditListAdapter;
import app.model.OptionItem;
import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.ViewStyler;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.Collections;

public class CtaFormFragment extends Fragment {

    public static final String TAG = CtaFormFragment.class.getSimpleName();

    /**
     * Widgets are found once in onCreateView, and the same holder is set as the root view's tag.
     */
    public CtaFormViews views;
    public AppPrefs session;
    /**
     * Read from the launching intent in onCreateView; componentViewId and appMode form the web
     * fetch query, while appViewId and appId are handed to every list adapter.
     */
    public String componentId, componentViewId, appId, appViewId;
    /**
     * Defaults to 0 when the intent has no such extra.
     */
    public int appMode;

    /**
     * Set to 1 in onActivityResult just before the web fetch that follows an edit in switch mode
     * 1.
     */
    public int loadMode;
    /**
     * Stays null until a load response fills it; onStart treats null as the first load not having
     * arrived, and renderCtaStyle and applyFormState need it set.
     */
    public ScreenComponent component;
    /**
     * Each fetch or reorder overwrites this, so onStop cancels only the most recent request; it is
     * also passed to the plain-list adapter.
     */
    public StringRequest currentRequest;

    /**
     * Spinner position worked out in applyFormState from attr3, or 0.
     */
    public int styleIndex;

    /**
     * Grid span count; renderCtaStyle raises values below 1 to 1, and applyFormState falls back to
     * 3.
     */
    public int colNum;
    /**
     * Only the plain-list style assigns this field, and the drag callback reads its context for
     * row colours; the other styles build local adapters and leave it unchanged.
     */
    public CtaEditListAdapter listAdapter;

    /**
     * Looks up the form's widgets in the inflated layout; any id the layout lacks leaves that
     * field null.
     */
    public static class CtaFormViews {

        public final Spinner styleSpinner;
        public final Button themeButton, colButton;
        public final FrameLayout listContainer;
        public final Button addButton;

        public CtaFormViews(final View v) {
            styleSpinner = (Spinner) v.findViewById(R.id.component_style_spinner);
            colButton = (Button) v.findViewById(R.id.col_num);
            listContainer = (FrameLayout) v.findViewById(R.id.frame_list);
            addButton = (Button) v.findViewById(R.id.button_add);
            themeButton = (Button) v.findViewById(R.id.theme_cta_button);
        }

    }

    // drag flags 51 = up, down, start and end; swiping is off
    public androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback dragCallback = new androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback(51, 0) {

        // The second argument is the action state, where 0 means idle, so only a row that has just
        // been picked up for dragging gets the highlight colour.
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int sourcePosition) {
            if(sourcePosition != 0) {
                if (viewHolder instanceof CtaEditListAdapter.CtaListViewHolder) {
                    ((CtaEditListAdapter.CtaListViewHolder) viewHolder).itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(listAdapter.context, R.color.my_list_form_image_background));
                }
            }
        }

        // Runs when a drag ends: it restores the white background, then sends the new order with a
        // PUT, or shows a toast when offline or logged out. It fires on every drop, even when the
        // row ends where it started, and the request is given this fragment, whose component.ctas
        // onMove has already reordered.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            if(viewHolder instanceof CtaEditListAdapter.CtaListViewHolder) {
                ((CtaEditListAdapter.CtaListViewHolder) viewHolder).itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(listAdapter.context, R.color.colorWhite));
            }

            String tag = TAG;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    currentRequest = new ComponentCtasRequest(
                            CtaFormFragment.this,
                            Request.Method.PUT,
                            "https://app.appbuilder.example/api/v2/owner/component/cta/change-seq",
                            new UpdateSeqResponseListener(CtaFormFragment.this),
                            new UpdateSeqErrorListener(CtaFormFragment.this));

                    AppController.getInstance().addRequest(currentRequest, "update_seq_cta");
                }
                else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Swaps the two entries in component.ctas and reports the move to the adapter, so the data
        // and the rows stay in the same order. Positions at or past the list size are skipped. The
        // result is true only when the entries were swapped.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int sourcePosition = source.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            int size = component.ctas.size();

            if(sourcePosition < size && targetPosition < size) {
                if(recyclerView.getAdapter() != null) {
                    // The data is swapped before the adapter is notified so rebinding sees the new
                    // order; dragging row 2 onto row 1 swaps ctas[1] and ctas[2].
                    Collections.swap(component.ctas, sourcePosition, targetPosition);
                    recyclerView.getAdapter().notifyItemMoved(sourcePosition, targetPosition);
                    return true;
                }
            }

            return false;
        }

        // Left empty because the swipe directions passed to the constructor are 0, so the helper
        // never reports a swipe.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };

    /**
     * Inflates the form, reads the ids from the activity intent, builds the style spinner and the
     * button listeners, then queues the first load.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_component_cta_form_button, container, false);
        // The holder is kept both in the field and as the root view's tag.
        v.setTag(views = new CtaFormViews(v));

        Intent intent = getActivity().getIntent();

        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        componentViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_view_id");
        appMode = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_mode", 0);
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        // The session must exist before clearView, fetchCtaWebView or onActivityResult read it;
        // fetchCtaView builds a fresh one again.
        session = new AppPrefs(getActivity());

        //setup style spinner
        String[] spinnerLabel = new String[app.util.ComponentStyleOptions.styles().length];
        // Labels follow the order of ComponentStyleOptions.styles(), so a spinner position is an
        // index into that array; renderCtaStyle gives positions 1 to 4 their own layouts and
        // treats every other position as the plain list.
        for(int i = 0; i < spinnerLabel.length; i++) {
            spinnerLabel[i] = getString(app.util.ComponentStyleOptions.labelRes(app.util.ComponentStyleOptions.styles()[i]));
        }

        // On the update screen in mode 1 the style cannot be changed; any other host leaves the
        // spinner as inflated.
        if(getActivity() instanceof MyComponentUpdateActivity) {
            views.styleSpinner.setEnabled(((MyComponentUpdateActivity) getActivity()).mode != 1);
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_my_component_cta_style, spinnerLabel);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_my_component_cta_style);
        views.styleSpinner.setAdapter(spinnerAdapter);
        views.styleSpinner.setOnItemSelectedListener(new CtaStyleSpinnerListener(CtaFormFragment.this));

        views.colButton.setOnClickListener(new PageCounterClickListener(this));

        ViewStyler.applyDefaultStyle(getContext(), views.addButton, 10);


        views.themeButton.setOnClickListener(new ThemeChangeClickListener(this));
        views.addButton.setOnClickListener(new CtaButtonListClickListener(this));


        // Load mode 0 is used for the first load and by onStart; onActivityResult passes 1 after
        // an edit.
        fetchCtaView(0);
        return v;
    }


    /**
     * Reloads only when nothing has loaded, a request exists and it was cancelled; a request that
     * failed without being cancelled is not retried here.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The initial load may have been cancelled by onStop before the component arrived.
        if(component == null && currentRequest != null && currentRequest.isCanceled()) {
            fetchCtaView(0);
        }
    }

    /**
     * Cancelling stops Volley from delivering the stopped fragment's response to its listeners.
     */
    @Override
    public void onStop() {
        if(currentRequest != null) {
            currentRequest.cancel();
        }

        super.onStop();
    }

    /**
     * Authenticated GET of the component's items, with the query built from the view uid and app
     * mode, for example component_view_uid=abc&app_mode=0; the answer goes to
     * ComponentCtaResponseListener. Without network or without a logged-in session it only shows a
     * toast.
     */
    public void fetchCtaWebView() {
        if(AppUtils.isNetworkConnected(getActivity())) {

            if(session.isLoggedIn()) {
                final String url = String.format("%s?%s=%s&%s=%s",
                        "https://app.appbuilder.example/api/v2/owner/component/cta",
                        "component_view_uid",
                        componentViewId,
                        "app_mode",
                        appMode);

                currentRequest = new CtaFormAuthHeaderRequest(
                        CtaFormFragment.this,
                        Request.Method.GET,
                        url,
                        new ComponentCtaResponseListener(CtaFormFragment.this),
                        new ViewCtaWebErrorListener(CtaFormFragment.this));

                AppController.getInstance().addRequest(currentRequest, "view_component_cta_web");
            }
            else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds listContainer for the current spinner position: 1 grid, 2 grid with info, 3 spaced
     * grid, 4 detail list, and any other position the draggable plain list. When the host's
     * openFirstButton is checked and ctas is not empty, only the first item is shown and the add
     * button is hidden; otherwise all items are shown and the add button is visible.
     */
    public void renderCtaStyle() {
        // GridLayoutManager rejects a span count below 1, so a count of 0 or less is raised to 1
        // here.
        if(colNum < 1) {
            colNum = 1;
        }

        // Casts the host to MyComponentUpdateActivity; list mode is on only when its helper views
        // and openFirstButton both exist and the button is checked.
        final boolean isListMode = getActivity() != null
                && ((MyComponentUpdateActivity)getActivity()).helper.views != null
                && ((MyComponentUpdateActivity)getActivity()).helper.views.openFirstButton != null
                && ((MyComponentUpdateActivity)getActivity()).helper.views.openFirstButton.isChecked();

        // A null or empty ctas list falls through to the full branch, so the add button stays
        // visible.
        if(isListMode && (component.ctas != null && component.ctas.size() > 0)) {
            ArrayList<OptionItem> preview = new ArrayList<>();
            // The preview is a new one-item list, so ctas [A, B, C] renders only A.
            preview.add(component.ctas.get(0));

            views.addButton.setVisibility(View.GONE);

            // The old layout is removed first, so each call leaves exactly one style view in the
            // container.
            views.listContainer.removeAllViews();

            final int selectedStyleSpinnerPos = views.styleSpinner.getSelectedItemPosition();
            if(selectedStyleSpinnerPos == 1) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.component_cta_style_grid, null);
                views.listContainer.addView(view);

                RecyclerView listView = (RecyclerView)view.findViewById(R.id.list_grid);
                CtaGridAdapter listAdapter = new CtaGridAdapter(getActivity(), preview, component, appViewId, colNum, this, appId);

                listView.setLayoutManager(new GridLayoutManager(getContext(), colNum));
                listView.setAdapter(listAdapter);
            }
            else if(selectedStyleSpinnerPos == 2) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.component_cta_style_grid_info, null);
                views.listContainer.addView(view);

                RecyclerView listView = (RecyclerView)view.findViewById(R.id.list_grid_info);
                CtaGridInfoAdapter listAdapter = new CtaGridInfoAdapter(getActivity(), preview, component, appViewId, colNum, this, appId);

                listView.setLayoutManager(new GridLayoutManager(getContext(), colNum));
                listView.setAdapter(listAdapter);
            }
            else if(selectedStyleSpinnerPos == 3) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.component_cta_style_grid_space, null);
                views.listContainer.addView(view);

                RecyclerView listView = (RecyclerView)view.findViewById(R.id.list_grid_space);
                CtaListAdapter listAdapter = new CtaListAdapter(getActivity(), preview, component, appViewId, colNum, this, appId);

                listView.setLayoutManager(new GridLayoutManager(getContext(), colNum));
                listView.setAdapter(listAdapter);
            }
            else if(selectedStyleSpinnerPos == 4) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.component_cta_style_list_detail, null);
                views.listContainer.addView(view);

                RecyclerView listView = (RecyclerView)view.findViewById(R.id.list_detail);
                // The detail style takes no column count and lays out vertically.
                CtaDetailAdapter listAdapter = new CtaDetailAdapter(getActivity(), preview, component, appViewId, this, appId);

                listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
                listView.setAdapter(listAdapter);
            }
            else {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.component_cta_style_list, null);
                views.listContainer.addView(view);

                RecyclerView listView = (RecyclerView)view.findViewById(R.id.list);
                // This is the only adapter kept in the field, where the drag callback finds it.
                listAdapter =
                        new CtaEditListAdapter(getActivity(), preview, component, appViewId, this, currentRequest, appId);

                listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
                listView.setAdapter(listAdapter);

                // Only the plain list gets drag support; each render attaches a new helper to the
                // freshly inflated RecyclerView.
                androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(dragCallback);
                itemTouchHelper.attachToRecyclerView(listView);
            }
        }
        else {
            // Full branch: the same five layouts, each given component.ctas instead of the
            // one-item preview, with the add button shown.
            views.addButton.setVisibility(View.VISIBLE);

            views.listContainer.removeAllViews();

            final int selectedStyleSpinnerPos = views.styleSpinner.getSelectedItemPosition();
            if(selectedStyleSpinnerPos == 1) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.component_cta_style_grid, null);
                views.listContainer.addView(view);

                RecyclerView listView = (RecyclerView)view.findViewById(R.id.list_grid);
                CtaGridAdapter listAdapter = new CtaGridAdapter(getActivity(), component.ctas, component, appViewId, colNum, this, appId);

                listView.setLayoutManager(new GridLayoutManager(getContext(), colNum));
                listView.setAdapter(listAdapter);
            }
            else if(selectedStyleSpinnerPos == 2) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.component_cta_style_grid_info, null);
                views.listContainer.addView(view);

                RecyclerView listView = (RecyclerView)view.findViewById(R.id.list_grid_info);
                CtaGridInfoAdapter listAdapter = new CtaGridInfoAdapter(getActivity(), component.ctas, component, appViewId, colNum, this, appId);

                listView.setLayoutManager(new GridLayoutManager(getContext(), colNum));
                listView.setAdapter(listAdapter);
            }
            else if(selectedStyleSpinnerPos == 3) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.component_cta_style_grid_space, null);
                views.listContainer.addView(view);

                RecyclerView listView = (RecyclerView)view.findViewById(R.id.list_grid_space);
                CtaListAdapter listAdapter = new CtaListAdapter(getActivity(), component.ctas, component, appViewId, colNum, this, appId);

                listView.setLayoutManager(new GridLayoutManager(getContext(), colNum));
                listView.setAdapter(listAdapter);
            }
            else if(selectedStyleSpinnerPos == 4) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.component_cta_style_list_detail, null);
                views.listContainer.addView(view);

                RecyclerView listView = (RecyclerView)view.findViewById(R.id.list_detail);
                CtaDetailAdapter listAdapter = new CtaDetailAdapter(getActivity(), component.ctas, component, appViewId, this, appId);

                listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
                listView.setAdapter(listAdapter);
            }
            else {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.component_cta_style_list, null);
                views.listContainer.addView(view);

                RecyclerView listView = (RecyclerView)view.findViewById(R.id.list);
                listAdapter =
                        new CtaEditListAdapter(getActivity(), component.ctas, component, appViewId, this, currentRequest, appId);

                listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
                listView.setAdapter(listAdapter);

                androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(dragCallback);
                itemTouchHelper.attachToRecyclerView(listView);
            }
        }


    }

    /**
     * Queues a POST for the component and hands the answer to CtaResponseListener along with the
     * given load mode. Unlike fetchCtaWebView it checks only the network, not the login state, and
     * it recreates the session before building the request.
     */
    public final void fetchCtaView(int loadItemMode) {
        if(AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());

            currentRequest = new ComponentRequest(
                    this,
                    Request.Method.POST,
                    "https://www.appbuilder.example/api/v3/mycomponent/view_cta.php",
                    new CtaResponseListener(this, loadItemMode),
                    new ViewCtaErrorListener(this));

            AppController.getInstance().addRequest(currentRequest, "view_my_component_cta");
        }
        else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only request codes 112 or 113 with RESULT_OK trigger a reload: switch mode 1 sets loadMode
     * and uses the web fetch, and any other mode uses the POST fetch with load mode 1. Cancelled
     * results and other codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if((requestCode == 112 || requestCode == 113) && resultCode == Activity.RESULT_OK) {
            if(session.getSwitchMode() != 1) {
                fetchCtaView(1);
            }
            else {
                loadMode = 1;
                fetchCtaWebView();
            }
        }
    }

    /**
     * Renders once with the spinner's current position, then sets the spinner and the column count
     * from the component's attr3 and attr4 and renders again so the layout matches them. component
     * must be non-null.
     */
    public static void applyFormState(CtaFormFragment listFragment) {
        //apply style
        listFragment.renderCtaStyle();

        //apply selected style
        if(AppUtils.isInteger(listFragment.component.attr3)) {
            // A numeric attr3 becomes the style index only on the update screen outside mode 1,
            // while mode 1 forces 0; on any other host styleIndex keeps its previous value.
            if(listFragment.getActivity() instanceof MyComponentUpdateActivity) {
                if(((MyComponentUpdateActivity) listFragment.getActivity()).mode == 1) {
                    listFragment.styleIndex = 0;
                }
                else {
                    listFragment.styleIndex = Integer.parseInt(listFragment.component.attr3);
                }
            }
        }
        else {
            listFragment.styleIndex = 0;
        }

        // For example, attr3 "2" outside mode 1 gives styleIndex 2, which the second render draws
        // as the grid with info.
        listFragment.views.styleSpinner.setSelection(listFragment.styleIndex);

        //apply columns
        if(listFragment.component.attr4 != null && AppUtils.isInteger(listFragment.component.attr4)) {
            // A numeric attr4 sets the columns, so "2" gives two; a parsed 0 or a negative value
            // is later raised to 1 by renderCtaStyle.
            listFragment.colNum = Integer.parseInt(listFragment.component.attr4);
        }
        else {
            // A null or non-numeric attr4 gives three columns.
            listFragment.colNum = 3;
        }

        listFragment.views.colButton.setText(String.valueOf(listFragment.colNum));
        // The second render picks up the new selection and column count.
        listFragment.renderCtaStyle();
    }
}

/*
 * Shows the catalogue of call-to-action buttons that can be added to a component, grouped into
 * titled sections in a RecyclerView. onCreateView reads the selected app, the component, their
 * view ids and a mode flag from the launching intent. It builds one CtaGroup per section from
 * static helper tables and hands the groups and ids to a CtaGroupAdapter that also receives this
 * fragment. Mode 1 shows only the external-link section, and any other mode shows seven sections.
 * When a screen started with request code 112 returns RESULT_OK, the fragment passes RESULT_OK on
 * to its activity and closes it.
 */
package app.component3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cta.CtaGroupAdapter;
import app.model.CtaGroup;
import app.product.ui.CtaHelper;
import app.util.PartnerCtaHelper;
import app.util.ShowcaseTypeHelper;
import app.util.UrlBuilder;
import app.util2.ValueHelper;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class MyComponentCtaButtonListFragment extends Fragment {
    /**
     * Set in onCreateView and also stored as the root view's tag; null until the view is created.
     */
    public FragmentViews viewHolder;
    /**
     * Reassigned once per section below; the last assignment is the one given to the list.
     */
    public CtaGroupAdapter adapter;

    public MyComponentCtaButtonListFragment() {
        // Required empty public constructor
    }

    /**
     * Ends the host activity with RESULT_OK; when the fragment is not attached it does nothing
     * instead of failing.
     */
    public void finishWithResult() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 112 is handled, and only a RESULT_OK from it closes this screen; other
        // codes and cancelled results leave it open.
        switch (requestCode) {
            case 112:
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_my_component_cta_button_list, container, false);

        // The views are looked up right after inflation, before the title and list are filled in
        // below.
        viewHolder = new FragmentViews(inflatedView, getActivity());
        inflatedView.setTag(viewHolder);

        SharedPreferences preferences = getActivity().getSharedPreferences("jugglejack", Context.MODE_PRIVATE);
        preferences.edit();

        // Missing string extras come back null and are passed to the adapter as null; a missing
        // mode reads as 0 and falls into the multi-section branch.
        Intent intent = getActivity().getIntent();
        String componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        String componentViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_view_id");
        String appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        String appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        int buttonMode = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_mode", 0);

        // Only a stored switch_mode of exactly 1 selects the web toolbar title; 0, a missing key
        // or any other number keeps the default title.
        if (preferences.getInt("switch_mode", 0) != 1) {
            viewHolder.toolbarTitle.setText(getString(R.string.my_component_cta_toolbar));
        } else {
            viewHolder.toolbarTitle.setText(getString(R.string.my_component_cta_web_toolbar));
        }

        ArrayList<CtaGroup> ctaGroups = new ArrayList<>();

        if (buttonMode == 1) {
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<Integer> icons = new ArrayList<>();

            // Each slot adds one entry to each of the three lists at the same index, so the lists
            // stay parallel: with four slots, titles, ids and icons each end with four items in
            // the same order.
            for (int z = 0; z < CtaHelper.defaultSlots().length; z++) {
                titles.add(getString(CtaHelper.getCtaTitle(CtaHelper.defaultSlots()[z])));
                // In this section the ids list holds each slot's sort order, while the other
                // sections store whatever code or id their own helper returns.
                ids.add(CtaHelper.getCtaSortOrder(CtaHelper.defaultSlots()[z]));
                icons.add(CtaHelper.getCtaIcon(CtaHelper.defaultSlots()[z]));
            }

            ctaGroups.add(new CtaGroup(getString(R.string.my_component_cta_button_section_external), titles, ids, icons));
            adapter = new CtaGroupAdapter(getContext(), ctaGroups, appId, componentId, componentViewId, appViewId, this);
        } else {
            // Sections are appended in the order q takes, external links first and partner last;
            // the pass with q == 8 matches no branch and adds nothing.
            for (int q = 1; q <= 8; q++) {
                if (q == 1) {
                    // Section for External Links CTA
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<Integer> ids = new ArrayList<>();
                    ArrayList<Integer> icons = new ArrayList<>();

                    for (int w = 0; w < CtaHelper.defaultSlots().length; w++) {
                        titles.add(getString(CtaHelper.getCtaTitle(CtaHelper.defaultSlots()[w])));
                        ids.add(CtaHelper.getCtaSortOrder(CtaHelper.defaultSlots()[w]));
                        icons.add(CtaHelper.getCtaIcon(CtaHelper.defaultSlots()[w]));
                    }

                    ctaGroups.add(new CtaGroup(getString(R.string.my_component_cta_button_section_external), titles, ids, icons));
                    // The adapter is rebuilt after each section is added, so the one kept after
                    // the loop is the one built once all seven groups are in the list.
                    adapter = new CtaGroupAdapter(getContext(), ctaGroups, appId, componentId, componentViewId, appViewId, this);
                } else if (q == 2) {
                    // Section for Navigation CTA
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<Integer> ids = new ArrayList<>();
                    ArrayList<Integer> icons = new ArrayList<>();

                    for (int w = 0; w < ValueHelper.getCtaIds().length; w++) {
                        titles.add(getString(ValueHelper.getCtaTitle(ValueHelper.getCtaIds()[w])));
                        // Navigation entries take their title, type code and drawable from
                        // ValueHelper, all looked up by the same id at each index.
                        ids.add(ValueHelper.getCtaTypeCode(ValueHelper.getCtaIds()[w]));
                        icons.add(ValueHelper.getCtaDrawable(ValueHelper.getCtaIds()[w]));
                    }

                    ctaGroups.add(new CtaGroup(getString(R.string.my_component_cta_button_section_navigation), titles, ids, icons));
                    adapter = new CtaGroupAdapter(getContext(), ctaGroups, appId, componentId, componentViewId, appViewId, this);
                } else if (q == 3) {
                    // Section for Account CTA
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<Integer> ids = new ArrayList<>();
                    ArrayList<Integer> icons = new ArrayList<>();

                    for (int w = 0; w < AccountCtaSection.types().length; w++) {
                        titles.add(getString(AccountCtaSection.title(AccountCtaSection.types()[w])));
                        ids.add(AccountCtaSection.ctaType(AccountCtaSection.types()[w]));
                        icons.add(AccountCtaSection.icon(AccountCtaSection.types()[w]));
                    }

                    ctaGroups.add(new CtaGroup(getString(R.string.my_component_cta_button_section_account), titles, ids, icons));
                    adapter = new CtaGroupAdapter(getContext(), ctaGroups, appId, componentId, componentViewId, appViewId, this);
                } else if (q == 4) {
                    // Section for Product CTA
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<Integer> ids = new ArrayList<>();
                    ArrayList<Integer> icons = new ArrayList<>();

                    for (int w = 0; w < ProductCtaSection.types().length; w++) {
                        titles.add(getString(ProductCtaSection.title(ProductCtaSection.types()[w])));
                        ids.add(ProductCtaSection.ctaType(ProductCtaSection.types()[w]));
                        icons.add(ProductCtaSection.icon(ProductCtaSection.types()[w]));
                    }

                    ctaGroups.add(new CtaGroup(getString(R.string.my_component_cta_button_section_product), titles, ids, icons));
                    adapter = new CtaGroupAdapter(getContext(), ctaGroups, appId, componentId, componentViewId, appViewId, this);
                } else if (q == 5) {
                    // Section for Balance CTA
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<Integer> ids = new ArrayList<>();
                    ArrayList<Integer> icons = new ArrayList<>();

                    // The balance section is filled from the showcase tables, one entry per
                    // showcase type.
                    for (int w = 0; w < ShowcaseTypeHelper.getShowcaseTypes().length; w++) {
                        titles.add(getString(ShowcaseTypeHelper.getShowcaseTitle(ShowcaseTypeHelper.getShowcaseTypes()[w])));
                        ids.add(ShowcaseTypeHelper.getShowcaseId(ShowcaseTypeHelper.getShowcaseTypes()[w]));
                        icons.add(ShowcaseTypeHelper.getShowcaseIcon(ShowcaseTypeHelper.getShowcaseTypes()[w]));
                    }

                    ctaGroups.add(new CtaGroup(getString(R.string.my_component_cta_button_section_balance), titles, ids, icons));
                    adapter = new CtaGroupAdapter(getContext(), ctaGroups, appId, componentId, componentViewId, appViewId, this);
                } else if (q == 6) {
                    // Section for Driver CTA
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<Integer> ids = new ArrayList<>();
                    ArrayList<Integer> icons = new ArrayList<>();

                    for (int w = 0; w < DriverCtaSection.types().length; w++) {
                        titles.add(getString(DriverCtaSection.title(DriverCtaSection.types()[w])));
                        ids.add(DriverCtaSection.ctaType(DriverCtaSection.types()[w]));
                        icons.add(DriverCtaSection.icon(DriverCtaSection.types()[w]));
                    }

                    ctaGroups.add(new CtaGroup(getString(R.string.my_component_cta_button_section_driver), titles, ids, icons));
                    adapter = new CtaGroupAdapter(getContext(), ctaGroups, appId, componentId, componentViewId, appViewId, this);
                } else if (q == 7) {
                    // Section for Partner CTA
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<Integer> ids = new ArrayList<>();
                    ArrayList<Integer> icons = new ArrayList<>();

                    for (int w = 0; w < PartnerCtaHelper.getPartnerTypes().length; w++) {
                        titles.add(getString(PartnerCtaHelper.getPartnerTitle(PartnerCtaHelper.getPartnerTypes()[w])));
                        ids.add(PartnerCtaHelper.getPartnerId(PartnerCtaHelper.getPartnerTypes()[w]));
                        icons.add(PartnerCtaHelper.getPartnerIcon(PartnerCtaHelper.getPartnerTypes()[w]));
                    }

                    ctaGroups.add(new CtaGroup(getString(R.string.my_component_cta_button_section_partner), titles, ids, icons));
                    adapter = new CtaGroupAdapter(getContext(), ctaGroups, appId, componentId, componentViewId, appViewId, this);
                }
            }
        }

        // Both branches above assign adapter, so the list always gets one; setHasFixedSize tells
        // RecyclerView that adapter changes do not alter the list's own size.
        viewHolder.buttonList.setAdapter(adapter);
        viewHolder.buttonList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        viewHolder.buttonList.setLayoutManager(linearLayoutManager);
        return inflatedView;
    }

    /**
     * Holds the two views the fragment touches: the title is searched in the activity's hierarchy
     * through a, and the list in the fragment's inflated view v.
     */
    public static class FragmentViews {
        public final TextView toolbarTitle;
        public final RecyclerView buttonList;

        public FragmentViews(View v, Activity a) {
            toolbarTitle = a.findViewById(R.id.toolbar_title);
            buttonList = v.findViewById(R.id.list_button);
        }
    }
}

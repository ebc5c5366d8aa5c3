/*
 * Bottom sheet for choosing a bill region from a list the caller supplies, with a search box that
 * narrows the list by name. Before showing it, the caller sets regions, targetDialog and
 * optionally searchHint. RegionSearchListener writes searchQuery and calls filterRegions, which
 * replaces the RecyclerView adapter with one built over the filtered list. The adapter also
 * receives this dialog. RegionConfirmListener later reads selectedRegion and selectedRegionName
 * from the dialog to update the BillFragment.
 */
package invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.melsato.ui.RegionBillAdapter;
import app.billing.PaymentProduct;
import app.binding.RegionSearchBinding;
import app.melsato.BillFragment;
import app.theme.LayoutColors;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class RegionPickerDialog extends BottomSheetDialogFragment {

    /**
     * The bill fragment that RegionConfirmListener writes the chosen code and name into.
     */
    public BillFragment targetDialog;
    public RegionSearchBinding binding;

    /**
     * The full list; filtering builds new lists and never changes this one.
     */
    public ArrayList<PaymentProduct> regions;
    /**
     * searchQuery is set by RegionSearchListener; searchHint is read once in onCreateView.
     */
    public String searchQuery, searchHint;
    /**
     * Read by RegionConfirmListener: a null code means nothing is selected yet.
     */
    public String selectedRegion;
    public String selectedRegionName;

    /**
     * Static, and driven entirely by the dialog's fields so listeners can call it. It rebuilds the
     * adapter on each call instead of updating the old one.
     */
    public static void filterRegions(RegionPickerDialog dialog) {
        ArrayList<PaymentProduct> originalData = dialog.regions;

        ArrayList<PaymentProduct> currentlyFiltered;
        // A null or empty query restores the full, unfiltered list.
        if (dialog.searchQuery != null && dialog.searchQuery.length() > 0) {
            currentlyFiltered = new ArrayList<>();
            if (originalData != null && originalData.size() > 0) {
                for (PaymentProduct region : originalData) {
                    // Case-insensitive substring match: the query "north" matches a region named
                    // "North Area". Regions with a null name never match.
                    if (region.name != null && region.name.toLowerCase().contains(dialog.searchQuery.toLowerCase())) {
                        currentlyFiltered.add(region);
                    }
                }
            }
        } else {
            // The original list object goes to the adapter as it is, not as a copy.
            currentlyFiltered = originalData;
        }

        // set adapter
        if (originalData != null && dialog.getActivity() != null) {
            // Skipped when there is no source list or the dialog has no activity, so the adapter
            // keeps its previous contents.
            dialog.binding.listView.setAdapter(
                    new RegionBillAdapter(dialog.getActivity(), currentlyFiltered, dialog)
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_region_bill, container, false);

        // Applies the shared rounded background style to the apply button.
        LayoutColors.applyRoundedBackground(getContext(), binding.applyButton, 10);

        // Set on click listener
        binding.closeIcon.setOnClickListener(new DismissRegionListener(this));

        // The first adapter shows the full regions list before any search.
        RegionBillAdapter adapter = new RegionBillAdapter(getActivity(), regions, this);
        binding.listView.setAdapter(adapter);

        // Without a layout manager the RecyclerView would show no rows.
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        SearchView searchView = binding.searchView;
        // Non-focusable and with focus cleared so the keyboard does not open when the sheet
        // appears. setIconifiedByDefault(false) keeps the field expanded.
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new RegionSearchListener(this));

        // Confirm the selected region
        binding.applyButton.setOnClickListener(new RegionConfirmListener(this));

        // Set title
        if (searchHint != null) {
            // The same hint serves as the sheet title and the search placeholder. Without it, both
            // keep their layout defaults.
            binding.titleText.setText(searchHint);
            binding.searchView.setQueryHint(searchHint);
        }

        return binding.getRoot();
    }
}

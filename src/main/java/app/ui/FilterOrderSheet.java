/*
 * Bottom sheet that offers order statuses and transaction types as two chip lists for filtering.
 * Each list is built from a pair of parallel label and value lists and is laid out in wrapping
 * rows by a FlexboxLayoutManager. Both adapters receive filterState and this sheet, and the submit
 * and close buttons go to SubmitClickListener and ReturnClickListener. filterState must be set
 * before the view is created, because it is handed to the adapters at once.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.welvevex.buataplikasiandroid.R;

import app.account.AccountSalesFragment;
import account.order.CategoryOrderAdapter;
import account.order.StatusAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class FilterOrderSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public FilterOrderViews views;

    /**
     * Passed to both adapters; it is not read directly here.
     */
    public AccountSalesFragment filterState;

    /**
     * Each label pairs by index with statusValues, so both lists must keep the same length and
     * order.
     */
    public final ArrayList<String> statusLabels =
            new ArrayList<>(Arrays.asList("Semua Status Transaksi",
                    "Menunggu Konfirmasi",
                    "Menunggu Pembayaran",
                    "Menunggu Diproses Penjual",
                    "Menunggu Konfirmasi Pembeli",
                    "Selesai",
                    "Batal"));

    /**
     * The value for each status label, by position. For example, index 6 pairs with "-1" and index
     * 1 pairs with "0".
     */
    public final ArrayList<String> statusValues =
            new ArrayList<>(Arrays.asList("",
                    "0", // Menunggu Konfirmasi
                    "1", // Menunggu Pembayaran
                    "2", // Menunggu Diproses Penjual
                    "3", // Menunggu Konfirmasi Pembeli
                    "4", // Selesai
                    "-1")); // Batal

    /**
     * Nine labels that pair by index with typeValues: "" first, then "0" through "7" in order.
     */
    public final ArrayList<String> typeLabels = new ArrayList<>(Arrays.asList("Semua Tipe Transaksi",
            "Barang",
            "Jasa",
            "Kurir",
            "Barang & Kurir",
            "Topup Saldo",
            "Tarik Saldo",
            "Digital",
            "PPOB"));

    public final ArrayList<String> typeValues =
            new ArrayList<>(Arrays.asList("",
                    "0",
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7"));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the dialog attaches the returned view itself.
        View mainView = inflater.inflate(R.layout.dialog_filter_order, container, false);

        views = new FilterOrderViews(mainView);

        mainView.setTag(views);

        StatusAdapter statusAdapter =
                new StatusAdapter(getContext(),
                        statusLabels,
                        statusValues,
                        filterState,
                        this);
        views.statusList.setAdapter(statusAdapter);

        // ROW with FLEX_START places chips left to right from the start edge and wraps onto a new
        // line when a row is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        views.statusList.setLayoutManager(layoutManager);

        CategoryOrderAdapter typeAdapter =
                new CategoryOrderAdapter(getContext(),
                        typeLabels,
                        typeValues,
                        filterState,
                        this);
        views.categoryList.setAdapter(typeAdapter);

        // Each RecyclerView needs its own LayoutManager instance; a single instance cannot be
        // shared between two lists.
        FlexboxLayoutManager typeLayoutManager = new FlexboxLayoutManager(getContext());
        typeLayoutManager.setFlexDirection(FlexDirection.ROW);
        typeLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        views.categoryList.setLayoutManager(typeLayoutManager);

        // Both listeners are given this sheet.
        views.submitButton.setOnClickListener(new SubmitClickListener(this));
        views.closeButton.setOnClickListener(new ReturnClickListener(this));

        return mainView;
    }

    /**
     * Looks each widget up once; the instance is stored in views and as the root view's tag.
     */
    public static class FilterOrderViews {
        public final RecyclerView statusList;
        public final RecyclerView categoryList;
        public final Button submitButton;
        public final ImageView closeButton;

        public FilterOrderViews(final View view) {
            statusList = view.findViewById(R.id.list_status);
            categoryList = view.findViewById(R.id.list_category);
            submitButton = view.findViewById(R.id.button_submit);
            closeButton = view.findViewById(R.id.close_dialog);
        }
    }
}

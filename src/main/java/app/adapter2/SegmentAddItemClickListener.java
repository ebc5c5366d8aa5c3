/*
 * Opens a MenuSegmentBottomSheet for the tapped section. The adapter's headerTitle, headerSubtitle
 * and headerNote go into the sheet's appViewUid, key and type fields, the section supplies title
 * and category, and the adapter's fragment becomes parentFragment. All fields are set before show.
 */
package app.adapter2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.model.SectionItem;
import app.ui.MenuSegmentBottomSheet;

public class SegmentAddItemClickListener implements View.OnClickListener {
    public final SectionItem item;
    public final SegmentAddAdapter adapter;

    public SegmentAddItemClickListener(SegmentAddAdapter adapter, SectionItem item) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        MenuSegmentBottomSheet menuSegmentBottomSheet = new MenuSegmentBottomSheet();
        menuSegmentBottomSheet.appViewUid = adapter.headerTitle;
        menuSegmentBottomSheet.title = item.title;
        menuSegmentBottomSheet.category = item.category;
        menuSegmentBottomSheet.key = adapter.headerSubtitle;
        menuSegmentBottomSheet.type = adapter.headerNote;
        menuSegmentBottomSheet.parentFragment = adapter.provider;
        // The adapter's context must be an AppCompatActivity for this cast to succeed, or the tap
        // throws a ClassCastException.
        menuSegmentBottomSheet.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), "menu_segment_dialog");
        menuSegmentBottomSheet.setStyle(1, R.style.BottomSheetDialogTheme);
        menuSegmentBottomSheet.setCancelable(true);
    }
}

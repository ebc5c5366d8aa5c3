/*
 * Bottom sheet that lists one section's segments, lets the user drag them into a new order, and
 * offers either an add button or a locked subscribe button. segmentData and segmentCallback must
 * be set before the view is created. Each drag step swaps entries in place in the segments list
 * that is handed to the adapter. When a drag ends, the editor is told to send the order. When the
 * sheet is cancelled, the editor is asked to reload its segments.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.adapter2.SegmentAdapter;
import app.model.SectionItem;
import app.mycomponent.MyComponentCustomEditorFragment;
import com.welvevex.buataplikasiandroid.R;

import java.util.Collections;
import java.util.Locale;

public class SegmentDialog extends BottomSheetDialogFragment {

    public SegmentViews views;

    /**
     * The editor that receives an order update after each drag and a reload request on cancel; it
     * must be set before the sheet is shown.
     */
    public MyComponentCustomEditorFragment segmentCallback;

    public SegmentAdapter segmentAdapter;

    /**
     * Its segments list is the same object passed to the adapter, and drags swap its entries in
     * place.
     */
    public SectionItem segmentData;

    /**
     * Drags are allowed in all four directions. The swipe flags are 0, so swiping is turned off.
     */
    public ItemTouchHelper.SimpleCallback dragCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END,
            0
    ) {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            int s = segmentData.segments.size();
            // Positions at or beyond the list size are ignored, and so is any move made while no
            // adapter is attached. For example, with 3 segments, dragging row 1 onto row 2 swaps
            // entries 1 and 2 and notifies the adapter of the move.
            if (fromPosition < s
                    && toPosition < s
                    && recyclerView.getAdapter() != null) {
                Collections.swap(segmentData.segments, fromPosition, toPosition);
                recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            }

            // Returns false even after a swap, so ItemTouchHelper does not call onMoved. The list
            // and the adapter were already updated above.
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Only a non-idle state, such as the start of a drag, tints the held row. Restoring
            // the white background is left to clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (viewHolder instanceof SegmentAdapter.SegmentViewHolder) {
                    SegmentAdapter.SegmentViewHolder vh = (SegmentAdapter.SegmentViewHolder) viewHolder;
                    vh.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(segmentAdapter.context, R.color.my_list_form_image_background));
                }
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // clearView runs when the interaction with the row ends. It resets the background and
            // then reports the order.
            super.clearView(recyclerView, viewHolder);

            if (viewHolder instanceof SegmentAdapter.SegmentViewHolder) {
                SegmentAdapter.SegmentViewHolder vh = (SegmentAdapter.SegmentViewHolder) viewHolder;
                vh.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(segmentAdapter.context, R.color.colorWhite));
            }

            // The order is sent on every release, even when the row ends up where it started.
            segmentCallback.sendSegmentOrder();
        }
    };

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the sheet asks the editor to reload its segments.
        segmentCallback.loadSegments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_segment, container, false);
        view.setTag(views = new SegmentViews(view));

        // An empty list shows the no-segment placeholder instead of the list.
        if (segmentData.segments.size() != 0) {
            views.segmentList.setVisibility(View.VISIBLE);
            views.noSegmentLayout.setVisibility(View.GONE);
        } else {
            views.segmentList.setVisibility(View.GONE);
            views.noSegmentLayout.setVisibility(View.VISIBLE);
        }

        // A non-zero plugin flag always offers Add and hides the info text, whatever the maximum
        // is. With flag 0, the button becomes a locked Subscribe when the count equals numMax. For
        // example, with numMax 5, 5 segments lock the button and 4 show Add along with the info
        // text.
        if (segmentData.pluginSegmentFlag != 0) {
            views.segmentInfo.setVisibility(View.GONE);
            views.submitSegmentIcon.setImageResource(R.drawable.ic_segment_add_white);
            views.submitSegmentLabel.setText(getString(R.string.dialog_set_segment_add_button));
        } else {
            if (segmentData.numMax == segmentData.segments.size()) {
                // The limit card is only made visible here and is never hidden in this method, so
                // in the other branches it keeps the state set by the layout.
                views.segmentLimitLayout.setVisibility(View.VISIBLE);
                views.submitSegmentIcon.setImageResource(R.drawable.ic_lock_white);
                views.submitSegmentLabel.setText(getString(R.string.dialog_set_segment_subscribe_button));
            } else {
                views.segmentInfo.setVisibility(View.VISIBLE);
                views.submitSegmentIcon.setImageResource(R.drawable.ic_segment_add_white);
                views.submitSegmentLabel.setText(getString(R.string.dialog_set_segment_add_button));
            }
        }

        // The info text is filled in with numMax even when it has been hidden above.
        views.segmentInfo.setText(String.format(Locale.getDefault(),
                getString(R.string.dialog_set_segment_info),
                segmentData.numMax));

        // The adapter receives the editor and this sheet as well as the segments list.
        segmentAdapter = new SegmentAdapter(getActivity(),
                segmentData.segments,
                segmentCallback, this);
        views.segmentList.setAdapter(segmentAdapter);
        androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        views.segmentList.setLayoutManager(linearLayoutManager);

        // Attaches the drag callback to the list, which is what enables reordering. A new helper
        // is created each time the view is created.
        new ItemTouchHelper(dragCallback).attachToRecyclerView(views.segmentList);

        views.closeButton.setOnClickListener(new SegmentCloseClickListener(this));
        views.submitSegmentLayout.setOnClickListener(new StepNavigationClickListener(this));

        return view;
    }

    /**
     * Holder for the sheet's views, looked up once per inflation and kept as the root view's tag.
     */
    public static class SegmentViews {
        public final RecyclerView segmentList;
        public final ImageView closeButton;
        public final LinearLayout noSegmentLayout;
        public final LinearLayout submitSegmentLayout;
        public final TextView segmentInfo;
        public final CardView segmentLimitLayout;
        public final ImageView submitSegmentIcon;
        public final TextView submitSegmentLabel;

        public SegmentViews(View view) {
            segmentList = view.findViewById(R.id.segment_list);
            closeButton = view.findViewById(R.id.dialog_close);
            noSegmentLayout = view.findViewById(R.id.no_segment_list);
            submitSegmentLayout = view.findViewById(R.id.submit_segment_layout);
            segmentInfo = view.findViewById(R.id.segment_info);
            segmentLimitLayout = view.findViewById(R.id.segment_limit_layout);
            submitSegmentIcon = view.findViewById(R.id.submit_segment_icon);
            submitSegmentLabel = view.findViewById(R.id.submit_segment_label);
        }
    }
}

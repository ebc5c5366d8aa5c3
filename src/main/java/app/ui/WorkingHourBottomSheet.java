/*
 * Bottom sheet that inflates a layout chosen by the caller and lists working hour items in a
 * vertical RecyclerView, using WorkingHourAdapter and a custom divider. onCreateView uses layoutId
 * and items directly, so both must be set before the view is created. The layout must contain the
 * place_info_working_hour view.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import app.model.ViewBox;
import app.order.adapter.WorkingHourAdapter;

import java.util.ArrayList;

public class WorkingHourBottomSheet extends BottomSheetDialogFragment {
    /**
     * Layout resource inflated in onCreateView. It defaults to zero, which is not a valid layout
     * id, so it must be assigned first.
     */
    public int layoutId;
    /**
     * Handed to WorkingHourAdapter when the view is created.
     */
    public ArrayList<ViewBox> items;
    public WorkingHourViewHolder holder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        view.setTag(holder = new WorkingHourViewHolder(view));

        holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        holder.recyclerView.setAdapter(new WorkingHourAdapter(getContext(), items));

        // The divider_list drawable replaces DividerItemDecoration's default divider, and
        // setDrawable throws if the drawable resolves to null.
        Drawable divider = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.divider_list);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(holder.recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(divider);
        holder.recyclerView.addItemDecoration(itemDecoration);

        return view;
    }

    public static class WorkingHourViewHolder {
        public final RecyclerView recyclerView;

        public WorkingHourViewHolder(View view) {
            this.recyclerView = view.findViewById(R.id.place_info_working_hour);
        }
    }
}

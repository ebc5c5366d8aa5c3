/*
 * Shows a list of FieldConfig lines through data binding and turns a tap into a new screen stacked
 * in the host activity. onBindViewHolder sets each row's line and attaches a LineClickListener
 * that holds that same line. On a tap the listener asks createFragment for a configured screen
 * and, if one comes back, adds it over R.id.container with custom animations and a back-stack
 * entry. The viewUid and phone given to the constructor are fixed for the adapter's life and go
 * into the arguments of the screens it builds.
 */
package app.melsato.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.FieldConfig;
import app.binding.PpobItemBaseBinding;
import app.melsato.BillFragment;
import app.melsato.CheckNumberFragment;
import app.melsato.DigitalPaymentFragment;
import app.melsato.GamesFragment;
import app.melsato.PpobDataPlanFragment;
import app.melsato.PrepaidFragment;

/**
 * Lines of one PPOB header group. A tap opens the line's screen in the activity's container,
 * chosen by the line's category: 1 credit, 2 data plan, 3 prepaid, 4 bill, 5 games, 6 digital
 * payment. Other categories open nothing.
 */
public class HeaderLinesAdapter extends RecyclerView.Adapter<HeaderLinesAdapter.LineViewHolder> {

    public final Context context;
    /**
     * Held as given, not copied. A null list shows no rows, and later edits reach the screen only
     * after the adapter is notified.
     */
    public final ArrayList<FieldConfig> lines;
    /**
     * Its support fragment manager runs every screen transaction.
     */
    public final FragmentActivity activity;
    public final String viewUid;
    /**
     * Passed on only to the category 1 and 2 screens.
     */
    public final String phone;

    public HeaderLinesAdapter(Context context, ArrayList<FieldConfig> lines, FragmentActivity activity, String viewUid, String phone) {
        this.context = context;
        this.lines = lines;
        this.activity = activity;
        this.viewUid = viewUid;
        this.phone = phone;
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PpobItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_lines_ppob, parent, false);
        return new LineViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LineViewHolder holder, int position) {
        holder.binding.setData(lines.get(position));
        // Applies the new line now, so a recycled row does not show the previous line's values for
        // a frame.
        holder.binding.executePendingBindings();
        // A fresh listener on each bind keeps a recycled row tied to the line it currently shows.
        holder.itemView.setOnClickListener(new LineClickListener(this, lines.get(position)));
    }

    @Override
    public int getItemCount() {
        return lines == null ? 0 : lines.size();
    }

    /**
     * Builds the screen for a line with the arguments that screen reads, or null for an unknown
     * category.
     */
    public Fragment createFragment(FieldConfig line) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        bundle.putString("view_uid", viewUid);
        bundle.putInt("category", line.category);
        bundle.putInt("column", line.column);
        // These four arguments go to every category. The branches below add only what their own
        // screen needs.
        bundle.putString("code", line.code);
        if (line.category == 1) {
            fragment = new CheckNumberFragment();
            bundle.putString("phone", phone);
        } else if (line.category == 2) {
            // For example, a category 2 line gets view_uid, category, column, code and phone.
            fragment = new PpobDataPlanFragment();
            bundle.putString("phone", phone);
        } else if (line.category == 3) {
            fragment = new PrepaidFragment();
        } else if (line.category == 4) {
            fragment = new BillFragment();
            bundle.putString("name", line.name);
            bundle.putInt("input", line.input);
            bundle.putString("label", line.label);
        } else if (line.category == 5) {
            fragment = new GamesFragment();
            bundle.putString("name", line.name);
        } else if (line.category == 6) {
            fragment = new DigitalPaymentFragment();
        } else {
            // The bundle built above is dropped and no fragment is made.
            return null;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static class LineViewHolder extends RecyclerView.ViewHolder {
        public final PpobItemBaseBinding binding;

        public LineViewHolder(PpobItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class LineClickListener implements View.OnClickListener {
        public final HeaderLinesAdapter adapter;
        public final FieldConfig line;

        public LineClickListener(HeaderLinesAdapter adapter, FieldConfig line) {
            this.adapter = adapter;
            this.line = line;
        }

        @Override
        public void onClick(View view) {
            Fragment fragment = adapter.createFragment(line);
            // An unknown category makes the tap a no-op.
            if (fragment == null) {
                return;
            }
            FragmentTransaction transaction = adapter.activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
            // add rather than replace keeps the current screen beneath the new one, so popping the
            // back stack uncovers it again.
            transaction.add(R.id.container, fragment);
            // The entry is named after the screen's class; for category 3 that is
            // PrepaidFragment's full name.
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commit();
        }
    }
}

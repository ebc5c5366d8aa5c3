package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.builder.handlers.MyWebLayoutPreviewFragment;
import app.model.AppConfigModel;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.myapp.ui.AppColorAdapter;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

/**
 * Edit color dialog for list item and font color(text color),
 * inside {@link MyAppLayoutActivity} & {@link MyWebLayoutActivity}.
 */
public class EditColorDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public ColorViews viewHolder;
    public AppConfigModel product;

    /**
     * When the system recreates the dialog, product is not set again, so the dialog closes before
     * its view is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (product == null) {
            dismiss();
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * The function gets {@link AppConfigModel} from {@link MyAppLayoutActivity}.
     * The function sets up {@link AppColorAdapter} for the color list.
     *
     * @param inflater  object for converting xml layout to
     *                  activity class form
     * @param parent    view acting as parent &
     *                  hierarchy in the layout
     *                  of users activity
     * @param saved     bundle parameter to save object
     * @return          the inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saved) {
        // Builds the color sheet. The host's settings are taken before anything reads product.
        View view = inflater.inflate(R.layout.dialog_edit_color, parent, false);
        viewHolder = new ColorViews(view);
        view.setTag(viewHolder);

        // product is filled only when the host is MyAppLayoutActivity. Otherwise it keeps whatever
        // value it already had.
        if (getActivity() instanceof MyAppLayoutActivity) {
            MyAppLayoutActivity activity = (MyAppLayoutActivity) getActivity();
            product = activity.settings;
        }

        // The check icons must reflect product before the click listeners can change it.
        updateListColorChecks();
        viewHolder.blackColorLayout.setOnClickListener(new IconColorToggleListener(this));
        viewHolder.whiteColorLayout.setOnClickListener(new ToggleIconColorOnClick(this));
        updateFontColorChecks();
        viewHolder.fontColorWhiteLayout.setOnClickListener(new ResetFilterOnClick(this));
        viewHolder.fontColorLayout.setOnClickListener(new ColorPickerClickListener(this));

        Context context = getContext();
        // The adapter gets this fragment as well as product, alongside notifyColorChanged.
        AppColorAdapter adapter = new AppColorAdapter(context, product, this);
        viewHolder.colorList.setAdapter(adapter);
        // Colors scroll horizontally in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        viewHolder.colorList.setLayoutManager(manager);

        return view;
    }

    /**
     * Called after a color was changed; refreshes the current
     * preview fragment and the font color checks.
     */
    public void notifyColorChanged() {
        // What gets refreshed depends on the host activity and its current fragment. An unlisted
        // fragment type gets no preview refresh, but the font checks below still update.
        Fragment target;
        if (getActivity() instanceof MyAppLayoutActivity) {
            MyAppLayoutActivity parent = (MyAppLayoutActivity) getActivity();
            target = parent.fragment;
            if (target instanceof MyAppLayoutEditFragment) {
                MyAppLayoutEditFragment f = (MyAppLayoutEditFragment) target;
                // In the edit view the pager is rebuilt so that its pages pick up the new color.
                f.resetPager();
            } else if (target instanceof MyAppPreviewFragment) {
                MyAppPreviewFragment f = (MyAppPreviewFragment) target;
                f.refreshPreview();
            }
        } else if (getActivity() instanceof MyWebLayoutActivity) {
            MyWebLayoutActivity parent = (MyWebLayoutActivity) getActivity();
            target = parent.fragment;
            if (target instanceof MyWebLayoutPreviewFragment) {
                MyWebLayoutPreviewFragment f = (MyWebLayoutPreviewFragment) target;
                f.bindExpandablePanel();
            }
        }

        // Runs for every host, since the font color may be what changed.
        updateFontColorChecks();
    }

    /**
     * Performs visual change in font color check icons
     * on the view.
     */
    public final void updateFontColorChecks() {
        // A colorFont of -1 selects the white option. Any other value marks the custom font color.
        if (product.colorFont != -1) {
            viewHolder.fontColorCheck.setVisibility(View.VISIBLE);
            viewHolder.fontColorWhiteCheck.setVisibility(View.GONE);
        } else {
            viewHolder.fontColorCheck.setVisibility(View.GONE);
            viewHolder.fontColorWhiteCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Performs visual change in list color check icons
     * on the view.
     */
    public final void updateListColorChecks() {
        // With no product, both list checks keep their layout visibility.
        if (product != null) {
            // A listColorTheme of 1 is black. Every other value, 0 included, shows white as
            // selected.
            if (product.colorIcon == 1) {
                viewHolder.blackColorCheck.setVisibility(View.VISIBLE);
                viewHolder.whiteColorCheck.setVisibility(View.GONE);
            } else {
                viewHolder.blackColorCheck.setVisibility(View.GONE);
                viewHolder.whiteColorCheck.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the views of the {@link EditColorDialogFragment}:
     * the {@link RecyclerView}, {@link FrameLayout}s and check icons.
     */
    public static class ColorViews {
        public final RecyclerView colorList;
        public final FrameLayout blackColorLayout;
        public final ImageView blackColorCheck;
        public final FrameLayout whiteColorLayout;
        public final ImageView whiteColorCheck;
        public final ImageView fontColorCheck;
        public final ImageView fontColorWhiteCheck;
        public final FrameLayout fontColorLayout;
        public final FrameLayout fontColorWhiteLayout;

        /**
         * findViewById returns null for an id missing from dialog_edit_color, so each id here must
         * exist in that layout.
         */
        public ColorViews(View root) {
            colorList = root.findViewById(R.id.app_list_color);
            blackColorLayout = root.findViewById(R.id.list_color_black);
            blackColorCheck = root.findViewById(R.id.list_color_black_check);
            whiteColorLayout = root.findViewById(R.id.list_color_white);
            whiteColorCheck = root.findViewById(R.id.list_color_white_check);
            fontColorCheck = root.findViewById(R.id.font_color_check);
            fontColorWhiteCheck = root.findViewById(R.id.font_color_white_check);
            fontColorLayout = root.findViewById(R.id.font_color_layout);
            fontColorWhiteLayout = root.findViewById(R.id.font_color_white);
        }
    }
}

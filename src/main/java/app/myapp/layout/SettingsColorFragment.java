/*
 * Colour settings page for the layout editor. It binds its views, takes the layout model from the
 * host MyAppLayoutActivity, shows which icon and font colour are selected and wires each colour
 * control to its listener. refreshLayout asks the editor fragment to rebuild its pager and then
 * redraws the font-colour checks.
 */
package app.myapp.layout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.model.AppConfigModel;

public class SettingsColorFragment extends Fragment {
    /**
     * The host activity's own settings object, not a copy; it stays null when the host is any
     * other activity.
     */
    public AppConfigModel layout;
    /**
     * View holder built in onCreateView and also stored as the root view's tag.
     */
    public ColorFragmentViews views;

    /**
     * Rebuilds the editor's pager only when the host is MyAppLayoutActivity and its fragment is
     * the edit fragment; the font-colour checks are redrawn in every case.
     */
    public void refreshLayout() {
        if (this.getActivity() instanceof MyAppLayoutActivity) {
            Fragment targetFragment = ((MyAppLayoutActivity) this.getActivity()).fragment;

            if (targetFragment instanceof MyAppLayoutEditFragment) {
                ((MyAppLayoutEditFragment) targetFragment).resetPager();
            }
        }

        updateFontColorSelection();
    }

    /**
     * Requires layout and views to be set. A font colour of -1 puts the check on the
     * fontColorWhite option; any other value puts it on the custom colour option.
     */
    public final void updateFontColorSelection() {
        if (this.layout.colorFont != -1) {
            this.views.fontColorCheck.setVisibility(View.VISIBLE);
            this.views.fontColorWhiteCheck.setVisibility(View.GONE);
        } else {
            this.views.fontColorCheck.setVisibility(View.GONE);
            this.views.fontColorWhiteCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Icon colour 1 checks the black option and any other value checks the white one; with no
     * layout, both checks are left as they are.
     */
    public final void updateIconSelection() {
        if (this.layout != null) {
            if (this.layout.colorIcon == 1) {
                this.views.blackCheck.setVisibility(View.VISIBLE);
                this.views.whiteCheck.setVisibility(View.GONE);
            } else {
                this.views.blackCheck.setVisibility(View.GONE);
                this.views.whiteCheck.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.fragment_my_app_layout_color_new,
                container,
                false
        );

        this.views = new ColorFragmentViews(v);
        // Tagging the root with the holder lets code that only has the view reach the bound
        // children.
        v.setTag(views);

        if (this.getActivity() instanceof MyAppLayoutActivity) {
            MyAppLayoutActivity activity = (MyAppLayoutActivity) this.getActivity();
            this.layout = activity.settings;
        }

        // The checks are drawn only after layout has been taken from the activity, because both
        // updates read it.
        this.updateIconSelection();
        views.blackButton.setOnClickListener(new IconColorToggleClickListener(this));
        views.whiteButton.setOnClickListener(new PremiumIconColorClickListener(this));
        views.activateColorText.setOnClickListener(new MembershipOpenClickListener(this));

        // font color
        this.updateFontColorSelection();
        views.fontColorWhite.setOnClickListener(new ClearSelectionClickListener(this));
        views.fontColorLayout.setOnClickListener(new SettingsColorPickerClickListener(this));
        views.fontColorActivate.setOnClickListener(new MembershipClickListener(this));

        // color list added
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), RecyclerView.HORIZONTAL, false
        );
        // Only the horizontal layout manager is set here; no adapter is attached in this class.
        views.colorList.setLayoutManager(layoutManager);

        return v;
    }

    /**
     * Holds each child view the page uses, looked up once from the inflated root; an id missing
     * from the layout leaves its field null.
     */
    public static class ColorFragmentViews {
        public final RecyclerView colorList;
        public final FrameLayout blackButton;
        public final FrameLayout whiteButton;
        public final ImageView fontColorCheck;
        public final ImageView fontColorWhiteCheck;
        public final FrameLayout fontColorLayout;
        public final FrameLayout fontColorWhite;
        public final ImageView whiteCheck;
        public final ImageView blackCheck;
        public final TextView fontColorActivate;
        public final TextView activateColorText;

        public ColorFragmentViews(View container) {
            colorList = container.findViewById(R.id.app_list_color);
            blackButton = container.findViewById(R.id.list_color_black);
            blackCheck = container.findViewById(R.id.list_color_black_check);
            whiteButton = container.findViewById(R.id.list_color_white);
            whiteCheck = container.findViewById(R.id.list_color_white_check);
            fontColorCheck = container.findViewById(R.id.font_color_check);
            fontColorWhiteCheck = container.findViewById(R.id.font_color_white_check);
            fontColorLayout = container.findViewById(R.id.font_color_layout);
            fontColorWhite = container.findViewById(R.id.font_color_white);
            activateColorText = container.findViewById(R.id.app_list_color_activate);
            fontColorActivate = container.findViewById(R.id.font_color_activate);
        }
    }
}

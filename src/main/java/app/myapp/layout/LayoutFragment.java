/*
 * Shows a pager demo of the chosen app layout, with arrows and three option buttons whose
 * visibility depends on the numeric layout code in the shared settings. onCreateView builds the
 * LayoutViews holder, takes settings from the host MyAppLayoutActivity, and wires the listeners
 * and icon states. refreshPager later re-reads those settings, attaches demoAdapter, jumps to the
 * page for the current layout and then calls updateArrows, but only while viewReady is true.
 * showLayoutPopup shows a hint once per creation unless forced, and opens a second hint when the
 * first is dismissed.
 */
package app.myapp.layout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.model.AppConfigModel;
import app.myapp.ui.AppLayoutPagerAdapter;
import app.product.ui.CtaHelper;
import app.util2.MapMarkerFactory;
import app.util2.PopupHelper;
import app.types.LayoutTypes;

/**
 * editable demo of the selected app layout
 */
public class LayoutFragment extends Fragment {
    //declare variables
    public LayoutViews views;

    /**
     * refreshPager does nothing while this is false; onCreateView resets it to false each time the
     * view is inflated.
     */
    public Boolean viewReady = false;

    //declare application variables
    public AppConfigModel settings;
    /**
     * refreshPager and updateArrows read this without a null check, so it must be assigned before
     * either runs.
     */
    public AppLayoutPagerAdapter demoAdapter;
    /**
     * Set in onCreate and cleared when the popup shows, so an unforced showLayoutPopup call shows
     * it at most once per fragment creation.
     */
    public boolean popupPending;

    //refresh the ui
    public void refreshPager() {
        //check if view is created
        if (this.viewReady) {
            //check for app settings
            if (this.getActivity() instanceof MyAppLayoutActivity) {
                // Re-read so the pager follows the activity's current settings object; if the host
                // is another activity, the previous value stays.
                this.settings = ((MyAppLayoutActivity) this.getActivity()).settings;
            }

            //rebuild the pager
            this.views.demoPager.setVisibility(View.INVISIBLE);
            // The adapter is set before the jump so the target page exists; the pager is invisible
            // in between to hide the reset.
            this.views.demoPager.setAdapter(this.demoAdapter);
            // settings.layout indexes getLayoutCodes(), so it must be inside that array;
            // indexOfLayout then turns the code into a pager position.
            this.views.demoPager.setCurrentItem(MapMarkerFactory.indexOfLayout(MapMarkerFactory.getLayoutCodes()[this.settings.layout]));
            this.views.demoPager.setVisibility(View.VISIBLE);

            //update arrows
            this.updateArrows();
        }
    }

    //update the ui arrows
    public final void updateArrows() {
        //get current position
        int selected = this.views.demoPager.getCurrentItem();
        // Example: with 10 pages, position 0 hides the start arrow and position 9 hides the end
        // arrow; with a single page, both are hidden.
        int max = this.demoAdapter.getCount();

        //check for lowest index
        if (selected == 0) {
            //hide start arrow
            this.views.arrowStart.setVisibility(View.INVISIBLE);
        } else {
            //show the start arrow
            this.views.arrowStart.setVisibility(View.VISIBLE);
        }

        //check for highest index
        if (selected == (max - 1)) {
            //hide end arrow
            this.views.arrowEnd.setVisibility(View.INVISIBLE);
        } else {
            //show the end arrow
            this.views.arrowEnd.setVisibility(View.VISIBLE);
        }
    }

    //update options based on layout
    public final void updateButtons() {
        //check for border button
        if (this.settings.layout != 5
                && this.settings.layout != 7
                && this.settings.layout != 4
                && this.settings.layout != 6
                && this.settings.layout != 8
                && this.settings.layout != 9) {
            // The border button shows only for layouts 4, 5, 6, 7, 8 and 9, the same set that
            // shows the border switch in LayoutSettingsFragment.
            this.views.borderButton.setVisibility(View.GONE);
        } else {
            this.views.borderButton.setVisibility(View.VISIBLE);
        }

        //check for column menu button
        if (this.settings.layout == 5
                || this.settings.layout == 7
                || this.settings.layout == 8
                || this.settings.layout == 9) {
            // Layouts 5, 7, 8 and 9 get both buttons; for these, LayoutModeClickListener cycles
            // fontType through 0, 1 and 2.
            this.views.colNumButton.setVisibility(View.VISIBLE);
            this.views.fontButton.setVisibility(View.VISIBLE);
        } else if (this.settings.layout == 0
                || this.settings.layout == 1
                || this.settings.layout == 2) {
            // Layouts 0, 1 and 2 keep the font button but have no column count.
            this.views.colNumButton.setVisibility(View.GONE);
            this.views.fontButton.setVisibility(View.VISIBLE);
        } else {
            // Any other code, such as 3, 4 or 6, removes the column button with GONE, while
            // INVISIBLE keeps the font button's space in the row.
            this.views.colNumButton.setVisibility(View.GONE);
            this.views.fontButton.setVisibility(View.INVISIBLE);
        }
    }

    //show popup message
    public void showLayoutPopup(boolean mode) {
        //check pending flag
        if (this.popupPending || mode) {
            //clear pending flag
            this.popupPending = false;

            //show popup
            PopupHelper.showBasicPopup(this.getActivity(), this.views.demoPager, this.getString(R.string.my_app_layout_popup_layout_title), this.getString(R.string.my_app_layout_popup_layout_message), this.views.arrowStart.getWidth(), (int) (this.views.arrowStart.getHeight() * 0.50) * -1).setOnDismissListener(new PopupWindow.OnDismissListener() {
                // The first hint sits right of the start arrow by its width and up by half its
                // height, e.g. a 48 px arrow gives offsets 48 and -24; when it closes, a second
                // hint opens over the toolbar title, shifted right by the end arrow's x.
                @Override
                public void onDismiss() {
                    //check for app activity
                    int loadMode = -1;
                    // loadMode stays -1 when the host is not MyAppLayoutActivity, which picks the
                    // check title and message; only loadMode 0 picks the done texts.
                    if (LayoutFragment.this.getActivity() instanceof MyAppLayoutActivity) {
                        loadMode = ((MyAppLayoutActivity) LayoutFragment.this.getActivity()).loadMode;
                    }

                    //show the follow-up popup
                    PopupHelper.showBasicPopup(LayoutFragment.this.getActivity(), LayoutFragment.this.views.toolbarTitle, LayoutFragment.this.getString((loadMode == 0) ? R.string.my_app_layout_popup_layout_done_title : R.string.my_app_layout_popup_layout_check_title), LayoutFragment.this.getString((loadMode == 0) ? R.string.my_app_layout_popup_layout_done_message : R.string.my_app_layout_popup_layout_check_message), (int) LayoutFragment.this.views.arrowEnd.getX(), 0);
                }
            });
        }
    }

    //view holder class
    public static class LayoutViews {
        //declare variables
        public final TextView toolbarTitle;
        /**
         * Its current position also indexes LayoutTypes.values() when the title is set.
         */
        public final ViewPager demoPager;

        public final TextView titleText;

        /**
         * Hidden on the first page; its width and height also place the first hint popup.
         */
        public final ImageButton arrowStart;
        /**
         * Hidden on the last page; its x position also offsets the second hint popup.
         */
        public final ImageButton arrowEnd;
        public final ImageButton borderButton;
        /**
         * Its text is the bare column count from settings.colNum.
         */
        public final Button colNumButton;
        public final ImageButton fontButton;

        //define class constructor
        public LayoutViews(View layout, Activity activity) {
            // Looked up in the activity, not in the fragment's layout, so the holder needs an
            // attached activity whose view contains the toolbar title.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.demoPager = layout.findViewById(R.id.app_demo_pager);

            this.titleText = layout.findViewById(R.id.app_title);

            this.arrowStart = layout.findViewById(R.id.app_arrow_start);
            this.arrowEnd = layout.findViewById(R.id.app_arrow_end);
            ImageView premiumBadge = layout.findViewById(R.id.app_premium);
            this.borderButton = layout.findViewById(R.id.app_border_type);
            this.colNumButton = layout.findViewById(R.id.app_col_num);
            this.fontButton = layout.findViewById(R.id.app_font_type);
        }
    }

    /**
     * popupPending is armed on every creation, including recreation, so the hint can show again
     * after that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //set pending flag
        this.popupPending = true;

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the fragment manager
        // adds it to the container.
        View layout = inflater.inflate(R.layout.fragment_my_app_layout_layout, container, false);

        //cache layout references
        this.views = new LayoutViews(layout, this.getActivity());
        // The holder is also stored as the root view's tag, so code holding only the view can
        // reach it.
        layout.setTag(this.views);

        //clear view ready flag
        this.viewReady = false;

        //set application variables
        if (this.getActivity() instanceof MyAppLayoutActivity) {
            // If the host is another activity and settings was not set earlier, settings stays
            // null, the setup block below is skipped and a bare layout is returned.
            this.settings = ((MyAppLayoutActivity) this.getActivity()).settings;
        }

        //build the app content
        if (this.settings != null) {
            //hide pager for rebuild
            this.views.demoPager.setVisibility(View.INVISIBLE);

            //add global layout listener
            this.views.demoPager.getViewTreeObserver().addOnGlobalLayoutListener(new ColorLayoutSizeListener(this));

            //add page change listener
            this.views.demoPager.addOnPageChangeListener(new PagerPageChangeListener(this));
            // The pager position indexes LayoutTypes.values(), so positions must stay within the
            // enum's range and follow its order.
            this.views.titleText.setText(LayoutTypes.getTitleRes(LayoutTypes.values()[this.views.demoPager.getCurrentItem()]));

            //add arrow click listeners
            this.views.arrowStart.setOnClickListener(new LayoutDemoPreviousPageClickListener(this));
            this.views.arrowEnd.setOnClickListener(new LayoutDemoNextPageClickListener(this));

            //add change listeners
            this.views.borderButton.setOnClickListener(new ActiveToggleClickListener(this));
            this.views.colNumButton.setOnClickListener(new GridColumnsClickListener(this));
            // LayoutModeClickListener changes settings.fontType on each click and repaints this
            // same button with the mapping used below.
            this.views.fontButton.setOnClickListener(new LayoutModeClickListener(this));

            //set active icons
            if (this.settings.borderType == 1) {
                // borderType 1 is the only value drawn active; any other value is drawn inactive.
                CtaHelper.setButtonColor(this, R.color.my_app_layout_active, this.views.borderButton);
            } else {
                CtaHelper.setButtonColor(this, R.color.my_app_layout_inactive, this.views.borderButton);
            }
            // Same icon and color mapping as LayoutModeClickListener, so the button starts as a
            // click would leave it: fontType 3 is the grading icon inactive, 2 fullscreen active,
            // 1 the font icon active.
            if (this.settings.fontType == 3) {
                this.views.fontButton.setImageResource(R.drawable.ic_baseline_grading_24);
                CtaHelper.setButtonColor(this, R.color.my_app_layout_inactive, this.views.fontButton);
            } else if (this.settings.fontType == 2) {
                this.views.fontButton.setImageResource(R.drawable.ic_fullscreen);
                CtaHelper.setButtonColor(this, R.color.my_app_layout_active, this.views.fontButton);
            } else if (this.settings.fontType == 1) {
                this.views.fontButton.setImageResource(R.drawable.ic_layout_font);
                CtaHelper.setButtonColor(this, R.color.my_app_layout_active, this.views.fontButton);
            } else {
                // fontType 0 depends on the layout: layout 2 shows the grading icon active, every
                // other layout the font icon inactive.
                if (this.settings.layout == 2) {
                    this.views.fontButton.setImageResource(R.drawable.ic_baseline_grading_24);
                    CtaHelper.setButtonColor(this, R.color.my_app_layout_active, this.views.fontButton);
                } else {
                    this.views.fontButton.setImageResource(R.drawable.ic_layout_font);
                    CtaHelper.setButtonColor(this, R.color.my_app_layout_inactive, this.views.fontButton);
                }
            }

            //update the ui
            this.updateButtons();
            this.views.colNumButton.setText(String.valueOf(this.settings.colNum));
        }

        // When settings is null, this view is returned with no listeners attached.
        return layout;
    }

}

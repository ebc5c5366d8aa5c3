/*
 * Shows layout templates as swipeable pages with a title and previous/next arrows. onCreateView
 * inflates the views, sets the pager invisible and registers a global layout listener on it,
 * attaches the template adapter and a page-change listener, and, when hosted by
 * MyAppLayoutActivity, jumps to the template index stored in its settings. The title shows the
 * current template's name and the arrows hide at either end. showTemplatePopup chains two hint
 * popups: one beside the pager, then, on dismissal, one at the toolbar title whose text depends on
 * the activity's load mode.
 */
package app.myapp.layout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.model.AppConfigModel;
import app.myapp.ui.TemplatePagerAdapter;
import app.util.LayoutTemplates;
import app.util2.PopupHelper;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

public class MyAppLayoutTemplateFragment extends Fragment {

    /**
     * Looks up the fragment's views once; the toolbar title comes from the activity, not the
     * inflated root, so the activity's content must already contain it.
     */
    public static class TemplateViews {
        public final TextView toolbarTitle;
        public final ViewPager demoPager;
        public final TextView templateTitle;
        public final ImageButton arrowStart;
        public final ImageButton arrowEnd;

        public TemplateViews(final View rootView,
                             final Activity activity) {
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
            demoPager = (ViewPager) rootView.findViewById(R.id.app_demo_pager);
            templateTitle = (TextView) rootView.findViewById(R.id.app_template_title);
            arrowStart = (ImageButton) rootView.findViewById(R.id.app_arrow_start);
            arrowEnd = (ImageButton) rootView.findViewById(R.id.app_arrow_end);
        }
    }

    public TemplatePagerAdapter templateAdapter;
    public boolean created;
    public TemplateViews views;
    /**
     * Assigned only when the host is MyAppLayoutActivity; under any other host it stays null.
     */
    public AppConfigModel settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.created = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_layout_template, container, false);

        this.views = new TemplateViews(rootView, this.getActivity());
        rootView.setTag(this.views);

        // set template demo
        this.views.demoPager.setVisibility(View.INVISIBLE);
        this.views.demoPager.getViewTreeObserver()
                .addOnGlobalLayoutListener(new DemoLayoutListener(this));

        // set template adapter
        this.templateAdapter = new TemplatePagerAdapter(this.getContext());
        this.views.demoPager.setAdapter(this.templateAdapter);
        this.views.demoPager.addOnPageChangeListener(new DemoPageChangeListener(this));

        // The adapter is attached before this because ViewPager ignores setCurrentItem while it
        // has no adapter or pages; under another host the pager stays on item 0.
        if (this.getActivity() instanceof MyAppLayoutActivity) {
            this.settings = ((MyAppLayoutActivity) this.getActivity()).settings;
            // The title set below is looked up with this pager index in
            // LayoutTemplates.getTemplates(), so that array needs an entry at the index.
            this.views.demoPager.setCurrentItem(this.settings.template);
        }

        // set title
        this.views.templateTitle.setText(
                LayoutTemplates.getTitle(
                        LayoutTemplates.getTemplates()[this.views.demoPager.getCurrentItem()]
                )
        );

        // set arrow click listener
        this.views.arrowStart.setOnClickListener(
                new PrevDemoClickListener(this)
        );
        this.views.arrowEnd.setOnClickListener(
                new NextDemoClickListener(this)
        );
        this.updateArrowVisibility();

        return rootView;
    }

    /**
     * Hides the start arrow on the first page and the end arrow on the last. Example: 5 pages give
     * lastIndex 4, so page 0 hides the start arrow, page 4 hides the end arrow, and pages 1 to 3
     * show both; a single page hides both.
     */
    public final void updateArrowVisibility() {
        int currentPage = this.views.demoPager.getCurrentItem();
        int lastIndex = this.templateAdapter.getCount();

        --lastIndex;

        if (currentPage == 0) {
            this.views.arrowStart.setVisibility(View.INVISIBLE);
        } else {
            this.views.arrowStart.setVisibility(View.VISIBLE);
        }

        if (currentPage == lastIndex) {
            this.views.arrowEnd.setVisibility(View.INVISIBLE);
        } else {
            this.views.arrowEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the views from onCreateView. The first popup is offset right by the start arrow's
     * width and up by half its height: a 48 px arrow gives -24, and 49 px also gives -24 because
     * the cast truncates 24.5 before negating.
     */
    public void showTemplatePopup() {
        PopupHelper.showBasicPopup(this.getActivity(),
                this.views.demoPager,
                getString(R.string.my_app_layout_popup_template_title),
                getString(R.string.my_app_layout_popup_template_message),
                this.views.arrowStart.getWidth(),
                (int) ((this.views.arrowStart.getHeight() * 0.5)) * -1)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Stays -1 when the host is not MyAppLayoutActivity, which selects the
                        // "check" strings just like any non-zero load mode.
                        int loadMode = -1;

                        if (MyAppLayoutTemplateFragment.this.getActivity() instanceof MyAppLayoutActivity) {
                            loadMode = ((MyAppLayoutActivity) MyAppLayoutTemplateFragment.this.getActivity()).loadMode;
                        }

                        // The second popup is anchored to the toolbar title and shifted right to
                        // the end arrow's x position.
                        PopupHelper.showBasicPopup(MyAppLayoutTemplateFragment.this.getActivity(),
                                MyAppLayoutTemplateFragment.this.views.toolbarTitle,
                                getString(loadMode == 0 ?
                                        R.string.my_app_layout_popup_template_done_title :
                                        R.string.my_app_layout_popup_template_check_title),
                                getString(loadMode == 0 ?
                                        R.string.my_app_layout_popup_template_done_message :
                                        R.string.my_app_layout_popup_template_check_message),
                                (int) MyAppLayoutTemplateFragment.this.views.arrowEnd.getX(), 0);
                    }
                });
    }
}

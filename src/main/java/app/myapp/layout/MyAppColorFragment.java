/*
 * Drives the colour step of the app-layout editor: it inflates the colour screen, takes the app
 * settings from the host MyAppLayoutActivity when there is one, and renders a demo layout from
 * them. ColorViews holds the view lookups for one inflation and is also stored as the root view's
 * tag. refreshDemo and updateColorIcon read appData, so they do nothing until the settings are
 * set. showColorPanel re-reads the settings before redrawing. showColorPopup chains two help
 * popups, the second opening when the first is dismissed.
 */
package app.myapp.layout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.model.AppConfigModel;
import app.session.LayoutDemoFactory;
import app.util.ColorPalette;
import app.util2.PopupHelper;

public class MyAppColorFragment extends Fragment {

	/**
	 * Settings shared with the host activity; not assigned here when the host is another activity,
	 * which leaves refreshDemo and updateColorIcon inactive.
	 */
	public AppConfigModel appData;

    public View rootView;

    public ColorViews views;
    public Boolean isPopupShown= Boolean.FALSE;
    /**
     * True from onCreate until the first help popup is shown, so showColorPopup shows it once per
     * fragment instance unless forced.
     */
    public boolean firstRun;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        firstRun= true;
        super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	  ViewGroup container, Bundle savedInstanceState) {
		rootView= inflater.inflate(R.layout.fragment_my_app_layout_color, container, false);
        views= new ColorViews(rootView, getActivity());
		rootView.setTag(views);

        isPopupShown= Boolean.FALSE;

        if(getActivity() instanceof MyAppLayoutActivity){
            appData= ((MyAppLayoutActivity) getActivity()).settings;
        }

        // The demo starts hidden; showColorPanel makes it visible after redrawing it.
        views.demoLayout.setVisibility(View.INVISIBLE);

        views.demoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ColorDemoLayoutListener(this));

        views.fontColorIcon.setOnClickListener(new ColorPickerClickListener(this));

        updateColorIcon();
        views.iconColor.setOnClickListener(new IconColorClickListener(this));

        return rootView;
	}

    /**
     * Shows the colour help popup only on the first call after onCreate or when focus is true, and
     * clears firstRun so later unforced calls do nothing.
     */
    public void showColorPopup(boolean focus) {
        if (firstRun || focus) {
            firstRun= false;

            String message= getString(R.string.my_app_layout_popup_color_message);

            FragmentActivity  activity= getActivity();
            String title= getString(R.string.my_app_layout_popup_color_title);

            // The popup is raised by 45% of the list's height; for a 400 px tall list the offset
            // is (0, -180). getHeight is 0 before the list has been laid out.
            int[] offset= {0, (int) ((views.colorList.getHeight()*0.45)*-1)};
            PopupWindow popupWindow= PopupHelper.showBasicPopup(activity, views.colorList, title, message, offset[0], offset[1]);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    final MyAppColorFragment fragment = MyAppColorFragment.this;

                    // -1 stands for a host that is not MyAppLayoutActivity; like any mode other
                    // than 0 it selects the check texts below.
                    int loadMode= -1;

                    if (fragment.getActivity() instanceof MyAppLayoutActivity) {
                        loadMode= ((MyAppLayoutActivity) fragment.getActivity()).loadMode;
                    }

                    String message;
                    String title;
                    int[] offset;
                    FragmentActivity activity = fragment.getActivity();

                    if (loadMode == 0) {
                        title= fragment.getString(R.string.my_app_layout_popup_template_done_title);
                        message=fragment.getString(R.string.my_app_layout_popup_template_done_message);
                    } else {
                        title= fragment.getString(R.string.my_app_layout_popup_template_check_title);
                        message=fragment.getString(R.string.my_app_layout_popup_template_check_message);
                    }
                    // The follow-up popup is anchored to the toolbar title and shifted right by
                    // the colour list's x position.
                    offset = new int[]{(int) fragment.views.colorList.getX(), 0};
                    PopupHelper.showBasicPopup(activity, fragment.views.toolbarTitle, title, message, offset[0], offset[1]);
                }
            });
        }
    }

    public void refreshDemo() {
        if (appData != null) {
            // appData.header is used as an index into ColorPalette.all(), so it must lie within
            // that array.
            String appTitle= ColorPalette.getDisplayName(ColorPalette.all()[appData.header]);
            views.appTitle.setText(appTitle);
            LayoutDemoFactory.buildLayout(getContext(), views.demoLayout, appData, appData.layout, this);

        }
    }

    public final void updateColorIcon() {
        if (appData != null && views.iconColor!=null) {
            // Only the value 1 picks the black icon; every other value, 0 included, shows the
            // white one.
            if (appData.colorIcon==1) {
                views.iconColor.setImageResource(R.drawable.ic_icon_color_black);
            } else {
                views.iconColor.setImageResource(R.drawable.ic_icon_color_white);
            }
        }
    }

    public void showColorPanel() {
        isPopupShown= Boolean.TRUE;

        if (isPopupShown) {
            if(getActivity() instanceof MyAppLayoutActivity){
                appData= ((MyAppLayoutActivity) getActivity()).settings;
            }

            // Hidden while rebuilding and shown afterwards, so the demo appears only once
            // refreshDemo has redrawn it.
            views.demoLayout.setVisibility(View.INVISIBLE);
            refreshDemo();
            views.demoLayout.setVisibility(View.VISIBLE);
        }
    }

    public static class ColorViews {
        public final TextView toolbarTitle;
        public final FrameLayout demoLayout;
        public final TextView appTitle;
        public final ListView colorList;
        public final ImageView fontColorIcon;
        public final ImageView iconColor;

        public ColorViews(final View rootView, final Activity activity) {
            // The toolbar title belongs to the activity's layout, not this fragment's, so it is
            // found through the activity.
            toolbarTitle= activity.findViewById(R.id.toolbar_title);
            demoLayout = rootView.findViewById(R.id.app_demo_layout);
            appTitle= rootView.findViewById(R.id.app_title);
            colorList= rootView.findViewById(R.id.app_list_color);
            fontColorIcon= rootView.findViewById(R.id.font_color);
            iconColor= rootView.findViewById(R.id.icon_color);
        }
    }
}

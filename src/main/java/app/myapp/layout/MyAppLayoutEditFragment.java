/*
 * Drives a screen for previewing and editing an app's layout. A ViewPager shows one page per
 * layout type, and arrows or swipes move between pages. Component edits (add, remove, swap,
 * reorder) change the shared AppConfigModel `app` locally, rebuild the pager, and queue a Volley
 * request through AppController. The single `request` field always holds the latest request so
 * onStop can cancel it, and one non-cancelable progressDialog serves template changes and image
 * uploads. Saving runs saveWithPremiumCheck and then saveLayout, which either finishes the host
 * activity with RESULT_OK or first chains into uploadImage when imageUri is set; finishIfDone
 * finishes only once uploadPending is false.
 */
package app.myapp.layout;

import com.android.volley.NetworkResponse;
import com.tooltip.OnDismissListener;
import com.tooltip.Tooltip;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.layout.MyAppLayoutTemplateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.model.AppConfigModel;
import app.model.ScreenViews;
import app.myapp.ui.MyAppLayoutPagerAdapter;
import app.session.AppPrefs;
import app.types.LayoutTypes;
import app.ui.AddMenuDialog;
import app.util.DialogUtils;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;
import app.util2.DismissPopupListener;
import app.util2.MapMarkerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppLayoutEditFragment extends Fragment
{
    /**
     * Looks up the editor's views once from the inflated root so later methods can reach them
     * without repeated findViewById calls; onCreateView also stores the instance as the root
     * view's tag.
     */
    public static class LayoutViews
    {
        public final ViewPager            pager;
        public final FrameLayout          pagerFrame;
        public final LinearLayout         addMenuButton;
        public final TextView             titleText;
        public final ImageButton          arrowStart;
        public final ImageButton          arrowEnd;
        public final LinearLayout         setUpButton;
        public final ImageView            cancelIcon;

        public LayoutViews(View v)
        {
            pager = v.findViewById(R.id.app_demo_pager);
            pagerFrame = v.findViewById(R.id.frame_app_demo_pager);
            addMenuButton = v.findViewById(R.id.btn_add_menu);
            titleText = v.findViewById(R.id.app_title);
            final TextView premiumText = v.findViewById(R.id.app_premium);
            arrowStart = v.findViewById(R.id.app_arrow_start);
            arrowEnd = v.findViewById(R.id.app_arrow_end);
            setUpButton = v.findViewById(R.id.btn_set_up_app);
            cancelIcon = v.findViewById(R.id.cancel_position);
        }
    }

    public static final String   TAG = MyAppLayoutEditFragment.class.getSimpleName();
    /**
     * Adapter for the preview pager. The refresh methods reattach it and index its renderers array
     * by the pager's current item, so it must be set and sized to the page count before any of
     * them run.
     */
    public MyAppLayoutPagerAdapter pagerAdapter;
    public LayoutViews views;
    /**
     * Only the most recently created request is kept here; each new request replaces it, and
     * onStop cancels just this one.
     */
    public StringRequest request;
    /**
     * Created in onCreateView and shared by the template change, image upload and finishIfDone
     * paths, so one operation's message can replace another's.
     */
    public ProgressDialog progressDialog;
    public AppPrefs session;

    /**
     * Dismissed when the add-component screen (request code 104) returns RESULT_OK.
     */
    public  AddMenuDialog                        bottomSheet;
    /**
     * Configuration being edited, taken from the hosting MyAppLayoutActivity's settings. It stays
     * null under any other host, in which case onCreateView skips all pager wiring. saveLayout
     * replaces it with the server's copy.
     */
    public  AppConfigModel               app;
    /**
     * Either MODE_NORMAL or MODE_RESET; toggleOverlay flips it, and refreshPager and onCreateView
     * set it back to normal.
     */
    public  int                                   mode;

    public  Context                               context;
    /**
     * When this is non-null after a successful save, saveLayout uploads it before finishing
     * instead of finishing straight away.
     */
    public  Uri                                   imageUri;
    /**
     * refreshPager does nothing while this is false, so rebuilds requested before it is set are
     * dropped instead of being deferred.
     */
    public  Boolean                               ready         = false;
    /**
     * Set true just before an image upload starts; while it is true, finishIfDone neither
     * dismisses the progress dialog nor finishes the activity.
     */
    public  Boolean                               uploadPending = false;

    public MyAppLayoutEditFragment()
    {
        // Without this the fragment's onCreateOptionsMenu is never called, and the save and help
        // items from R.menu.save_help would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context c)
    {
        super.onAttach(c);
        // Kept for later use in the tooltip colours and the divider drawable, which are built
        // inside listener callbacks.
        context = c;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Preferences wrapper that supplies login state, the bearer token, the language and the
        // tutorial flag editor.
        session = new AppPrefs(getContext());
        super.onCreate(savedInstanceState);
    }

    @Override public void onCreateOptionsMenu(Menu m, MenuInflater inf)
    {
        inf.inflate(R.menu.save_help, m);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.fragment_my_app_layout_edit, container, false);
        views = new LayoutViews(root);
        root.setTag(views);
        progressDialog = new ProgressDialog(getActivity());
        // The dialog cannot be dismissed with back or an outside tap, so the user cannot keep
        // editing while a request it covers is still running.
        progressDialog.setCancelable(false);
        session = new AppPrefs(getContext());

        // `app` is set only when the host is MyAppLayoutActivity. Under any other host it stays
        // null, and every block below that is guarded by `app != null` is skipped.
        if (getActivity() instanceof MyAppLayoutActivity)
        {
            app = ((MyAppLayoutActivity) getActivity()).settings;
        }
        
        mode = MODE_NORMAL;
        session = new AppPrefs(getContext());
            
        if (app != null)
        {
            // Pager and frame start invisible; refreshPager makes both visible once the page for
            // app.layout has been selected.
            views.pager.setVisibility(View.INVISIBLE);
            views.pagerFrame.setVisibility(View.INVISIBLE);
            views.pager.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));
            views.pager.addOnPageChangeListener(new PageChangeListener(this));
            // The pager position is used as an ordinal into LayoutTypes, so page order must match
            // the enum's declaration order for the title to be correct.
            views.titleText.setText(LayoutTypes.getTitleRes(LayoutTypes.values()[views.pager.getCurrentItem()]));
            views.arrowStart.setOnClickListener(new PreviousPageClickListener(this));
            views.arrowEnd.setOnClickListener(new NextPageClickListener(this));
        }

        views.addMenuButton.setOnClickListener(new AddMenuClickListener(this));
        views.setUpButton.setOnClickListener(new LayoutSetClickListener(this));
        views.cancelIcon.setOnClickListener(new ResetClickListener(this));

        if (app != null)
        {
            // A configuration with no components opens the template picker first. Its result comes
            // back in onActivityResult under request code 109.
            if (app.emptyComponents)
            {
                final Intent config = new Intent(getContext(), MyAppLayoutTemplateActivity.class);
                config.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                startActivityForResult(config, 109);
            }
        }

        return root;
    }

    @Override
    public void onStop()
    {
        // Cancelling stops the pending request's listeners from running against a stopped
        // fragment. Only the request still held in `request` is cancelled.
        if (request != null) request.cancel();
        dismissProgress(this);
        super.onStop();
    }

    @Override public boolean onOptionsItemSelected(MenuItem i)
    {
        final int id = i.getItemId();

        // The save item is disabled first so repeated taps cannot queue duplicate saves. Every
        // branch that does not go on to save re-enables it.
        if (id == R.id.check)
        {
            i.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity()))
            {
                if (session.isLoggedIn())
                {
                    // Premium apps go on to the colour check and save. Other apps get a dialog
                    // whose positive button opens membership pricing and whose neutral button is
                    // handled by DeleteMenuItemListener.
                    if (app.premiumFlag)
                    {
                        saveWithPremiumCheck(i);
                    }
                    else
                    {
                        i.setEnabled(true);
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setTitle(getString(R.string.need_premium_error_slider_title));
                        dialog.setMessage(getString(R.string.need_premium_error_slider_message));

                        dialog.setPositiveButton(getString(R.string.need_premium_error_slider_message_activate), new MembershipDialogClickListener(this));

                        dialog.setNeutralButton(getString(R.string.need_premium_error_slider_message_save), new DeleteMenuItemListener(this, i));

                        DialogUtils.show(dialog.create(), getContext());
                    }
                }
                else
                {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    i.setEnabled(true);
                }
            }
            else
            {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                i.setEnabled(true);
            }
        }
        else if (id == R.id.help) showHelpTour();
        // Returns the superclass result for every item, including the two handled here.
        return super.onOptionsItemSelected(i);
    }

    @Override
    public void onActivityResult(final int req, final int res, final Intent i)
    {
        super.onActivityResult(req, res, i);

        // Both request codes trigger a reload, and the result code picks the status passed on. 104
        // with RESULT_OK also dismisses the bottom sheet and uses 0. Result codes 5, 6 and 7 map
        // to 1, 2 and 3. Anything else uses 0. For example, 105 with result 6 calls
        // reloadComponent(2), while 105 with RESULT_OK (-1) falls through to 0.
        if (req == 104 || req == 105)
        {
            if (res == Activity.RESULT_OK && req == 104)
            {
                if (bottomSheet != null) bottomSheet.dismiss();
                reloadComponent(0);
            }
            else if (res == 5) reloadComponent(1);
            else if (res == 6) reloadComponent(2);
            else if (res == 7) reloadComponent(3);
            else reloadComponent(0);
        }

        // Result from the template picker started in onCreateView.
        if (req == 109)
        {
            // Stays -1 when the picker returns no intent or no extra, and only values of 0 or more
            // are applied, so cancelling the picker sends nothing.
            int tag = -1;

            if (i != null)
            {
                tag = i.getIntExtra("com.welvevex.buataplikasiandroid.selected_app_template", -1);
            }

            if (tag > -1)
            {
                // The chosen template is stored on the shared config before the request is built,
                // and the request then sends that same value.
                app.template = tag;

                if (AppUtils.isNetworkConnected(getActivity()))
                {
                    if (session.isLoggedIn())
                    {
                        final int value = app.template;
                        progressDialog.setMessage(getResources().getString(R.string.menu_tab_my_app_layout_change_template_dialog));

                        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();

                        // Queued under its own tag, and held in `request` so onStop can cancel it
                        // while the progress dialog is still up.
                        request = new TemplateRequest(this, Request.Method.PUT,
                                "https://app.appbuilder.example/api/v2/owner/myapp/change-template", new TemplateChangeListener(this),
                                new TemplateChangeErrorListener(this), value);
                        AppController.getInstance().addRequest(request, "change_template");
                    }
                    else
                    {
                        Toast.makeText(getContext(),  R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Hides the start arrow on the first page and the end arrow on the last. With 5 pages, end is
     * 4: page 0 hides only the start arrow, and page 4 hides only the end arrow. A single-page
     * adapter hides both, because 0 is both first and last.
     */
    public final void updateArrowVisibility()
    {
        final int i   = views.pager.getCurrentItem();
        final int end = pagerAdapter.getCount() - 1;

        if (i == 0) views.arrowStart.setVisibility(View.INVISIBLE);
        else views.arrowStart.setVisibility(View.VISIBLE);
        if (i == end) views.arrowEnd.setVisibility(View.INVISIBLE);
        else views.arrowEnd.setVisibility(View.VISIBLE);
    }

    /**
     * Pushes the current `app` into the current page's adapter and then rebuilds the pager.
     * Layouts 8 and 9 refresh the card adapter, 5 and 7 the item adapter, and 0 and 1 rebuild the
     * tab layout. Any other layout value skips straight to the pager reset.
     */
    public void refreshDecorations()
    {
        final int index = views.pager.getCurrentItem();
        // The renderer slot for the current page may be null, in which case only the pager reset
        // below runs.
        final android.support.v4.media.DemoLayoutController renderer = pagerAdapter.renderers[index];

        if (renderer != null)
        {
            switch (app.layout)
            {
                case 9:
                case 8:
                {
                    final ScreenViews views = renderer.getScreenViews();

                    if (views != null)
                    {
                        if (views.cardAdapter != null)
                        {
                            views.cardAdapter.appSettings = app;
                            views.cardAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case 5:
                case 7:
                {
                    final ScreenViews views = renderer.getScreenViews();

                    if (views != null)
                    {
                        if (views.itemAdapter != null)
                        {
                            views.itemAdapter.page = app;
                            views.itemAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case 0:
                case 1:
                {
                    final ScreenViews views = renderer.getScreenViews();

                    if (views != null)
                    {
                        if (views.tabLayout != null)
                        {
                            // The flag is true only while the tabs are cleared and rebound from
                            // `app`, and it is cleared again right after.
                            app.refreshing = true;
                            views.tabLayout.removeAllTabs();
                            views.tabLayout.bind(app);
                            app.refreshing = false;
                        }
                    }

                    break;
                }
            }
        }

        views.pager.setVisibility(View.INVISIBLE);
        views.pager.setAdapter(pagerAdapter);
        // Reattaching the adapter rebuilds the pages. The pager stays hidden until the page for
        // app.layout is selected, so the rebuild is never shown. app.layout must be a valid index
        // into MapMarkerFactory.getLayoutCodes().
        views.pager.setCurrentItem(MapMarkerFactory.indexOfLayout(MapMarkerFactory.getLayoutCodes()[app.layout]));
        views.pager.setVisibility(View.VISIBLE);
    }

    /**
     * Applies app.colNum as the grid span count for layouts 8 and 9, using ComponentSpanSizeLookup
     * for per-item spans. For example, colNum 3 gives a three-column grid. The pager is then
     * reattached just as in refreshDecorations.
     */
    public void setupLayoutManager()
    {
        final int index = views.pager.getCurrentItem();
        final android.support.v4.media.DemoLayoutController renderer = pagerAdapter.renderers[index];

        if (renderer != null)
        {
            switch (app.layout)
            {
                case 9:
                case 8:
                {
                    ScreenViews views = renderer.getScreenViews();

                    if (views != null)
                    {
                        if (views.recyclerView != null)
                        {
                            // GridLayoutManager throws IllegalArgumentException for a span count
                            // below 1, so app.colNum must be at least 1 here.
                            final GridLayoutManager grid = new GridLayoutManager(getContext(), app.colNum);
                            grid.setSpanSizeLookup(new ComponentSpanSizeLookup(this));
                            views.recyclerView.setLayoutManager(grid);
                        }
                    }
                    break;
                }
                case 5:
                case 7:
                {
                    // For layouts 5 and 7 the screen views are fetched but nothing is changed, so
                    // only the pager reset below has an effect.
                    renderer.getScreenViews();
                }
                break;
            }
        }

        views.pager.setVisibility(View.INVISIBLE);
        views.pager.setAdapter(pagerAdapter);
        views.pager.setCurrentItem(MapMarkerFactory.indexOfLayout(MapMarkerFactory.getLayoutCodes()[app.layout]));
        views.pager.setVisibility(View.VISIBLE);
    }

    /**
     * Re-applies border settings for the current page's layout, then reattaches the pager. Layouts
     * 5, 7, 8 and 9 hand `app` to the card adapter. Layouts 4 and 6 add a vertical divider when
     * borderType is 1 and otherwise remove the first item decoration.
     */
    public void refreshItemDecor()
    {
        final int index = views.pager.getCurrentItem();
        final android.support.v4.media.DemoLayoutController renderer = pagerAdapter.renderers[index];

        if (renderer != null)
        {
            switch (app.layout)
            {
                case 9:
                case 8:
                {
                    ScreenViews views = renderer.getScreenViews();

                    if (views != null)
                    {
                        if (views.cardAdapter != null)
                        {
                            views.cardAdapter.appSettings = app;
                            views.cardAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case 5:
                case 7:
                {
                    ScreenViews views = renderer.getScreenViews();

                    if (views != null)
                    {
                        if (views.cardAdapter != null)
                        {
                            views.cardAdapter.appSettings = app;
                            views.cardAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case 4:
                case 6:
                {
                    ScreenViews v = renderer.getScreenViews();

                    if (v != null)
                    {
                        if (v.imageAdapter != null)
                        {
                            if (app.borderType == 1)
                            {
                                // The divider is built from the stored attach-time context, so
                                // this must run after onAttach.
                                final DividerItemDecoration d = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                                v.recyclerView.addItemDecoration(d);
                                final Context c = context;
                                final int res = R.drawable.divider;
                                final Drawable drawable = androidx.core.content.ContextCompat.getDrawable(c, res);
                                // Replaces the decoration's default divider drawable, which comes
                                // from the theme, with R.drawable.divider.
                                d.setDrawable(drawable);
                                v.imageAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                // removeItemDecorationAt throws IndexOutOfBoundsException for an
                                // index that does not exist, so removal only happens when at least
                                // one decoration is present.
                                if (v.recyclerView.getItemDecorationCount() > 0)
                                {
                                    v.recyclerView.removeItemDecorationAt(0);
                                    v.imageAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    break;
                }
            }
        }

        views.pager.setVisibility(View.INVISIBLE);
        views.pager.setAdapter(pagerAdapter);
        views.pager.setCurrentItem(MapMarkerFactory.indexOfLayout(MapMarkerFactory.getLayoutCodes()[app.layout]));
        views.pager.setVisibility(View.VISIBLE);
    }

    /**
     * Same hide, reattach, select and show sequence that ends the refresh methods, without
     * touching any renderer. app.layout must be a valid index into the layout codes.
     */
    public void resetPager()
    {
        views.pager.setVisibility(View.INVISIBLE);
        views.pager.setAdapter(pagerAdapter);
        views.pager.setCurrentItem(MapMarkerFactory.indexOfLayout(MapMarkerFactory.getLayoutCodes()[app.layout]));
        views.pager.setVisibility(View.VISIBLE);
    }

    /**
     * Full rebuild after local edits. It re-reads `app` from the host activity, returns to normal
     * mode with the cancel icon hidden, reattaches the adapter behind hidden views, selects the
     * page for app.layout, and then fixes the arrows for that page.
     */
    public void refreshPager()
    {
        if (ready)
        {
            if (getActivity() instanceof MyAppLayoutActivity)
            {
                // Picks up the host activity's current settings object, which replaces whatever
                // `app` referenced before.
                app = ((MyAppLayoutActivity) getActivity()).settings;
            }

            mode = MODE_NORMAL;
            views.cancelIcon.setVisibility(View.GONE);
            views.pager.setVisibility(View.INVISIBLE);
            views.pagerFrame.setVisibility(View.INVISIBLE);
            views.pager.setAdapter(pagerAdapter);
            views.pager.setCurrentItem(MapMarkerFactory.indexOfLayout(MapMarkerFactory.getLayoutCodes()[app.layout]));
            views.pager.setVisibility(View.VISIBLE);
            views.pagerFrame.setVisibility(View.VISIBLE);
            updateArrowVisibility();
        }
    }

    /**
     * Shows an intro popup centred over the pager frame, then chains four tooltips: arrow, set-up
     * button, add button and pager. Each one appears when the previous one is dismissed. The
     * tutorial flag is cleared only after the last tooltip closes, so leaving the tour early keeps
     * it unchanged.
     */
    public void showHelpTour()
    {
        final Activity activity = getActivity();
        final ViewGroup viewGroup = views.pagerFrame;
        final String title = getString(R.string.my_app_layout_popup_menu_title_fisrt);
        final String text = getString(R.string.my_app_layout_popup_menu_message_fisrt);
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup layout is inflated with the activity's R.id.popup view as its parent, so that
        // view supplies the layout parameters.
        final View custom = inflater.inflate(R.layout.popup_template_first, (ViewGroup) activity.findViewById(R.id.popup));
        final PopupWindow popup = new PopupWindow(activity);
        popup.setContentView(custom);
        popup.setFocusable(true);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        final Resources res = activity.getResources();
        // A newly created ARGB_8888 bitmap has all pixels transparent, so the popup gets a
        // non-null background that draws nothing.
        final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        final Drawable transparent = new BitmapDrawable(res, bitmap);
        popup.setBackgroundDrawable(transparent);

        // PopupWindow reports 0 when no height has been set, and in that case the height is set to
        // wrap the content before showing.
        if (popup.getHeight() == 0) popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation(viewGroup, Gravity.CENTER, 0, 0);

        final TextView textTitle   = custom.findViewById(R.id.popup_title);
        final TextView messageText = custom.findViewById(R.id.popup_message);
        final Button next = custom.findViewById(R.id.btn_next);

        textTitle.setText(title);
        messageText.setText(text);
        next.setOnClickListener(new DismissPopupListener(popup));

        // After the intro popup, walk through the arrow, setup, add and hold tooltips in turn
        popup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Anchors on the start arrow unless it is hidden, which happens on the first page;
                // it then uses the end arrow, so the tooltip always points at a visible button.
                final ImageButton view = views.arrowStart.getVisibility() == View.INVISIBLE ? views.arrowEnd : views.arrowStart;
                final SpannableStringBuilder arrow = new SpannableStringBuilder(getString(R.string.my_app_layout_edit_arrow_help));
                // Bolds the first occurrence of the bold phrase inside the help text. For example,
                // with text "Tap the arrow" and phrase "arrow", the span runs from 8 to 13. Each
                // translation must contain its phrase, because indexOf returns -1 otherwise and
                // setSpan throws IndexOutOfBoundsException on a negative start.
                arrow.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.my_app_layout_edit_arrow_help).indexOf(getString(R.string.my_app_layout_edit_arrow_help_bold)), getString(R.string.my_app_layout_edit_arrow_help).indexOf(getString(R.string.my_app_layout_edit_arrow_help_bold)) + getString(R.string.my_app_layout_edit_arrow_help_bold).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                final Tooltip.Builder tooltip = new Tooltip.Builder(view);
                tooltip.setText(arrow);
                tooltip.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
                tooltip.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.tooltip_background));
                tooltip.setGravity(Gravity.BOTTOM);
                tooltip.setCornerRadius(8.0f);
                tooltip.setPadding(20);
                tooltip.setDismissOnClick(true);

                // show() returns the displayed Tooltip. Its dismiss listener builds the next step,
                // and because dismissOnClick is set, a tap moves the tour forward.
                tooltip.show().setOnDismissListener(new OnDismissListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        final LinearLayout view = views.setUpButton;
                        final SpannableStringBuilder setup = new SpannableStringBuilder(getString(R.string.my_app_layout_edit_setup_help));
                        setup.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.my_app_layout_edit_setup_help).indexOf(getString(R.string.my_app_layout_edit_setup_help_bold)), getString(R.string.my_app_layout_edit_setup_help).indexOf(getString(R.string.my_app_layout_edit_setup_help_bold)) + getString(R.string.my_app_layout_edit_setup_help_bold).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        final Tooltip.Builder tooltip = new Tooltip.Builder(view);
                        tooltip.setText(setup);
                        tooltip.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
                        tooltip.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.tooltip_background));
                        tooltip.setGravity(Gravity.TOP);
                        tooltip.setCornerRadius(8.0f);
                        tooltip.setPadding(20);
                        tooltip.setDismissOnClick(true);

                        tooltip.show().setOnDismissListener(new OnDismissListener()
                        {
                            @Override
                            public void onDismiss()
                            {
                                final LinearLayout view = views.addMenuButton;
                                final SpannableStringBuilder add = new SpannableStringBuilder(getString(R.string.my_app_layout_edit_add_help));
                                add.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.my_app_layout_edit_add_help).indexOf(getString(R.string.my_app_layout_edit_add_help_bold)), getString(R.string.my_app_layout_edit_add_help).indexOf(getString(R.string.my_app_layout_edit_add_help_bold)) + getString(R.string.my_app_layout_edit_add_help_bold).length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                final Tooltip.Builder tooltip = new Tooltip.Builder(view);
                                tooltip.setText(add);
                                tooltip.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
                                tooltip.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.tooltip_background));
                                tooltip.setGravity(Gravity.TOP);
                                tooltip.setCornerRadius(8.0f);
                                tooltip.setPadding(20);
                                tooltip.setDismissOnClick(true);

                                tooltip.show().setOnDismissListener(new OnDismissListener()
                                {
                                    @Override
                                    public void onDismiss()
                                    {
                                        final ViewPager pager = views.pager;

                                        final SpannableStringBuilder hold = new SpannableStringBuilder(getString(R.string.my_app_layout_edit_hold_help));
                                        hold.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.my_app_layout_edit_hold_help).indexOf(getString(R.string.my_app_layout_edit_hold_help_bold)), getString(R.string.my_app_layout_edit_hold_help).indexOf(getString(R.string.my_app_layout_edit_hold_help_bold)) + getString(R.string.my_app_layout_edit_hold_help_bold).length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        final Tooltip.Builder tooltip = new Tooltip.Builder(pager);
                                        tooltip.setText(hold);
                                        tooltip.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
                                        tooltip.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.tooltip_background));
                                        tooltip.setGravity(Gravity.BOTTOM);
                                        tooltip.setCornerRadius(8.0f);
                                        tooltip.setPadding(20);
                                        tooltip.setDismissOnClick(true);

                                        tooltip.show().setOnDismissListener(new OnDismissListener()
                                        {
                                            @Override
                                            public void onDismiss()
                                            {
                                                // commit writes the preference synchronously, so the
                                                // flag is stored before the callback returns.
                                                session.editor.putBoolean("showTutorialNew", false);
                                                session.editor.commit();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Asks the server to reload components. The status chosen in onActivityResult (0 to 3) is
     * handed to the response listener, which decides what to do with it. When offline, only a
     * toast is shown.
     */
    public void reloadComponent(int status)
    {
        if (AppUtils.isNetworkConnected(getActivity()))
        {
            request = new ReloadComponentRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/myapp/reload_component.php", new ReloadComponentResponseListener(this, status), new ReloadErrorListener(this));
            AppController.getInstance().addRequest(request, "reload_component");
        }
        else
        {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes a component after the user confirms. The index must not be -1 and must be below the
     * component count; the network and login checks come before the dialog, so the dialog is never
     * shown when the delete could not be sent.
     */
    public void removeComponent(final int itemIndex)
    {
        if (itemIndex != -1 && itemIndex < app.components.size())
        {
            if (AppUtils.isNetworkConnected(getActivity()))
            {
                if (session.isLoggedIn())
                {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle(getActivity().getString(R.string.app_layout_menu_remove_component_confirmation_title));
                    dialog.setMessage(String.format(getActivity().getString(R.string.app_layout_menu_remove_component_confirmation_message), app.components.get(itemIndex).name));

                    dialog.setPositiveButton(getActivity().getString(R.string.yes), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface d, int pos)
                        {
                            // The id is read before the local removal, because afterwards
                            // itemIndex would point at the next component or past the end.
                            final String id = app.components.get(itemIndex).uniqueId;
                            request = new AuthorizedRequest(MyAppLayoutEditFragment.this, Request.Method.DELETE,
                                    String.format("%s/%s", "https://app.appbuilder.example/api/mycomponent", id), new RemoveComponentFragmentListener(MyAppLayoutEditFragment.this),
                                    new LayoutEditRemoveComponentErrorListener(MyAppLayoutEditFragment.this));
                            // The list is updated and the pager rebuilt before the DELETE is
                            // queued, so the preview changes without waiting for the server.
                            app.components.remove(itemIndex);
                            refreshPager();
                            AppController.getInstance().addRequest(request, "remove_component");
                        }
                    });

                    dialog.setNegativeButton(getActivity().getString(R.string.no), null);
                    final AlertDialog alert = dialog.create();
                    final Context c = getContext();
                    // The listener runs when the dialog appears, after its buttons exist, which is
                    // when their colours can be changed.
                    alert.setOnShowListener(new DialogButtonColorListener(alert, c));
                    alert.show();
                }
                else
                {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(getContext(), R.string.app_layout_menu_remove_component_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Switches between normal and reorder mode on the current page. The current renderer is
     * dereferenced without a null check, so it must already exist. The cancel icon is visible only
     * in reorder mode.
     */
    public void toggleOverlay()
    {
        if (mode == MODE_NORMAL)
        {
            mode = MODE_RESET;
            pagerAdapter.renderers[views.pager.getCurrentItem()].startReorderMode();
            views.cancelIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            mode = MODE_NORMAL;
            pagerAdapter.renderers[views.pager.getCurrentItem()].stopReorderMode();
            views.cancelIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps two components. Both seq values are read before Collections.swap, which moves whole
     * objects, so each component keeps its seq. For example, positions 0 (seq 10) and 2 (seq 30)
     * send 10 and 30 to the server and exchange the list positions. The pager is rebuilt before
     * the request is queued.
     */
    public void swapComponents(int index1, int index2)
    {
        if (AppUtils.isNetworkConnected(getActivity()))
        {
            if (session.isLoggedIn())
            {
                final int seq1 = app.components.get(index1).seq;
                final int seq2 = app.components.get(index2).seq;
                request = new SwapComponentRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/mycomponent/swap_component.php",
                        new SwapComponentFragmentListener(this), new LayoutEditSwapComponentErrorListener(this), seq1, seq2);
                Collections.swap(app.components, index1, index2);
                refreshPager();
                AppController.getInstance().addRequest(request, "swap_component");
            }
            else
            {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A custom colour scheme (colorCustomFlag 1) needs premium. A premium app saves directly. A
     * non-premium app gets a dialog offering membership or "save anyway". Any other flag value
     * saves with no check.
     */
    public final void saveWithPremiumCheck(final MenuItem i)
    {
        if (app.colorCustomFlag == 1)
        {
            if (app.premiumFlag)
            {
                saveLayout(i);
            }
            else
            {
                // Re-enabled while the dialog is open, so choosing membership and coming back
                // leaves the save item usable.
                i.setEnabled(true);
                final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                String title = getString(R.string.need_premium_error_color_title);
                dialog.setTitle(title);
                String message = getString(R.string.need_premium_error_color_message);
                dialog.setMessage(message);

                dialog.setPositiveButton(getString(R.string.need_premium_error_slider_message_activate), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        Intent intent = new Intent(getContext(), MembershipPricingNewActivity.class);
                        startActivity(intent);
                    }
                });

                dialog.setNeutralButton(getString(R.string.need_premium_error_slider_message_save), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Disabled again before saving, for the same reason as in
                        // onOptionsItemSelected.
                        i.setEnabled(false);
                        saveLayout(i);
                    }
                });

                final AlertDialog alert = dialog.create();
                final Context ctx = getContext();
                alert.setOnShowListener(new DialogButtonColorListener(alert, ctx));
                alert.show();
            }
        }
        else
        {
            saveLayout(i);
        }
    }

    /**
     * Sends the layout settings as a PUT to the configuration's unique id. On success the server's
     * copy replaces `app`, the pager is rebuilt, and the method either chains an image upload or
     * finishes with RESULT_OK. Every failure path re-enables the save item.
     */
    public final void saveLayout(final MenuItem i)
    {
        request = new StringRequest(Request.Method.PUT, String.format("%s/%s", "https://app.appbuilder.example/api/myapp", app.uniqueId), new Response.Listener()
        {
            @Override
            public void onResponse(Object obj)
            {
                // The listener is declared with a raw type, so the StringRequest's String result
                // arrives as Object and is cast here.
                final String response = (String) obj;
                final String message = String.format("[%s][%s] %s", "save_my_app_layout", "RESPONSE", response);
                try
                {
                    final JSONObject jsonObject = new JSONObject(response);
                    final boolean success = jsonObject.getBoolean("success");

                    if (success)
                    {
                        if (!jsonObject.isNull("data"))
                        {
                            final JSONObject data = jsonObject.getJSONObject("data");
                            app = new AppConfigModel(data, 33);
                            // Id and name are taken before refreshPager, which may replace `app`
                            // with the host activity's settings object.
                            final String id = app.viewUid;
                            final String name = app.name;
                            refreshPager();

                            if (imageUri != null)
                            {
                                uploadPending = true;
                                // Upload type 3 is passed through to the upload request and its
                                // response listener. The activity is finished later through
                                // finishIfDone rather than here.
                                uploadImage(MyAppLayoutEditFragment.this, i, id, name, imageUri, 3);
                            }
                            else
                            {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                        else
                        {
                            // A successful response without data still counts as saved and closes
                            // the screen.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                    else
                    {
                        final String e = jsonObject.getString("message");
                        final String errorMessage = String.format("[%s][%s] %s", "save_my_app_layout", "ERROR", e);
                        // Shows the server's own message text when it reports success as false.
                        Toast.makeText(getContext(), e, Toast.LENGTH_SHORT).show();
                        i.setEnabled(true);
                    }
                }
                catch (JSONException e)
                {
                    // A malformed body re-enables the item but shows no toast.
                    e.printStackTrace();
                    i.setEnabled(true);
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                String body;
                final NetworkResponse networkResponse = error.networkResponse;

                i.setEnabled(true);

                // Uses the error body's "message" when it parses as JSON. Otherwise, and when
                // there is no response at all, the generic connection-error toast is shown.
                if (networkResponse != null && networkResponse.data != null)
                {
                    body = new String(networkResponse.data);
                    try
                    {
                        Toast.makeText(getContext(), new JSONObject(body).getString("message"), Toast.LENGTH_SHORT).show();
                        // Returning here avoids showing the fallback toast on top of the server's
                        // message.
                        return;
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        })
        {
            // Every save carries the session's bearer token and language.
            @Override public Map<String, String> getHeaders()
            {
                final HashMap<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", String.format("Bearer %s", session.getBearerToken()));
                params.put("Accept-Language", session.getLanguage());
                return params;
            }

            // Volley form-encodes these pairs as the request body. Components are sent as a JSON
            // array string of objects holding unique_id and size, in current list order, so local
            // swaps and removals are reflected. For example, two components give
            // [{"unique_id":"a","size":1},{"unique_id":"b","size":2}].
            @Override
            public Map<String, String> getParams()
            {
                final HashMap<String, String> params = new HashMap<String, String>();
                params.put("header", String.valueOf(app.header));
                params.put("color_custom_flag", String.valueOf(app.colorCustomFlag));
                params.put("color_custom", String.valueOf(app.colorCustom));
                params.put("layout", String.valueOf(app.layout));
                params.put("color_font", String.valueOf(app.colorFont));
                params.put("color_icon", String.valueOf(app.colorIcon));
                params.put("border_type", String.valueOf(app.borderType));
                params.put("col_num", String.valueOf(app.colNum));
                params.put("font_type", String.valueOf(app.fontType));
                params.put("search_box", String.valueOf(app.searchBox));
                params.put("search_hint", String.valueOf(app.searchHint));

                final JSONArray array = new JSONArray();

                try
                {
                    final int size = app.components.size();

                    for (int i = 0; i < size; i++)
                    {
                        final JSONObject obj = new JSONObject();
                        final String id = app.components.get(i).uniqueId;
                        obj.put("unique_id", id);
                        obj.put("size", app.components.get(i).size);
                        array.put(obj);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                final String value = array.toString();
                params.put("components", value);
                return params;
            }
        };

        // Queued under its own tag; `request` already references it for cancellation in onStop.
        AppController.getInstance().addRequest(request, "save_my_app_layout");
    }

    /**
     * Values held by `mode`. MODE_RESET is entered through toggleOverlay, where the current
     * renderer enters reorder mode.
     */
    private static final int MODE_NORMAL  = 0;
    private static final int MODE_RESET   = 1;

    /**
     * Static helper that shows the upload message on the shared progress dialog and posts the
     * image at `u` with type `t`, name `n` and id `id`. The request is stored in f.request, so
     * onStop cancels it like any other.
     */
    public static void uploadImage(MyAppLayoutEditFragment f, MenuItem i, String id, String n, Uri u, int t)
    {
        f.progressDialog.setMessage(f.getResources().getString(R.string.upload_image));

        if (!f.progressDialog.isShowing()) f.progressDialog.show();

        f.request = new ScreenshotUploadRequest(f, Request.Method.POST, "https://www.appbuilder.example/api/v3/myapp/upload_image.php",
                new SaveImageResponseListener(f, i, t),
                new SaveImageErrorHandler(f, i),
                u,
                t,
                n,
                id);

        AppController.getInstance().addRequest(f.request, "save_my_app_image");
    }

    /**
     * Null-checks the dialog because onStop can call this at any time.
     */
    public static void dismissProgress(MyAppLayoutEditFragment f)
    {
        if (f.progressDialog != null && f.progressDialog.isShowing()) f.progressDialog.dismiss();
    }

    /**
     * Once no upload is pending, dismisses the progress dialog and finishes the host with
     * RESULT_OK. The activity null check covers a fragment that has already been detached when a
     * callback arrives.
     */
    public static void finishIfDone(MyAppLayoutEditFragment f)
    {
        if (f.progressDialog.isShowing() && !f.uploadPending) f.progressDialog.dismiss();
        if (!f.uploadPending && f.getActivity() != null)
        {
            f.getActivity().setResult(Activity.RESULT_OK);
            f.getActivity().finish();
        }
    }
}

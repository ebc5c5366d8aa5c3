/*
 * Completes a swap on an item click. It pairs the position stored earlier in the shared
 * DrawerLayoutController with the position just clicked and forwards both indices to whichever
 * fragment currently shows the layout. The fragment in R.id.container is checked first, against
 * two layout-fragment types. Only if it matches neither is the context activity's own fragment
 * used. The web preview path also checks network and login, swaps its list locally and queues a
 * POST carrying both components' seq values.
 */
package app.session;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Collections;

import app.controller.DrawerLayoutController;

import app.myapp3.MyAppLayoutFragment;
import app.myapp3.MyAppLayoutFragment2;

import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppMenuFragment;
import app.myapp.layout.MyAppPreviewFragment;

import app.builder.handlers.MyWebLayoutPreviewFragment;
import app.builder.handlers.SequencedRequest;
import app.builder.handlers.SwapComponentErrorListener;
import app.builder.handlers.SwapComponentResponseListener;

import app.util2.AppUtils;

public class ComponentSwapListener implements AdapterView.OnItemClickListener {
    public final DrawerLayoutController state;
    public final Context context;

    public ComponentSwapListener(DrawerLayoutController state, Context context) {
        this.state = state;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A value of -1 means nothing has been picked yet. Both ComponentLongClickListener and
        // DrawerComponentClickListener set this value.
        int prevSelected = state.selectedPosition;
        // Only swap when an item was picked earlier and a different one is clicked now
        if (prevSelected != -1 && prevSelected != position) {
            // The context must be an AppCompatActivity, or this cast throws. A matching container
            // fragment wins over every activity-based branch below.
            Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager()
                    .findFragmentById(R.id.container);

            if (fragment instanceof MyAppLayoutFragment) {
                MyAppLayoutFragment layoutFragment = (MyAppLayoutFragment) fragment;
                Fragment inner = layoutFragment.getCurrentFragment();
                if (inner instanceof MyAppMenuFragment) {
                    MyAppMenuFragment menu = (MyAppMenuFragment) inner;
                    menu.swapComponent(prevSelected, position);
                }
            } else if (fragment instanceof MyAppLayoutFragment2) {
                MyAppLayoutFragment2 layoutFragment2 = (MyAppLayoutFragment2) fragment;
                // The inner fragment is taken from the pager adapter at the page currently shown.
                Fragment inner = layoutFragment2.pagerAdapter.getItem(layoutFragment2.pager.getCurrentItem());
                if (inner instanceof MyAppMenuFragment) {
                    MyAppMenuFragment menu = (MyAppMenuFragment) inner;
                    menu.swapComponent(prevSelected, position);
                }
            } else if (context instanceof MyAppLayoutActivity) {
                MyAppLayoutActivity layoutActivity = (MyAppLayoutActivity) context;
                Fragment inner = layoutActivity.fragment;
                if (inner instanceof MyAppLayoutEditFragment) {
                    MyAppLayoutEditFragment edit = (MyAppLayoutEditFragment) inner;
                    edit.swapComponents(prevSelected, position);
                } else if (inner instanceof MyAppPreviewFragment) {
                    MyAppPreviewFragment preview = (MyAppPreviewFragment) inner;
                    preview.swapComponent(prevSelected, position);
                }
            } else if (context instanceof MyAppChooseLayoutActivity) {
                MyAppChooseLayoutActivity chooseLayoutActivity = (MyAppChooseLayoutActivity) context;
                Fragment inner = chooseLayoutActivity.currentFragment;
                if (inner instanceof ChooseLayoutFragment) {
                    ChooseLayoutFragment chooseLayout = (ChooseLayoutFragment) inner;
                    chooseLayout.swapComponent(prevSelected, position);
                }
            } else if (context instanceof MyWebLayoutActivity) {
                MyWebLayoutActivity myWebLayoutActivity = (MyWebLayoutActivity) context;
                Fragment inner = myWebLayoutActivity.fragment;
                if (inner instanceof MyWebLayoutPreviewFragment) {
                    MyWebLayoutPreviewFragment preview = (MyWebLayoutPreviewFragment) inner;
                    // With no connection or no login, only a toast is shown and the list is left
                    // in its old order.
                    if (AppUtils.isNetworkConnected(preview.getActivity())) {
                        if (preview.session.isLoggedIn()) {
                            // The seq values are read before the local swap. For example, with
                            // prevSelected 2 and position 5, the request carries the seq of the
                            // items at 2 and 5, and only then are those two list entries
                            // exchanged.
                            int uidSwap1 = preview.layout.components.get(prevSelected).seq;
                            int uidSwap2 = preview.layout.components.get(position).seq;

                            preview.request = new SequencedRequest(preview, com.android.volley.Request.Method.POST, "https://www.appbuilder.example/api/v3/mycomponent/swap_component.php",
                                    new SwapComponentResponseListener(preview), new SwapComponentErrorListener(preview),
                                    uidSwap1, uidSwap2);
                            // The local list is swapped and redrawn before the request is queued.
                            // The screen therefore shows the new order without waiting for the
                            // response listeners.
                            Collections.swap(preview.layout.components, prevSelected, position);
                            preview.refreshLayout();
                            // The request is queued under the tag "swap_component".
                            AppController.getInstance().addRequest(preview.request, "swap_component");
                        } else {
                            Toast.makeText(preview.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(preview.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}

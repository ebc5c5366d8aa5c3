/*
 * Screen for editing an existing list: onCreate reads the component id, list id and mode from the
 * launching Intent, asks once for image-read permission, and, when online, queues a GET for the
 * list whose URL ends in the list id. onStop cancels that request unconditionally, and onStart
 * sends it again only while listData is still null and the device is online. Three public helpers
 * act on the form fragment: a duplicate confirmation dialog, a link dialog and a juggle request.
 * Each first checks that the fragment's host reports layout id 1 and holds a non-null list, then
 * copies the list's type into the fragment's formType; a host with any other id sets formType to 0
 * instead.
 */
package com.welvevex.buataplikasiandroid.act.mylist;

import androidx.fragment.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.ui.ReferralLinkDialog;
import app.model.ShopItem;
import app.mylist.api.MyListBaseActivity;
import app.mylist.api.MyListUpdateErrorListener;
import app.mylist.api.MyListUpdateRequest;
import app.mylist.api.MyListUpdateResponseListener;
import app.mylist3.DuplicateListClickListener;
import app.mylist3.AuthHeadersRequest;
import app.mylist3.JuggleResponseListener;
import app.mylist3.MyListFormFragment;
import app.mylist3.RequestErrorLogger;
import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util2.AppUtils;

import com.android.volley.toolbox.StringRequest;

import androidx.core.app.ActivityCompat;

public class MyListUpdateActivity extends MyListBaseActivity {

    /**
     * Null when onCreate found no connection, in which case onStart never starts a fetch either.
     */
    public StringRequest request;

    public String componentId;

    /**
     * Joined into the fetch URL; String.format turns a null id into the text null.
     */
    public String listId;

    public static final int DEFAULT_MODE = 0;

    public int mode;

    @Override
    public int getLayoutId() {
        // The value the three form helpers below require from the fragment's host before doing
        // anything beyond resetting formType.
        return 1;
    }

    @Override
    public ShopItem getMyList() {
        return listData;
    }

    @Override
    public MyListFormFragment getCurrentFragment() {
        return fragment;
    }

    /**
     * Null means the list has not arrived; onStart keeps resending the fetch while it stays null.
     */
    public ShopItem listData;

    public MyListFormFragment fragment;

    /**
     * Set only when onCreate sees a connection on first creation, so it is null when the activity
     * starts offline or is recreated.
     */
    public AppPrefs progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // Enable the Up button
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            setTitle(null);
        }

        final Intent intent = getIntent();
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");

        listId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        this.mode = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_mode", DEFAULT_MODE);

        // Recreation skips both the permission request and the fetch.
        if (savedInstanceState == null) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                // 223 is the request code; the connectivity check below does not wait for the
                // answer.
                ActivityCompat.requestPermissions(this,
                        new String[]{AppUtils.getImageReadPermission()},
                        223);
            }

            if (AppUtils.isNetworkConnected(this)) {
                progressHelper = new AppPrefs(this);

                loadMyList();
            } else {
                Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fetch cancelled in onStop is sent again while the list has not arrived.
        if (request != null && request.isCanceled() && listData == null && AppUtils.isNetworkConnected(this)) {
            // Example: the user leaves before the list loads, onStop cancels the fetch, listData
            // is still null, so returning while online fetches again.
            loadMyList();
        }
    }

    private void loadMyList() {
        // The list id becomes the last path segment, joined by a slash (id 42 ends the URL in
        // /42); the request is queued under the tag view_my_list.
        request = new MyListUpdateRequest(
                this,
                com.android.volley.Request.Method.GET,
                String.format("%s/%s", "https://app.appbuilder.example/api/mylist", listId),
                new MyListUpdateResponseListener(this),
                new MyListUpdateErrorListener(this)
        );

        AppController.getInstance().addRequest(request, "view_my_list");
    }

    @Override
    public void onStop() {
        // Cancels even a request whose response was delivered; the listData check in onStart is
        // what keeps a loaded list from being fetched again.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    // Asks for confirmation before duplicating the list shown in the form.
    public void showDuplicateProductDialog() {
        // Host and list are read through the fragment's activity, not through this instance's own
        // fields.
        MyListFormFragment fragment = this.fragment;
        // Any other host only resets formType to 0 and shows nothing.
        if (((MyListBaseActivity) fragment.getActivity()).getLayoutId() == 1) {
            ShopItem list = ((MyListBaseActivity) fragment.getActivity()).getMyList();
            // A null list leaves formType untouched and shows nothing.
            if (list != null) {
                // formType is copied before the connectivity check, so it changes even when
                // offline.
                fragment.formType = list.type;
                if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                    String title = fragment.getString(R.string.my_list_duplicate_product_confirmation_title);
                    String message = fragment.getString(R.string.my_list_duplicate_product_confirmation_message);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle(title);
                    builder.setMessage(message);
                    // Yes hands the fragment and the list to DuplicateListClickListener; Cancel
                    // has no listener, so it only closes the dialog.
                    builder.setPositiveButton(fragment.getString(R.string.yes), new DuplicateListClickListener(fragment, list));
                    builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                    DialogUtils.show(builder.create(), fragment.getContext());
                } else {
                    Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            fragment.formType = 0;
        }
    }

    // Opens the dialog showing the list's link.
    public void showLinkViewDialog() {
        MyListFormFragment fragment = this.fragment;
        if (((MyListBaseActivity) fragment.getActivity()).getLayoutId() == 1) {
            ShopItem list = ((MyListBaseActivity) fragment.getActivity()).getMyList();
            // With no list, nothing changes and no dialog is built.
            if (list != null) {
                fragment.formType = list.type;
                // A new dialog replaces fragment.typeCache on every call, even when it is not
                // shown because the fragment has no context.
                fragment.typeCache = new ReferralLinkDialog();
                if (fragment.getContext() != null) {
                    ReferralLinkDialog dialog = fragment.typeCache;
                    // The link and layout are set on the dialog before show, which attaches it
                    // under the tag link_view through the context's fragment manager and so
                    // requires that context to be an AppCompatActivity.
                    dialog.link = list.linkView;
                    dialog.layoutId = R.layout.dialog_link_view;
                    dialog.show(((AppCompatActivity) fragment.getContext()).getSupportFragmentManager(), "link_view");
                    fragment.typeCache.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
                }
            }
        } else {
            fragment.formType = 0;
        }
    }

    // Sends the juggle request for the list shown in the form.
    public void requestJuggle() {
        MyListFormFragment fragment = this.fragment;
        if (((MyListBaseActivity) fragment.getActivity()).getLayoutId() == 1) {
            ShopItem list = ((MyListBaseActivity) fragment.getActivity()).getMyList();
            if (list != null) {
                fragment.formType = list.type;
                if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                    // The new request is stored on fragment.activeRequest, replacing any earlier
                    // reference, with the list's uniqueId as the last URL segment; its listeners
                    // get the fragment, not this activity.
                    fragment.activeRequest = new AuthHeadersRequest(fragment, com.android.volley.Request.Method.GET,
                            String.format("%s/%s", "https://app.appbuilder.example/api/mylist/juggle", list.uniqueId),
                            new JuggleResponseListener(fragment), new RequestErrorLogger(fragment));
                    AppController.getInstance().addRequest(fragment.activeRequest, "juggle");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            fragment.formType = 0;
        }
    }

}

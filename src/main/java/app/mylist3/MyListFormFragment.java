/*
 * Header fragment of the list-item create and update screen: it picks which type-specific form
 * fragment to show below the header and fills the header around it. onCreate reads the mode and
 * the item from the hosting MyListBaseActivity, and onCreateView builds the type spinner; in
 * update mode it locks the type and opens the matching form at once. openTypeFragment,
 * updateToolbarTitle and updatePartnerButtons all key off the shared formType and formMode.
 * bindFormData wires the partner, contact and visibility actions, and onStop cancels any request
 * still running.
 */
package app.mylist3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.listtype.ListTypeHelpers;
import app.mylist.api.MyListBaseActivity;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.theme.MenuHelpers;
import app.ui.ReferralLinkDialog;
import app.ui.SelectComponentDialog;
import app.ui.SubmenuDialog;
import app.util.DialogUtils;
import app.util2.AppUtils;

/**
 * Must be hosted by a MyListBaseActivity: onCreate, onCreateView and several handlers cast
 * getActivity() to it without checking.
 */
public class MyListFormFragment extends Fragment {
    public static final String TAG = MyListFormFragment.class.getSimpleName();

    /**
     * Views of the header, looked up once in onCreateView; every method that touches the header
     * needs the view to exist first.
     */
    public HeaderViews headerViews;
    /**
     * Item being edited, taken from the activity in onCreate; while it is null, bindFormData
     * leaves the header untouched.
     */
    public ShopItem listItem;
    /**
     * Both dialog helpers are built in onCreateView only when listItem has a componentUniqueId,
     * and stay null otherwise.
     */
    public SubmenuDialog contactRequestHelper;
    public SelectComponentDialog partnerRequestHelper;

    /**
     * Most recent request started here; each partner check overwrites it and onStop cancels it.
     */
    public StringRequest activeRequest;
    public AppPrefs loginHelper;

    /**
     * Spinner labels and their count, built in onCreateView from one of two type lists; typeCount
     * also bounds formType.
     */
    public String[] typeLabels;
    public int typeCount;
    /**
     * formType is the position in the spinner's type list and selects the child form, toolbar
     * title and partner buttons; formMode is the activity's layout id.
     */
    public int formType, formMode; // formMode 0 : create, 1 : update

    /**
     * Partner-change dialog, reassigned each time the partner button opens it.
     */
    public AlertDialog confirmDialog;
    /**
     * Lets onCreateView bind the form only on its first run after onCreate; onResume binds again
     * regardless.
     */
    public boolean firstLoad = true;
    /**
     * Cleared in onCreate; when set, onActivityResult hands it back to the caller for request code
     * 121.
     */
    public String duplicateUid;

    /**
     * Created only in the update branch of onCreateView, and only when the activity has an item.
     */
    public ReferralLinkDialog typeCache;
    /**
     * Last form fragment passed to replaceFragment.
     */
    public Fragment childFragment;

    /**
     * Maps formType to a form fragment through three tables. The first covers create mode under a
     * MyListCreateActivity in mode 1, with eight types and no courier form. The second covers
     * other create mode, with nine types, the courier form at 3 and the later types shifted up by
     * one. The third covers update mode, with nine types. Example: formType 3 opens
     * MyListPlaceFormFragment in the first table but CourierListFormFragment in the second. A type
     * outside its table, or create mode under another activity, opens nothing, though the partner
     * buttons are still refreshed.
     */
    public void openTypeFragment() {
        if(formMode == 0) {
            if(getActivity() instanceof MyListCreateActivity) {
                if( (((MyListCreateActivity)getActivity())).mode == 1 ) {
                    if(formType == 0) { replaceFragment(new MyListProductFragment()); }
                    else if(formType == 1) { replaceFragment(new MyListServiceCreateFragment()); }
                    else if(formType == 2) { replaceFragment(new MyListBlogFragment()); }
                    else if(formType == 3) { replaceFragment(new MyListPlaceFormFragment()); }
                    else if(formType == 4) { replaceFragment(new MyListPpobCreateFragment()); }
                    else if(formType == 5) { replaceFragment(new MyListLinkCreateFragment()); }
                    else if(formType == 6) { replaceFragment(new MyListWidgetFragment()); }
                    else if(formType == 7) { replaceFragment(new MyListCtaFragment()); }
                } else {
                    if(formType == 0) { replaceFragment(new MyListProductFragment()); }
                    else if(formType == 1) { replaceFragment(new MyListServiceCreateFragment()); }
                    else if(formType == 2) { replaceFragment(new MyListBlogFragment()); }
                    else if(formType == 3) { replaceFragment(new CourierListFormFragment()); }
                    else if(formType == 4) { replaceFragment(new MyListPlaceFormFragment()); }
                    else if(formType == 5) { replaceFragment(new MyListPpobCreateFragment()); }
                    else if(formType == 6) { replaceFragment(new MyListLinkCreateFragment()); }
                    else if(formType == 7) { replaceFragment(new MyListWidgetFragment()); }
                    else if(formType == 8) { replaceFragment(new MyListCtaFragment()); }
                }
            }
        } else {
            if(formType == 0) { replaceFragment(new MyListProductUpdateFragment()); }
            else if(formType == 1) { replaceFragment(new MyListServiceFragment()); }
            else if(formType == 2) { replaceFragment(new MyListBlogUpdateFragment()); }
            else if(formType == 3) { replaceFragment(new MyListCourierFragment()); }
            else if(formType == 4) { replaceFragment(new MyListPlaceFragment()); }
            else if(formType == 5) { replaceFragment(new MyListPpobFragment()); }
            else if(formType == 6) { replaceFragment(new MyListLinkFragment()); }
            else if(formType == 7) { replaceFragment(new MyListWidgetUpdateFragment()); }
            else if(formType == 8) { replaceFragment(new MyListCtaUpdateFragment()); }
        }

        // Which partner buttons show depends on formType, so they are refreshed after each switch.
        updatePartnerButtons();
    }

    /**
     * Confirms toggling the item's visibility, and only in update mode with a network connection;
     * offline it shows a no-connection toast, and in create mode it just resets formType to 0. The
     * item is read again from the activity, and formType is reset from its type before the dialog
     * opens.
     */
    public void confirmVisibilityChange() {
        if(((MyListBaseActivity)getActivity()).getLayoutId() == 1) {
            final ShopItem temp = ((MyListBaseActivity) getActivity()).getMyList();
            if (temp != null) {
                formType = temp.type;
                if (AppUtils.isNetworkConnected(getActivity())) {
                    String title;
                    String message;

                    // Status 1 is treated as visible, so the dialog offers to hide the item; any
                    // other status gets the dialog that offers to show it.
                    if (temp.status == 1) {
                        title = getString(R.string.my_list_change_visibility_off_confirmation_title);
                        message = getString(R.string.my_list_change_visibility_off_confirmation_message);
                    } else {
                        title = getString(R.string.my_list_change_visibility_confirmation_title);
                        message = getString(R.string.my_list_change_visibility_confirmation_message);
                    }

                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(title);
                    builder.setMessage(message);

                    // The yes button receives the freshly read item; cancel has no handler, so it
                    // only closes the dialog.
                    builder.setPositiveButton(getString(R.string.yes), new VisibilityClickListener(this, temp));
                    builder.setNegativeButton(getString(R.string.cancel), null);
                    AlertDialog alertDialog = builder.create();
                    DialogUtils.show(alertDialog, getContext());
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            formType = 0;
        }
    }

    /**
     * Fills the header from listItem and wires its buttons. It runs on first load from
     * onCreateView and again on every onResume, so each call sets the listeners again, replacing
     * the earlier ones.
     */
    public void bindFormData() {
        if(listItem != null) {
            if(listItem.componentName != null) {
                headerViews.menuText.setText(listItem.componentName);
            }
            if(listItem.parentName != null) {
                headerViews.submenuText.setText(listItem.parentName);
            } else {
                // A null parentName gets a fixed placeholder label, so text from a previous bind
                // is not left behind.
                headerViews.submenuText.setText(getString(R.string.my_list_form_position_no_submenu));
            }

            updatePartnerButtons();
            headerViews.contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts a conversation from type 1 with appViewUid to type 0 with
                    // partnerViewUid, prefilled with the item title and a blank line for the user
                    // to write after.
                    Intent intent = new Intent(getContext(), MessageConversationActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 1);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", listItem.appViewUid);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", listItem.partnerViewUid);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_message_content", listItem.title + "\n\n");

                    startActivity(intent);
                }
            });
            headerViews.partnerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View dialogView = inflater.inflate(R.layout.dialog_change_partner, null);

                    final EditText usernameField = (EditText) dialogView.findViewById(R.id.change_username);

                    // Both buttons get empty handlers here; the positive one's click handling is
                    // replaced after show() below, while no keeps the default close.
                    builder.setPositiveButton(getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) { }
                    });

                    builder.setNegativeButton(getContext().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) { }
                    });

                    // Back and outside taps do not close the dialog; only the no button does.
                    builder.setCancelable(false);
                    builder.setView(dialogView);

                    confirmDialog = builder.create();
                    // getButton only returns the dialog's buttons once it has been shown, so the
                    // override below must come after this call.
                    confirmDialog.show();
                    // replaces the default positive handler so the dialog stays open while the request runs
                    confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The username is read when yes is tapped, and each tap starts a new
                            // request that replaces activeRequest.
                            final String username = usernameField.getText().toString();
                            if (AppUtils.isNetworkConnected(getActivity())) {
                                // A check runs only when the device is online and the user is
                                // logged in; otherwise a toast explains why nothing happened.
                                if(loginHelper.isLoggedIn()) {
                                    String tag = "check_username";
                                    String url = "https://app.example/api/mylist/change-partner";
                                    // POSTs the typed username to the change-partner URL under the
                                    // check_username queue tag; both listeners get this fragment
                                    // so they can act on the reply.
                                    activeRequest = new ListUsernameRequest(MyListFormFragment.this, Request.Method.POST,
                                            url, new CheckUsernameResponseListener(MyListFormFragment.this),
                                            new CheckUsernameErrorListener(MyListFormFragment.this), username);

                                    AppController.getInstance().addRequest(activeRequest, tag);
                                } else {
                                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });

            // The warning stays hidden in create mode or when status is 1, and shows for any other
            // status of an existing item; tapping it opens the visibility dialog.
            if(((MyListBaseActivity) getActivity()).getLayoutId() == 0 || listItem.status == 1) {
                headerViews.warningText.setVisibility(View.GONE);
            } else {
                headerViews.warningText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Partner buttons appear only for formType 0, 1, 2, 4 and 5, checked by number whichever type
     * table is in use. With a partner name, both buttons show and the partner button carries the
     * name. Without one, create mode hides both, and update mode shows only the partner button as
     * a grey add prompt. Example: update mode, formType 4 and no partner gives a visible grey add
     * button and a hidden contact button.
     */
    public final void updatePartnerButtons() {
        if(formType == 0 || formType == 1 || formType == 2 || formType == 4 || formType == 5) {
            if(listItem != null && listItem.partnerName != null) {
                headerViews.partnerButton.setVisibility(View.VISIBLE);
                headerViews.partnerButton.setText(listItem.partnerName);
                headerViews.contactButton.setVisibility(View.VISIBLE);
            } else {
                if(formMode == 0) {
                    headerViews.partnerButton.setVisibility(View.GONE);
                    headerViews.contactButton.setVisibility(View.GONE);
                } else {
                    headerViews.partnerButton.setVisibility(View.VISIBLE);
                    headerViews.contactButton.setVisibility(View.GONE);
                    headerViews.partnerButton.setText(getString(R.string.my_list_button_partner_add_title));
                    headerViews.partnerButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGrey));
                }
            }
        } else {
            headerViews.partnerButton.setVisibility(View.GONE);
            headerViews.contactButton.setVisibility(View.GONE);
        }
    }

    public String selectedDuplicateUid = null;

    /*
     * Override Fragment Method
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any view exists so that onCreateView and the mapping methods see the right
        // mode.
        formMode = ((MyListBaseActivity) getActivity()).getLayoutId();
        listItem = ((MyListBaseActivity) getActivity()).getMyList();

        // Resetting here makes a newly created instance bind once in onCreateView, while a view
        // rebuilt for the same instance skips that bind and relies on onResume.
        firstLoad = true;
        duplicateUid = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_list_form_header, container, false);
        // The header views are kept both in the field and as the root view's tag.
        view.setTag(headerViews = new HeaderViews(view, getActivity()));

        loginHelper = new AppPrefs(getActivity());
        headerViews.typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        // Update mode takes formType from the item, and create mode starts at 0; an update-mode
        // activity without an item leaves formType unchanged, which is 0 for a new instance.
        if(((MyListBaseActivity) getActivity()).getLayoutId() == 1) {
            final ShopItem temp = ((MyListBaseActivity) getActivity()).getMyList();
            if (temp != null) {
                formType = temp.type;
                typeCache = new ReferralLinkDialog();
            }
        } else {
            formType = 0;
        }

        // Labels come from the MenuHelpers color keys under a MyListCreateActivity in mode 1, and
        // from the ListTypeHelpers types otherwise. formType is the spinner position, so this
        // order is what ties a choice to the forms and titles the mapping methods pick.
        if(getContext() != null) {
            if (getActivity() instanceof MyListCreateActivity) {
                if (((MyListCreateActivity) getActivity()).mode == 1) {
                    typeCount = MenuHelpers.getColorKeys().length;
                    typeLabels = new String[typeCount];
                    for (int i = 0; i < typeCount; i++) {
                        typeLabels[i] = getString(MenuHelpers.getMenuTabLabel(MenuHelpers.getColorKeys()[i]));
                    }
                } else {
                    typeCount = ListTypeHelpers.getTypes().length;
                    typeLabels = new String[typeCount];
                    for (int i = 0; i < typeCount; i++) {
                        typeLabels[i] = getString(ListTypeHelpers.getMenuTabLabel(ListTypeHelpers.getTypes()[i]));
                    }
                }
            } else {
                typeCount = ListTypeHelpers.getTypes().length;
                typeLabels = new String[typeCount];
                for (int i = 0; i < typeCount; i++) {
                    typeLabels[i] = getString(ListTypeHelpers.getMenuTabLabel(ListTypeHelpers.getTypes()[i]));
                }
            }

            if(typeLabels != null) {
                ArrayAdapter dataAdapter = new ArrayAdapter(getContext(), R.layout.spinner_item_my_list, typeLabels);
                dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_my_list);
                headerViews.typeSpinner.setAdapter(dataAdapter);
            }

            // Keeps setSelection and the label lookups below within the list: with nine types, a
            // stored type of 9 or more falls back to 0.
            if (formType >= typeCount) {
                formType = 0;
            }
            headerViews.typeSpinner.setSelection(formType);
            // Update mode locks the type: the spinner is hidden and disabled, and a read-only
            // label shows the type instead.
            if (((MyListBaseActivity) getActivity()).getLayoutId() == 1) {
                headerViews.typeSpinner.setEnabled(false);
                headerViews.typeSpinner.setVisibility(View.GONE);
                headerViews.typeText.setVisibility(View.VISIBLE);

                if (getActivity() instanceof MyListUpdateActivity) {
                    if (((MyListUpdateActivity) getActivity()).mode == 1) {
                        // Under a MyListUpdateActivity in mode 1, type 8 gets the CTA web label,
                        // and every other type is labelled from ListTypeHelpers, whose length
                        // bounded formType above; under any other activity typeText keeps its
                        // layout text.
                        if (formType == 8) {
                            headerViews.typeText.setText(getString(R.string.menu_tab_my_list_cta_web));
                        } else {
                            headerViews.typeText.setText(getString(ListTypeHelpers.getMenuTabLabel(ListTypeHelpers.getTypes()[formType])));
                        }
                    } else {
                        headerViews.typeText.setText(getString(ListTypeHelpers.getMenuTabLabel(ListTypeHelpers.getTypes()[formType])));
                    }
                }

                // With the spinner locked, the form and toolbar title are set here directly; in
                // create mode this method opens no form itself.
                openTypeFragment();
                updateToolbarTitle();

                // Removing the background makes the locked type row look like plain text.
                headerViews.spinnerLayout.setBackground(null);
            } else {
                headerViews.typeSpinner.setEnabled(true);
                headerViews.typeSpinner.setVisibility(View.VISIBLE);
                headerViews.typeText.setVisibility(View.GONE);
            }
        }

        // The menu and submenu pickers are wired only for items tied to a component; other items
        // leave those rows without click handling.
        if(listItem != null && listItem.componentUniqueId != null) {
            partnerRequestHelper = new SelectComponentDialog();
            // activeRequest is read at this point, so a request started later is not seen by the
            // helper; this fragment is passed as the callback.
            partnerRequestHelper.request = activeRequest;
            partnerRequestHelper.user = listItem;
            partnerRequestHelper.callback = MyListFormFragment.this;

            headerViews.menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    partnerRequestHelper.show(getFragmentManager(), SelectComponentDialog.TAG);
                }
            });

            contactRequestHelper = new SubmenuDialog();
            contactRequestHelper.activeRequest = activeRequest;
            contactRequestHelper.session = loginHelper;
            contactRequestHelper.selectedItem = listItem;
            contactRequestHelper.itemListener = MyListFormFragment.this;

            headerViews.submenuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contactRequestHelper.show(getFragmentManager(), SubmenuDialog.TAG);
                }
            });
        }

        headerViews.warningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmVisibilityChange();
            }
        });

        // Binds only on the first view creation after onCreate; later runs are covered by
        // onResume.
        if(firstLoad) {
            firstLoad = false;
            bindFormData();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Binds on every resume, so the header reflects the current fields of listItem after
        // another screen or dialog was on top.
        bindFormData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 121 is handled; any other result is ignored.
        switch(requestCode) {
            case 121:
                if(getActivity() != null) {
                    // When duplicateUid is set, it goes back to the caller under the
                    // selected_duplicate_view_uid extra; in either case the result is OK and the
                    // activity closes.
                    if (duplicateUid != null) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("com.welvevex.buataplikasiandroid.selected_duplicate_view_uid", duplicateUid);
                        getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    } else {
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onStop() {
        // A cancelled Volley request delivers no reply, so no listener touches this fragment's
        // views after it stops.
        if(activeRequest != null) {
            activeRequest.cancel();
        }

        super.onStop();
    }

    /**
     * Swaps the form inside R.id.frame_inflate using the activity's fragment manager rather than
     * this fragment's child manager, with no back stack entry, so back never returns to an earlier
     * type's form. The commit runs asynchronously.
     */
    public void replaceFragment(Fragment fragment) {
        childFragment = fragment;

        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_inflate, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Picks the toolbar title with the same three tables as openTypeFragment, so the title and
     * form match for each formType. In update mode, type 8 is further split by the
     * MyListUpdateActivity mode. In create mode under another activity, or for a type outside a
     * table, the title is left unchanged.
     */
    public final void updateToolbarTitle() {
        if(formMode == 0) {
            if(getActivity() instanceof MyListCreateActivity) {
                if( (((MyListCreateActivity)getActivity())).mode == 1 ) {
                    if(formType == 0) { headerViews.toolbarTitle.setText(getString(R.string.my_list_product_create_toolbar_title)); }
                    else if(formType == 1) { headerViews.toolbarTitle.setText(getString(R.string.my_list_service_create_toolbar_title)); }
                    else if(formType == 2) { headerViews.toolbarTitle.setText(getString(R.string.my_list_blog_create_toolbar_title)); }
                    else if(formType == 3) { headerViews.toolbarTitle.setText(getString(R.string.my_list_place_create_toolbar_title)); }
                    else if(formType == 4) { headerViews.toolbarTitle.setText(getString(R.string.my_list_digital_create_toolbar_title)); }
                    else if(formType == 5) { headerViews.toolbarTitle.setText(getString(R.string.my_list_link_create_toolbar_title)); }
                    else if(formType == 6) { headerViews.toolbarTitle.setText(getString(R.string.my_list_html_create_toolbar_title)); }
                    else if(formType == 7) { headerViews.toolbarTitle.setText(getString(R.string.my_list_cta_web_create_toolbar_title)); }
                } else {
                    if(formType == 0) { headerViews.toolbarTitle.setText(getString(R.string.my_list_product_create_toolbar_title)); }
                    else if(formType == 1) { headerViews.toolbarTitle.setText(getString(R.string.my_list_service_create_toolbar_title)); }
                    else if(formType == 2) { headerViews.toolbarTitle.setText(getString(R.string.my_list_blog_create_toolbar_title)); }
                    else if(formType == 3) { headerViews.toolbarTitle.setText(getString(R.string.my_list_courrier_create_toolbar_title)); }
                    else if(formType == 4) { headerViews.toolbarTitle.setText(getString(R.string.my_list_place_create_toolbar_title)); }
                    else if(formType == 5) { headerViews.toolbarTitle.setText(getString(R.string.my_list_digital_create_toolbar_title)); }
                    else if(formType == 6) { headerViews.toolbarTitle.setText(getString(R.string.my_list_link_create_toolbar_title)); }
                    else if(formType == 7) { headerViews.toolbarTitle.setText(getString(R.string.my_list_html_create_toolbar_title)); }
                    else if(formType == 8) { headerViews.toolbarTitle.setText(getString(R.string.my_list_cta_create_toolbar_title)); }
                }
            }
        } else {
            if(formType == 0) { headerViews.toolbarTitle.setText(getString(R.string.my_list_product_update_toolbar_title)); }
            else if(formType == 1) { headerViews.toolbarTitle.setText(getString(R.string.my_list_service_update_toolbar_title)); }
            else if(formType == 2) { headerViews.toolbarTitle.setText(getString(R.string.my_list_blog_update_toolbar_title)); }
            else if(formType == 3) { headerViews.toolbarTitle.setText(getString(R.string.my_list_courrier_update_toolbar_title)); }
            else if(formType == 4) { headerViews.toolbarTitle.setText(getString(R.string.my_list_place_update_toolbar_title)); }
            else if(formType == 5) { headerViews.toolbarTitle.setText(getString(R.string.my_list_digital_update_toolbar_title)); }
            else if(formType == 6) { headerViews.toolbarTitle.setText(getString(R.string.my_list_link_update_toolbar_title)); }
            else if(formType == 7) { headerViews.toolbarTitle.setText(getString(R.string.my_list_html_update_toolbar_title)); }
            else if(formType == 8) {
                if(getActivity() instanceof MyListUpdateActivity) {
                    if ((((MyListUpdateActivity) getActivity())).mode == 1) {
                        headerViews.toolbarTitle.setText(getString(R.string.my_list_cta_web_update_toolbar_title));
                    } else {
                        headerViews.toolbarTitle.setText(getString(R.string.my_list_cta_update_toolbar_title));
                    }
                }
            }
        }
    }

    /**
     * Looks up the header views once per onCreateView so the fragment's methods can use fields
     * instead of repeated findViewById calls.
     */
    public static class HeaderViews {
        public final TextView toolbarTitle, typeText, warningText;
        public final Button partnerButton, contactButton;
        public final Spinner typeSpinner;
        public final RelativeLayout spinnerLayout, menuLayout, submenuLayout;
        public final TextView menuText, submenuText;

        public HeaderViews(View v, Activity activity) {
            // Looked up in the activity rather than in v, because the toolbar lies outside this
            // fragment's layout.
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
            typeSpinner = (Spinner) v.findViewById(R.id.my_list_spinner);
            typeText = (TextView) v.findViewById(R.id.my_list_type);
            menuLayout = (RelativeLayout) v.findViewById(R.id.position_menu_layout);
            menuText = (TextView) v.findViewById(R.id.position_menu_text);
            submenuLayout = (RelativeLayout) v.findViewById(R.id.position_submenu_layout);
            submenuText = (TextView) v.findViewById(R.id.position_submenu_text);
            partnerButton = (Button) v.findViewById(R.id.partner_name);
            contactButton = (Button) v.findViewById(R.id.contact_partner);
            FrameLayout frameLayout = (FrameLayout) v.findViewById(R.id.frame_inflate);
            warningText = (TextView) v.findViewById(R.id.label_warning_hidden_product);
            spinnerLayout = (RelativeLayout) v.findViewById(R.id.my_list_spinner_layout);
        }
    }
}

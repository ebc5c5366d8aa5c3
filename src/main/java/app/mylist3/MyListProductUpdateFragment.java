/*
 * Edits an existing shop product taken from the hosting activity. onCreateView fills the form from
 * the product once, and text watchers and switch listeners receive the fragment to react to edits.
 * The check menu item validates the form, writes the values back into the shared product and sends
 * a PUT request. Cropped images land in product.imageUris at imagePosition and upload on
 * background threads under one progress dialog. dismissAndFinish closes the screen only when none
 * of the first five upload flags is set. Returning from the variant screens with request code 250
 * or 251 reloads the product with a POST request.
 */
package app.mylist3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.act.mylistproductvariant.MyListProductVariantCreateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.mylist.MyListImageAdapter;
import app.mylist.api.MyListBaseActivity;
import app.mylist2.ProductVariantAdapter;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.crop.ImageCropper;
import app.permission.PermissionRequester;
import androidx.core.content.ContextCompat;

public class MyListProductUpdateFragment extends ImageSelectionFragment {

    /**
     * Non-cancelable dialog shown while images upload; dismissAndFinish uses whether it is showing
     * to decide whether it has to wait for pending uploads.
     */
    public ProgressDialog progressDialog;

    /**
     * Holds every form widget and is also stored as the root view's tag. It stays null until
     * onCreateView runs, which is why onSaveInstanceState checks it.
     */
    public FormViews views;

    /**
     * Slot in product.imageUris that the next successful crop result is written to; it is set only
     * through setSelectedIndex.
     */
    public int imagePosition;

    public MyListProductUpdateFragment()
    {
        // Required so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * True until the first onCreateView after onCreate or onDestroy. A view rebuilt while the
     * fragment instance survives therefore skips copying product values into the fields and keeps
     * the current text.
     */
    public boolean firstBind = true;

    /**
     * Product shared with the hosting MyListBaseActivity through getMyList. onCreateOptionsMenu,
     * the validation code and the attach helper read it without a null check, so it must be set
     * before they run.
     */
    public ShopItem product;

    /**
     * Image pager adapter, built only during the first bind; bindProduct and the crop result
     * reattach this same instance.
     */
    public MyListImageAdapter adapter;

    public AppPrefs session;

    /**
     * Most recent network request sent by this fragment. onStop cancels it, whichever operation
     * created it.
     */
    public StringRequest request;

    @Override
    public void setSelectedIndex(int index) {

        // Records the image slot that the following crop result in onActivityResult will fill.
        imagePosition = index;

    }

    public final void dismissAndFinish() {
        // While uploads run, the dialog is showing. In that case the screen finishes only after
        // every one of the first five upload flags has cleared. For example, flags {false, true,
        // false, false, false} make this call return with the dialog still up.
        if (progressDialog.isShowing()) {
            boolean uploading = false;
            // Only indexes 0 to 4 are checked, so product.boolFlags must hold at least five
            // entries.
            for (int index = 0; index < 5; index++) {
                if (product.boolFlags[index]) {
                    uploading = true;
                    break;
                }
            }

            //finish only when no image is still uploading
            if (!uploading) {
                progressDialog.dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            // Returning here leaves the dialog visible and the activity open while at least one
            // upload is still marked as pending.
            return;
        }

        // No dialog is showing, so there is nothing to wait for and the screen finishes at once
        // with RESULT_OK.
        progressDialog.dismiss();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if(savedInstanceState != null) {
            // The pair was written by onSaveInstanceState as {scrollX, scrollY}. It is absent when
            // the view was never created before saving.
            final int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");
            // The scroll is posted so it runs after the pending layout pass. A ScrollView clamps
            // scrollTo to its content size, and content that has not been measured yet could pin
            // it at the top.
            if(position != null)
                views.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        views.scrollView.scrollTo(position[0], position[1]);
                    }
                });
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinding on every resume shows region names and images that were changed on the shared
        // product while another screen was in front.
        bindProduct();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Each new fragment instance binds the product into the form once on its first view.
        firstBind = true;

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //crop image result
        if(requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // Can be null, for example when no result data came back. Both branches below guard
            // against that.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);

            if(resultCode == Activity.RESULT_OK && result != null) {

                // The crop succeeded, so its content URI replaces whatever was stored in the slot
                // chosen through setSelectedIndex.
                product.imageUris[imagePosition] = result.getUriContent();

                //set adapter
                views.imagePager.setAdapter(adapter);

                //if position == 0 then hide error
                if(imagePosition == 0)
                    views.imageError.setVisibility(View.INVISIBLE);

            } else if(resultCode == 204) {

                // Result code 204 marks a failed crop. The crop error's message is shown when
                // there is one, and the generic cannot-access text is shown otherwise.
                Exception error = result != null ? result.getError() : null;
                String message = error != null ? error.getMessage() : null;
                Toast.makeText(
                        getContext(),
                        message != null ? message : getString(R.string.message_conversation_attach_error_cannot_access),
                        Toast.LENGTH_SHORT
                ).show();
            }
        } else if (requestCode == 250 || requestCode == 251) {
            // Request code 250 comes from the variant-create screen started at the end of
            // onCreateView. On success the product is fetched again with a POST request so the
            // form reflects the server's state. Failure is handled by the two listener classes.
            if(resultCode == Activity.RESULT_OK) {

                if (!AppUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(
                            getActivity(),
                            R.string.no_connection_error,
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    session = new AppPrefs(getActivity());
                    request = new MyListDetailRequest(
                            this,
                            Request.Method.POST,
                            "https://www.shopbuilder.example/api/v3/mylist/view.php",
                            new ViewMyListResponseListener(this),
                            new ViewMyListErrorListener(this)
                    );
                    // The tag "view_my_list" groups this request in the app-wide request queue.
                    AppController.getInstance().addRequest(request, "view_my_list");
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The current scroll offsets are saved so onViewStateRestored can post a scroll back to
        // them after recreation.
        if(views != null)
            outState.putIntArray("SCROLL_POSITION", new int[] {
                    views.scrollView.getScrollX(),
                    views.scrollView.getScrollY()
            });

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup group, final Bundle savedInstance) {

        //get resource
        View view = inflater.inflate(R.layout.fragment_my_list_product, group, false);

        //views
        view.setTag(views = new FormViews(view));

        // If the host is a different activity, product keeps its previous value, which is null on
        // a fresh instance.
        if(getActivity() instanceof MyListBaseActivity)
            product = ((MyListBaseActivity) getActivity()).getMyList();

        // Session used to check login state and to save the product region on submit.
        session = new AppPrefs(getActivity());

        //listener
        views.provinceButton.setOnClickListener(new OpenFragmentClickListener(this));
        views.cityButton.setOnClickListener(new ProductUpdateOpenCityListClickListener(this));
        views.districtButton.setOnClickListener(new ProductUpdateOpenDistrictListClickListener(this));

        progressDialog = new ProgressDialog(getActivity());
        // Because the dialog cannot be cancelled, the user cannot dismiss it while uploads are
        // running. Only dismissAndFinish closes it.
        progressDialog.setCancelable(false);

        // Each watcher and listener gets this fragment so it can reach product, views and the
        // update helpers below.
        views.listName.addTextChangedListener(new NameTextWatcher(this));
        views.listDescription.addTextChangedListener(new DescriptionTextWatcher(this));
        views.province.addTextChangedListener(new ProvinceTextWatcher(this));
        views.city.addTextChangedListener(new CityTextWatcher(this));
        views.district.addTextChangedListener(new DistrictTextWatcher(this));
        views.price.addTextChangedListener(new PriceTextWatcher(this));
        views.weight.addTextChangedListener(new WeightTextWatcher(this));
        views.purchasable.setOnCheckedChangeListener(new PurchasableCheckedChangeListener(this));

        // Applies the enabled and disabled state for the switch positions present when the view is
        // created, before any product values are bound.
        updateFieldEnabledState();

        views.useVariant.setOnClickListener(new ActionClickListener(this));
        views.useVariantButton.setOnClickListener(new CreateProductVariantClickListener(this));

        // When product is null, or has no variant list, this does nothing and the variant list
        // keeps its layout default.
        bindVariantAdapter();

        //if first bind is true then bind data
        if(firstBind) {
            // The flag is cleared before binding, so a later view creation by the same instance
            // does not overwrite the user's edits.
            firstBind = false;

            //if product not null bind data
            if (product != null) {

                if(product != null) {
                    views.listName.setText(product.title);
                    views.listDescription.setText(product.content);
                    views.quantity.setText(String.valueOf(product.quantity));
                    views.price.setText(String.valueOf(product.price));
                    views.weight.setText(String.valueOf(product.weight));
                    views.purchasable.setChecked(product.purchasable);
                    views.useVariant.setChecked(product.useVariant);

                    // The adapter is built here from the current product, this fragment, the
                    // request field and the session, and it is reused by bindProduct and the crop
                    // handler.
                    adapter = new MyListImageAdapter(getContext(), product, this, request, session);
                    views.imagePager.setAdapter(adapter);

                    updateQuantityVisibility();
                    updateVariantVisibility();

                    views.category.setText(product.label);
                    views.textBuy.setText(product.textBuy);
                    views.textQuantity.setText(product.textQuantity);
                    views.priceBeforeDiscount.setText(String.valueOf(product.priceBeforeDiscount));
                    // A maximum order quantity of 0 leaves the field empty instead of showing "0".
                    if (product.maxOrderQty != 0)
                        views.maxOrderQty.setText(String.valueOf(product.maxOrderQty));
                }

                //bind product
                bindProduct();

                // Runs again after bindProduct, so the quantity row reflects product.useQuantity
                // even though updateVariantVisibility may have changed its enabled state.
                updateQuantityVisibility();

            }
        }

        // When the launching intent sets the use-variant flag to 1 and the product type is 0, the
        // user is sent straight to variant creation with request code 250. onActivityResult then
        // reloads the product.
        if (getActivity().getIntent().getIntExtra("com.welvevex.buataplikasiandroid.use_variant_flag", 0) == 1) {
            if (product != null && product.type == 0) {
                Toast.makeText(getContext(), getString(R.string.need_variant_product), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getContext(), MyListProductVariantCreateActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", product.uniqueId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_use_quantity", product.useQuantity);
                startActivityForResult(intent, 250);
            }
        }

        //return view
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //set first bind to true
        firstBind = true;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Status 1 selects the check_more menu, and any other status selects check_more_show. This
        // reads product directly, so product must be non-null here.
        if (product.status == 1)
            inflater.inflate(R.menu.check_more, menu);
        else
            inflater.inflate(R.menu.check_more_show, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The check item is disabled first so that repeated taps cannot start duplicate
        // submissions. Each failure path below enables it again. On the request path, the item is
        // passed to both response listeners.
        if (id == R.id.check) {

            //hide keyboard
            AppUtils.hideKeyboard(getActivity());

            //disable check menu
            item.setEnabled(false);

            //form validity
            boolean valid;

            // The empty-field format takes the field label. The minimum-length format takes the
            // label and the minimum.
            String multipleErrorFormat = getString(R.string.form_error_empty);
            String multipleMinError = getString(R.string.form_error_min_length);

            String field = getString(R.string.my_list_form_product_name);
            int min = getResources().getInteger(R.integer.my_list_form_name_min_length);

            //validate name
            if(views.listName.length() == 0) {
                // Only the name check can set valid to true. Every later check can only set it to
                // false, so a single failing field keeps the whole form invalid.
                valid = false;
                views.listNameLayout.setError(String.format(multipleErrorFormat, field));
            } else if(views.listName.length() < min) {
                valid = false;
                views.listNameLayout.setError(String.format(multipleMinError, field, min));
            } else
                valid = true;

            // With a description minimum of 10, for example, a 4-character description sets the
            // min-length error with 10 as the second argument. An empty description sets the
            // empty-field error instead.
            field = getString(R.string.my_list_form_product_description);
            min = getResources().getInteger(R.integer.my_list_form_product_description_min_length);

            //validate description
            if(views.listDescription.length() == 0) {
                valid = false;
                views.listDescriptionLayout.setError(String.format(multipleErrorFormat, field));
            } else if(views.listDescription.length() < min) {
                valid = false;
                views.listDescriptionLayout.setError(String.format(multipleMinError, field, min));
            }

            //if purchasable
            if(views.purchasable.isChecked()) {

                //field
                field = getString(R.string.my_list_form_product_price);

                //check empty
                if(views.price.length() == 0)
                {
                    // Price, weight and all three region fields are required only for purchasable
                    // products. Quantity is never validated here.
                    valid = false;
                    views.priceLayout.setError(String.format(multipleErrorFormat, field));
                }

                field = getString(R.string.my_list_form_product_weight);

                //check empty
                if(views.weight.length() == 0)
                {
                    valid = false;
                    views.weightLayout.setError(String.format(multipleErrorFormat, field));
                }

                //province
                field = getString(R.string.my_list_form_product_province);

                //if province is null
                if(product.provinceId == -1 || product.provinceName == null) {
                    // A region counts as missing when its id is the -1 marker or its name is null.
                    // For example, a province with id 12 but a null name still fails.
                    valid = false;
                    views.provinceLayout.setError(String.format(multipleErrorFormat, field));
                }

                //field
                field = getString(R.string.my_list_form_product_city);

                //if city is null
                if(product.cityId == -1 || product.cityName == null) {
                    valid = false;
                    views.cityLayout.setError(String.format(multipleErrorFormat, field));
                }

                //field
                field = getString(R.string.my_list_form_product_district);

                //if district is null
                if(product.districtId == -1 || product.districtName == null) {
                    valid = false;
                    views.districtLayout.setError(String.format(multipleErrorFormat, field));
                }

            }

            //if no error
            if(valid) {

                //check connection
                if(!AppUtils.isNetworkConnected(getActivity())) {
                    // The form was valid but there is no connectivity, so nothing is sent and the
                    // check is enabled again for a retry.
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

                    //enable check
                    item.setEnabled(true);
                } else
                    //if we have session id
                    if(session.isLoggedIn() && views.listName.getText() != null
                            && views.listDescription.getText() != null
                            && views.price.getText() != null
                            && views.weight.getText() != null
                            && views.quantity.getText() != null) {

                        // Reached only when the user is logged in and every field's Editable is
                        // non-null.
                        String name = views.listName.getText().toString();
                        String description = views.listDescription.getText().toString();
                        boolean purchasable = views.purchasable.isChecked();

                        String textPrice = views.price.getText().toString();
                        String textWeight = views.weight.getText().toString();
                        String textQuantity = views.quantity.getText().toString();

                        long price;
                        int weight;
                        int quantity;
                        // Empty text becomes 0. Non-digit text, or a value too large for the
                        // target type (such as weight "3000000000", which exceeds int), throws
                        // NumberFormatException.
                        try {
                            price = textPrice.length() > 0 ? Long.parseLong(textPrice) : 0;
                            weight = textWeight.length() > 0 ? Integer.parseInt(textWeight) : 0;
                            quantity = textQuantity.length() > 0 ? Integer.parseInt(textQuantity) : 0;
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), R.string.form_error_number, Toast.LENGTH_SHORT).show();
                            item.setEnabled(true);
                            // All parsing happens before any product field is assigned, so a parse
                            // failure leaves the shared product unchanged.
                            return super.onOptionsItemSelected(item);
                        }

                        //set name and description
                        product.title = name;
                        // The shared product is updated before the request is sent. If the request
                        // later fails, the product still holds the edited values.
                        product.content = description;
                        product.purchasable = purchasable;
                        product.price = price;
                        product.weight = weight;
                        product.quantity = quantity;
                        product.useVariant = views.useVariant.isChecked();

                        // The product, now carrying the new values, is passed to
                        // session.saveRegion before the update request is built.
                        session.saveRegion(product);

                        // Sends a PUT to the product URL built from uniqueId, so "abc" becomes
                        // ".../api/mylist/abc". Both listeners receive the menu item, and the
                        // check stays disabled until one of them runs.
                        request = new MyListItemRequest(
                                this,
                                Request.Method.PUT,
                                String.format("%s/%s", "https://app.shopbuilder.example/api/mylist", product.uniqueId),
                                new ProductUpdateResponseListener(this, item),
                                new EnableItemErrorListener(this, item)
                        );
                        AppController.getInstance().addRequest(request, "update_my_list_product");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                        //enable check
                        item.setEnabled(true);
                    }
            } else
                //enable check
                item.setEnabled(true);

        }else if (id == R.id.action_more) {

            //hide keyboard
            AppUtils.hideKeyboard(getActivity());

        } else if (id == R.id.delete) {

            //hide keyboard
            AppUtils.hideKeyboard(getActivity());

            //if connection not available
            if(!AppUtils.isNetworkConnected(getActivity())) {
                // Deletion needs the network. Without it the method returns early and no
                // confirmation dialog is shown.
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                return super.onOptionsItemSelected(item);
            }

            //if we have session id
            if(session.isLoggedIn()) {
                // Deleting asks for confirmation first. Only the positive button, handled by
                // ProductDeleteListClickListener, goes ahead. Cancel just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.my_list_delete_confirmation_title));
                builder.setMessage(getString(R.string.my_list_delete_confirmation_message));
                builder.setPositiveButton(getString(R.string.yes), new ProductDeleteListClickListener(this, item));
                builder.setNegativeButton(getString(R.string.cancel), null);
                DialogUtils.show(builder.create(), getContext());
            } else
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.hidden) {
            //hide keyboard
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity) getActivity()).fragment.confirmVisibilityChange();
        } else if (id == R.id.pull_up) {
            //hide keyboard
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity) getActivity()).requestJuggle();
        } else if (id == R.id.link_product) {
            //hide keyboard
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity) getActivity()).showLinkViewDialog();
        } else if (id == R.id.duplicate_product) {
            //hide keyboard
            AppUtils.hideKeyboard(getActivity());
            ((MyListUpdateActivity) getActivity()).showDuplicateProductDialog();
        }

        // Every branch, including the hidden, pull-up, link and duplicate actions that cast the
        // host to MyListUpdateActivity, ends by returning the superclass result.
        return super.onOptionsItemSelected(item);
    }

    public final void uploadImage(Uri uri, String title, String viewUid, int index) {

        // The same dialog is reused for every upload. It is only shown if it is not already up, so
        // uploads started together share one dialog.
        progressDialog.setMessage(getResources().getString(R.string.upload_image));
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }

        // Each upload runs on its own new thread, off the main thread, with the slot index telling
        // the task which image it handles.
        Thread thread = new Thread(new ProductUpdateUploadMyListPhotoTask(this, uri, title, viewUid, index));
        thread.start();
    }

    @Override
    public void onStop () {
        // Cancelling the pending request stops its callbacks from running against a stopped
        // fragment. Invalidating the menu rebuilds it, so a check item that was disabled for that
        // request is recreated.
        if (request != null) {
            request.cancel();
            getActivity().invalidateOptionsMenu();
        }

        super.onStop();
    }

    /**
     * Uploads the image in the given slot, or requests the image-read permission first. A missing
     * URI or a detached fragment makes the call do nothing.
     */
    public static void attachImageOrRequestPermission(
            MyListProductUpdateFragment fragment,
            MenuItem check,
            String viewUid,
            String title,
            int index
    ) {
        Uri uri = fragment.product.imageUris[index];
        if (fragment.getActivity() != null && uri != null) {
            int writePermission = ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission());
            // Without the permission, request code 223 is used and nothing is uploaded during this
            // call.
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {AppUtils.getImageReadPermission()};
                PermissionRequester.requestPermissions(
                        fragment.getActivity(),
                        permissions,
                        223
                );
            } else {
                // If starting the upload throws, the stack trace is printed and the user sees the
                // cannot-access toast. The dialog may already be showing at that point.
                try {
                    fragment.uploadImage(uri, title, viewUid, index);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(
                            fragment.getContext(),
                            fragment.getString(R.string.message_conversation_attach_error_cannot_access),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        }
    }

    /**
     * The purchasable switch decides which fields are editable. The quantity row is also locked
     * while variants are on, whatever the purchasable state.
     */
    public final void updateFieldEnabledState() {

        boolean purchasable = views.purchasable.isChecked();

        if (views.useVariant.isChecked()) {
            views.quantityLayout.setEnabled(false);
        } else {
            views.quantityLayout.setEnabled(purchasable);
        }
        views.weight.setEnabled(purchasable);
        views.provinceButton.setEnabled(purchasable);
        views.cityButton.setEnabled(purchasable);
        views.districtButton.setEnabled(purchasable);

        //set error false
        views.weightLayout.setErrorEnabled(false);
        // Turning error display off clears messages left by the last validation, so fields that
        // are now disabled show no stale errors.
        views.provinceLayout.setErrorEnabled(false);
        views.cityLayout.setErrorEnabled(false);
        views.districtLayout.setErrorEnabled(false);

        //control use variant
        views.useVariant.setEnabled(purchasable);
        views.useVariantList.setEnabled(purchasable);
        views.useVariantButton.setEnabled(purchasable);
    }

    public final void updateQuantityVisibility() {

        // Only useQuantity equal to 1 shows the quantity row. Any other value removes it from the
        // layout.
        if (product.useQuantity == 1){
            views.quantityLayout.setVisibility(View.VISIBLE);
        } else
            views.quantityLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the variant button and list when variants are on and locks quantity. Turning variants
     * off enables quantity without checking purchasable, so whichever of this method and
     * updateFieldEnabledState runs last decides the final state.
     */
    public final void updateVariantVisibility() {
        if (views.useVariant.isChecked()) {
            views.useVariantButton.setVisibility(View.VISIBLE);
            views.useVariantList.setVisibility(View.VISIBLE);
            views.quantityLayout.setEnabled(false);
        } else {
            views.useVariantButton.setVisibility(View.GONE);
            views.useVariantList.setVisibility(View.GONE);
            views.quantityLayout.setEnabled(true);
        }
    }

    public void bindProduct() {
        // An id of -1 means no region was chosen, and the matching field is cleared. Otherwise the
        // stored name is shown even if it is null.
        if(product != null) {
            //province
            if(product.provinceId != -1)
                views.province.setText(product.provinceName);
            else
                views.province.setText(null);

            //city
            if(product.cityId != -1)
                views.city.setText(product.cityName);
            else
                views.city.setText(null);

            //district
            if(product.districtId != -1)
                views.district.setText(product.districtName);
            else
                views.district.setText(null);

            // Reattaching the adapter makes the pager rebuild its pages, so images changed on the
            // product become visible.
            views.imagePager.setAdapter(adapter);

            //bind label
            if (product.useLabelFlag == 1 && product.premiumFlag) {
                // The category row appears only when useLabelFlag is 1 and the product is premium.
                // Otherwise the row and its divider line are both removed.
                views.categoryLayout.setVisibility(View.VISIBLE);
                views.lineCategory.setVisibility(View.VISIBLE);
            } else {
                views.categoryLayout.setVisibility(View.GONE);
                views.lineCategory.setVisibility(View.GONE);
            }
        }
    }

    public final void bindVariantAdapter() {
        // Builds a fresh variant adapter over the product's variant list each time. When the list
        // is null, the previous adapter stays attached.
        if (product != null && product.productVariants != null) {
            ProductVariantAdapter adapter = new ProductVariantAdapter(
                    getActivity(),
                    R.layout.list_my_list_product_variant,
                    product.productVariants,
                    product,
                    this
            );
            views.useVariantList.setAdapter(adapter);
        }
    }

    /**
     * Looks up each form widget once by id, so the fragment and its listeners can share direct
     * references.
     */
    public static class FormViews {

        public final ScrollView scrollView;
        public final AppCompatEditText listName;
        public final TextInputLayout listNameLayout;
        public final AppCompatEditText listDescription;
        public final TextInputLayout listDescriptionLayout;
        public final CustomFontSwitch purchasable;
        public final AppCompatEditText quantity;
        public final TextInputLayout quantityLayout;
        public final AppCompatEditText price;
        public final TextInputLayout priceLayout;
        public final AppCompatEditText weight;
        public final TextInputLayout weightLayout;
        public final Button provinceButton;
        public final CustomFontSwitch useVariant;
        public final Button useVariantButton;
        public final ListView useVariantList;
        public final AppCompatEditText province;
        public final TextInputLayout provinceLayout;
        public final Button cityButton;
        public final AppCompatEditText city;
        public final TextInputLayout cityLayout;
        public final Button districtButton;
        public final AppCompatEditText district;
        public final TextInputLayout districtLayout;
        public final ViewPager imagePager;
        public final TextView imageError;
        public final LinearLayout categoryLayout;
        public final EditText category;
        public final AppCompatEditText textBuy;
        public final AppCompatEditText priceBeforeDiscount;
        public final AppCompatEditText textQuantity;
        public final View lineCategory;
        public final AppCompatEditText maxOrderQty;

        public FormViews(View view) {
            // Each lookup relies on the id existing in fragment_my_list_product; a missing id
            // leaves that field null.
            this.scrollView = view.findViewById(R.id.scroll_view);
            this.imagePager = view.findViewById(R.id.image_pager);
            this.imageError = view.findViewById(R.id.image_error);
            this.listName = view.findViewById(R.id.list_name);
            this.listNameLayout = view.findViewById(R.id.list_name_layout);
            this.listDescription = view.findViewById(R.id.list_description);
            this.listDescriptionLayout = view.findViewById(R.id.list_description_layout);
            this.purchasable = view.findViewById(R.id.list_purchasable);
            this.quantity = view.findViewById(R.id.list_quantity);
            this.quantityLayout = view.findViewById(R.id.list_quantity_layout);
            this.price = view.findViewById(R.id.list_price);
            this.priceLayout = view.findViewById(R.id.list_price_layout);
            this.weight = view.findViewById(R.id.list_weight);
            this.weightLayout = view.findViewById(R.id.list_weight_layout);
            this.provinceButton = view.findViewById(R.id.list_province_button);
            this.province = view.findViewById(R.id.list_province);
            this.provinceLayout = view.findViewById(R.id.list_province_layout);
            this.cityButton = view.findViewById(R.id.list_city_button);
            this.city = view.findViewById(R.id.list_city);
            this.cityLayout = view.findViewById(R.id.list_city_layout);
            this.districtButton = view.findViewById(R.id.list_district_button);
            this.district = view.findViewById(R.id.list_district);
            this.districtLayout = view.findViewById(R.id.list_district_layout);
            this.useVariant = view.findViewById(R.id.list_use_variant);
            this.useVariantButton = view.findViewById(R.id.list_use_variant_button);
            this.useVariantList = view.findViewById(R.id.list_use_variant_list);
            this.categoryLayout = view.findViewById(R.id.category_layout);
            this.category = view.findViewById(R.id.list_category);
            this.textBuy = view.findViewById(R.id.list_text_buy);
            this.priceBeforeDiscount = view.findViewById(R.id.list_price_before_discount);
            this.textQuantity = view.findViewById(R.id.list_text_quantity);
            this.lineCategory = view.findViewById(R.id.line_category);
            this.maxOrderQty = view.findViewById(R.id.list_max_order_qty);
            TextInputLayout maxOrderQtyLayout = view.findViewById(R.id.list_max_order_qty_layout);
        }
    }

}

/*
 * Bottom-sheet form for editing one call-to-action button. setData supplies the ids before the
 * view exists, and onCreateView inflates the form, wires listeners that receive this dialog, and
 * queues two GET requests: one for the CTA, one for recommended icons. bindForm shapes the value,
 * label and icon fields by ctaItem.type. A cropped icon comes back through onActivityResult and is
 * drawn in onResume according to imageSource, and startUpload sends it from a background thread
 * behind a progress dialog. The two request fields are cancelled in onStop and onDestroyView.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.CtaButtonTypes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.permission.PermissionRequester;
import androidx.core.content.ContextCompat;
import app.crop.ImageCropper;
import app.model.IconItem;
import app.model.OptionItem;
import app.mycomponent.CtaFormFragment;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.task.IntArrays;
import app.util2.AppUtils;
import app.component3.DescriptionTextWatcher;
import app.component3.ValueTextWatcher;

public class CtaButtonFormDialog extends BottomSheetDialogFragment {
  public CtaFormFragment listener;

  /**
   * Replaced by a new empty list every time onCreateView runs.
   */
  public ArrayList<IconItem> items;

  public String ownerUid;
  public String productId;
  public String componentViewUid;
  public String componentUid;

  public Context appContext;
  public OptionItem ctaItem;
  /**
   * onResume draws imageUri when this is 0 and loads imageUrl when it is 1; the initial -1 draws
   * neither.
   */
  public int imageSource = -1;
  public String imageUrl, valueHint;
  public Uri imageUri;
  public String searchQuery;
  /**
   * Created in onCreateView, so startUpload and dismissProgress need the view to have been created
   * first.
   */
  public ProgressDialog progressDialog;

  public CtaFormHolder binding;
  public SelectMyAppFragment linkPicker;
  public SelectMyMenuFragment valueEditor;
  public SelectMyAppDialog productSelector;
  public AppPrefs userSession;
  /**
   * Holds the most recently queued request; once onCreateView finishes with both requests queued,
   * it is the icon recommendation request.
   */
  public StringRequest request;
  private StringRequest ctaRequest;

  // uploads the picked icon, asking for the storage permission first when it is missing
  public static void startUpload(CtaButtonFormDialog dialog) {
    Uri uri = dialog.imageUri;
    // Does nothing when the fragment is detached or no image has been picked.
    if (dialog.getActivity() != null && uri != null) {
      // Any result other than granted asks for the read permission with request code 223, and this
      // call then returns without uploading.
      if (ContextCompat.checkSelfPermission(dialog.getActivity(), AppUtils.getImageReadPermission()) != 0) {
        PermissionRequester.requestPermissions(
            dialog.getActivity(), new String[] {AppUtils.getImageReadPermission()}, 223);
      } else {
        try {
          dialog.progressDialog.setMessage(
              dialog.getResources().getString(R.string.upload_image));
          if (!dialog.progressDialog.isShowing()) dialog.progressDialog.show();

          // The upload runs off the main thread; IconUploadTask receives this dialog and the uri
          // captured above.
          new Thread(new IconUploadTask(dialog, uri)).start();
        } catch (Exception e) {
          // Only failures while showing the progress dialog or starting the thread reach here and
          // end in a short toast; errors inside the thread are not caught here.
          e.printStackTrace();
          Toast.makeText(
                  dialog.getContext(),
                  dialog.getString(R.string.message_conversation_attach_error_cannot_access),
                  Toast.LENGTH_SHORT)
              .show();
        }
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for bindForm, which reads strings and loads icons through it.
    appContext = context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Built here so onCreateView can check login and bindForm can hand the session to the pickers.
    userSession = new AppPrefs(getContext());
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

    dialog.setOnShowListener(
        new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface dialogInterface) {
            FrameLayout parentView = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior from = BottomSheetBehavior.from(parentView);

            // The sheet view only exists once the dialog is shown, so its behavior state is set to
            // 3 from this listener.
            from.setState(3);
          }
        });

    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_cta_button_form, container, false);
    // The holder is tagged on the root view so it can be recovered from that view later.
    binding = new CtaFormHolder(view);
    view.setTag(binding);

    items = new ArrayList<>();

    binding.titleView.setText(getString(R.string.dialog_cta_button_form_edit_title));

    // The watchers and click listeners get this dialog so they can read and update its fields.
    binding.valueInput.addTextChangedListener(new ValueTextWatcher(this));

    binding.descriptionInput.addTextChangedListener(new DescriptionTextWatcher(this));

    binding.iconImage.setOnClickListener(new IconPickListener(this));

    // Not cancelable, so the user cannot close it while it is shown; dismissProgress hides it.
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setCancelable(false);

    binding.saveButton.setOnClickListener(new SubmitCtaClickListener(this));

    binding.closeButton.setOnClickListener(new TriggerClickListener(this));

    // Each request is queued only when online and logged in; otherwise a toast explains why. Both
    // blocks test the same conditions, so the same toast can appear twice.
    if (AppUtils.isNetworkConnected(getActivity())) {
      if (userSession.isLoggedIn()) {
        // The path is ownerUid followed by a component_view_uid query, so setData must run before
        // the view is created; ownerUid "u1" and componentViewUid "v9" end the URL with
        // "/u1?component_view_uid=v9".
        request =
            new CtaLoadRequest(
                this,
                Request.Method.GET,
                String.format(
                    "%s/%s?%s=%s",
                    "https://app.builder.example/api/v2/owner/component/cta",
                    ownerUid,
                    "component_view_uid",
                    componentViewUid),
                new CtaResponseListener(this),
                new ViewCtaErrorListener(this));

        AppController.getInstance().addRequest(request, "view_cta");
        ctaRequest = request;
      } else {
        android.widget.Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
      }
    } else {
      android.widget.Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }

    if (AppUtils.isNetworkConnected(getActivity())) {
      if (userSession.isLoggedIn()) {
        // This overwrites request, so the cancel in onStop reaches this request. The CTA request
        // above is kept in ctaRequest and cancelled in onDestroyView.
        request =
            new CtaEditIconRecommendationRequest(
                this,
                Request.Method.GET,
                "https://app.builder.example/api/v2/owner/component/cta/icon-recomendation",
                new RecommendedIconResponseListener(this),
                new CtaEditIconRecommendationErrorListener(this));

        // Queued under the tag "view_icon_recommendation"; its response goes to
        // RecommendedIconResponseListener built on this dialog.
        AppController.getInstance().addRequest(request, "view_icon_recommendation");
      } else {
        android.widget.Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
      }
    } else {
      android.widget.Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }

    return view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only cropper results are handled, and the crop result is read before the result code is
    // checked.
    if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      CropImageView.CropResult result = ImageCropper.getActivityResult(data);

      if (resultCode == Activity.RESULT_OK) {
        // Marks the icon as a local crop so onResume draws it, and hides the icon error because an
        // icon is now present.
        imageUri = result.getUriContent();
        imageSource = 0;

        binding.iconImage.setVisibility(View.VISIBLE);
        binding.iconError.setVisibility(View.GONE);
      } else if (resultCode == 204) {
        // Result code 204 toasts the crop error's message; any other code leaves the form
        // unchanged.
        Exception error = result.getError();
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Runs on every resume, including return from the cropper, so the icon is redrawn from
    // imageSource each time.
    if (imageSource == 0) {
      if (imageUri != null) {
        binding.iconImage.setImageURI(imageUri);
        binding.iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        binding.iconImage.setVisibility(View.VISIBLE);
      }
    } else if (imageSource == 1) {
      // Remote icons get Glide's placeholder options plus the form's icon background color.
      if (imageUrl != null && getContext() != null) {
        Glide.with(getContext())
            .load(imageUrl)
            .apply(AppUtils.createPlaceholderOptions())
            .into(binding.iconImage);
        binding.iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        binding.iconImage.setBackgroundColor(
            ContextCompat.getColor(getContext(), R.color.my_component_form_icon_background));
        binding.iconImage.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onStop() {
    // Cancels only the request held in request; super.onStop runs after the cancel.
    if (request != null) {
      request.cancel();
    }

    super.onStop();
  }

  @Override
  public void onDestroyView() {
    // Cancels the CTA load request kept apart from request, before the view goes away.
    if (ctaRequest != null) {
      ctaRequest.cancel();
    }

    super.onDestroyView();
  }

  /**
   * Types 11, 18 and 43 get their value from a picker. Types 8–10, 12–14, 16, 17 and 19–38 hide
   * the value field. Every other type gets a hint looked up by type, so type must be a valid index
   * into CtaButtonTypes.values(). ctaItem and binding must be set first.
   */
  public static void bindForm(final CtaButtonFormDialog dialog) {
    if (dialog.ctaItem.type != 11
        && dialog.ctaItem.type != 18
        && dialog.ctaItem.type != 43) {
      // Unless the type is one of these, the field gets a hint; for these types the whole value
      // layout is hidden.
      if (dialog.ctaItem.type != 8
          && dialog.ctaItem.type != 9
          && dialog.ctaItem.type != 10
          && dialog.ctaItem.type != 12
          && dialog.ctaItem.type != 13
          && dialog.ctaItem.type != 14
          && dialog.ctaItem.type != 16
          && dialog.ctaItem.type != 17
          && dialog.ctaItem.type != 19
          && dialog.ctaItem.type != 20
          && dialog.ctaItem.type != 21
          && dialog.ctaItem.type != 22
          && dialog.ctaItem.type != 23
          && dialog.ctaItem.type != 24
          && dialog.ctaItem.type != 25
          && dialog.ctaItem.type != 26
          && dialog.ctaItem.type != 27
          && dialog.ctaItem.type != 28
          && dialog.ctaItem.type != 29
          && dialog.ctaItem.type != 30
          && dialog.ctaItem.type != 31
          && dialog.ctaItem.type != 32
          && dialog.ctaItem.type != 33
          && dialog.ctaItem.type
              != 34
          && dialog.ctaItem.type != 35
          && dialog.ctaItem.type != 36
          && dialog.ctaItem.type != 37
          && dialog.ctaItem.type != 38) {
        // valueInfo is only ever made visible here, when IntArrays.ordinal of the type's enum
        // constant is 0.
        if (IntArrays.ordinal(
                CtaButtonTypes.values()[dialog.ctaItem.type])
            == 0) {
          dialog.binding.valueInfo.setVisibility(View.VISIBLE);
        }

        // Example: type 5 is in neither list, so its hint is read from hintRes of
        // CtaButtonTypes.values()[5] through appContext.
        dialog.valueHint = dialog.appContext.getString(CtaButtonTypes.hintRes(CtaButtonTypes.values()[dialog.ctaItem.type]));
        dialog.binding.valueLayout.setHint(dialog.valueHint);
      } else {
        dialog.binding.valueLayout.setVisibility(View.GONE);
      }
    } else {
      // For picker types the title becomes the field hint and the hint becomes the button label,
      // and the field is disabled so it can't be typed into; each picker is handed valueInput.
      dialog.valueHint = dialog.getString(CtaButtonTypes.titleRes(CtaButtonTypes.values()[dialog.ctaItem.type]));
      String productLabel = dialog.getString(CtaButtonTypes.hintRes(CtaButtonTypes.values()[dialog.ctaItem.type]));

      dialog.binding.valueLayout.setHint(dialog.valueHint);
      dialog.binding.selectProductButton.setText(productLabel);
      dialog.binding.selectProductButton.setVisibility(View.VISIBLE);
      dialog.binding.valueLayout.setEnabled(false);

      // Each picker type builds its own picker and click listener; type 43 is configured through
      // fields and gets productId rather than componentUid.
      if (dialog.ctaItem.type == 11) {
        dialog.productSelector = new SelectMyAppDialog();
        dialog.productSelector.setup(dialog.componentUid, dialog.userSession, dialog.binding.valueInput);
        // set product selector listener
        dialog.binding.selectProductButton.setOnClickListener(
            new CtaEditSelectAppClickListener(dialog));
      } else if (dialog.ctaItem.type == 18) {
        dialog.linkPicker = new SelectMyAppFragment();
        dialog.linkPicker.setup(dialog.componentUid, dialog.userSession, dialog.binding.valueInput);
        // set product selector listener
        dialog.binding.selectProductButton.setOnClickListener(
            new SelectAppListClickListener(dialog));
      } else if (dialog.ctaItem.type == 43) {
        dialog.valueEditor = new SelectMyMenuFragment();
        dialog.valueEditor.appVuid = dialog.productId;
        dialog.valueEditor.session = dialog.userSession;
        dialog.valueEditor.emptyText = dialog.binding.valueInput;
        // set product selector listener
        dialog.binding.selectProductButton.setOnClickListener(
            new SelectAppListClickListener2(dialog));
      }
    }

    // The label field and its note show only for types 15 and 12, regardless of the branches
    // above; type 12 hides its value field yet keeps the label.
    if (dialog.ctaItem.type == 15 || dialog.ctaItem.type == 12) {
      dialog.binding.labelLayout.setVisibility(View.VISIBLE);
      dialog.binding.labelNote.setVisibility(View.VISIBLE);
    } else {
      dialog.binding.labelLayout.setVisibility(View.GONE);
      dialog.binding.labelNote.setVisibility(View.GONE);
    }

    // bindForm uses binding, which only exists after onCreateView attached the text watchers, so
    // these setText calls also reach those watchers.
    dialog.binding.valueInput.setText(dialog.ctaItem.value);
    dialog.binding.labelInput.setText(dialog.ctaItem.label);
    dialog.binding.descriptionInput.setText(dialog.ctaItem.description);

    // With an icon URL both the image and the delete button are shown; otherwise the add-picture
    // drawable is set and the delete button's visibility is left as it was.
    if (dialog.ctaItem.icon != null) {
      dialog.binding.iconImage.setVisibility(View.VISIBLE);
      dialog.binding.deleteIconButton.setVisibility(View.VISIBLE);

      Glide.with(dialog.appContext)
          .load(dialog.ctaItem.icon)
          .apply(AppUtils.createDefaultRoundedImageOptions())
          .into(dialog.binding.iconImage);
    } else {
      dialog.binding.iconImage.setImageResource(R.drawable.ic_add_picture);
    }

    dialog.binding.deleteIconButton.setOnClickListener(
        new DeleteIconClickListener(dialog));
  }

  /**
   * Does nothing when the progress dialog is hidden; it needs progressDialog from onCreateView.
   */
  public final void dismissProgress() {
    if (progressDialog.isShowing()) progressDialog.dismiss();
  }

  public void setData(
      String ownerUid,
      String componentViewUid,
      String productId,
      CtaFormFragment fragment) {
    // Must run before the view is created, because onCreateView builds the CTA URL from ownerUid
    // and componentViewUid.
    this.ownerUid = ownerUid;
    this.componentViewUid = componentViewUid;
    this.productId = productId;
    this.listener = fragment;
  }

  /**
   * Looks up the form's views once from the inflated layout; a missing id leaves its field null.
   */
  public static class CtaFormHolder {
    public final ImageView closeButton;
    public final Button saveButton;
    public final AppCompatEditText valueInput, labelInput, descriptionInput;
    public final TextInputLayout valueLayout, labelLayout, descriptionLayout;
    public final Button selectProductButton;
    public final TextView titleView, valueInfo, labelNote, iconError;
    public final ImageView iconImage, deleteIconButton;
    public final RecyclerView iconRecommendationList;

    public CtaFormHolder(View view) {
      titleView = (TextView) view.findViewById(R.id.title_dialog);
      valueInput = (AppCompatEditText) view.findViewById(R.id.button_value);
      valueLayout = (TextInputLayout) view.findViewById(R.id.button_value_layout);
      descriptionInput = (AppCompatEditText) view.findViewById(R.id.button_description);
      descriptionLayout = (TextInputLayout) view.findViewById(R.id.button_description_layout);

      labelInput = (AppCompatEditText) view.findViewById(R.id.button_label);
      labelLayout = (TextInputLayout) view.findViewById(R.id.button_label_layout);
      selectProductButton = (Button) view.findViewById(R.id.select_product_button);

      valueInfo = (TextView) view.findViewById(R.id.value_info);
      labelNote = (TextView) view.findViewById(R.id.label_note);

      iconImage = (ImageView) view.findViewById(R.id.button_add_icon);
      closeButton = (ImageView) view.findViewById(R.id.close_dialog);

      deleteIconButton = (ImageView) view.findViewById(R.id.delete_icon_cta);

      saveButton = (Button) view.findViewById(R.id.save_dialog);

      iconRecommendationList = (RecyclerView) view.findViewById(R.id.icon_recommendation_list);

      iconError = (TextView) view.findViewById(R.id.icon_error);
    }
  }
}

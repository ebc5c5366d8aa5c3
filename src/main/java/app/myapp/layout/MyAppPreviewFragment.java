/*
 * Runs the preview step of the app-layout editor: it renders a live demo from the host activity's
 * settings and lets the user reorder, remove and reload components, change the template, save the
 * layout and open the built app. Each server change goes through one shared request field,
 * replaced per operation and cancelled in onStop, while Volley listener classes handle the
 * replies. Local edits such as removing or swapping a component are applied to appData and redrawn
 * before their request is queued. viewsReady and panelMode track whether the views exist and
 * whether the renderer is in reorder mode.
 */
package app.myapp.layout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.layout.MyAppLayoutTemplateActivity;
import com.welvevex.buataplikasiandroid.act.mymenu.MyComponentCustomEditorActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.session.LayoutDemoFactory;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;
import app.controller.DrawerLayoutController;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;

public class MyAppPreviewFragment extends Fragment{

	public static final String TAG= MyAppPreviewFragment.class.getSimpleName();

	public Context context;
	public AppPrefs sessionPrefs;
	/**
	 * The most recently built server request; each operation overwrites it, so onStop cancels only
	 * the latest one.
	 */
	public StringRequest request;
	public ProgressDialog progressDialog;

	public Uri imageUri;

	public AppConfigModel appData;
	/**
	 * Renderer returned by LayoutDemoFactory.buildLayout; togglePanel needs it set.
	 */
	public android.support.v4.media.DemoLayoutController layoutRenderer;
	/**
	 * 0 is view mode, 1 is reorder mode; togglePanel flips it and refreshComponents resets it to
	 * 0.
	 */
	public int panelMode;
	public PreviewViews views;
	/**
	 * Becomes TRUE at the end of view setup; refreshComponents does nothing before that.
	 */
	public Boolean viewsReady= Boolean.FALSE;
	/**
	 * While TRUE, finishWithResult neither dismisses the progress dialog nor finishes the
	 * activity.
	 */
	public Boolean isLoading= Boolean.FALSE;

  public MyAppPreviewFragment()
  {
    // Without this, onCreateOptionsMenu is not called and the preview menu with its check, help
    // and preview items never appears.
    setHasOptionsMenu(true);
  }

	@Override
	public View onCreateView(LayoutInflater inflater,
	  ViewGroup container, Bundle savedInstanceState) {

		View rootView= inflater.inflate(R.layout.fragment_my_app_layout_preview, container, false);
		views= new PreviewViews(rootView);

		rootView.setTag(views);

		// Not cancelable, so the user cannot dismiss it while a template change or image upload is
		// running.
		progressDialog= new ProgressDialog(getActivity());
		progressDialog.setCancelable(false);

    if(getActivity() instanceof MyAppLayoutActivity){
      appData= ((MyAppLayoutActivity) getActivity()).settings;
    }

		// The edit-component card and the menu header only apply to layout 2: with components
		// present the card is shown, otherwise it keeps its XML visibility, and the header shows
		// only for fontType 3.
		if(appData != null && appData.layout==2){
			if(appData.components!=null && appData.components.size()!=0){
				views.editComponent.setVisibility(View.VISIBLE);
			}

			if(appData.fontType==3){
				views.navMenuHeader.setVisibility(View.VISIBLE);
			} else {
				views.navMenuHeader.setVisibility(View.GONE);
			}

		} else {
			views.editComponent.setVisibility(View.GONE);
			views.navMenuHeader.setVisibility(View.GONE);
		}

		views.navMenuHeader.setOnClickListener(new DrawerToggleClickListener(this));
		views.editComponent.setOnClickListener(new OpenComponentUpdateClickListener(this));

		// updateRenderer runs further down, so this check sees the renderer held before this view
		// was built and hands it the current request.
		if (layoutRenderer instanceof DrawerLayoutController) {
			((DrawerLayoutController) layoutRenderer).request= request;
		}

		viewsReady= Boolean.TRUE;

		panelMode= 0; // view mode

		// Defaults to true, so the tutorial opens on each new view until the sequence has been
		// finished once.
		if(sessionPrefs.prefs.getBoolean("showTutorialNew", true)) {
			showTutorial();
		}

		// sessionPrefs comes from onCreate and context from onAttach, both of which run before
		// onCreateView, so the demo can be drawn here.
		updateRenderer();

		views.chooseLayout.setOnClickListener(new ChooseLayoutClickListener(this));
		views.editViewLayout.setOnClickListener(new LayoutDialogClickListener(this));
		views.editColorLayout.setOnClickListener(new ColorDialogClickListener(this));
		views.menuLayout.setOnClickListener(new PreviewAddMenuClickListener(this));
		views.cancelChangePosition.setOnClickListener(new ComponentActionClickListener(this));

		// An app without components goes to the template chooser first; its result arrives under
		// request code 109.
		if (appData != null && appData.emptyComponents) {
			Intent intent= new Intent(getContext(), MyAppLayoutTemplateActivity.class);
			intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appData.uniqueId);
			startActivityForResult(intent, 109);
		}

		return rootView;
	}

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // Kept for updateRenderer and refreshPreview, which pass it to LayoutDemoFactory.
    this.context = context;
  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before onCreateView reads the tutorial flag and before the menu handlers check
		// the login state.
		sessionPrefs = new AppPrefs(getContext());
	}

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {

	  int id = item.getItemId();
	  if(id==R.id.check){
        // The save item stays disabled while a save is pending; each early exit below re-enables
        // it, and both listeners receive the item.
        item.setEnabled(false);
		if (AppUtils.isNetworkConnected(getActivity())) {
			if (sessionPrefs.isLoggedIn()) {
          // PUT to the app endpoint with appData.uniqueId appended as the last path segment.
          request = new PreviewSaveLayoutRequest(
							MyAppPreviewFragment.this,
							Request.Method.PUT,
							String.format("%s/%s", "https://app.appmaker.example/api/myapp", appData.uniqueId),
							new PreviewSaveLayoutResponseListener(MyAppPreviewFragment.this, item),
							new PreviewSaveLayoutErrorListener(MyAppPreviewFragment.this, item)
					);

					AppController.getInstance().addRequest(request, "save_my_app_layout");
			  } else {
				  Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
				  item.setEnabled(true);
			  }
		  } else {
			  Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
			  item.setEnabled(true);
		  }
    } else if(id==R.id.help) {
			showTutorial();
    } else if(id==R.id.preview) {
		  Intent intent= new Intent(getContext(), AppViewAct.class);
		  // Assumes the host is MyAppLayoutActivity; the app view to open is identified by its
		  // viewUid.
		  intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", ((MyAppLayoutActivity) getActivity()).settings.viewUid);
          startActivityForResult(intent, 684);
      }

    return super.onOptionsItemSelected(item);
  }

	@Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
      super.onActivityResult(requestCode, resultCode, data);

      // OK on 104 reloads with menu 0, result codes 5, 6 and 7 map to menus 1, 2 and 3, and
      // anything else reloads with 0. For example, request 105 returning RESULT_OK is not 104,
      // matches none of 5 to 7, and so reloads with 0.
      if (requestCode == 104 || requestCode == 105) {
          if (resultCode == Activity.RESULT_OK && requestCode == 104) {
              reloadComponent(0);

			  // A type 7 result reopens the component in the custom editor under code 104, so its
			  // result comes back through this same branch.
			  if (data != null) {
				  Bundle extras = data.getExtras();
				  int componentChildType = extras.getInt("com.welvevex.buataplikasiandroid.selected_type");
				  // type 7 components are opened in the custom editor
				  if (componentChildType == 7) {
					  Intent intent = new Intent(getActivity(), MyComponentCustomEditorActivity.class);
					  intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", data.getExtras().getString("com.welvevex.buataplikasiandroid.selected_component_view_id"));
					  intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", data.getExtras().getString("com.welvevex.buataplikasiandroid.selected_component_id"));
					  intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", data.getExtras().getString("com.welvevex.buataplikasiandroid.selected_app_view_id"));
					  intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", data.getExtras().getString("com.welvevex.buataplikasiandroid.selected_app_id"));
					  startActivityForResult(intent, 104);
				  }
			  }

          } else if(resultCode== 5){
              reloadComponent(1);
          } else if(resultCode== 6){
              reloadComponent(2);
          } else if(resultCode== 7){
              reloadComponent(3);
          } else {
              reloadComponent(0);
          }
      }

	  if(requestCode== 109){
		  // Stays -1 when no data or no template extra came back, which skips the rest of this
		  // block.
		  int selectedTemplate= -1;
		  if(data != null){
			  selectedTemplate= data.getIntExtra("com.welvevex.buataplikasiandroid.selected_app_template", -1);
		  }
		  if(selectedTemplate > -1) {
			  // Written into appData before the connectivity and login checks, so the local value
			  // changes even when no request is sent.
			  appData.template= selectedTemplate;

			  if (AppUtils.isNetworkConnected(getActivity())) {
				  if (sessionPrefs.isLoggedIn()) {
					  request = new PreviewChangeTemplateRequest(
							  MyAppPreviewFragment.this,
							  Request.Method.PUT,
							  "https://app.appmaker.example/api/v2/owner/myapp/change-template",
							  new PreviewChangeTemplateResponseListener(MyAppPreviewFragment.this),
							  new PreviewChangeTemplateErrorListener(MyAppPreviewFragment.this),
							  appData.template);

					  progressDialog.setMessage(getResources().getString(R.string.menu_tab_my_app_layout_change_template_dialog));

					  if (progressDialog!=null && !progressDialog.isShowing()) {
						  progressDialog.show();
					  }

					  AppController.getInstance().addRequest(request, "change_template");
				  } else {
					  Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
				  }
			  } else {
				  Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
			  }
		  }
	  }

	  if(requestCode== 114){
		  // A successful result on 114 asks the host activity to reload its layout with mode 0.
		  if(resultCode== Activity.RESULT_OK){
			if (getActivity() instanceof MyAppLayoutActivity) {
				((MyAppLayoutActivity) getActivity()).loadLayout(0);
			}
		  }
	  }
  }

  @Override
  public void onStop()
  {
	  // Volley does not deliver a response for a cancelled request, so its listeners do not run
	  // once the fragment has stopped.
	  if(request != null){
		  request.cancel();
	  }
	  // Also hides any progress dialog left open by a template change or an upload.
	  dismissProgress(this);
	  super.onStop();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	  super.onCreateOptionsMenu(menu, inflater);

	  inflater.inflate(R.menu.my_app_preview, menu);

  }

    // Show Tutorial description
  public final void showTutorial(){
	  // Four highlight steps over the layout, edit, colour and menu buttons, all styled alike and
	  // not dismissed by tapping outside them.
	  TapTargetSequence uploader = new TapTargetSequence(getActivity());

	  TapTarget step1= TapTarget.forView(views.chooseLayout, getString(R.string.fragment_my_app_preview_choose_layout_title), getString(R.string.fragment_my_app_preview_choose_layout_message));
	  step1.outerCircleColor(R.color.colorPrimary);
	  step1.outerCircleAlpha(0.96f);
	  step1.titleTextColor(R.color.colorWhite);
	  step1.titleTextSize(20);
	  step1.targetCircleColor(R.color.colorWhite);
	  step1.descriptionTextSize(10);
	  step1.textColor(R.color.colorWhite);
	  step1.targetCircleColor(R.color.colorWhite);
	  step1.textColor(R.color.colorWhite);
	  step1.textTypeface(Typeface.SANS_SERIF);
	  step1.dimColor(R.color.colorBlack);
	  step1.drawShadow(true);
	  step1.cancelable(false);
	  step1.tintTarget(true);
	  step1.transparentTarget(true);
	  step1.targetRadius(60);

	  TapTarget step2= TapTarget.forView(views.editViewLayout, getString(R.string.fragment_my_app_preview_edit_layout_title), getString(R.string.fragment_my_app_preview_edit_layout_message));
	  step2.outerCircleColor(R.color.colorPrimary);
	  step2.outerCircleAlpha(0.96f);
	  step2.titleTextColor(R.color.colorWhite);
	  step2.titleTextSize(20);
	  step2.targetCircleColor(R.color.colorWhite);
	  step2.descriptionTextSize(10);
	  step2.textColor(R.color.colorWhite);
	  step2.targetCircleColor(R.color.colorWhite);
	  step2.textColor(R.color.colorWhite);
	  step2.textTypeface(Typeface.SANS_SERIF);
	  step2.dimColor(R.color.colorBlack);
	  step2.drawShadow(true);
	  step2.cancelable(false);
	  step2.tintTarget(true);
	  step2.transparentTarget(true);
	  step2.targetRadius(60);

	  TapTarget step3= TapTarget.forView(views.editColorLayout, getString(R.string.fragment_my_app_preview_edit_color_title), getString(R.string.fragment_my_app_preview_edit_color_message));
	  step3.outerCircleColor(R.color.colorPrimary);
	  step3.outerCircleAlpha(0.96f);
	  step3.titleTextColor(R.color.colorWhite);
	  step3.titleTextSize(20);
	  step3.targetCircleColor(R.color.colorWhite);
	  step3.descriptionTextSize(10);
	  step3.textColor(R.color.colorWhite);
	  step3.targetCircleColor(R.color.colorWhite);
	  step3.textColor(R.color.colorWhite);
	  step3.textTypeface(Typeface.SANS_SERIF);
	  step3.dimColor(R.color.colorBlack);
	  step3.drawShadow(true);
	  step3.cancelable(false);
	  step3.tintTarget(true);
	  step3.transparentTarget(true);
	  step3.targetRadius(60);

	  TapTarget step4= TapTarget.forView(views.menuLayout, getString(R.string.fragment_my_app_preview_add_menu_title), getString(R.string.fragment_my_app_preview_add_menu_message));
	  step4.outerCircleColor(R.color.colorPrimary);
	  step4.outerCircleAlpha(0.96f);
	  step4.titleTextColor(R.color.colorWhite);
	  step4.titleTextSize(20);
	  step4.targetCircleColor(R.color.colorWhite);
	  step4.descriptionTextSize(10);
	  step4.textColor(R.color.colorWhite);
	  step4.targetCircleColor(R.color.colorWhite);
	  step4.textColor(R.color.colorWhite);
	  step4.textTypeface(Typeface.SANS_SERIF);
	  step4.dimColor(R.color.colorBlack);
	  step4.drawShadow(true);
	  step4.cancelable(false);
	  step4.tintTarget(true);
	  step4.transparentTarget(true);
	  step4.targetRadius(60);

	  uploader.targets(step1, step2, step3, step4);

	  // Only finishing the whole sequence stores the flag; the step and cancel callbacks do
	  // nothing.
	  uploader.listener(new TapTargetSequence.Listener() {
		  @Override
		  public void onSequenceStep(TapTarget task, boolean isLast) {
		  }

		  @Override
		  public void onSequenceCanceled(TapTarget task) {

		  }

		  @Override
		  public void onSequenceFinish() {
			  // Storing false stops onCreateView from opening the tutorial again; the help menu
			  // item still opens it.
			  sessionPrefs.editor.putBoolean("showTutorialNew", false);
			  sessionPrefs.editor.commit();
		  }
	  });

	  uploader.start();
  }

	public void confirmRemoveComponent(final int position) {
		// Rejects -1 and any position past the end; with three components, position 3 is refused
		// with a toast.
		if (position==-1 || position >= appData.components.size() ) {
			Toast.makeText(getContext(), R.string.app_layout_menu_remove_component_error, Toast.LENGTH_SHORT).show();
		} else {
			if (AppUtils.isNetworkConnected(getActivity())) {
				if(sessionPrefs.isLoggedIn()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(getActivity().getString(R.string.app_layout_menu_remove_component_confirmation_title));
					String confirmMessage= String.format(getActivity().getString(R.string.app_layout_menu_remove_component_confirmation_message), appData.components.get(position).name);
					builder.setMessage(confirmMessage);

					builder.setPositiveButton(getActivity().getString(R.string.yes), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// The id is read before the local removal, since afterwards this
							// position holds a different component or none.
							String componentId= appData.components.get(position).uniqueId;

							String url= String.format("%s/%s", "https://app.appmaker.example/api/mycomponent", componentId);
							request= new ComponentRequest(
									MyAppPreviewFragment.this,
									Request.Method.DELETE,
									url,
									new RemoveComponentResponseListener(MyAppPreviewFragment.this),
									new PreviewRemoveComponentErrorListener(MyAppPreviewFragment.this));
							// The component is removed and the preview redrawn before the DELETE
							// is queued, so the screen changes without waiting for the server.
							appData.components.remove(position);
							refreshComponents();
							AppController.getInstance().addRequest(request, "remove_component");
						}
					});

					builder.setNegativeButton(getActivity().getString(R.string.no), null);
					AlertDialog dialog = builder.create();
					Context dialogThemContext = getContext();
					dialog.setOnShowListener(new DialogButtonColorListener(dialog, dialogThemContext));
					dialog.show();
				} else {
					Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Re-reads the host's settings and leaves reorder mode before redrawing; with no components
	 * the edit card is hidden, and with components it is shown for layout 2 and otherwise left as
	 * it was.
	 */
	public void refreshComponents() {
		if (viewsReady) {
	        if(getActivity() instanceof MyAppLayoutActivity){
	            appData= ((MyAppLayoutActivity) getActivity()).settings;
	        }

			if (appData.components != null && appData.components.size() != 0) {
				if (appData.layout==2) {
					views.editComponent.setVisibility(View.VISIBLE);
				}
			} else {
				views.editComponent.setVisibility(View.GONE);
			}

			panelMode = 0;
			views.cancelChangePosition.setVisibility(View.GONE);

			updateRenderer();
		}
	}

	public void swapComponent(int from, int to) {
		if (AppUtils.isNetworkConnected(getActivity())) {
			if (sessionPrefs.isLoggedIn()) {
				// The server receives the seq values read before the swap; if positions 0 and 2
				// hold seq 1 and 3, the request carries 1 and 3 while the local list swaps the two
				// items.
				int fromOrder= appData.components.get(from).seq;
				int toOrder= appData.components.get(to).seq;
				request = new ComponentSequenceRequest(
						MyAppPreviewFragment.this,
						Request.Method.POST,
						"https://www.appmaker.example/api/v3/mycomponent/swap_component.php",
						new SwapComponentListener(MyAppPreviewFragment.this),
						new ComponentSwapErrorListener(MyAppPreviewFragment.this),
						fromOrder, toOrder);
				Collections.swap(appData.components, from, to);
				refreshComponents();
				AppController.getInstance().addRequest(request, "swap_component");
			} else {
				Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only the network is checked here, not the login; menuId is handed to the reply listener.
	 */
	public void reloadComponent(int menuId) {
		if (AppUtils.isNetworkConnected(getActivity())) {

			request = new TemplateParamsRequest(
					MyAppPreviewFragment.this,
					Request.Method.POST,
					"https://www.appmaker.example/api/v3/myapp/reload_component.php",
					new ReloadComponentListener(MyAppPreviewFragment.this, menuId),
					new ReloadComponentErrorListener(MyAppPreviewFragment.this)
			);

			AppController.getInstance().addRequest(request, "reload_component");

		} else {
			Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}

	// Update component item
	public final void updateRenderer() {
		// Skips drawing until both the settings and their component list exist; each draw replaces
		// layoutRenderer.
		if(appData != null) {
			if (appData.components != null) {
				layoutRenderer= LayoutDemoFactory.buildLayout(context, views.mainLayout, appData, appData.layout, this);
			}
		}
	}

	public void refreshPreview() {
		// Unlike updateRenderer this has no null checks, so appData must be set; it also syncs the
		// menu header with fontType 3.
		layoutRenderer = LayoutDemoFactory.buildLayout(context, views.mainLayout, appData, appData.layout, this);

		if(appData.fontType==3){
			views.navMenuHeader.setVisibility(View.VISIBLE);
		} else {
			views.navMenuHeader.setVisibility(View.GONE);
		}

	}

    /**
     * Needs a renderer from an earlier draw; the cancel button is shown while in reorder mode and
     * hidden when leaving it.
     */
    public void togglePanel() {
        if (panelMode == 0) {
            panelMode = 1;
            views.cancelChangePosition.setVisibility(View.VISIBLE);
            layoutRenderer.startReorderMode();
        } else {
            panelMode = 0;
            views.cancelChangePosition.setVisibility(View.GONE);
            layoutRenderer.stopReorderMode();
        }
    }

	/**
	 * View lookups for the preview screen, done once per inflation and stored as the root view's
	 * tag.
	 */
	public static class PreviewViews {
		public final FrameLayout mainLayout;
		public final LinearLayout chooseLayout;
		public final LinearLayout editViewLayout;
		public final LinearLayout editColorLayout;
		public final LinearLayout menuLayout;
		public final ImageView cancelChangePosition;
		public final CardView navMenuHeader;
		public final CardView editComponent;
		public final ProgressBar progressBar;

		public PreviewViews(final View rootView) {
			mainLayout = rootView.findViewById(R.id.main_layout);
			chooseLayout= rootView.findViewById(R.id.choose_layout);
			editViewLayout= rootView.findViewById(R.id.edit_view_layout);
			editColorLayout= rootView.findViewById(R.id.edit_color_layout);
			menuLayout= rootView.findViewById(R.id.menu_layout);

			cancelChangePosition= rootView.findViewById(R.id.cancel_change_position);
			navMenuHeader= rootView.findViewById(R.id.nav_menu_header);
			editComponent= rootView.findViewById(R.id.edit_component);
			progressBar= rootView.findViewById(R.id.progress_bar);
		}
	}

	/**
	 * Shows the upload dialog and stores the request on the fragment so onStop can cancel it; the
	 * item and size also go to the success listener.
	 */
	public static void uploadImage(final MyAppPreviewFragment fragment, final MenuItem item, final String componentType, final String componentUid, final Uri imageUri, final int size) {
		fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
		if (!fragment.progressDialog.isShowing()) {
			fragment.progressDialog.show();
		}
		fragment.request =
				new ImageUploadRequest(
						fragment,
						Request.Method.POST,
						"https://www.appmaker.example/api/v3/myapp/upload_image.php",
						new PreviewSaveImageResponseListener(fragment, item, size),
						new SaveImageErrorListener(fragment, item),
						imageUri, size, componentUid, componentType
				);
		AppController.getInstance().addRequest(fragment.request, "save_my_app_image");
	}

	/**
	 * Does nothing while isLoading is TRUE; otherwise it hides the dialog and, if the fragment is
	 * still attached, closes the host with RESULT_OK.
	 */
	public static void finishWithResult(MyAppPreviewFragment fragment){
		if (fragment.progressDialog.isShowing()) {
			if (!fragment.isLoading) {
				fragment.progressDialog.dismiss();
			}
		}
		if (!fragment.isLoading && fragment.getActivity() != null) {
			fragment.getActivity().setResult(Activity.RESULT_OK);
			fragment.getActivity().finish();
		}
	}

	/**
	 * The null check lets onStop call this even when onCreateView never created the dialog.
	 */
	public static void dismissProgress(MyAppPreviewFragment fragment){
		if (fragment.progressDialog!=null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
	}

}

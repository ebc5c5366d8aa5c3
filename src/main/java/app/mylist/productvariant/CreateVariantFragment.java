/*
 * Shows the form for adding a variant to a list and submits it to the server. onCreateView
 * inflates the variant form layout, reads the list id, the quantity visibility and the service
 * flag from the host activity's intent, and sets the title. Pressing the check menu item validates
 * the name, checks the connection and the login, and posts a CreateVariantRequest; its listeners
 * either enable the item again or finish the activity. The item stays disabled while a request is
 * in flight, and pendingRequest lets onStop cancel that request.
 */
package app.mylist.productvariant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

@SuppressWarnings({"ConstantConditions"})
public class CreateVariantFragment extends Fragment
{
	/*  tag  */
	public static final String TAG = CreateVariantFragment.class.getSimpleName();

	/*  views  */
	public View rootView;
	// View holder looked up on every onCreateView; it is also stored as rootView's tag.
	public CreateFormViews views;

	/*  view flag  */
	public boolean needsInit = true;

	/*  vars  */
	public String listId;
	// A value of 1 switches the title and the quantity hint to the service wording; any other
	// value keeps the product wording.
	public int serviceFlag = 0;
	public AppPrefs session;
	// The last create request queued; onStop cancels it and clears it.
	public StringRequest pendingRequest;

	public CreateVariantFragment()
	{
		// Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
		// this fragment.
		this.setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set once per fragment instance, so only the first onCreateView sets the title; a view
		// rebuilt later on the same instance skips that block.
		needsInit = true;
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater)
	{
		// Inflates the menu that holds the check item handled in onOptionsItemSelected.
		menuInflater.inflate(R.menu.check, menu);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// inflate layout
		rootView = inflater.inflate(R.layout.fragment_my_list_product_variant_form, container, false);

		// init views
		views = new CreateFormViews(rootView, getActivity());
		rootView.setTag(views);

		// get intent
		Intent intent = getActivity().getIntent();
		// Null when the extra is absent; CreateVariantRequest.getParams sends this value as
		// list_unique_id.
		listId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");

		// quantity field visibility and service flag from intent
		if(intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_app_use_quantity", 0) == 1)
			views.quantityLayout.setVisibility(View.VISIBLE);
		else
			views.quantityLayout.setVisibility(View.GONE);
		// Defaults to 0 when the extra is missing, which selects the product wording.
		serviceFlag = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_service_flag", 0);

		// session
		session = new AppPrefs(getActivity());

		// input listener
		views.nameInput.addTextChangedListener(new CreateVariantNameWatcher(this));

		// check if is first run
		if(needsInit)
		{
			// Cleared before the title is set, so this block runs only on the first onCreateView
			// after onCreate.
			needsInit = false;

			// set title
			if(serviceFlag == 1)
			{
				views.toolbarTitle.setText(getString(R.string.my_list_service_variant_create_title));
				// For services, the quantity field also gets the availability hint instead of its
				// default.
				views.quantityLayout.setHint(getString(R.string.my_list_product_variant_availability_button_description));
			}
			else
			{
				views.toolbarTitle.setText(getString(R.string.my_list_product_variant_create_title));
			}
		}

		return rootView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item)
	{
		int id = item.getItemId();
		// Only the check item is handled here; any other id goes straight to the superclass call.
		if(id == R.id.check)
		{
			// hide keyboard
			AppUtils.hideKeyboard(getActivity());

			// disable menu
			item.setEnabled(false);

			// form validation
			String mf = getString(R.string.form_error_empty);
			// Only the name is required on this form; price and quantity may be sent empty.
			Boolean valid = true;

			// button name
			String n = getString(R.string.my_list_product_variant_name);
			if(views.nameInput.length() == 0)
			{
				// Builds the empty-field message by formatting mf with the field label n.
				views.nameLayout.setError(String.format(mf, n));
				valid = false;
			}

			// form is valid
			if(valid)
			{
				// check internet connection
				if(AppUtils.isNetworkConnected(getActivity()))
				{
					// The item was disabled above. Each branch that queues nothing enables it
					// again; otherwise the response listener or the error listener does.
					if(session.isLoggedIn())
					{
						// form values
						String name = views.nameInput.getText().toString();
						String price = views.priceInput.getText().toString();
						String qty = views.quantityInput.getText().toString();
						// Inputs are captured as raw strings at this point. The same item is
						// passed to both listeners so either one can enable it again.
						pendingRequest = new CreateVariantRequest(this, Request.Method.POST
								, "https://www.appmaker.example/api/v3/mylistproductvariant/create.php"
								, new CreateVariantResponseListener(this, item)
								, new CreateVariantErrorListener(this, item)
								, name, price, qty
						);
						// Queued under a tag naming this operation; pendingRequest already holds
						// the handle that onStop uses.
						AppController.getInstance().addRequest(pendingRequest, "my_list_product_variant_create");
					}
					else
					{
						// not logged in
						Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
						// enable menu
						item.setEnabled(true);
					}
				}
				else
				{
					// no internet connection
					Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
					// enable menu
					item.setEnabled(true);
				}
			}
			else
			{
				// form invalid
				item.setEnabled(true);
			}
		}

		// The superclass result is returned even when the check item was handled.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop()
	{
		// Volley does not deliver a response for a cancelled request, so neither listener runs
		// after the screen stops.
		// The menu is rebuilt so the check item is enabled again when the form is shown.
		if(pendingRequest != null)
		{
			pendingRequest.cancel();
			// Cleared so a later onStop neither cancels the request again nor rebuilds the menu
			// again.
			pendingRequest = null;
			getActivity().invalidateOptionsMenu();
		}

		super.onStop();
	}

	/*=============*
	 | VIEW CLASS  |
	 *=============*/

	public static class CreateFormViews
	{
		/*  views  */
		public final TextView toolbarTitle;
		public final AppCompatEditText nameInput;
		public final TextInputLayout nameLayout;
		public final AppCompatEditText priceInput;
		public final AppCompatEditText quantityInput;
		/**
		 * Shown or hidden in onCreateView according to the intent's quantity flag.
		 */
		public final TextInputLayout quantityLayout;

		/*  find views  */
		public CreateFormViews(View rootView, Activity actv)
		{
			// Found through the activity's view hierarchy rather than rootView, because the
			// toolbar title is not part of the fragment layout.
			toolbarTitle = actv.findViewById(R.id.toolbar_title);
			nameInput = rootView.findViewById(R.id.button_name);
			nameLayout = rootView.findViewById(R.id.button_name_layout);
			priceInput = rootView.findViewById(R.id.button_price);
			TextInputLayout priceLayout = rootView.findViewById(R.id.button_price_layout);
			quantityInput = rootView.findViewById(R.id.button_quantity);
			quantityLayout = rootView.findViewById(R.id.button_quantity_layout);
		}
	}
}

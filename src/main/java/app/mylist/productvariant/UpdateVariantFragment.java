/*
 * Shows the variant form filled with an existing variant's values and sends either an update or a
 * delete. onCreateView reads the list id, variant id, name, price and quantity from the activity's
 * intent, and writes them into the inputs on the first run only. The check item validates the name
 * and price and posts an UpdateVariantRequest. The delete item asks for confirmation and leaves
 * the request to DeleteVariantConfirmListener. Both paths disable the pressed item and share
 * pendingRequest, which onStop cancels.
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util2.AppUtils;

@SuppressWarnings({"ConstantConditions"})
public class UpdateVariantFragment extends Fragment
{
	/*  tag  */
	public static final String TAG = UpdateVariantFragment.class.getSimpleName();

	/*  views  */
	public View rootView;
	// View holder built on every onCreateView and kept as rootView's tag.
	public UpdateFormViews views;

	/*  view flag  */
	public boolean needsInit = true;

	/*  vars  */
	public String listId;
	// Variant id from the intent; UpdateVariantRequest and DeleteVariantRequest both send it as
	// unique_id.
	public String uniqueId;
	public String productName;
	// Initial values from the intent, used only to fill the inputs; the request sends the edited
	// text instead.
	public int price;
	public int quantity;
	public int serviceFlag;
	public AppPrefs session;
	// Written both by the check path and by DeleteVariantConfirmListener, so a newer request
	// replaces the older handle.
	public StringRequest pendingRequest;

	public UpdateVariantFragment()
	{
		// Without this call, the check and delete items are not offered to this fragment.
		this.setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set once per instance, so the title and the prefill run only once; a view rebuilt later
		// on the same instance does not have its inputs reset to the intent values.
		needsInit = true;
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater)
	{
		// This menu carries both the check item and the delete item.
		menuInflater.inflate(R.menu.check_del, menu);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// inflate layout
		rootView = inflater.inflate(R.layout.fragment_my_list_product_variant_form, container, false);

		// init views
		views = new UpdateFormViews(rootView, getActivity());
		rootView.setTag(views);

		// get intent
		Intent intent = getActivity().getIntent();
		listId = intent.getStringExtra            ("com.welvevex.buataplikasiandroid.selected_list_id");
		uniqueId = intent.getStringExtra          ("com.welvevex.buataplikasiandroid.selected_list_product_variant_id");
		productName = intent.getStringExtra       ("com.welvevex.buataplikasiandroid.selected_list_product_variant_name");
		// A missing extra gives -1, which the first-run prefill writes into the price input as the
		// text "-1".
		price = intent.getIntExtra                ("com.welvevex.buataplikasiandroid.selected_list_product_variant_price", -1);
		// A missing extra gives 0, written into the quantity input as "0".
		quantity = intent.getIntExtra             ("com.welvevex.buataplikasiandroid.selected_list_product_variant_quantity", 0);

		// quantity field visibility and service flag from intent
		if(intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_app_use_quantity", 0) == 1)
			views.quantityLayout.setVisibility(View.VISIBLE);
		else
			views.quantityLayout.setVisibility(View.GONE);
		// 0 unless the extra is present; a value of 1 selects the service wording.
		serviceFlag = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_service_flag", 0);

		// session
		session = new AppPrefs(getActivity());

		// input listener
		views.nameInput.addTextChangedListener(new UpdateVariantNameWatcher(this));
		// Both watchers are attached again to the newly inflated inputs on each onCreateView.
		views.priceInput.addTextChangedListener(new UpdateVariantPriceWatcher(this));

		// check if is first run
		if(needsInit)
		{
			// Cleared first, so a recreated view skips both the title and the prefill.
			needsInit = false;

			// set title
			if(serviceFlag == 1)
			{
				views.toolbarTitle.setText(getString(R.string.my_list_service_variant_update_title));
				views.quantityLayout.setHint(getString(R.string.my_list_product_variant_availability_button_description));
			}
			else
			{
				views.toolbarTitle.setText(getString(R.string.my_list_product_variant_update_title));
			}

			// view values
			views.nameInput.setText(String.valueOf(productName));
			views.priceInput.setText(String.valueOf(price));
			views.quantityInput.setText(String.valueOf(quantity));
		}

		return rootView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item)
	{
		int id = item.getItemId();

		// The check item submits the edit, the delete item below confirms and removes the variant,
		// and other ids reach only the superclass call.
		if(id == R.id.check)
		{
			// hide keyboard
			AppUtils.hideKeyboard(getActivity());

			// disable menu
			item.setEnabled(false);

			// form validation
			String mf = getString(R.string.form_error_empty);
			// Both checks run before the result is used, so every empty required field shows its
			// error at once.
			Boolean valid = true;

			// button name
			String n = getString(R.string.my_list_product_variant_name);
			if(views.nameInput.length() == 0)
			{
				views.nameLayout.setError(String.format(mf, n));
				valid = false;
			}

			// price
			String p = getString(R.string.my_list_product_variant_price_button_description);
			// Unlike the create form, an empty price also blocks the update.
			if(views.priceInput.length() == 0)
			{
				views.priceLayout.setError(String.format(mf, p));
				valid = false;
			}

			// form is valid
			if(valid)
			{
				// check internet connection
				if(AppUtils.isNetworkConnected(getActivity()))
				{
					// Each branch that queues nothing enables the item again; otherwise the
					// response listener or the error listener does.
					if(session.isLoggedIn())
					{
						// form values
						String name = views.nameInput.getText().toString();
						String price = views.priceInput.getText().toString();
						String qty = views.quantityInput.getText().toString();
						// Inputs are captured as raw strings; the int price and quantity fields
						// read from the intent are not sent.
						pendingRequest = new UpdateVariantRequest(this, Request.Method.POST
								, "https://www.appmaker.example/api/v3/mylistproductvariant/update.php"
								, new UpdateVariantResponseListener(this, item)
								, new UpdateVariantErrorListener(this, item)
								, name, price, qty
						);
						// Queued under the update tag; pendingRequest already holds the handle
						// that onStop uses.
						AppController.getInstance().addRequest(pendingRequest, "my_list_product_variant_update");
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
		else if(id == R.id.delete)
		{
			// hide keyboard
			AppUtils.hideKeyboard(getActivity());

			// disable menu
			item.setEnabled(false);

			// check internet connection
			if(AppUtils.isNetworkConnected(getActivity()))
			{
				// Delete needs no form validation, only a connection and a login.
				if(session.isLoggedIn())
				{
					// alert dialog confirmation
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(getString(R.string.my_list_product_variant_confirmation_title));
					builder.setMessage(getString(R.string.my_list_product_variant_confirmation_message));
					// The pressed item is passed on so the delete listeners can enable it again.
					builder.setPositiveButton(getString(R.string.yes), new DeleteVariantConfirmListener(this, item));
					builder.setNegativeButton(getString(R.string.cancel), null);
					DialogUtils.show(builder.create(), getContext());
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

		// The superclass result is returned for every item.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop()
	{
		// Holds whichever update or delete request was started last; cancelling it keeps its
		// listeners from running after the screen stops.
		// The menu is rebuilt so an item disabled for that request is enabled again.
		if(pendingRequest != null)
		{
			pendingRequest.cancel();
			getActivity().invalidateOptionsMenu();
		}

		super.onStop();
	}

	/*=============*
	 | VIEW CLASS  |
	 *=============*/

	public static class UpdateFormViews
	{
		/*  views  */
		public final TextView toolbarTitle;
		public final AppCompatEditText nameInput;
		public final TextInputLayout nameLayout;
		public final AppCompatEditText priceInput;
		public final TextInputLayout priceLayout;
		public final AppCompatEditText quantityInput;
		public final TextInputLayout quantityLayout;

		/*  find views  */
		public UpdateFormViews(View rootView, Activity actv)
		{
			// Found through the activity's view hierarchy rather than rootView, because the
			// toolbar title is not part of the fragment layout.
			toolbarTitle = actv.findViewById(R.id.toolbar_title);
			nameInput = rootView.findViewById(R.id.button_name);
			nameLayout = rootView.findViewById(R.id.button_name_layout);
			priceInput = rootView.findViewById(R.id.button_price);
			priceLayout = rootView.findViewById(R.id.button_price_layout);
			quantityInput = rootView.findViewById(R.id.button_quantity);
			quantityLayout = rootView.findViewById(R.id.button_quantity_layout);
		}
	}
}

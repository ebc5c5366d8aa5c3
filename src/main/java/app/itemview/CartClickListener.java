/*
 * Turns the add-to-cart tap on an item's service sheet into a cart screen launch, or sends a
 * signed-out user to login. It reads the sheet's chosen variant, its style and its calendar or
 * time picks, then packs them as intent extras. After the login check, a tap does nothing while no
 * service sheet is open. Whenever a sheet is open, it is dismissed after the tap, whether the cart
 * screen opened or a stock warning was shown.
 */
package app.itemview;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.cart.CartServiceAct;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.model.ShopItemVariant;

public class CartClickListener implements View.OnClickListener {
	public final AppDetailFragment fragment;

	public CartClickListener(AppDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.prefs.isLoggedIn()) {
			if (fragment.serviceSheet != null) {
				// The variant is picked by the adapter's selected position, so that position must
				// be a valid index into productVariants.
				ShopItemVariant item = fragment.serviceSheet.serviceItem.productVariants.get(fragment.serviceSheet.variantAdapter.selectedPosition);

				// Stock is checked only when the item tracks quantity (useQuantity 1). For
				// example, a variant with quantity 0 shows the warning, while with useQuantity 0
				// the same variant still opens the cart.
				if ((fragment.serviceSheet.serviceItem.useQuantity == 1) && (item.quantity < 1)) {
					Toast.makeText(fragment.serviceSheet.getContext(), R.string.item_view_service_variant_quantity_not_available, Toast.LENGTH_SHORT).show();
				} else {
					Intent intent;
					intent = new Intent(fragment.serviceSheet.getContext(), CartServiceAct.class);
					intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", fragment.serviceSheet.serviceItem.viewUid);
					intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.serviceSheet.serviceItem.appViewUid);
					intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_product_variant_id", item.viewUid);

					// Styles 1 and 2 send a start and end date and style 3 sends one date plus
					// hour and minute indexes. Any other style sends only the three ids.
					switch (fragment.serviceSheet.serviceItem.style) {
						case 1: case 2:
							String stringDateFormat = fragment.serviceSheet.getString(R.string.item_view_service_date_format_result);
							// Locale.US keeps the formatted date text the same whatever the device
							// locale is.
							SimpleDateFormat dateFormat = new SimpleDateFormat(stringDateFormat, Locale.US);

							intent.putExtra("com.welvevex.buataplikasiandroid.selected_start_date", dateFormat.format(fragment.serviceSheet.startCalendar.getTime()));
							intent.putExtra("com.welvevex.buataplikasiandroid.selected_end_date", dateFormat.format(fragment.serviceSheet.endCalendar.getTime()));
							break;
						case 3:
							String hourDateFormat = fragment.serviceSheet.getString(R.string.item_view_service_date_format_result);
							SimpleDateFormat hourFormat = new SimpleDateFormat(hourDateFormat, Locale.US);
							intent.putExtra("com.welvevex.buataplikasiandroid.selected_start_date", hourFormat.format(fragment.serviceSheet.dateHourCalendar.getTime()));
							intent.putExtra("com.welvevex.buataplikasiandroid.selected_hour", fragment.serviceSheet.selectedVariantIndex);
							intent.putExtra("com.welvevex.buataplikasiandroid.selected_minute", fragment.serviceSheet.selectedOptionIndex);
							break;
					}

					fragment.serviceSheet.startActivity(intent);
				}

				fragment.serviceSheet.dismiss();
			}
		} else {
			fragment.startActivity(new Intent(fragment.getContext(), LoginAct.class));
		}
	}
}

/*
 * On a dialog click, posts a duplicate request for the given list and stores it as the fragment's
 * active request under the tag duplicate_product.
 */
package app.mylist3;

import com.android.volley.Request;
import android.content.DialogInterface;

import app.model.ShopItem;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class DuplicateListClickListener implements DialogInterface.OnClickListener {
	public final MyListFormFragment owner;
	public final ShopItem list;

	public DuplicateListClickListener(MyListFormFragment owner, ShopItem list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyListFormFragment fragment = this.owner;
		ShopItem list = this.list;

		final String url = String.format("%s/%s",
				"https://service.example/api/mylist/duplicate", list.uniqueId);
		fragment.activeRequest = new AuthHeadersRequest(fragment, Request.Method.POST, url,
				new DuplicateProductResponseListener(fragment, list),
				new LogErrorResponseListener(fragment));
		AppController.getInstance().addRequest(fragment.activeRequest, "duplicate_product");
	}
}

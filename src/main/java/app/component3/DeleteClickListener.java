/*
 * Confirms a delete from a dialog: the click disables the menu item, builds the delete URL from
 * the fragment's cta and queues a DELETE request, whose listeners either re-enable the item or
 * close the screen.
 */
package app.component3;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteClickListener implements DialogInterface.OnClickListener {

    public final CtaFormFragment fragment;
    public final MenuItem menuItem;

    public DeleteClickListener(CtaFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.menuItem.setEnabled(false);
        // Builds base/viewUid?component_view_uid=footer: with viewUid "abc" and footer "x1" this
        // gives .../component/cta/abc?component_view_uid=x1, and the values are inserted as they
        // are.
        String url = String.format(
                "%s/%s?%s=%s",
                "https://service.example/api/v2/owner/component/cta",
                this.fragment.cta.viewUid,
                "component_view_uid",
                this.fragment.cta.footer
        );

        this.fragment.updateRequest = new HeadersRequest(
                this.fragment,
                com.android.volley.Request.Method.DELETE,
                url,
                new DeleteResponseListener(this.fragment, this.menuItem),
                new DeleteErrorListener(this.fragment, this.menuItem)
        );

        AppController.getInstance().addRequest(this.fragment.updateRequest, "delete_cta");
    }
}

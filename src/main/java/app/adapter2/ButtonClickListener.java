/*
 * Handles a tap on a product entry of SegmentProductAdapter. Unless the adapter's showSlide and
 * showStrike flags are both set, the tap only shows the warning toast. Otherwise an item of type 8
 * with showClosed set goes to AppUtils.openContactAction, and any other item opens ItemViewAct for
 * its viewUid.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import app.model.OptionItem;
import app.model.ShopItem;
import app.util2.AppUtils;

public class ButtonClickListener implements View.OnClickListener {
    public final SegmentProductAdapter host;
    public final ShopItem item;

    public ButtonClickListener(SegmentProductAdapter host, ShopItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (host.showSlide) {
            if (host.showStrike) {
                if (item.type == 8 && host.showClosed) {
                    // The OptionItem only carries the item across: content becomes its value and
                    // style becomes its type.
                    OptionItem optionItem = new OptionItem();
                    optionItem.value = item.content;
                    optionItem.type = item.style;
                    AppUtils.openContactAction(host.context, optionItem);
                }
                else {
                    Intent intent = new Intent(host.context, ItemViewAct.class);
                    // ItemViewAct finds the item by viewUid under this extra key, so the key must
                    // match the one the activity reads.
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", item.viewUid);
                    host.context.startActivity(intent);
                }
            }
            else Toast.makeText(host.context, R.string.warning_button_app, Toast.LENGTH_SHORT).show();
        }
        else Toast.makeText(host.context, R.string.warning_button_app, Toast.LENGTH_SHORT).show();
    }
}

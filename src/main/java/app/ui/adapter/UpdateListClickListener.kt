/*
 * When a row is tapped, starts MyListUpdateActivity through the hosting fragment's
 * productLauncher. The product's componentUniqueId and uniqueId go along as extras. If
 * adapter.fragment is not a MyAppProductFragment, the tap does nothing.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import app.myapp.MyAppProductFragment
import app.model.ShopItem
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity

class UpdateListClickListener(
    private val adapter: MyAppProductAdapter,
    private val product: ShopItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent: Intent?
        if (adapter.fragment is MyAppProductFragment) {
            intent = Intent(
                adapter.context,
                MyListUpdateActivity::class.java
            )
            intent.putExtra(
                "com.welvevex.buataplikasiandroid.selected_component_id",
                product.componentUniqueId
            )
            intent.putExtra(
                "com.welvevex.buataplikasiandroid.selected_list_id",
                product.uniqueId
            )
            (adapter.fragment as MyAppProductFragment).productLauncher.launch(intent, null)
        }
    }
}

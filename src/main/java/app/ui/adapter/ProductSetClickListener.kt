/*
 * When the set button is tapped, opens a ProductSetDialog for that product on the hosting
 * activity's fragment manager. The product and the adapter's fragment are handed over before the
 * dialog is shown, and the dialog has no title and uses the bottom-sheet theme. adapter.context
 * must be a FragmentActivity or the cast throws.
 */
package app.ui.adapter

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.productdialog.ProductSetDialog
import app.model.ShopItem
import com.welvevex.buataplikasiandroid.R

class ProductSetClickListener(
    private val adapter: MyAppProductAdapter,
    private val product: ShopItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fm = (adapter.context as FragmentActivity).supportFragmentManager
        val myAppProductSetDialog = ProductSetDialog()

        myAppProductSetDialog.product = product
        myAppProductSetDialog.fragment = adapter.fragment

        // setStyle is called before show because DialogFragment applies its style when it creates
        // the dialog.
        myAppProductSetDialog.setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.BottomSheetDialogTheme
        )
        myAppProductSetDialog.show(fm, "dialog_set_product")
        myAppProductSetDialog.isCancelable = true
    }
}

package app.productdialog

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.myapp.MyAppProductFragment

/**
 * An implementation of [ActivityResultCallback] that reloads the product list
 * of the owning dialog's product fragment after a successful result.
 */
class ResultHandler(
    val owner: ProductDialogFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK triggers a reload. Cancelled or other results leave the list untouched.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                owner.dismiss()

                owner.productFragment?.let {
                    // Only MyAppProductFragment is reloaded. Any other fragment type is skipped.
                    if (it is MyAppProductFragment) {
                        it.let { fragment ->
                            fragment.products?.clear()
                            fragment.currentPage = 1
                            fragment.loadMenuList()
                        }
                    }
                }
            }

            else -> {
                // no-op
            }
        }
    }
}

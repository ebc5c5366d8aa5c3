/*
 * When a row is clicked, puts the chosen component's viewUid, name and icon as extras on the
 * hosting activity's own intent. It returns that intent with RESULT_OK and finishes the activity,
 * so adapter.context must be an Activity or the cast throws.
 */
package app.ui.adapter

import android.app.Activity
import android.view.View
import app.model.ScreenComponent

class ComponentClickListener(
    private val adapter: ComponentAdapter,
    private val component: ScreenComponent
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val returnIntent = (adapter.context as Activity).intent
        returnIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", component.viewUid)
        returnIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", component.name)
        returnIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_icon", component.icon)
        (adapter.context as Activity).setResult(Activity.RESULT_OK, returnIntent)
        (adapter.context as Activity).finish()
    }
}

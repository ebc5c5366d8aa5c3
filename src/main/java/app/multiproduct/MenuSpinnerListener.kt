/*
 * Writes the menu spinner's pick into the row's product: the chosen component's viewUid and its
 * index, which onBindViewHolder later restores as the spinner selection.
 */
package app.multiproduct

import android.view.View
import android.widget.AdapterView

class MenuSpinnerListener(val adapter: MultipleProductAdapter, val holder: MultipleProductAdapter.ProductViewHolder) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, view: View?, position: Int, p3: Long) {
        adapter.item[holder.adapterPosition].viewUid = adapter.component[position].viewUid
        adapter.item[holder.adapterPosition].componentPosition = position
    }
    override fun onNothingSelected(p0: AdapterView<*>?) {}
}

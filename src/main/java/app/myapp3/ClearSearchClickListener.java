/*
 * On click, clears the popup's value field in place through its Editable and hides the delete
 * button so it takes no space.
 */
package app.myapp3;

import android.view.View;

public class ClearSearchClickListener implements View.OnClickListener
{
    public final MyAppPopupFragment holder;

    public ClearSearchClickListener(MyAppPopupFragment holder)
    {
        this.holder = holder;
    }

    @Override public void onClick(View view)
    {
        this.holder.views.valueEdit.getText().clear();

        this.holder.views.deleteButton.setVisibility(View.GONE);
    }
}

package app.myapp3;

import android.view.View;

public class ClearSearchClickListener implements View.OnClickListener
{
    public final MyAppInfoFragment holder;

    public ClearSearchClickListener(MyAppInfoFragment holder)
    {
        this.holder = holder;
    }

    /**
     * Empties the search text in place and hides the clear button.
     */
    @Override public void onClick(View view)
    {
        this.holder.views.searchInput.getText().clear();

        this.holder.views.clearButton.setVisibility(View.GONE);
    }
}

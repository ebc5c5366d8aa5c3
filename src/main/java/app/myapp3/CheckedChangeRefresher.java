/*
 * Recomputes the fragment's enabled states whenever a bound compound button is toggled, whatever
 * its new checked value is.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class CheckedChangeRefresher implements CompoundButton.OnCheckedChangeListener
{
    public final AdmobFragment fragment;

    public CheckedChangeRefresher(AdmobFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        this.fragment.refreshEnabledStates();
    }
}

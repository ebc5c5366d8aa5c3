/*
 * Base activity, built on LocaleActivity, for screens that expose an OptionItem through
 * getComponent.
 */
package app.request2;

import app.locale.LocaleActivity;
import app.model.OptionItem;

public abstract class ComponentBase extends LocaleActivity {
    public abstract OptionItem getComponent();
}

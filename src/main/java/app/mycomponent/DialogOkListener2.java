package app.mycomponent;

import android.content.DialogInterface;

/**
 * Whichever dialog button this is attached to, the button index is ignored.
 */
public class DialogOkListener2 implements DialogInterface.OnClickListener{

    public final MyComponentLinkFormFragment host;

    public DialogOkListener2(MyComponentLinkFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyComponentLinkFormFragment.changeVisibility(host);
    }
}

/*
 * Any button on its dialog calls the link form's static changeVisibility on the host; the button
 * index is not read.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class DialogOkListener implements DialogInterface.OnClickListener{

    public final MyComponentLinkFormFragment host;

    public DialogOkListener(MyComponentLinkFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MyComponentLinkFormFragment.changeVisibility(host);
    }
}

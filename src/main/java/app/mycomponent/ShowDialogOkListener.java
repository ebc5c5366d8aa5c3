/*
 * A click on any button of its dialog calls the link form's static changeVisibility for the host;
 * the which index is ignored.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class ShowDialogOkListener implements DialogInterface.OnClickListener{

    public final MyComponentLinkFormFragment host;

    public ShowDialogOkListener(MyComponentLinkFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyComponentLinkFormFragment.changeVisibility(host);
    }
}

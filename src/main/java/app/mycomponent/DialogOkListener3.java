package app.mycomponent;

import android.content.DialogInterface;

/**
 * Any button routed here runs changeVisibility on the fragment; which is ignored.
 */
public class DialogOkListener3 implements DialogInterface.OnClickListener {

    public final MyComponentTextFragment fragment;

    public DialogOkListener3(MyComponentTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyComponentTextFragment.changeVisibility(fragment);
    }

}

/*
 * Dialog button handler that ends the fragment's host activity; which button was pressed is
 * ignored.
 */
package app.mylist3;

import android.content.DialogInterface;

/**
 * Closes the screen that hosts the fragment.
 */
public class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final MyListServiceFragment fragment;

    public FinishActivityClickListener(MyListServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getActivity() must be non-null here, so the fragment has to still be attached.
        fragment.getActivity().finish();
    }
}

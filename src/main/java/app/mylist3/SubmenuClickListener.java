/*
 * Shows the fragment's contactRequestHelper dialog under the tag "select_submenu". show() commits
 * a fragment transaction that runs later, so setStyle comes before the dialog is built.
 */
package app.mylist3;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

public class SubmenuClickListener implements View.OnClickListener {

    public final MyListFormFragment fragment;

    public SubmenuClickListener(MyListFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.contactRequestHelper.show(fragment.getActivity().getSupportFragmentManager(), "select_submenu");
        fragment.contactRequestHelper.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
    }
}

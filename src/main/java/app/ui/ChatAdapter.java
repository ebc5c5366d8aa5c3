/*
 * On click, hands the image selected in a ChangeLogoDialog to the fragment its host activity is
 * showing, then dismisses the dialog. The fragment is reached through the activity type of the
 * dialog's context, MyAppLayoutActivity or MyAppChooseLayoutActivity. That fragment receives the
 * image URI and is asked to refresh.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

public class ChatAdapter implements View.OnClickListener {
    public final ChangeLogoDialog fragment;
    public ChatAdapter(ChangeLogoDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if (fragment.context instanceof MyAppLayoutActivity){
            Fragment f = ((MyAppLayoutActivity) fragment.context).fragment;
            // Recorded on the dialog even when the fragment is none of the handled types, in which
            // case nothing else is updated.
            fragment.logoUrlFragment = f;
            if (f instanceof MyAppLayoutEditFragment) {
                ((MyAppLayoutEditFragment) f).imageUri = fragment.selectedImageUri;
                ((MyAppLayoutEditFragment) f).refreshPager();
            } else if (f instanceof MyAppPreviewFragment) {
                ((MyAppPreviewFragment) f).imageUri = fragment.selectedImageUri;
                ((MyAppPreviewFragment) f).refreshComponents();
            }
        } else if (fragment.context instanceof MyAppChooseLayoutActivity){
            Fragment f = ((MyAppChooseLayoutActivity) fragment.context).currentFragment;
            fragment.logoUrlFragment = f;
            if (f instanceof ChooseLayoutFragment) {
                ((ChooseLayoutFragment) f).imageUri = fragment.selectedImageUri;
                ((ChooseLayoutFragment) f).refreshPager();
            }
        }
        // Runs in every case, including when the context matches neither activity.
        fragment.dismiss();
    }
}

/*
 * Once the asynchronous token task completes, copies its result into the profile fragment's
 * userToken.
 */
package app.account;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * When task.isSuccessful() is false, userToken keeps its previous value.
 */
public class FcmTokenListener implements OnCompleteListener<String> {

    public final AccountProfileFragment2 profileFragment;

    public FcmTokenListener(AccountProfileFragment2 profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onComplete(Task<String> task) {
        if(!task.isSuccessful()) {
            task.getException();
            return;
        }

        // getResult is read only after the success check, since on a failed task it throws.
        profileFragment.userToken = task.getResult();
    }
}

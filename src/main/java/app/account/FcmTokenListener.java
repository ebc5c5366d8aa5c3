package app.account;

/**
 * When task.q() is false, userToken keeps its previous value.
 */
public class FcmTokenListener implements g8.e<String> {

    public final AccountProfileFragment2 profileFragment;

    public FcmTokenListener(AccountProfileFragment2 profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onComplete(g8.j_2<String> task) {
        if(!task.q()) {
            task.l();
            return;
        }

        profileFragment.userToken = task.m();
    }
}

package app.register;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Puts the messaging token on the fragment so the register request can send it.
 */
public class FirebaseTokenListener implements OnCompleteListener<String> {
    public final RegisterTwoFragment fragment;

    /**
     * Merupakan listener untuk mendapatkan token dari firebase
     * @param fragment Merupakan instance dari RegisterTwoFragment
     * */
    public FirebaseTokenListener(RegisterTwoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Method yang akan dipanggil ketika selesai melakukan request token ke firebase cloud messaging
     * @param task Merupakan hasil dari request token dari firebase cloud messaging
     * */
    @Override
    public void onComplete(Task<String> task) {
        // On failure firebaseToken stays null, and the register body then leaves out both token
        // fields.
        if (!task.isSuccessful()) {
            task.getException();
            return;
        }

        fragment.firebaseToken = task.getResult();
    }
}

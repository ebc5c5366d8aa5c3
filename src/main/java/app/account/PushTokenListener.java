/*
 * Completion callback for a task that yields a string; on success it stores that result in the
 * owner's language field.
 */
package app.account;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class PushTokenListener implements OnCompleteListener<String> {

    public final ShipmentFormFragment owner;

    public PushTokenListener(ShipmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<String> task) {
        // On failure it returns early and the field keeps its previous value.
        if (!task.isSuccessful()) {
            task.getException();
            return;
        }

        String token = task.getResult();
        owner.language = token;
    }
}

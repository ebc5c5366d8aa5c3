package app.account;

public class PushTokenListener implements g8.e<String> {

    public final ShipmentFormFragment owner;

    public PushTokenListener(ShipmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(g8.j_2<String> task) {
        // On failure, returns early and leaves owner.language holding its previous value.
        if (!task.q()) {
            task.l();
            return;
        }

        String token = task.m();
        owner.language = token;
    }
}

package app.mylist3;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final CourierListFormFragment owner;

    public ReloadClickListener(CourierListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Each click only calls togglePriceFields. This listener holds no state of its own.
        owner.togglePriceFields();
    }
}

package app.myapp3;

public class ClickButtonRunnable implements Runnable {
    public final InvoiceFormFragment2 owner;

    public ClickButtonRunnable(InvoiceFormFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Goes through the submit button's click listener instead of calling submission code
        // directly.
        owner.binding.billLayout.performClick();
    }
}

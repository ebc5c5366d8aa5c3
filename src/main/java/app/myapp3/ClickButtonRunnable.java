/*
 * Simulates a tap on the invoice update fragment's bill layout, which runs whatever click listener
 * that view has.
 */
package app.myapp3;

public class ClickButtonRunnable implements Runnable {
    public final InvoiceUpdateFragment owner;

    public ClickButtonRunnable(InvoiceUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.binding.billLayout.performClick();
    }
}

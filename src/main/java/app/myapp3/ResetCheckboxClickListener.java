/*
 * Dialog button handler that re-enables and re-checks the owner's chatbot switch. It calls
 * updateChatbotVisibility only after that, so the call sees the switch on.
 */
package app.myapp3;

import android.content.DialogInterface;

public class ResetCheckboxClickListener implements DialogInterface.OnClickListener {
    public final MyAppChatbotFragment owner;

    public ResetCheckboxClickListener(MyAppChatbotFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.views.chatbotSwitch.setEnabled(true);
        this.owner.views.chatbotSwitch.setChecked(true);
        this.owner.updateChatbotVisibility();
    }
}

/*
 * Dialog button handler that turns the owner's chatbot switch off and then saves the chatbot flag.
 */
package app.myapp3;

import android.content.DialogInterface;

public class CheckDialogClickListener implements DialogInterface.OnClickListener {
    public final MyAppChatbotFragment owner;

    public CheckDialogClickListener(MyAppChatbotFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so every button wired to this listener clears the switch
        // and saves.
        owner.views.chatbotSwitch.setChecked(false);
        owner.saveChatbotFlag();
    }
}

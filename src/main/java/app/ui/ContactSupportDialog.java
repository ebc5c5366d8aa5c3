/*
 * Support-contact popup whose contents depend on values handed to setContactData before the view
 * is built, since onCreateView reads showChatAll and notificationCount only once, while inflating.
 * onAttach keeps the context, and onCreateView then uses it to log a screen event to Firebase
 * Analytics and to create AppPrefs. onCreateView also gives each contact button a listener built
 * around this dialog. The window background is made transparent, and a touch outside the dialog
 * closes it.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import app.session.AppPrefs;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

public class ContactSupportDialog extends DialogFragment {
    public static final String TAG = ContactSupportDialog.class.getSimpleName();

    public FirebaseAnalytics analytics;
    public String title, subtitle, url;

    public int showChatAll, notificationCount, extra;

    public ContactSupportViews views;

    public AppPrefs session;

    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach because onCreateView runs later and passes it to analytics and
        // AppPrefs.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_cs, container, false);
        // The holder is stored in the field and also as the root view's tag, so the child views
        // can be reached either way.
        view.setTag(views = new ContactSupportViews(view));

        // Uses the context kept in onAttach; an event named Dialog, with this class's simple name
        // as screen_name, is logged each time the view is created.
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("screen_name", TAG);
        analytics.logEvent("Dialog", params);

        // getDialog() is set at this point only while the fragment is shown as a dialog; both
        // window calls go through it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);

        session = new AppPrefs(context);

        // Each of the four contact buttons gets its own listener, and every one of them receives
        // this dialog instance rather than single values.
        views.whatsAppButton.setOnClickListener(new OpenWhatsAppOnClick(this));
        views.telegramButton.setOnClickListener(new TelegramContactClickListener(this));
        views.emailButton.setOnClickListener(new EmailSupportClickListener(this));
        views.chatAppButton.setOnClickListener(new ChatButtonClickListener(this));

        // Only exactly 1 shows the chat-all button and wires its listener; 0, any other value, or
        // the default when setContactData was never called hides it with GONE, so it takes no
        // space in the layout.
        if(showChatAll == 1){
            views.chatAllButton.setVisibility(View.VISIBLE);
            views.chatAllButton.setOnClickListener(new MessageClickListener(this));
        } else {
            views.chatAllButton.setVisibility(View.GONE);
        }

        // Any non-zero count, negative ones included, is shown as plain text, e.g. 3 shows "3"; 0
        // removes the badge from the layout.
        if(notificationCount != 0){
            views.notificationsText.setVisibility(View.VISIBLE);
            views.notificationsText.setText(String.valueOf(notificationCount));
        } else {
            views.notificationsText.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Looks up the dialog's child views once per inflation of dialog_cs; a missing id would leave
     * its field null and fail when the listeners are set.
     */
    public static class ContactSupportViews {
        public final CardView telegramButton, whatsAppButton, chatAppButton, emailButton, chatAllButton;
        public final TextView notificationsText;

        public ContactSupportViews(View view) {
            telegramButton = view.findViewById(R.id.telegram_button);
            whatsAppButton = view.findViewById(R.id.whatsapp_button);
            chatAppButton = view.findViewById(R.id.chat_app_button);
            emailButton = view.findViewById(R.id.email_button);
            chatAllButton = view.findViewById(R.id.chat_all_button);
            notificationsText = view.findViewById(R.id.num_notifications_message);
        }
    }

    /**
     * Only stores the values: they take effect the next time onCreateView runs, so calling this
     * after the view exists does not change what is shown. notifyTypeId becomes showChatAll and
     * notification becomes notificationCount.
     */
    public void setContactData(String title, String subtitle, String url, int notifyTypeId, int notification, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        showChatAll = notifyTypeId;
        notificationCount = notification;
        extra = count;
    }
}

/*
 * Click listener class that serves two unrelated callers, chosen by the type passed in. Type 0
 * treats the target as a GenerateAppDialog and handles its partner card; any other type treats it
 * as a ShareFragment and handles a share click. The target is stored as Object and cast on each
 * click. A type that does not match the target's class therefore fails with ClassCastException
 * when the view is tapped, not at construction.
 */
package invoice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.AppInfo;
import share.ShareFragment;
import com.facebook.FacebookSdk;
import com.facebook.appevents.InternalAppEventsLogger;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

import org.jetbrains.annotations.NotNull;

/**
 * An {@link View.OnClickListener} that generates the partner app or handles a share click.
 */
public final class MembershipOrActionListener implements View.OnClickListener {

    public final int type;
    /**
     * Held as Object because the class of the target depends on type.
     */
    public final Object target;

    public MembershipOrActionListener(@NotNull Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // Partner card. A member with a plan gets confirmation code 2, and a member
                // without one gets nothing. A non-member goes to membership pricing with request
                // code 310, which GenerateAppDialog handles.
                GenerateAppDialog dialog = (GenerateAppDialog) this.target;
                if (dialog.isMember) {
                    AppInfo appInfo = dialog.selectedPlan;
                    if (appInfo != null) {
                        dialog.billingHelper.showGenerateConfirmation(appInfo, 2);
                    }
                } else {
                    dialog.startActivityForResult(
                            new Intent(dialog.context, MembershipPricingNewActivity.class),
                            310
                    );
                }
                break;
            }
            default: {
                ShareFragment target = (ShareFragment) this.target;
                Context context = target.getContext();
                // The logger is created on every click, even when logging is skipped below.
                InternalAppEventsLogger eventTracker = new InternalAppEventsLogger(context);
                String str = target.eventName;
                // The event named by target.eventName is logged implicitly only when the Facebook
                // SDK has automatic app-event logging enabled.
                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                    eventTracker.logEventImplicitly(str, null, null);
                }
                View.OnClickListener primaryClickListener = target.primaryClickListener;
                // primaryClickListener takes precedence. fallbackClickListener runs only when the
                // primary one is null, and with both null the click does nothing beyond the
                // optional logging.
                if (primaryClickListener != null) {
                    primaryClickListener.onClick(v);
                } else {
                    View.OnClickListener fallbackClickListener = target.fallbackClickListener;
                    if (fallbackClickListener != null) {
                        fallbackClickListener.onClick(v);
                    }
                }
                break;
            }
        }
    }
}

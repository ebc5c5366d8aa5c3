/*
 * Pairs an Activity with an AlertDialog field that stays null until assigned.
 */
package app.model;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogHolder {

    public Activity activity;
    public AlertDialog dialog;

    public DialogHolder(Activity activity) {
        this.activity = activity;
    }
}

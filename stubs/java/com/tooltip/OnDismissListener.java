/*
 * Stand-in for the tooltip library (com.tooltip, not served by Maven Central): only the members
 * the app calls, written for this project. Called when a tooltip has been dismissed.
 */
package com.tooltip;

public interface OnDismissListener {
    void onDismiss();
}

package app.util;

import failures.FailureInfo;

/**
 * Every hook does nothing by default, so subclasses override only the events they need.
 */
public abstract class Callback {
    public void onStart() {}

    public void onResult(CallbackResult errcode) {}

    public void onFailure(FailureInfo e) {}
}

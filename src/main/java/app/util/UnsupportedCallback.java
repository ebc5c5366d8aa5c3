package app.util;

import failures.FailureInfo;

/** Every callback method throws a NullPointerException. */
public final class UnsupportedCallback extends Callback {

    @Override
    public void onStart() {
        throw null;
    }

    @Override
    public void onResult(CallbackResult errcode) {
        throw null;
    }

    @Override
    public void onFailure(FailureInfo exception) {
        throw null;
    }
}

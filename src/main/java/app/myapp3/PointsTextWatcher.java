package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Hides the points field's error as soon as the points are edited, on the point order forms and
 * the reward form.
 */
public class PointsTextWatcher implements TextWatcher {
    public final TextInputLayout pointsLayout;

    public PointsTextWatcher(BalancePointOrderFragment fragment) {
        this.pointsLayout = fragment.views.pointsLayout;
    }

    public PointsTextWatcher(BalancePointOrderUpdateFragment fragment) {
        this.pointsLayout = fragment.views.pointsLayout;
    }

    public PointsTextWatcher(BalancePointRewardFragment fragment) {
        this.pointsLayout = fragment.views.pointsLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        pointsLayout.setErrorEnabled(false);
    }
}

package app.mylist3;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final MyListCourierFragment fragment;

    @Override
    public void onClick(View view) {
        // Retrying just reruns updateServiceVisibility on the fragment.
        fragment.updateServiceVisibility();
    }

    public RetryClickListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }
}

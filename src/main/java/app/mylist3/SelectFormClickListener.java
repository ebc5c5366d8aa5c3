package app.mylist3;

import android.view.View;

public class SelectFormClickListener implements View.OnClickListener {
    public final MyListCourierFragment fragment;

    public SelectFormClickListener(MyListCourierFragment fragment2) {
        this.fragment = fragment2;
    }

    /**
     * getActivity() must be non-null here, so this works only while the fragment is attached. The
     * picker is shown with the tag "select_form".
     */
    @Override
    public void onClick(View view) {
        MyListCourierFragment fragment2 = this.fragment;
        fragment2.originPicker.show(fragment2.getActivity().getSupportFragmentManager(), "select_form");
    }
}

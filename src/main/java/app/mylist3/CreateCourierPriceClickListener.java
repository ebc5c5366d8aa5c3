package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylistcourrierprice.MyListCourrierPriceCreateActivity;

/**
 * Opens the price tier create screen for the current list. The result returns to the fragment
 * under request code 240.
 */
public class CreateCourierPriceClickListener implements View.OnClickListener {

    public final MyListCourierFragment fragment;

    public CreateCourierPriceClickListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MyListCourrierPriceCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", fragment.myList.uniqueId);
        fragment.startActivityForResult(intent, 240);
    }
}

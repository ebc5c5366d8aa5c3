package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylistcourrierservice.MyListCourrierServiceCreateActivity;

/**
 * Opens the service create screen for the current list and passes its uniqueId. The result
 * returns to the fragment under request code 245.
 */
public class CreateServiceClickListener implements View.OnClickListener {
    public final MyListServiceFragment fragment;

    public CreateServiceClickListener(MyListServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MyListCourrierServiceCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", fragment.myList.uniqueId);
        fragment.startActivityForResult(intent, 245);
    }
}

/*
 * Opens MyListCreateActivity when a child list is to be added under the place fragment's current
 * list. It passes the component id and name, plus the current list's id and title as the parent.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

public class SelectedListLaunchListener implements View.OnClickListener {

    private final MyListPlaceFragment fragment;

    public SelectedListLaunchListener(MyListPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MyListCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", fragment.myList.componentUniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", fragment.myList.componentName);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id", fragment.myList.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_parent_name", fragment.myList.title);
        // Request code 120 routes the result back to this fragment's onActivityResult.
        fragment.startActivityForResult(intent, 120);
    }
}

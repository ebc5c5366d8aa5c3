/*
 * Opens the region-create screen for the courier fragment's list, passing the list's unique id and
 * view id as extras. The screen is started for a result with request code 242, so its result
 * reaches this fragment's onActivityResult under that code.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mylistcourrierprice.MyListCourierPriceRegionCreateActivity;

public class RegionCreateClickListener implements View.OnClickListener {

    public final MyListCourierFragment fragment;

    public RegionCreateClickListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), MyListCourierPriceRegionCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_id", fragment.myList.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", fragment.myList.viewUid);
        fragment.startActivityForResult(intent, 242);
    }
}

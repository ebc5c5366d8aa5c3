/*
 * Opens the segment form screen for one section from the custom component editor. It passes the
 * section id, the editor's app, view and component ids, and segment type 1, then dismisses the
 * host's segmentHost.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;

import app.model.SectionItem;
import app.mycomponent.MyComponentCustomEditorFragment;

public class SegmentAddClickListener implements View.OnClickListener {
    public final SectionItem item;
    public final SegmentAdapter host;

    public SegmentAddClickListener(SegmentAdapter host, SectionItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SectionItem item = this.item;

        Intent intent;

        MyComponentCustomEditorFragment fragment = this.host.fragment;
        String uniqueId = item.uniqueId;
        intent = new Intent(fragment.getActivity(), MySegmentFormActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id_segment", uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.appViewId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", fragment.componentViewId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_type_segment", 1);

        // Started from the editor fragment so that request code 688 returns to its
        // onActivityResult; getActivity must be non-null when the intent above is built.
        fragment.startActivityForResult(intent, 688);

        // Dismissed only after the form has been launched.
        this.host.segmentHost.dismiss();
    }
}

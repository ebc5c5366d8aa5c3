package com.welvevex.buataplikasiandroid.act.mycomponentcta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import app.component3.MyComponentCtaButtonListFragment;

public class MyComponentCTAButtonListSelectActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** Opens the picker as the component editor's CTA button does. */
    private static MyComponentCTAButtonListSelectActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyComponentCTAButtonListSelectActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_id", "cmp1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", "cmpv-home")
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", "app1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_mode", mode)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", "appv1");
        MyComponentCTAButtonListSelectActivity activity = Robolectric.buildActivity(MyComponentCTAButtonListSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView groups(MyComponentCTAButtonListSelectActivity activity) {
        return ((MyComponentCtaButtonListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .viewHolder.buttonList;
    }

    @Test
    public void aWebsiteOffersOnlyTheExternalButtons() throws Exception {
        Backends.signIn(backend, "ayu");
        assertEquals(1, groups(open(1)).getAdapter().getItemCount());
    }
}

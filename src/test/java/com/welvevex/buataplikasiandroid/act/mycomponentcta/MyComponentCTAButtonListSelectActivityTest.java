package com.welvevex.buataplikasiandroid.act.mycomponentcta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import org.junit.Test;

import app.builder.handlers.MyWebLayoutPreviewFragment;
import app.component3.MyComponentCtaButtonListFragment;

public class MyComponentCTAButtonListSelectActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * The picker as a website's owner reaches it: the web tab's edit button, the website builder's
     * add menu, the CTA kind, the new component filled and its "add button" tapped.
     */
    private static MyComponentCTAButtonListSelectActivity fromWebsiteBuilder(String username) throws Exception {
        // the website's kinds start with the CTA
        Backends.tap(websiteKind(username, 0));
        MyComponentCreateActivity cta = MyAppUpdateActivityTest.build(MyComponentCreateActivity.class, Backends.awaitStarted(MyComponentCreateActivity.class));
        Backends.awaitUntil(() -> cta.viewModel != null && cta.viewModel.getView() != null);
        MyAppLayoutActivityTest.fillCtaComponent(cta);
        MyComponentCTAButtonListSelectActivity activity = MyAppUpdateActivityTest.build(MyComponentCTAButtonListSelectActivity.class,
                Backends.awaitStarted(MyComponentCTAButtonListSelectActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The row of the kind at this place in the website builder's add menu, as a new website's owner opens it from the web tab's edit button. */
    public static android.view.View websiteKind(String username, int kind) throws Exception {
        // the operator's template catalogue, which no screen of the app makes
        app.checkout.WebFragmentTest.webTemplates(backend);
        Backends.signIn(backend, username);
        Backends.createApp(backend, username, "Toko " + username, true);
        MyWebLayoutActivity layout = Backends.tapAndBuild(app.checkout.WebFragmentTest.webHome().views.editWeb, MyWebLayoutActivity.class);
        Backends.awaitUntil(() -> layout.fragment instanceof MyWebLayoutPreviewFragment && ((MyWebLayoutPreviewFragment) layout.fragment).layout != null);
        Backends.tap(((MyWebLayoutPreviewFragment) layout.fragment).views.menuLayout);
        shadowOf(Looper.getMainLooper()).idle();
        Backends.tap(((app.ui.EditMenuDialog) layout.getSupportFragmentManager().findFragmentByTag("add_menu_dialog")).views.addButton);
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.AddMenuDialog kinds = (app.ui.AddMenuDialog) layout.getSupportFragmentManager().findFragmentByTag("add_menu");
        return MyAppLayoutActivityTest.laidOut(kinds.holder.menuList).findViewHolderForAdapterPosition(kind).itemView.findViewById(R.id.add_menu_layout);
    }

    private static RecyclerView groups(MyComponentCTAButtonListSelectActivity activity) {
        return ((MyComponentCtaButtonListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .viewHolder.buttonList;
    }

    @Test
    public void aWebsiteOffersOnlyTheExternalButtons() throws Exception {
        assertEquals(1, groups(fromWebsiteBuilder("ayu")).getAdapter().getItemCount());
    }
}

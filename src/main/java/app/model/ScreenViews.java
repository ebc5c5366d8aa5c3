/*
 * Groups a RecyclerView, a tab layout and three adapters of different kinds into one object with
 * public fields and no logic of its own.
 */
package app.model;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.widget.tablayout.MyAppLayoutDemoTabLayout;

import app.adapter2.ComponentIconAdapter;
import app.adapter2.ComponentListAdapter;
import app.adapter2.MyComponentGridAdapter;

public class ScreenViews {
    public ComponentListAdapter cardAdapter;
    public ComponentIconAdapter imageAdapter;
    public MyComponentGridAdapter itemAdapter;
    public RecyclerView recyclerView;
    public MyAppLayoutDemoTabLayout tabLayout;
}

package com.welvevex.buataplikasiandroid.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandableHeightGridViewTest {
    @Test
    public void expandedGridTakesTheHeightOfAllRows() {
        ExpandableHeightGridView grid = new ExpandableHeightGridView(RuntimeEnvironment.getApplication());
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
        grid.setNumColumns(1);
        grid.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), 0, new String[] {"a", "b", "c", "d"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 25));
                view.setMinHeight(25);
                return view;
            }
        });
        grid.setExpanded(true);

        grid.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));

        assertEquals(100, grid.getMeasuredHeight());
        assertEquals(100, grid.getLayoutParams().height);
    }
}

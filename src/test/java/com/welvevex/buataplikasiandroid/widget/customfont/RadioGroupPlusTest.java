package com.welvevex.buataplikasiandroid.widget.customfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioGroupPlusTest {
    @Test
    public void nestedButtonsActAsOneGroup() {
        Context context = RuntimeEnvironment.getApplication();
        RadioGroupPlus group = new RadioGroupPlus(context);
        LinearLayout row = new LinearLayout(context);
        RadioButton first = new RadioButton(context);
        RadioButton second = new RadioButton(context);
        row.addView(first);
        row.addView(second);
        group.addView(row);
        final int[] reported = {-1};
        group.setOnCheckedChangeListener(new RadioGroupPlus.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupPlus g, int checkedId) {
                reported[0] = checkedId;
            }
        });

        first.setChecked(true);
        assertEquals(first.getId(), reported[0]);

        second.setChecked(true);
        assertEquals(second.getId(), reported[0]);
        assertTrue(second.isChecked());
        assertFalse(first.isChecked());
    }
}

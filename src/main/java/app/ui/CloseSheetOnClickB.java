/*
 * Click listener that dismisses the given ThemeCtaBottomSheet; the clicked view itself is never
 * read.
 */
package app.ui;

import android.view.View;

public class CloseSheetOnClickB implements View.OnClickListener {

    private final ThemeCtaBottomSheet sheet;

    public CloseSheetOnClickB(ThemeCtaBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}

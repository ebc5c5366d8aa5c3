/*
 * Applies the alpha seek bar to the color picker dialog. Each change writes a percentage into y,
 * rewrites the alpha of every int in v.o and notifies v, and updates the color, border and icon
 * tint of each child of w. Finally it gives q the new alpha. The bar runs opposite to alpha.
 */
package app.colorpicker.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.welvevex.buataplikasiandroid.R;

import app.color.ColorUtil;

import java.util.Locale;

public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

  public final ColorPickerDialog picker;

  public AlphaSeekBarListener(com.jaredrummler.android.colorpicker.ColorPickerDialog picker) {
    this.picker = picker;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // The percentage uses the raw progress: progress 128 gives (int)(100*128/255) = 50, shown as
    // "50%".
    picker.y.setText(String.format(Locale.ENGLISH, "%d%%", (int) (100.0 * (double) progress / 255.0)));

    // Progress 0 gives alpha 255, fully opaque; progress 255 gives alpha 0, fully transparent.
    int alpha = 255 - progress;

    for (int i = 0; i < picker.v.o.length; i++) {
      int a = picker.v.o[i];
      int r = Color.red(a);
      int g = Color.green(a);
      int b = Color.blue(a);
      picker.v.o[i] = Color.argb(alpha, r, g, b);
    }
    picker.v.notifyDataSetChanged();

    for (int i = 0; i < picker.w.getChildCount(); i++) {
      FrameLayout container = (FrameLayout) picker.w.getChildAt(i);
      ColorPanelView cpv = (ColorPanelView) container.findViewById(R.id.cpv_color_panel_view);
      ImageView iv = (ImageView) container.findViewById(R.id.cpv_color_image_view);
      // The panel's border color is saved in the container tag only the first time, so later
      // changes can restore the original.
      if (container.getTag() == null) {
        container.setTag(cpv.getBorderColor());
      }

      int a = cpv.getColor();
      int r = Color.red(a);
      int g = Color.green(a);
      int b = Color.blue(a);
      a = Color.argb(alpha, r, g, b);

      // At alpha 165 or below, the border becomes the panel's color made opaque, so 0x80112233
      // gives 0xFF112233. Above 165 the saved border is restored.
      if (alpha <= 0xA5) {  // 165/255*100 = 65%
        cpv.setBorderColor(0xFF_00_00_00 | cpv.getColor() & 0x00_FF_FF_FF);
      } else {
        cpv.setBorderColor((Integer) container.getTag());
      }

      // Only panels whose tag is true get an icon tint. The tint is black when alpha is 165 or
      // below or luminance is at least 0.65, and white otherwise.
      if (cpv.getTag() != null && (boolean) cpv.getTag()) {
        if (alpha <= 0xA5) {
          iv.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        } else if (ColorUtil.calculateLuminance(a) >= 0.65d) {
          iv.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        } else {
          iv.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
      }
      // The color is set last because the border step above still reads the panel's old color.
      cpv.setColor(a);
    }
    int r = Color.red(picker.q);
    int g = Color.green(picker.q);
    int b = Color.blue(picker.q);
    // q keeps its red, green and blue and takes only the new alpha.
    picker.q = Color.argb(alpha, r, g, b);
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
  }
}

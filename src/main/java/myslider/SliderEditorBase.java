package myslider;

import app.locale.LocaleActivity;
import app.model.ComponentImage;
import app.model.ScreenComponent;

import java.util.ArrayList;

/**
 * Slider editors expose their component list, slider image and slider type through these
 * accessors.
 */
public abstract class SliderEditorBase extends LocaleActivity {
    abstract public ArrayList<ScreenComponent> getComponents();
    abstract public ComponentImage getSlider();
    abstract public int getSliderType();
}

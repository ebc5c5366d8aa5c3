package myslider;

import androidx.fragment.app.Fragment;

import app.locale.LocaleActivity;
import app.model.ComponentImage;
import app.model.ScreenComponent;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

/**
 * Slider editors expose their component list, slider image and slider type through these
 * accessors.
 */
public abstract class SliderEditorBase extends LocaleActivity {
    abstract public ArrayList<ScreenComponent> getComponents();
    abstract public ComponentImage getSlider();
    abstract public int getSliderType();

    /**
     * Removes the slide form that the system restored on recreation: it has no components or slide
     * yet, and the reply of the load that follows adds a new one.
     */
    protected void removeRestoredForm() {
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.container);
        if (restored != null) {
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
    }
}

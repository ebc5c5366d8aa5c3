/*
 * Runnable that sets the fragment's spinner to match the slider being edited. It selects the index
 * whose component uniqueId equals the slider's componentUniqueId. When there is no slider or no
 * component id, it selects the last index.
 */
package app.slider;

import app.model.ScreenComponent;

public class SliderSpinnerSelector implements Runnable {
    public final SliderFragment fragment;

    public SliderSpinnerSelector(SliderFragment sliderFragment) {
        fragment = sliderFragment;
    }

    @Override
    public void run() {
        if (fragment.sliderImage != null && fragment.sliderImage.componentUniqueId != null) {
            int component_length = fragment.components.size();

            // Null entries are skipped. If several entries match, the last one wins, and with no
            // match the selection is left as it was.
            for (int counter = 0; counter < component_length; counter++) {
                ScreenComponent screenComponent = fragment.components.get(counter);
                if (screenComponent != null &&
                        screenComponent.uniqueId.equals(fragment.sliderImage.componentUniqueId)) {
                    fragment.views.spinner.setSelection(counter);
                }
            }
        } else {
            // For example, with four components this selects position 3.
            fragment.views.spinner.setSelection(fragment.components.size() - 1);
        }
    }
}

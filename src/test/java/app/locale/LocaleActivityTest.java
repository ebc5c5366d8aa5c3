package app.locale;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welvevex.buataplikasiandroid.act.main.WelcomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleActivityTest {

    private static String screenLanguage() {
        WelcomeAct screen = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        return screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void screensAreInIndonesianUntilTheSessionHoldsAnotherLanguage() {
        assertEquals(new Locale("in").getLanguage(), screenLanguage());
        assertEquals(new Locale("in").getLanguage(), screenLanguage());

        RuntimeEnvironment.getApplication().getSharedPreferences("jugglejack", Context.MODE_PRIVATE)
                .edit().putString("language", "en").commit();
        // the screen opened right after the choice stores it; the screens after it show it
        screenLanguage();
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals("en", screenLanguage());
    }
}

/*
 * Base activity that applies the app's chosen language. On API levels above 25, attachBaseContext
 * wraps the base context in one configured for the language saved under a locale-helper key in the
 * default preferences. onCreate copies the language from a private preferences file, defaulting to
 * "in", into that key and updates this activity's resource configuration. attachBaseContext runs
 * before onCreate, so a value written in onCreate reaches attachBaseContext only for activities
 * created afterwards.
 */
package app.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public void attachBaseContext(final Context newBase) {
        // At API 25 and below the base context is attached unchanged. Above it, the saved language
        // wins, falling back to the device's default language when nothing is saved.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            String lang = Locale.getDefault().getLanguage();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
            String languageToLoad = prefs.getString("Locale.Helper.Selected.Language", lang);
            Context context = newBase;
            Configuration config = context.getResources().getConfiguration();
            Locale uiLocale = new Locale(languageToLoad);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(uiLocale);
                LocaleList localeList = new LocaleList(uiLocale);
                // LocaleList.setDefault changes the process-wide default list, not only this
                // activity's.
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
                context = context.createConfigurationContext(config);
            } else {
                config.setLocale(uiLocale);
                context = context.createConfigurationContext(config);
            }
            
            super.attachBaseContext(new ContextWrapper(context));
        } else {
            super.attachBaseContext(newBase);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences settings = getSharedPreferences("jugglejack", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String language = settings.getString("language", "in");

        SharedPreferences localeHelper = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor localeHelperEditor = localeHelper.edit();
        // Mirroring the language into the default preferences is what lets the next activity's
        // attachBaseContext pick it up.
        localeHelperEditor.putString("Locale.Helper.Selected.Language", language);
        localeHelperEditor.apply();

        // Both branches set the JVM default locale and push it into the resources this activity
        // already holds, instead of creating a new context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = getResources().getConfiguration();
            config.setLocale(locale);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } else {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}

/*
 * Converts picker names to codes by index lookup in LanguageProvider's list, and applies a code by
 * changing the activity's resource configuration in place.
 */
package language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.velreza.liveradar.weathermap.R;

import java.util.Locale;

/** Maps a shown language name to its codes, and applies a language to a screen. */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    /** The AccuWeather language code of a shown name; English for a name not offered. */
    public static String getLanguageAccurate(Context context, String name) {
        // indexOf compares against the current localized list, and index 0 maps to en through
        // ACCURATE[0].
        int index = LanguageProvider.getLanguages(context).indexOf(name);
        return index < 0 ? "en" : LanguageProvider.ACCURATE[index];
    }

    /**
     * The resource code of a shown name, such as "pt-BR". The first entry, and a name not offered,
     * give the default_language text, which stands for the system language.
     */
    public static String getLanguageCode(Context context, String name) {
        int index = LanguageProvider.getLanguages(context).indexOf(name);
        return index <= 0 ? context.getString(R.string.default_language) : LanguageProvider.LANGUAGES[index];
    }

    /** Makes the activity's resources, and the default locale, follow the language code. */
    public static void applyLanguage(Activity activity, String code) {
        if (activity == null) {
            return;
        }
        Locale locale;
        if (code == null || code.isEmpty() || code.equals(activity.getString(R.string.default_language))) {
            // An empty code, or the default_language label, falls back to the system's first
            // locale rather than the app's current default.
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = LanguageProvider.localeOf(code);
        }
        // Setting the JVM default as well keeps Locale-dependent formatting, such as
        // DateFormatUtils.formatDate, in step with the resources.
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // updateConfiguration writes the changed configuration back, so resources read after this
        // call use the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

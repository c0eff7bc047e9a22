/*
 * Holds three arrays indexed by language position and turns the stored selection into a localized
 * context. getLanguages builds the picker's list, whose indices line up with LANGUAGES and
 * ACCURATE, so LanguageUtils can map a chosen name back to its codes.
 */
package language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.velreza.liveradar.weathermap.R;

import java.util.ArrayList;
import java.util.Locale;

import prefs.PreferencesHelper;

/**
 * The languages the app offers, index for index: the resource code, the AccuWeather code and the
 * shown name. Index 0 follows the system language.
 */
public final class LanguageProvider {
    /**
     * Codes use Android's resource qualifier form, with an r before the region, which localeOf
     * handles specially.
     */
    public static final String[] LANGUAGES = {"", "en", "fr", "pt-BR", "zh-rCN", "zh-rHK", "zh-rTW"};
    public static final String[] ACCURATE = {"en", "en", "fr", "pt-br", "zh-cn", "zh-hk", "zh-tw"};
    public static final String[] NAMES = {"", "English", "Fran\u00e7ais", "Portugu\u00eas (Brasil)",
            "\u7b80\u4f53\u4e2d\u6587", "\u7e41\u9ad4\u4e2d\u6587 (\u9999\u6e2f)", "\u7e41\u9ad4\u4e2d\u6587 (\u53f0\u7063)"};

    /** The shown names; the first is the default_language string. */
    public static ArrayList<String> getLanguages(Context context) {
        ArrayList<String> names = new ArrayList<>();
        // Entry 0 is a localized string rather than NAMES[0], so it changes with the current
        // language.
        names.add(context.getString(R.string.default_language));
        for (int i = 1; i < NAMES.length; i++) {
            names.add(NAMES[i]);
        }
        return names;
    }

    /** A context whose resources use the stored language; the context itself when none is set. */
    public static Context localizeContext(Context context) {
        String code = PreferencesHelper.getInstance().sharedPreferences
                .getString("com.velreza.liveradar.weathermapLANGUAGE_SELECTED", "");
        // Comparing with default_language covers a saved value that is the system-language label
        // itself.
        if (code == null || code.isEmpty() || code.equals(context.getString(R.string.default_language))) {
            return context;
        }
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(localeOf(code));
        // createConfigurationContext returns a new context and leaves the one passed in unchanged.
        return context.createConfigurationContext(configuration);
    }

    /** The locale of a stored language code, such as "pt-BR" or "zh-rHK". */
    public static Locale localeOf(String code) {
        if (code.equals("zh-rCN") || code.equals("zh")) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if (code.startsWith("zh-r")) {
            return Locale.TRADITIONAL_CHINESE;
        }
        // Other codes split on hyphens: pt-BR gives language pt and country BR, and fr gives
        // language fr alone.
        String[] parts = code.split("-");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}

/*
 * Turns stored language codes into Locale objects.
 */
package language;

import android.content.Context;

import java.util.Locale;

public final class LanguageManager {
    private LanguageManager() {
    }

    /**
     * The locale of a stored language code such as "en" or "pt-BR", or null without a code.
     */
    public static Locale localeFor(Context context, String languageCode) {
        if (languageCode == null || languageCode.isEmpty()) {
            return null;
        }
        // Underscores become hyphens so a code like pt_BR parses as the language tag pt-BR.
        return Locale.forLanguageTag(languageCode.replace('_', '-'));
    }
}

/*
 * Single-method callback that a language list calls on every row selection.
 */
package language;

/**
 * Told each time a language row is chosen, so the host refreshes its ad.
 */
public interface LanguageCallback {
    void refreshAd();
}

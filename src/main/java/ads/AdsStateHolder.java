/*
 * Static flags shared across the whole process; each starts false until some caller sets it.
 */
package ads;

/** Process-wide ad flags: an ad is on screen, the premium screen is on screen, features unlocked by a reward. */
public final class AdsStateHolder {
    public static boolean adsShowing;
    public static boolean isPremiumShowing;
    public static boolean unlocked;
}

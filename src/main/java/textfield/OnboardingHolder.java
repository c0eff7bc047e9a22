/*
 * Implementers put the field's own icon action in onIconClick.
 */
package textfield;

/** A field whose end icon runs its own action when clicked. */
public interface OnboardingHolder {
    void onIconClick();
}

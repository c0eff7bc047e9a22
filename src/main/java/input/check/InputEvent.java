/*
 * Three constants naming input events: click, selection and text change.
 */
package input.check;

public enum InputEvent {
    CLICK,
    SELECTED,
    TEXT_CHANGED
}

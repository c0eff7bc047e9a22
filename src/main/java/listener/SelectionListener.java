/*
 * Single-method interface, so a caller can pass a lambda or method reference that receives the
 * chosen index.
 */
package listener;

/**
 * Told the position chosen in a row of toggles.
 */
public interface SelectionListener {
    void onSelected(int position);
}

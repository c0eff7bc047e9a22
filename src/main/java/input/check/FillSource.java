/*
 * Two constants, MANUAL and INFERENCE, marking where a fill came from.
 */
package input.check;

public enum FillSource {
    MANUAL,
    INFERENCE
}

/*
 * Plain holder of an int kind tag; it carries no formatting code itself.
 */
package format;

/** The formatter that PurchaseIntroCard hands to its carousel adapter; kind names its use. */
public final class ValueFormatter {
    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }
}

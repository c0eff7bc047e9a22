/*
 * Immutable pair of an owner and a kind number, both set once by the constructor.
 */
package app.settings;

/**
 * Kind 12: the settings screen that opened the full-screen notification dialog, whose switch the
 * dialog sets back.
 */
public final class SwitchHolder {
    public final Object owner;
    public final int kind;

    public SwitchHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}

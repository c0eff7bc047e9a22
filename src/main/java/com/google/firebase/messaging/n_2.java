/*
 * Holds four untyped public references that any code with an instance may read or overwrite.
 */
package com.google.firebase.messaging;

/** A holder of four views, as ExitAppDialog keeps its root, ad container and two buttons. */
public final class n_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}

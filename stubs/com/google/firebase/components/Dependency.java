// Stand-in for Firebase's com.google.firebase.components.Dependency (Firebase is not served).
package com.google.firebase.components;

public final class Dependency {
    private final Class<?> anInterface;
    private final boolean set;
    private final boolean directInjection;

    public Dependency(Class<?> anInterface, boolean set, boolean directInjection) {
        this.anInterface = anInterface;
        this.set = set;
        this.directInjection = directInjection;
    }

    public Class<?> getInterface() {
        return anInterface;
    }

    /** Depends on the set of all providers of the interface. */
    public boolean isSet() {
        return set;
    }

    /** Injected directly, not through a Provider, so it takes part in cycles. */
    public boolean isDirectInjection() {
        return directInjection;
    }
}

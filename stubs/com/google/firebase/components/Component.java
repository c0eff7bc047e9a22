// Stand-in for Firebase's com.google.firebase.components.Component (Firebase is not served): the interfaces a component provides, its kind and its dependencies.
package com.google.firebase.components;

import java.util.Set;

public final class Component<T> {
    private final Set<Class<? super T>> providedInterfaces;
    private final Set<Dependency> dependencies;
    private final boolean value;

    public Component(Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies, boolean value) {
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.value = value;
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public Set<Dependency> getDependencies() {
        return dependencies;
    }

    /** A value component: only one may provide each of its interfaces. */
    public boolean isValue() {
        return value;
    }
}

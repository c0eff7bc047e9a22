// Stand-in for firebase-datatransport (not served without Firebase's common library): the
// factory of its component, the transport factory of the runtime for the container's context.
package com.google.firebase.datatransport;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        TransportRuntime.initialize(container.get(Context.class));
        return TransportRuntime.getInstance().newFactory("cct");
    }
}

/*
 * Two notifications: onResult with an int code and a Serializable payload, and
 * onProfileCompressed, which takes no arguments.
 */
package app.profiles;

import java.io.Serializable;

/** Receives the outcome of a startup-profile install: a result code with its detail, or a note. */
public interface InstallResultCallback {
    void onResult(int code, Serializable result);

    void onProfileCompressed();
}

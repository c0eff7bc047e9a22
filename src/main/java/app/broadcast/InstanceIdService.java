/*
 * Declares no members, so all its behavior comes from the class it extends.
 */
package app.broadcast;

import com.google.android.gms.iid.zzai;

public final class InstanceIdService extends zzai {}

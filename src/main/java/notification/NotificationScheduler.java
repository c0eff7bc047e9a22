/*
 * Removes a shown notification through NotificationManagerCompat. schedule cancels the
 * notification with the given id rather than posting one; an id that is not showing is left alone.
 */
package notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Clears the notification that the app was opened from, given its id. */
public final class NotificationScheduler {
    public final Context context;

    public NotificationScheduler(Context context) {
        this.context = context;
    }

    public void schedule(int notifyId) {
        NotificationManagerCompat.from(context).cancel(notifyId);
    }
}

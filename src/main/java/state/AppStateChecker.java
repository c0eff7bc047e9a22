/*
 * Walks the app's own tasks from ActivityManager and returns true at the first one holding any
 * activity. With no manager or no such task, it returns false.
 */
package state;

import android.app.ActivityManager;
import android.content.Context;

/** Tells whether the app has a task with activities, so a tap can go straight to MainActivity. */
public final class AppStateChecker {
    public static boolean isAppRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.AppTask task : manager.getAppTasks()) {
                // A task that is kept but holds no activities counts as not running.
                if (task.getTaskInfo().numActivities > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}

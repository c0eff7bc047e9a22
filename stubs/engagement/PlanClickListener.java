// Stand-in for AndroidX Browser's remote engagement signals callback (the browser library is not
// served): the other process's side of EngagementSignalsCallback.
package engagement;

import android.os.Bundle;
import android.os.RemoteException;

public interface PlanClickListener {
    void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) throws RemoteException;

    void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) throws RemoteException;

    void onSessionEnded(boolean didGetUserInteraction, Bundle extras) throws RemoteException;
}

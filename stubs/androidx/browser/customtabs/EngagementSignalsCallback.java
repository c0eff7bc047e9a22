// Stand-in for AndroidX Browser's EngagementSignalsCallback (the browser library is not served).
package androidx.browser.customtabs;

import android.os.Bundle;

public interface EngagementSignalsCallback {
    default void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) {}

    default void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) {}

    default void onSessionEnded(boolean didGetUserInteraction, Bundle extras) {}
}

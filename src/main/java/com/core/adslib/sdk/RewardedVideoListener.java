/*
 * There are three abstract methods, one per outcome, so every implementer must handle each case.
 */
package com.core.adslib.sdk;

/**
 * Outcome of a rewarded video: no ad to show, closed before the reward, or reward earned.
 */
public interface RewardedVideoListener {
    void onRewardedVideoAdLoadedFail();

    void onRetryVideoReward();

    void onUnlockFeatures();
}

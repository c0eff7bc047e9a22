/*
 * Screen-side callbacks of the engine: getIapFactory returns the factory, the void get methods
 * push the offer, a purchase outcome or the flow config, and the rest ask the screen to finish or
 * to show an exit or app-open purchase screen.
 */
package com.core.adslib.sdk.iap.inapp.interfaces;

import com.core.adslib.sdk.iap.flow.FlowConfig;
import com.core.adslib.sdk.iap.inapp.handlers.IAPFactory;
import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.core.adslib.sdk.iap.inapp.model.IAPResponse;
import com.core.adslib.sdk.iap.inapp.model.IAPViewType;

/**
 * What the in-app purchase engine reports back to its screen.
 */
public interface IAPCallback {
    IAPFactory getIapFactory();

    void getIapModel(IAPModel iapModel);

    void getIapResponse(IAPResponse iapResponse);

    void getIapConfig(FlowConfig config);

    void onFinish();

    void showIapExitIAPScreen(IAPViewType type);

    void showIapAppOpen(IAPViewType type);
}

/*
 * Base activity that sets up the in-app purchase machinery and receives its callbacks as no-op
 * defaults for subclasses to override. initIap builds an IAPFactory attached to this activity,
 * then creates and initialises an engine and requests its config. After that it checks
 * entitlements on splash screens or fetches offers on other screens. The factory is detached again
 * in onDestroy.
 */
package com.core.adslib.sdk.iap.app.base;

import android.content.Context;
import android.os.Bundle;

import com.core.adslib.sdk.iap.flow.FlowConfig;
import com.core.adslib.sdk.iap.inapp.base.IAPEngine;
import com.core.adslib.sdk.iap.inapp.handlers.IAPFactory;
import com.core.adslib.sdk.iap.inapp.interfaces.IAPCallback;
import com.core.adslib.sdk.iap.inapp.model.IAPModel;
import com.core.adslib.sdk.iap.inapp.model.IAPResponse;
import com.core.adslib.sdk.iap.inapp.model.IAPViewType;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseAppUI extends AppCompatActivity implements IAPCallback {

    private Context mContext;
    private IAPEngine mIAPEngine;

    private IAPFactory mIapFactory;

    @Override
    public IAPFactory getIapFactory() {
        return mIapFactory;
    }

    /**
     * Must run after onCreate, because mContext is only set there; calling it earlier passes a
     * null context to initContext.
     */
    public void initIap() {
        mIapFactory = new IAPFactory();
        mIapFactory.attach(this);
        mIapFactory.initContext(mContext);

        mIAPEngine = mIapFactory.createIAPEngine();
        mIAPEngine.init();
        mIAPEngine.getConfig();
        if (isSplashScreen()) {
            mIAPEngine.checkEntitlements();
        } else {
            mIAPEngine.getOffers();
        }
    }


    @Override
    public void getIapModel(IAPModel iapModel) {

    }

    @Override
    public void getIapResponse(IAPResponse iapResponse) {

    }

    @Override
    public void getIapConfig(FlowConfig config) {

    }

    @Override
    public void onFinish() {

    }

    public abstract boolean isSplashScreen();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void onDestroy() {
        // The guard covers activities destroyed without initIap ever being called, where the
        // factory is still null.
        if (mIapFactory != null) {
            mIapFactory.detach();
        }

        super.onDestroy();
    }


    @Override
    public void showIapExitIAPScreen(IAPViewType type) {

    }

    @Override
    public void showIapAppOpen(IAPViewType type) {

    }

}

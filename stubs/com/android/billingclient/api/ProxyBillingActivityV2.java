// Stand-in for Play Billing's proxy activity (Play Billing is not served): the receiver it reports
// a flow's result to.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver resultReceiver;
}

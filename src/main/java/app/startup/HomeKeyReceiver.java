/*
 * Broadcast receiver whose behavior is chosen by the mode fixed at construction. In mode 0 it
 * handles ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" on API 33 and above. If
 * ConnectivityChecker reports no connection, it shows a long toast, using one message when no
 * app-open ad is showing and another when one is. Any other mode makes only two calls and ignores
 * the intent.
 */
package app.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import app.weather.util.ConnectivityChecker;

import com.core.adslib.sdk.openbeta.AppOpenConfig;
import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.zzd;
import com.velreza.liveradar.weathermap.R;

public final class HomeKeyReceiver extends BroadcastReceiver {
	public final int mode;


	public HomeKeyReceiver(int action) {
		this.mode = action;
	}

	@Override
	public final void onReceive(Context ctx, Intent intent) {
		switch (mode) {
			case 0:
				// equals is called on getAction(), so an intent with no action throws here.
				if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
					String reason = intent.getStringExtra("reason");
					if (reason != null) {
						if (reason.equals("homekey") && Build.VERSION.SDK_INT >= 33) {
							ConnectivityChecker checker = ConnectivityChecker.getInstance();
							if (!checker.isConnected(ctx)) {
								if (!AppOpenConfig.isAppOpenShowing()) {
									String msg = ctx.getString(R.string.no_internet_connection);
									// An empty string is skipped, so no blank toast is shown.
									if (!msg.isEmpty()) {
										Toast errorToast = Toast.makeText(ctx, msg, Toast.LENGTH_LONG);
										int toastOffsetX = 0;
										// The gravity offsets are in pixels, so the toast sits 230
										// px below the screen centre.
										int toastOffsetY = 230;
										errorToast.setGravity(Gravity.CENTER, toastOffsetX, toastOffsetY);
										errorToast.show();
									}
								} else {
									String msg = ctx.getString(R.string.no_internet_connection_splash);
									if (!msg.isEmpty()) {
										Toast errorToast = Toast.makeText(ctx, msg, Toast.LENGTH_LONG);
										int toastOffsetX = 0;
										int toastOffsetY = 230;
										errorToast.setGravity(Gravity.CENTER, toastOffsetX, toastOffsetY);
										errorToast.show();
									}
								}
							}
						}
					}
				}
				break;
			default:
				zzl.zzi();
				zzd.zza(ctx);
				break;

		}


	}

}

package app.support.callbacks;

import K5.d_2;

import L5.h_2;

import P.Z_2;

import Q.u_2;

import R9.l_2;

import Z7.e_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.network.ResponseCallback;
import app.notice.NoticeDialogBinding;
import app.radar.LocationRepository;
import app.radar2.RadarPlayerView;
import app.support.AppLog;
import app.support.StatusCodes;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.core.adslib.sdk.OnAdsPopupListenner;
import com.facebook.appevents.f_2;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.overlay.zzz;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbzk;
import com.google.android.gms.internal.ads.zzfns;
import com.google.android.gms.internal.ads.zzfsj;
import com.google.android.gms.internal.ads.zzfsk;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.velreza.liveradar.weathermap.ui.details.wind.WindActivity;

import app.dispatch.g0_2;

import h.G_2;

import j5.g_2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import m.j;

import n.g1_2;
import n.n_2;

import org.json.JSONException;
import org.json.JSONObject;

import x9.m_2;

import y0.c_2;

/**
 * Shared callback implementation; the wrapped target object depends on which callback is in use.
 */
public final class CallbackHub implements OnAdsPopupListenner, u_2, j, SuccessContinuation, e.b_2, e_2, zzfns, ResponseCallback, zzfsk, c_2, m_2 {
   public static CallbackHub instance;
   public final Object target;

   public CallbackHub(Object target) {
      this.target = target;
   }

   public CallbackHub(NoticeDialogBinding binding, int kind) {
      this.target = binding;
   }

   /**
    * Takes its target from the Firebase component registry, then hands a settings object holding
    * 3600 to a task built around that target, together with the target's field c.
    */
   public CallbackHub() {
      X4.g_2 firebaseApp = X4.g_2.b();
      firebaseApp.a();
      this.target = ((K5.j) firebaseApp.d.a(K5.j.class)).c();
      K5.e_2 settingsBuilder = new K5.e_2();
      int[] codes = h_2.k;
      settingsBuilder.a = 3600L;
      K5.e_2 settings = new K5.e_2();
      settings.a = settingsBuilder.a;
      Tasks.c(new K5.a_2(this.target, 0, settings), ((d_2) this.target).c);
   }

   /**
    * Fetches settings over HTTP and caches them. The returned task always succeeds with null, even
    * when the request fails.
    */
   @Override
   public Task then(Object result) throws JSONException {
      l_2 controller = (l_2) this.target;
      q5.c_2 request = (q5.c_2) controller.b;
      i2.a_2 spiCall = (i2.a_2) controller.f;
      String url = (String) spiCall.a;
      FileWriter writer = null;
      JSONObject settingsJson;
      try {
         HashMap queryParams = i2.a_2.g(request);
         h1.l_2 httpRequest = new h1.l_2(queryParams, url);
         HashMap headers = (HashMap) httpRequest.d;
         headers.put("User-Agent", "Crashlytics Android SDK/18.4.0");
         headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "CRASHLYTICS_DEVELOPER_TOKEN_PLACEHOLDER");
         i2.a_2.b(httpRequest, request);
         String requestMessage = "Requesting settings from " + url;
         // Level 3 is Log.DEBUG and level 2 is Log.VERBOSE, so these lines appear only when that
         // tag's level is enabled.
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", requestMessage, null);
         }
         String paramsMessage = "Settings query params were: " + queryParams;
         if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", paramsMessage, null);
         }
         // An IOException from the request leaves settingsJson null, which skips every caching and
         // publishing step below.
         settingsJson = spiCall.h(httpRequest.f());
      } catch (IOException ex) {
         Log.e("FirebaseCrashlytics", "Settings request failed.", ex);
         settingsJson = null;
      }

      if (settingsJson != null) {
         // Parsing must come first because the expiry written into the cache comes from the parsed
         // settings.
         q5.a_2 settings = ((g7.c_2) controller.c).k(settingsJson);
         long expiresAt = settings.c;
         g0_2 settingsCache = (g0_2) controller.e;
         if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
         }
         try {
            // The cache file carries "expires_at" alongside the server fields, so it differs from
            // the raw response.
            settingsJson.put("expires_at", expiresAt);
            File cacheFile = (File) settingsCache.b;
            writer = new FileWriter(cacheFile);
            writer.write(settingsJson.toString());
            writer.flush();
         } catch (Exception ex) {
            Log.e("FirebaseCrashlytics", "Failed to cache settings", ex);
         } finally {
            // This runs whether or not writing succeeded. The writer is still null when the file
            // could not be opened.
            g_2.b(writer, "Failed to close settings writer.");
         }
         // A failed cache write does not stop the identifier from being stored or the settings
         // from being published.
         l_2.g("Loaded settings: ", settingsJson);
         String instanceId = request.f;
         SharedPreferences.Editor editor = ((Context) controller.a)
               .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
         editor.putString("existing_instance_identifier", instanceId);
         editor.apply();
         ((AtomicReference) controller.h).set(settings);
         ((TaskCompletionSource) ((AtomicReference) controller.i).get()).d(settings);
      }

      // Callers cannot tell from this task whether fresh settings arrived.
      return Tasks.e(null);
   }

   @Override
   public void b(b8.b_2 subscription) {
      ((RadarPlayerView) this.target).ticker = subscription;
   }

   @Override
   public boolean c(View view) {
      SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
      boolean canDismiss = behavior.v(view);
      int isRtl = 0;
      if (!canDismiss) {
         return false;
      } else {
         WeakHashMap animatorMap = Z_2.a;
         if (view.getLayoutDirection() == 1) {
            isRtl = 1;
         }

         int direction = behavior.e;
         // A layout direction of 1 is right-to-left. Direction 0 under RTL, or 1 under LTR, moves
         // the view one width to the left. Every other case moves it right.
         view.offsetLeftAndRight(direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0 ? -view.getWidth() : view.getWidth());
         // The view is moved and hidden before the listener is told it was dismissed.
         view.setAlpha(0.0F);
         n1.c_2 listener = behavior.b;
         if (listener != null) {
            listener.z(view);
         }

         return true;
      }
   }

   @Override
   public void d(final Object result) {
      e.a_2 activityResult = (e.a_2) result;
      final ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
      final Intent data = activityResult.b;

      // The receiver gets the billing response code, not the activity result code.
      int billingResultCode = zzb.c(data, "ProxyBillingActivityV2").a;
      ResultReceiver resultReceiver = activity.d;
      if (resultReceiver != null) {
         // Extras are null when the result carried no Intent.
         resultReceiver.send(billingResultCode, data == null ? null : data.getExtras());
      }

      int iResultCode = activityResult.a;
      // A result code of -1 (RESULT_OK) with billing code 0 is the only silent outcome. Anything
      // else is logged.
      if (iResultCode != -1 || billingResultCode != 0) {
         zzb.f("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + iResultCode + " and billing's responseCode: " + billingResultCode);
      }
      // The proxy activity finishes in every outcome.
      activity.finish();
   }

   @Override
   public void f() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void e(final m.l_2 menu) {
      final j callback = ((ActionMenuView) this.target).S;
      if (callback != null) {
         callback.e(menu);
      }
   }

   @Override
   public boolean g(final m.l_2 menu, final MenuItem menuItem) {
      final n_2 clickListener = ((ActionMenuView) this.target).a0;
      boolean handled = false;
      if (clickListener != null) {
         Toolbar toolbar = (Toolbar) ((f_2) clickListener).b;
         boolean consumed;
         // The toolbar's g0 gets the item first. The item-click listener is asked only if g0
         // declines.
         if (toolbar.g0.a(menuItem)) {
            consumed = true;
         } else {
            g1_2 itemClickListener = toolbar.i0;
            consumed = itemClickListener != null ? ((G_2) ((f_2) itemClickListener).b).b.a.onMenuItemSelected(0, menuItem) : false;
         }
         if (consumed) {
            handled = true;
         }
      }
      return handled;
   }

   @Override
   public void a(int n, final Serializable serializable) {
      // Codes with no branch here, such as 9, are logged as an empty string.
      String str = "";
      if (n != 1) {
         if (n == 2) {
            str = "RESULT_ALREADY_INSTALLED";
         } else if (n == 3) {
            str = "RESULT_UNSUPPORTED_ART_VERSION";
         } else if (n == 4) {
            str = "RESULT_NOT_WRITABLE";
         } else if (n == 5) {
            str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
         } else if (n == 6) {
            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
         } else if (n == 7) {
            str = "RESULT_IO_EXCEPTION";
         } else if (n == 8) {
            str = "RESULT_PARSE_EXCEPTION";
         } else if (n == 10) {
            str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
         } else if (n == 11) {
            str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
         }
      }
      else {
         str = "RESULT_INSTALL_SUCCESS";
      }
      // Only codes 6, 7 and 8 cast the payload to Throwable, so for these it must be a Throwable
      // or null.
      if (n == 6 || n == 7 || n == 8) {
         Log.e("ProfileInstaller", str, (Throwable) serializable);
      } else {
         Log.d("ProfileInstaller", str);
      }
      ((ProfileInstallReceiver) this.target).setResultCode(n);
   }

   @Override
   public void l() {
   }

   @Override
   public m_2 m(final E9.b_2 id, final E9.f_2 name) {
      return null;
   }

   @Override
   public void n(final E9.f_2 name, final J9.f_2 value) {
   }

   @Override
   public void o(final E9.f_2 name, final E9.b_2 id, final E9.f_2 entry) {
   }

   @Override
   public void onAdOpened() {
   }

   @Override
   public void onAdsClose() {
      ((WindActivity) this.target).finish();
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(final Throwable t) {
   }

   @Override
   public void onNext(final Object o) {
      final RadarPlayerView radarPlayerView = (RadarPlayerView) this.target;
      // The index is incremented before the comparison. With 10 ticks, calls reaching 1 to 9 move
      // the seek bar, and the call reaching 10 wraps to 0 and restarts playback.
      if (++radarPlayerView.frameIndex >= radarPlayerView.seekBar.getTickCount()) {
         // The ticker is disposed only if it is not already, so the restart does not leave two
         // running.
         if (!radarPlayerView.ticker.c()) {
            radarPlayerView.ticker.a();
         }
         RadarPlayerView.onLastFrame(radarPlayerView);
         radarPlayerView.loaded = true;
         radarPlayerView.frameIndex = 0;
         radarPlayerView.startPlayback();
      }
      else {
         radarPlayerView.seekBar.setProgress(radarPlayerView.frameIndex);
      }
   }

   @Override
   public void onPreloadIfNeed() {
   }

   @Override
   public x9.n_2 p(final E9.f_2 name) {
      // Only the name "b" gets a visitor. All others return null.
      if ("b".equals(name.c())) {
         return new y9.b_2(this, 2);
      }
      return null;
   }

   @Override
   public void q(final E9.f_2 name, final Object value) {
   }

   @Override
   public void onResponse(final int n, final String str) {
      // A response is handled only when status code 35 allows it. Errors from the refresh,
      // including a wrong target type, are logged and swallowed.
      if (StatusCodes.isEnabled(35, n)) {
         try {
            final NoticeDialogBinding noticeDialogBinding = (NoticeDialogBinding) this.target;
            final LocationRepository locationRepository = (LocationRepository) noticeDialogBinding.repository;
            final GoogleMap googleMap = (GoogleMap) noticeDialogBinding.map;
            LocationRepository.refreshLocation(locationRepository, googleMap, str, 1);
         } catch (Exception ex) {
            AppLog.logDebug(ex.toString());
            ex.printStackTrace();
         }
      }
   }

   @Override
   public void onError2(final int n, final String str) {
      if (StatusCodes.isEnabled(35, n)) {
         AppLog.logDebug(str);
      }
   }

   @Override
   public void zza(final int n, final long n2) {
      ((zzk) this.target).h.zzd(n, System.currentTimeMillis() - n2);
   }

   @Override
   public void zzb(final int n, final long n2, final String s) {
      ((zzk) this.target).h.zze(n, System.currentTimeMillis() - n2, s);
   }

   @Override
   public void zza(zzfsj overlayEvent) {
      zzz overlay = (zzz) this.target;
      // An empty value keeps the current overlay.a. When the flag is on, overlay.a is never
      // overwritten from the event.
      if (!TextUtils.isEmpty(overlayEvent.zzb())) {
         zzbbz flag = zzbci.zzlC;
         if (!(Boolean) zzbd.zzc().zzb(flag)) {
            overlay.a = overlayEvent.zzb();
         }
      }
      switch (overlayEvent.zza()) {
         case 8152: {
            Map params = new HashMap<>();
            // Each notification is posted to an executor with its own parameter map, so the
            // callback runs off this thread.
            zzbzk.zzf.execute(() -> zzz.zza(overlay, "onLMDOverlayOpened", params));
            break;
         }
         case 8153: {
            Map params = new HashMap<>();
            zzbzk.zzf.execute(() -> zzz.zza(overlay, "onLMDOverlayClicked", params));
            break;
         }
         case 8155: {
            Map params = new HashMap<>();
            zzbzk.zzf.execute(() -> zzz.zza(overlay, "onLMDOverlayClose", params));
            break;
         }
         // This code only resets overlay state and sends no notification.
         case 8157:
            overlay.a = null;
            overlay.b = null;
            overlay.e = false;
            break;
         case 8160:
         case 8161:
         case 8162: {
            Map params = new HashMap<>();
            // All three failure codes share one notification and differ only in the "error" value,
            // e.g. "8161".
            params.put("error", String.valueOf(overlayEvent.zza()));
            zzbzk.zzf.execute(() -> zzz.zza(overlay, "onLMDOverlayFailedToOpen", params));
            break;
         }
         default:
            break;
      }
   }
}

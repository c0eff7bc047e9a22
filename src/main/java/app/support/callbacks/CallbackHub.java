/*
 * Routes callbacks from many unrelated libraries and app views to one object, target, which each
 * callback casts to the type it expects: a Crashlytics settings controller, a radar player view, a
 * swipe-dismiss behavior, a billing proxy activity, an action menu view, a profile install
 * receiver, the wind activity, a notice dialog binding or ad objects. An instance serves only the
 * callbacks that match its target. A callback that casts target to another type throws
 * ClassCastException, except onResponse, which catches it. Library fields that have no getter are
 * read by reflection through fieldOf. The radar player relies on onSubscribe storing the ticker
 * before onNext runs.
 */
package app.support.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import androidx.appcompat.widget.ActionMenuView;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.network.ResponseCallback;
import app.notice.NoticeDialogBinding;
import app.profiles.InstallResultCallback;
import app.radar.LocationRepository;
import app.radar2.RadarPlayerView;
import status.StatusCodes;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.core.adslib.sdk.OnAdsPopupListenner;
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
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.settings.CachedSettingsIo;
import com.google.firebase.crashlytics.internal.settings.DefaultSettingsSpiCall;
import com.google.firebase.crashlytics.internal.settings.HttpGetRequest;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonParser;
import com.google.firebase.crashlytics.internal.settings.SettingsRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import com.velreza.liveradar.weathermap.ui.details.wind.WindActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback implementation; the wrapped target object depends on which callback is in use.
 */
public final class CallbackHub implements OnAdsPopupListenner, InstallResultCallback, MenuBuilder.Callback, SuccessContinuation,
      ActivityResultCallback, Observer, zzfns, ResponseCallback, zzfsk, AccessibilityViewCommand,
      KotlinJvmBinaryClass.AnnotationArgumentVisitor {
   public static CallbackHub instance;
   /**
    * Holds the object that every cast-based callback works on. It is final, so the constructor
    * sets it once and it is never replaced.
    */
   public final Object target;

   public CallbackHub(Object target) {
      this.target = target;
   }

   /**
    * kind is not read. The binding becomes the target for onResponse and onError2.
    */
   public CallbackHub(NoticeDialogBinding binding, int kind) {
      this.target = binding;
   }

   /**
    * Takes the default app's remote config as its target, then sets its minimum fetch interval
    * to 3600 seconds (the config applies it on its own executor).
    */
   public CallbackHub() {
      // The default FirebaseApp must already be initialized, since FirebaseApp.getInstance throws
      // IllegalStateException otherwise.
      FirebaseApp firebaseApp = FirebaseApp.getInstance();
      this.target = FirebaseRemoteConfig.getInstance(firebaseApp);
      FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
      settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
      FirebaseRemoteConfigSettings settings = settingsBuilder.build();
      ((FirebaseRemoteConfig) this.target).setConfigSettingsAsync(settings);
   }

   /**
    * Fetches Crashlytics settings over HTTP for the controller's request. When a JSON body comes
    * back, it parses the body, caches it to the settings file with an added expires_at field,
    * records the request's instance id in shared preferences and publishes the settings to the
    * controller. The incoming result is not read. The returned task always succeeds with null, so
    * a failed request or a null response changes nothing in the controller.
    */
   @Override
   public Task then(Object result) throws JSONException {
      SettingsController controller = (SettingsController) this.target;
      SettingsRequest request = controller.settingsRequest;
      DefaultSettingsSpiCall spiCall = controller.settingsSpiCall;
      String url = spiCall.url;
      FileWriter writer = null;
      JSONObject settingsJson;
      try {
         HashMap queryParams = DefaultSettingsSpiCall.getQueryParamsFor(request);
         HttpGetRequest httpRequest = new HttpGetRequest(queryParams, url);
         HashMap headers = httpRequest.headers;
         headers.put("User-Agent", "Crashlytics Android SDK/18.4.0");
         headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "CRASHLYTICS_DEVELOPER_TOKEN_PLACEHOLDER");
         DefaultSettingsSpiCall.applyHeadersTo(httpRequest, request);
         String requestMessage = "Requesting settings from " + url;
         // Level 3 is Log.DEBUG and level 2 below is Log.VERBOSE. The URL and the query params are
         // written to the log only when those levels are enabled for the tag.
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", requestMessage, null);
         }
         String paramsMessage = "Settings query params were: " + queryParams;
         if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", paramsMessage, null);
         }
         settingsJson = spiCall.handleResponse(httpRequest.execute());
      } catch (IOException ex) {
         Log.e("FirebaseCrashlytics", "Settings request failed.", ex);
         settingsJson = null;
      }

      if (settingsJson != null) {
         Settings settings = controller.settingsJsonParser.parseSettingsJson(settingsJson);
         long expiresAt = settings.expiresAtMillis;
         CachedSettingsIo settingsCache = controller.cachedSettingsIo;
         if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
         }
         try {
            // The parsed expiry is stored in the JSON itself, so the cache file carries it along
            // with the settings.
            settingsJson.put("expires_at", expiresAt);
            File cacheFile = settingsCache.file;
            writer = new FileWriter(cacheFile);
            writer.write(settingsJson.toString());
            writer.flush();
         } catch (Exception ex) {
            // A failure to write the cache is only logged, and the settings are still applied
            // below. closeOrLog is given the writer, which stays null if the FileWriter could not
            // be opened.
            Log.e("FirebaseCrashlytics", "Failed to cache settings", ex);
         } finally {
            CommonUtils.closeOrLog(writer, "Failed to close settings writer.");
         }
         SettingsController.logSettings("Loaded settings: ", settingsJson);
         String instanceId = request.instanceId;
         SharedPreferences.Editor editor = controller.context
               .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
         editor.putString("existing_instance_identifier", instanceId);
         editor.apply();
         // trySetResult does nothing if the task already has a result, so a repeated fetch does
         // not throw here.
         controller.settings.set(settings);
         controller.settingsTask.get().trySetResult(settings);
      }

      return Tasks.forResult(null);
   }

   /**
    * RxJava calls this before any onNext. Storing the subscription in ticker lets onNext dispose
    * it at the last frame.
    */
   @Override
   public void onSubscribe(Disposable subscription) {
      ((RadarPlayerView) this.target).ticker = subscription;
   }

   /**
    * The accessibility dismiss of a swipe-dismissable view: the view moves off one width, hides,
    * and the behavior's listener is told.
    */
   @Override
   public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
      SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
      boolean canDismiss = behavior.canSwipeDismissView(view);
      if (!canDismiss) {
         // Returning false reports that the dismiss action was not performed, and the view is left
         // unchanged.
         return false;
      }
      boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
      // The behavior has no getter for its swipe direction.
      int direction = (Integer) fieldOf(behavior, SwipeDismissBehavior.class, "swipeDirection");
      // Direction 0 (start to end) under RTL, or 1 (end to start) under LTR, moves the view one
      // width to the left. Every other case moves it right.
      view.offsetLeftAndRight(direction == 0 && isRtl || direction == 1 && !isRtl ? -view.getWidth() : view.getWidth());
      // Alpha 0 makes the view invisible while it stays in the layout.
      view.setAlpha(0.0F);
      SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
      if (listener != null) {
         listener.onDismiss(view);
      }
      return true;
   }

   /**
    * Forwards the result of the external-offer activity to the caller's ResultReceiver, if one was
    * given, using the billing response code read from the returned intent. It then always closes
    * the proxy activity.
    */
   @Override
   public void onActivityResult(final Object result) {
      ActivityResult activityResult = (ActivityResult) result;
      final ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
      final Intent data = activityResult.getData();

      int billingResultCode = zzb.c(data, "ProxyBillingActivityV2").getResponseCode();
      ResultReceiver resultReceiver = activity.resultReceiver;
      if (resultReceiver != null) {
         // The extras are null when no intent came back.
         resultReceiver.send(billingResultCode, data == null ? null : data.getExtras());
      }

      int iResultCode = activityResult.getResultCode();
      // -1 is Activity.RESULT_OK. Any other activity result, or a nonzero billing response code,
      // is logged, and the activity finishes either way.
      if (iResultCode != -1 || billingResultCode != 0) {
         zzb.f("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + iResultCode + " and billing's responseCode: " + billingResultCode);
      }
      activity.finish();
   }

   @Override
   public void onProfileCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void onMenuModeChange(final MenuBuilder menu) {
      // The view's own menu callback has no getter.
      MenuBuilder.Callback callback = (MenuBuilder.Callback) fieldOf(this.target, ActionMenuView.class, "mMenuBuilderCallback");
      // A null callback means none was set on the view, so the mode change is dropped.
      if (callback != null) {
         callback.onMenuModeChange(menu);
      }
   }

   @Override
   public boolean onMenuItemSelected(final MenuBuilder menu, final MenuItem menuItem) {
      // The view's item click listener (the toolbar's, when the view is a toolbar's) has no getter.
      ActionMenuView.OnMenuItemClickListener clickListener = (ActionMenuView.OnMenuItemClickListener) fieldOf(this.target, ActionMenuView.class, "mOnMenuItemClickListener");
      // With no listener, the selection is reported as not handled by returning false.
      return clickListener != null && clickListener.onMenuItemClick(menuItem);
   }

   /** A field that a library keeps to its own package, read by name. */
   private static Object fieldOf(Object owner, Class<?> type, String name) {
      try {
         Field field = type.getDeclaredField(name);
         field.setAccessible(true);
         return field.get(owner);
      } catch (ReflectiveOperationException e) {
         // A missing field or blocked access becomes an unchecked IllegalStateException that wraps
         // the cause.
         throw new IllegalStateException(e);
      }
   }

   /**
    * Turns the install result code into a name for the log, logs it, and then passes the code to
    * the receiver. Codes not listed here, such as 9 or 12, keep an empty name but are still logged
    * and passed on.
    */
   @Override
   public void onResult(int n, final Serializable serializable) {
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
      // For codes 6, 7 and 8, serializable is cast to Throwable and logged with the error, so for
      // these codes it must be a Throwable or null. For every other code it is ignored.
      if (n == 6 || n == 7 || n == 8) {
         Log.e("ProfileInstaller", str, (Throwable) serializable);
      } else {
         Log.d("ProfileInstaller", str);
      }
      ((ProfileInstallReceiver) this.target).setResultCode(n);
   }

   /**
    * This annotation visitor ignores every argument kind except arrays, which visitArray handles.
    */
   @Override
   public void visitEnd() {
   }

   @Override
   public KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(final Name name, final ClassId id) {
      // Returning null means nested annotation arguments are not visited.
      return null;
   }

   @Override
   public void visitClassLiteral(final Name name, final ClassLiteralValue value) {
   }

   @Override
   public void visitEnum(final Name name, final ClassId id, final Name entry) {
   }

   /**
    * Opening and preloading an ad need no action here.
    */
   @Override
   public void onAdOpened() {
   }

   /**
    * Closing the ad ends the wind screen.
    */
   @Override
   public void onAdsClose() {
      ((WindActivity) this.target).finish();
   }

   /**
    * Completion and errors from the ticker are ignored. No further frames arrive after either one.
    */
   @Override
   public void onComplete() {
   }

   @Override
   public void onError(final Throwable t) {
   }

   /**
    * Advances the radar animation by one frame per tick. Example: with 6 ticks on the seek bar and
    * frameIndex 5, the increment gives 6, which reaches the count, so the ticker is disposed, the
    * last-frame hook runs, loaded is set and playback restarts. At frameIndex 2, the increment
    * gives 3 and the seek bar just moves to 3.
    */
   @Override
   public void onNext(final Object o) {
      final RadarPlayerView radarPlayerView = (RadarPlayerView) this.target;
      if (++radarPlayerView.frameIndex >= radarPlayerView.seekBar.getTickCount()) {
         // ticker must already have been stored by onSubscribe, since a null ticker would throw
         // here.
         if (!radarPlayerView.ticker.isDisposed()) {
            radarPlayerView.ticker.dispose();
         }
         RadarPlayerView.onLastFrame(radarPlayerView);
         radarPlayerView.loaded = true;
         // The index is reset so that counting after the restart begins again from frame 0.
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
   public KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor visitArray(final Name name) {
      // Only an array argument named b gets a visitor, built from this hub and 2. For any other
      // name, null is returned and the array is skipped.
      if ("b".equals(name.asString())) {
         return new y9.b_2(this, 2);
      }
      return null;
   }

   @Override
   public void visit(final Name name, final Object value) {
   }

   @Override
   public void onResponse(final int n, final String str) {
      // A response is handled only for request code 35. Errors from the refresh, including a
      // wrong target type, are logged and swallowed.
      if (StatusCodes.matches(35, n)) {
         try {
            final NoticeDialogBinding noticeDialogBinding = (NoticeDialogBinding) this.target;
            final LocationRepository locationRepository = (LocationRepository) noticeDialogBinding.repository;
            final GoogleMap googleMap = (GoogleMap) noticeDialogBinding.map;
            LocationRepository.refreshLocation(locationRepository, googleMap, str, 1);
         } catch (Exception ex) {
            app.support.CommonUtils.logDebug(ex.toString());
            ex.printStackTrace();
         }
      }
   }

   @Override
   public void onError2(final int n, final String str) {
      // Errors for other request codes are dropped without logging.
      if (StatusCodes.matches(35, n)) {
         app.support.CommonUtils.logDebug(str);
      }
   }

   /**
    * Reports elapsed time rather than a timestamp. n2 is a start time in milliseconds, so a start
    * 250 ms ago passes 250 along with n.
    */
   @Override
   public void zza(final int n, final long n2) {
      ((zzk) this.target).h.zzd(n, System.currentTimeMillis() - n2);
   }

   /**
    * Uses the same elapsed-time calculation and passes the extra string s through unchanged.
    */
   @Override
   public void zzb(final int n, final long n2, final String s) {
      ((zzk) this.target).h.zze(n, System.currentTimeMillis() - n2, s);
   }

   /**
    * Handles an overlay event in two steps. It first records the event's string in the overlay's
    * field a unless the flag is on. It then maps the event code to a callback name, which is sent
    * through the zzbzk.zzf executor.
    */
   @Override
   public void zza(zzfsj overlayEvent) {
      zzz overlay = (zzz) this.target;
      // An empty or null string leaves a unchanged.
      if (!TextUtils.isEmpty(overlayEvent.zzb())) {
         zzbbz flag = zzbci.zzlC;
         if (!(Boolean) zzbd.zzc().zzb(flag)) {
            overlay.a = overlayEvent.zzb();
         }
      }
      switch (overlayEvent.zza()) {
         // Each of these three codes sends one event name with an empty parameter map. The lambda
         // captures overlay and params, so the call runs whenever the executor schedules it.
         case 8152: {
            Map params = new HashMap<>();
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
         // Clears the overlay's stored values without sending any event.
         case 8157:
            overlay.a = null;
            overlay.b = null;
            overlay.e = false;
            break;
         case 8160:
         case 8161:
         case 8162: {
            Map params = new HashMap<>();
            // The three failure codes share one event name and are told apart by the error
            // parameter, for example "8161".
            params.put("error", String.valueOf(overlayEvent.zza()));
            zzbzk.zzf.execute(() -> zzz.zza(overlay, "onLMDOverlayFailedToOpen", params));
            break;
         }
         // Unlisted codes get only the string step above.
         default:
            break;
      }
   }
}

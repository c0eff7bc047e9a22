package app.ui.callbacks

import android.app.Activity.RESULT_CANCELED
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.browser.customtabs.EngagementSignalsCallback
import app.weather.wrapper.DelegateWrapper
import java.io.Serializable
import results.ResultForwarder

/**
 * Runnable that performs one deferred dispatch, chosen by [type]:
 * 0 updates a widget, 1 delivers an activity result, 2 reports a failed intent sender,
 * 3 forwards a scroll callback, any other value forwards serializable data.
 */
class DispatchRunnable(
  val target: Any,
  val requestCode: Int,
  val type: Int,
  val data: Any?
) : Runnable {

  /**
   * This form always dispatches as type 0, with the request code used as the widget ID.
   */
  constructor(
    target: WeatherWidgetProvider, data: AppWidgetManager,
    requestId: Int
  ) : this(target, requestId, 0, data)

            override fun run() {
                when (type){
                    0 -> {
                        val delegate = (target as WeatherWidgetProvider)
                        val views = delegate.remoteViews
                        // Without remote views the widget is left untouched.
                        if (views != null) {
                          (data as AppWidgetManager).updateAppWidget(requestCode, views)
                        }
                    }
                    1 -> {
        // The registry's own bookkeeping (request code to key, callbacks, pending and launched
        // keys) is private to it; its public dispatchResult does the same delivery.
        val target1 = target as ActivityResultRegistry
        val delegateWrapper = data as DelegateWrapper
        target1.dispatchResult(requestCode, delegateWrapper.target)
                    }//case dispatch runnable

                    2 -> {
        target as ActivityResultRegistry

        data as IntentSender.SendIntentException

            // A failed intent sender is reported as a cancelled result carrying the exception in
            // its extras.
            val intent = Intent()
                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", data)
            target.dispatchResult(requestCode, RESULT_CANCELED, intent)
                    }//end case 2
                    // Here the request code is passed as the scroll percentage value.
                    3 -> {
                        (target as EngagementSignalsCallback).onGreatestScrollPercentageIncreased(requestCode, data as Bundle)
                    }//end case 3

                    else -> {
                         (target as ResultForwarder).receiver.onResult(requestCode, data as Serializable?)
                    }
                }//end when

            }//end run
}

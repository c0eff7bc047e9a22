package app.ui.callbacks

import activityresult.ResultCallback
import android.app.Activity.RESULT_CANCELED
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.m_2
import androidx.browser.customtabs.v_2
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
    target: DelegateTarget, data: AppWidgetManager,
    requestId: Int
  ) : this(target, requestId, 0, data)

            override fun run() {
                when (type){
                    0 -> {
                        val delegate = (target as DelegateTarget)
                        val views = delegate.remoteViews
                        // Without remote views the widget is left untouched.
                        if (views != null) {
                          (data as AppWidgetManager).updateAppWidget(requestCode, views)
                        }
                    }
                    1 -> {
        val target1 = target as m_2
        val delegateWrapper = data as DelegateWrapper
        val parentKey = target1.requestCodeToKey[requestCode]
        // Request codes with no registered key are dropped.
        if (parentKey != null) {
            val callbackAndContract = target1.keyToCallback[parentKey]
            var callback: ResultCallback<*>? = null
            if (callbackAndContract != null) {
                callback = callbackAndContract.callback
            }

            val customCallback = delegateWrapper.target

            // With no live callback, the result is parked under its key, replacing any raw pending
            // result, for later delivery.
            if (callback == null) {
                target1.pendingResults.remove(parentKey)
                target1.parsedPendingResults[parentKey] = customCallback
            }else {
            @Suppress("UNCHECKED_CAST")
            val resultCallback = callback as ResultCallback<Any?>
            // Removing the key makes delivery happen at most once, and only for launched requests.
            if (target1.launchedKeys.remove(parentKey)) {
                resultCallback.onResult(customCallback)
            }

            }

        }
                    }//case dispatch runnable

                    2 -> {
        target as m_2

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
                        (target as v_2).onGreatestScrollPercentageIncreased(requestCode, data as Bundle?)
                    }//end case 3

                    else -> {
                         (target as ResultForwarder).receiver.deliver(requestCode, data as Serializable?)
                    }
                }//end when

            }//end run
}

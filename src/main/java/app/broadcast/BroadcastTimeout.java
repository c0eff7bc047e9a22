/*
 * Pairs a broadcast's pending result with a task scheduled on the given executor to run 9.5
 * seconds later, which receives this object and the intent. finishBroadcast is synchronized and
 * guarded by finished, so pendingResult.finish runs at most once however often it is called. It
 * also cancels the scheduled task without interrupting it if it is already running.
 */
package app.broadcast;

import app.util.common.TimeoutTask;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BroadcastTimeout {
	public final BroadcastReceiver.PendingResult pendingResult;
	public final ScheduledFuture timeoutTask;
	public boolean finished = false;
	public final Intent intent;

	
	public BroadcastTimeout(Intent broadcastIntent, BroadcastReceiver.PendingResult broadcastPendingResult, ScheduledThreadPoolExecutor executor) {
		this.intent = broadcastIntent;
		this.pendingResult = broadcastPendingResult;
		this.timeoutTask = executor.schedule(new TimeoutTask(10, this, broadcastIntent, false), 9500, TimeUnit.MILLISECONDS);
	}

	
	public final synchronized void finishBroadcast() {
		if (!this.finished) {
			this.pendingResult.finish();
			timeoutTask.cancel(false);
			this.finished = true;
		}
	}
	

}

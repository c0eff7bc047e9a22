/*
 * Holds a kind, an owner, an argument and a flag for a Runnable that is posted to run later.
 */
package app.util.common;

import android.content.Intent;
import android.util.Log;

import app.broadcast.BroadcastTimeout;

/**
 * Scheduled work; kind selects it. Kind 10: a broadcast took too long, so its pending result
 * (owner, a BroadcastTimeout) is finished after a warning naming the intent's action.
 */
public final class TimeoutTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final boolean flag;

    public TimeoutTask(int kind, Object owner, Object argument, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public void run() {
        // run casts argument to Intent and owner to BroadcastTimeout whatever kind and flag hold,
        // logs the intent's action, and only then finishes the pending broadcast.
        Log.w("BroadcastTimeout", "Broadcast took too long to process intent: " + ((Intent) argument).getAction());
        ((BroadcastTimeout) owner).finishBroadcast();
    }
}

/*
 * Base subscriber. register adds this object to the subscribers list in SharedLists and to its
 * four entry lists, then keeps the BaseView. unregister removes it from all five and drops the
 * view. onStart and onStop are empty hooks for subclasses.
 */
package app.ui.base;

import java.util.ArrayList;

import app.weather.util.SharedLists;

public abstract class EventSubscriber {
    public BaseView callback;

    public final void register(BaseView baseView) {
        ((ArrayList) SharedLists.primaryHolder.subscribers).add(this);
        SharedLists.firstList.entries.add(this);
        SharedLists.secondList.entries.add(this);
        SharedLists.thirdList.entries.add(this);
        SharedLists.fourthList.entries.add(this);
        // Set after the list additions, so callback is still null if one of them throws.
        this.callback = baseView;
    }

    public void unregister() {
        ((ArrayList) SharedLists.primaryHolder.subscribers).remove(this);
        SharedLists.firstList.entries.remove(this);
        SharedLists.secondList.entries.remove(this);
        SharedLists.thirdList.entries.remove(this);
        SharedLists.fourthList.entries.remove(this);
        this.callback = null;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}

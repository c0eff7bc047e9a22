/*
 * Multi-role helper: v pops a linked queue kept in b, the query-text methods push search text into
 * the subject b, onAdsClose applies the MainTrackedAction b, and the reply methods either refresh
 * a radar layer on the map or turn a product's times into a features request.
 */
package com.google.android.gms.internal.measurement;

import androidx.appcompat.widget.SearchView;

import app.network.ResponseCallback;
import app.network.VolleyRequest;
import app.queue.RenmeTixHolder;
import app.radar.LocationRepository;

import com.core.adslib.sdk.OnAdsPopupListenner;
import com.google.android.gms.maps.GoogleMap;

import io.reactivex.rxjava3.subjects.Subject;

import mainui.MainTrackedAction;

import org.json.JSONArray;
import org.json.JSONObject;

import queue.RequestQueue;

/**
 * kind selects the role and what a and b hold. 6: a queue of pending events, b its head. 7: the
 * search box listener, b the subject its text goes to. 21: the popup listener of a tab change, b
 * the MainTrackedAction applied once the popup closes. 23: a radar layer's features, a the
 * LocationRepository and b the map they go on. 28: a radar product's info, whose newest time's
 * features go to the ResponseCallback b.
 */
public final class S_2 implements SearchView.OnQueryTextListener, OnAdsPopupListenner, ResponseCallback {
    /**
     * a is fixed at construction; b is mutable because the queue role advances it.
     */
    public final int kind;
    public final Object a;
    public Object b;
    public final boolean flag;

    public S_2(int kind) {
        this(kind, null, null, false);
    }

    public S_2(int kind, Object a, Object b, boolean flag) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.flag = flag;
    }

    /** Takes the head of the queue off it; null when it is empty. */
    public synchronized RenmeTixHolder v() {
        // Pops by following next under the instance lock: with head A whose next is B, the call
        // returns A and leaves B in b; after the last node b is null, and later calls return null.
        RenmeTixHolder head = (RenmeTixHolder) b;
        if (head != null) {
            b = head.next;
        }
        return head;
    }

    /**
     * Returning false leaves the SearchView's default submit behaviour in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        ((Subject) b).onNext(query);
        return false;
    }

    /**
     * The text of every keystroke goes to the subject; returning true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        ((Subject) b).onNext(newText);
        return true;
    }

    @Override
    public void onAdsClose() {
        ((MainTrackedAction) b).applyChanges();
    }

    @Override
    public void onResponse(int apiType, String responseBody) {
        // Kind 23 passes the body straight to LocationRepository together with the map; every
        // other kind parses it as product info.
        if (kind == 23) {
            LocationRepository.refreshLocation((LocationRepository) a, (GoogleMap) b, responseBody, 2);
            return;
        }
        try {
            // Takes the last entry of times, the newest; e.g. times [100, 200, 300] requests the
            // features for 300.
            JSONArray times = new JSONObject(responseBody).getJSONArray("times");
            if (times.length() > 0) {
                String url = "https://api.weather.com/v2/vector-api/products/601/features?time=" + times.getLong(times.length() - 1)
                        + "&lod=0&x=0&y=0&tile-size=256&apiKey=YOUR_API_KEY";
                // The features reply goes directly to b under api type 35, and a JSON parse error
                // is sent to b under the same type.
                RequestQueue.getInstance().add(new VolleyRequest(url, 35, (ResponseCallback) b));
            }
        } catch (org.json.JSONException e) {
            ((ResponseCallback) b).onError2(35, e.getMessage());
        }
    }

    @Override
    public void onError2(int apiType, String error) {
        // Only kind 28 forwards errors; for kind 23 they are dropped.
        if (kind == 28) {
            ((ResponseCallback) b).onError2(apiType, error);
        }
    }
}

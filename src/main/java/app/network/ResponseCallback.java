/*
 * Receives a request's body or error text, tagged with its API type.
 */
package app.network;

public interface ResponseCallback {
    void onResponse(int apiType, String responseBody);

    void onError2(int apiType, String error);
}

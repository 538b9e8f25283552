/*
 * Single-method callback taking an app id, status code, Throwable, byte array and Map.
 */
package app.measurement.internal;

import java.util.Map;

public interface ResponseCallback {

    void onComplete(String appId, int statusCode, Throwable throwable,
            byte[] responseBody, Map responseHeaders);
}

/*
 * A one-method interface that RouteTask's Context must implement; results arrive as varargs.
 */
package com.garrinor.gtpl.routing;

public interface RouteCallback {
    void onResult(Object... results);
}

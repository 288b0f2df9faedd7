/*
 * Stand-in for an InMobi SDK internal (com.inmobi.monetization, not served by Maven Central), named
 * as app/util/AppUtils names it: a telemetry event that carries a caught exception.
 */
package com.inmobi.media;

public class gk {
    final Exception exception;

    public gk(Exception exception) {
        this.exception = exception;
    }
}

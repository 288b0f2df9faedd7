/*
 * Stand-in for an InMobi SDK internal (com.inmobi.monetization, not served by Maven Central), named
 * as app/util/AppUtils names it: the telemetry reporter. a(event) keeps the event; nothing is sent.
 */
package com.inmobi.media;

import java.util.ArrayList;
import java.util.List;

public class fn {
    private final List<gk> events = new ArrayList<>();

    public void a(gk event) {
        events.add(event);
    }
}

/*
 * Stand-in for an AppLovin SDK internal (com.applovin:applovin-sdk, not served by Maven Central),
 * named as app/util/AppUtils names it: a mediated ad unit whose label h() goes into a log line.
 */
package com.applovin.impl.mediation;

public class j_2 {
    private final String label;

    public j_2(String label) {
        this.label = label;
    }

    public static String h(j_2 adUnit) {
        return adUnit.label;
    }
}

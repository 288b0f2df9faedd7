/*
 * Stand-in for an AppLovin SDK internal (com.applovin:applovin-sdk, not served by Maven Central),
 * named as app/util/AppUtils names it: a settings entry made of a key and a default value.
 */
package com.applovin.impl.sdk.b;

public class b {
    private final String key;
    private final Object defaultValue;

    private b(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static b a(String key, Object defaultValue) {
        return new b(key, defaultValue);
    }

    @Override
    public String toString() {
        return key + "=" + defaultValue;
    }
}

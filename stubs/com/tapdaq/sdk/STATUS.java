/*
 * Stand-in for the Tapdaq ads SDK (com.tapdaq.sdk, not served by Maven Central): the consent /
 * GDPR / age-restriction flag values that TapdaqConfig takes.
 */
package com.tapdaq.sdk;

public enum STATUS {
    TRUE,
    FALSE,
    UNKNOWN
}

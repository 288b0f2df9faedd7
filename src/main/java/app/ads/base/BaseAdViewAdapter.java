/*
 * Declares an empty abstract subtype of AdViewAdapterRoot that adds no members.
 */
package app.ads.base;

@SuppressWarnings({"unused", "deprecation"})
public abstract class BaseAdViewAdapter extends AdViewAdapterRoot {

}

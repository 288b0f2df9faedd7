/*
 * Declares an empty abstract root type with no fields or methods.
 */
package app.ads.base;

@SuppressWarnings("deprecation")
public abstract class AdViewAdapterRoot {

}

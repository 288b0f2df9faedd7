/*
 * Collects static one-line helpers for string building, ad SDK calls, error reporting, parcel
 * reading, view backgrounds and contact provider operations. The class keeps no state of its own.
 * Several helpers append to a StringBuilder owned by the caller and return the builder's whole
 * contents, so any text already in it stays at the front of the result.
 */
package app.util;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.tapdaq.InterstitialListener;
import com.applovin.impl.mediation.j_2;
import com.applovin.impl.sdk.b.b;
import com.applovin.impl.sdk.r;
import com.inmobi.media.fn;
import com.inmobi.media.gk;
import com.tapdaq.sdk.Tapdaq;
import com.google.android.gms.dynamic.IObjectWrapper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.internal.util.zze;


import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

/**
 * Utility class containing single-line helper methods.
 * Each method replaces a short block of code at its call sites.
 */
public class AppUtils {

    /**
     * Appends s1, separator and s2 in that order to the caller's builder; a null string is
     * appended as "null".
     */
    public static void appendWithSeparator(StringBuilder sb, String s1, char separator, String s2) {
        sb.append(s1).append(separator).append(s2);
    }

    public static void reportJsonError(JSONException e, fn reporter) {
        reporter.a(new gk(e));
    }

    /**
     * Converts the duration to milliseconds before passing it on, e.g. TimeUnit.SECONDS with value
     * 5 hands key and 5000 to b.a.
     */
    public static b makeTimedEntry(TimeUnit unit, long value, String key) {
        return b.a(key, Long.valueOf(unit.toMillis(value)));
    }

    /**
     * expectedLength only sizes the initial buffer and does not change the result, e.g. (10,
     * "id=", 7) gives "id=7"; a negative length throws NegativeArraySizeException.
     */
    public static String concatWithInt(int expectedLength, String prefix, int value) {
        return new StringBuilder(expectedLength).append(prefix).append(value).toString();
    }

    /**
     * Joins prefix, first, separator and second, e.g. ("r", 3, "x", 4) gives "r3x4".
     */
    public static String concatWithTwoInts(int expectedLength, String prefix, int first, String separator, int second) {
        return new StringBuilder(expectedLength).append(prefix).append(first).append(separator).append(second).toString();
    }

    // Wraps the binder read from the parcel, then recycles the parcel.
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        // The parcel must be positioned at the binder, and the caller must not touch it after it
        // is recycled here.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Starts an interstitial load with a fresh InterstitialListener, then returns the SDK's shared
     * instance rather than the tapdaq argument.
     */
    public static Tapdaq loadInterstitial(Tapdaq tapdaq, AppCompatActivity activity) {
        tapdaq.loadInterstitial(activity, new InterstitialListener());
        return Tapdaq.getInstance();
    }

    /**
     * Multiplication happens before integer division, so truncation happens once: (7, 3, 2, 1)
     * gives 21 / 2 = 10, plus 1 = 11; a zero div throws ArithmeticException, and a large product
     * can overflow int.
     */
    public static int scaleAndOffset(int value, int mul, int div, int offset) {
        return value * mul / div + offset;
    }

    public static String concatTwo(int initialCapacity, String s1, String s2) {
        return new StringBuilder(initialCapacity).append(s1).append(s2).toString();
    }

    public static String concatThree(int initialCapacity, String s1, String s2, String s3) {
        return new StringBuilder(initialCapacity).append(s1).append(s2).append(s3).toString();
    }

    public static void showInterstitial(Tapdaq tapdaq, AppCompatActivity activity) {
        tapdaq.showInterstitial(activity, new InterstitialListener());
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Returns (start - current) * total + base, e.g. (5, 2, 10, 1) gives 3 * 10 + 1 = 31.
     */
    public static float lerpValue(float start, float current, float total, float base) {
        return ((start - current) * total + base);
    }

    /**
     * The fragment is rendered through its toString, and a null fragment becomes "null".
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    /**
     * Appends the text j_2.h derives from the ad unit plus the suffix, then logs the builder's
     * entire contents, including any earlier text, under sourceClass.
     */
    public static void reportEvent(j_2 adUnit, StringBuilder sb, String messageSuffix, r logger, String sourceClass) {
        sb.append(j_2.h(adUnit)).append(messageSuffix);
        logger.c(sourceClass, sb.toString());
    }

    public static String concatPair(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatAll(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /**
     * Returns everything the caller's builder now holds, not only the two values just appended.
     */
    public static String appendIntAndString(StringBuilder sb, int num, String s) {
        sb.append(num).append(s);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a).append(b);
        return sb.toString();
    }

    /**
     * String.valueOf turns a null s into "null", so lengthPlus(null, 2) is 4 + 2 = 6.
     */
    public static int lengthPlus(String s, int offset) {
        return String.valueOf(s).length() + offset;
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
        return sb.toString();
    }

    /**
     * pattern is a plain prefix, not a format string, so ("n=", a three-element list) gives "n=3".
     */
    public static String formatListSize(ArrayList list, String pattern) {
        return pattern + list.size();
    }

    /**
     * getPositionDescription describes the parser's current location, so the message reads as a
     * suffix to that location.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String message) {
        sb.append(parser.getPositionDescription()).append(message);
        return sb.toString();
    }

    public static StringBuilder buildStringBuilder(int cap, String a, String b, String c, String d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newStringBuilder(String a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder newStringBuilderWithInt(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newStringBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newStringBuilderTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Logs the message and cause through zze.zzh, but the returned exception carries neither of
     * them.
     */
    public static RemoteException newRemoteException(String msg, Throwable t) {
        zze.zzh(msg, t);
        return new RemoteException();
    }

    public static void setBackgroundResource(Context context, int resId, View view) {
        // The single-argument getDrawable applies no theme when it loads the drawable, and the
        // result replaces the view's whole background.
        view.setBackground(context.getResources().getDrawable(resId));
    }

    public static ContentProviderOperation.Builder buildInsertOperation(Uri uri, String colRefName, int colRefIndex, String contentType, String message) {
        // The colRefName column takes the id produced by the operation at colRefIndex in the same
        // batch, so that operation must come earlier in the list. The column named by contentType
        // is set to message.
        return ContentProviderOperation.newInsert(uri).withValueBackReference(colRefName, colRefIndex).withValue(contentType, message);
    }

    /**
     * Same reporting path as reportJsonError, but it accepts any Exception.
     */
    public static void reportException(Exception e, fn reporter) {
        reporter.a(new gk(e));
    }
}

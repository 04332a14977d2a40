/*
 * Gathers static helpers that join a prefix with a value and pass the text, with a tag, to SDK
 * methods. It also has small builders for maps, spans, layout rules, bundles and parcels. Each
 * method stands alone, keeps no state, and only returns a value or changes what the caller passes
 * in. The class is abstract and has only static members.
 */
package com.android.call.color.commons.data.entities;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;

import com.applovin.impl.oc_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sj_2;
import com.applovin.mediation.MaxAdListener;
import com.bytedance.sdk.component.adexpress.dynamic.uR.FA;
import com.bytedance.sdk.openadsdk.yBV.NOt.ZRu;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzdo;
import com.mbridge.msdk.c.g_2;
import com.mbridge.msdk.c.h_2;
import com.mbridge.msdk.foundation.controller.c_2;
import com.mbridge.msdk.foundation.same.report.k_2;
import com.mbridge.msdk.foundation.tools.af_2;
import com.mbridge.msdk.foundation.tools.ak_2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdUtils {

    /**
     * Note the order: value comes first and text second, so value "id=" with text "7" gives
     * "id=7". A null text becomes "null".
     */
    public static void logPrefixed(String text, String value, String tag) {
        zzdo.zzf(tag, value.concat(String.valueOf(text)));
    }

    /**
     * Appends the int after the text, so "count " and 3 give "count 3".
     */
    public static void logDebugWithInt(String text, int value, String tag) {
        af_2.a(tag, new StringBuilder(text).append(value).toString());
    }

    public static void logError(String error, String text, String tag) {
        af_2.b(tag, new StringBuilder(error).append(text).toString());
    }

    public static void logDebug(String text, String level, String tag) {
        af_2.a(tag, new StringBuilder(text).append(level).toString());
    }

    public static int dpToPx(float dpValue) {
        return ak_2.a(c_2.m().c(), dpValue);
    }

    /**
     * Converts to milliseconds first, so TimeUnit.SECONDS with 5 passes 5000.
     */
    public static sj_2 createTimedTask(TimeUnit timeUnit, long value, String tag) {
        return sj_2.a(tag, timeUnit.toMillis(value));
    }

    public static ZRu createRequest(String uri) {
        ZRu ru = new ZRu();
        ru.NOt(uri);
        return ru;
    }

    // Reads the wrapper and recycles the parcel
    public static IObjectWrapper readObjectWrapper(Parcel in) {
        // The binder is read before the parcel is recycled, and after this call the caller must
        // not touch the parcel again.
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(in.readStrongBinder());
        in.recycle();
        return wrapped;
    }

    public static g_2 resolveFromContext(h_2 resolver) {
        return resolver.b(c_2.m().k());
    }

    public static k_2 buildReport(String url) {
        return new k_2.a_2(url).a();
    }

    /**
     * Returns the builder, not a String, so callers can keep appending.
     */
    public static StringBuilder concatThree(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3);
    }

    public static HashMap createSingleEntryMap(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        return JsonUtils.getJSONArray(object, key, new JSONArray());
    }

    /**
     * The span covers start inclusive to end exclusive, and style is a Typeface style such as
     * Typeface.BOLD.
     */
    public static void applyStyleSpan(int style, SpannableStringBuilder builder, int start, int end, int flags) {
        builder.setSpan(new StyleSpan(style), start, end, flags);
    }

    /**
     * Parameters interleave ints and keys. Each int is boxed to Integer, and a repeated key keeps
     * the later value, so key1 equal to key3 stores value3.
     */
    public static void putAllParams(int value1, HashMap map, String key1, int value2, String key2,
                                    int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static void putCurrentTime(Bundle bundle, String key) {
        long currentTimeMillis = zzv.zzC().currentTimeMillis();
        // Overwrites any existing value under key.
        bundle.putLong(key, currentTimeMillis);
    }


    /**
     * A null longValue throws NullPointerException on unboxing, after the int has already been
     * written.
     */
    public static void writeIntAndLong(Parcel dest, int intValue, Long longValue) {
        dest.writeInt(intValue);
        dest.writeLong(longValue);
    }


    // Throws when a non-null value is passed
    public static void assertNullParcelable(Parcelable e) {
        if (e != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Changes the caller's builder, appending the state text, then the message, then the bundle's
     * string form, before passing the whole text on.
     */
    public static void logMediationState(com.applovin.impl.mediation.g_2 state, StringBuilder builder, String message, Bundle extraParameters,
                                         n_2 sdk, String TAG) {
        builder.append(com.applovin.impl.mediation.g_2.c(state));
        builder.append(message);
        builder.append(extraParameters);
        sdk.d(TAG, builder.toString());
    }

    public static void logExceptionError(Exception e, StringBuilder builder, String tag) {
        // A null message appends the word "null".
        builder.append(e.getMessage());
        af_2.b(tag, builder.toString());
    }

    public static void addLayoutRule(String s, int start, RelativeLayout.LayoutParams params, int rule) {
        // The rule's anchor id is the hash of the substring from start. For example, "@+id/title"
        // with start 5 uses "title".hashCode(), and a start beyond the length throws.
        params.addRule(rule, s.substring(start).hashCode());
    }

    public static void logAppLovinWithInt(String prefix, int value, String tag) {
        oc_2.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logSdkMessage(String prefix, String message, n_2 sdk, String tag) {
        sdk.a(tag, new StringBuilder(prefix).append(message).toString());
    }

    public static void logAppLovin(String prefix, String message, String tag) {
        oc_2.d(tag, new StringBuilder(prefix).append(message).toString());
    }

    public static void logThrowableError(String prefix, Throwable throwable, String tag) {
        af_2.b(tag, new StringBuilder(prefix).append(throwable).toString());
    }

    public static void logListenerEvent(StringBuilder builder, MaxAdListener maxAdListener, n_2 sdk, String TAG) {
        // Appends the listener's string form to whatever the builder already holds.
        builder.append(maxAdListener);
        sdk.a(TAG, builder.toString());
    }

    public static void logThrowableDebug(Throwable throwable, StringBuilder builder, String tag) {
        builder.append(throwable.getMessage());
        af_2.a(tag, builder.toString());
    }

    // Throws when a non-null value is passed
    public static void assertNullContextElement(CoroutineContext.Element element) {
        if (element != null) {
            throw new ClassCastException();
        }
    }

    public static boolean isSameName(FA view, String name) {
        // TextUtils.equals is null-safe, so a null result and a null name count as the same.
        return TextUtils.equals(view.aT().NOt(), name);
    }

    public static void logSdkWithInt(String prefix, int value, String tag) {
        // Joins text the same way as logDebugWithInt, but passes it to zzdo.zzf.
        zzdo.zzf(tag, new StringBuilder(prefix).append(value).toString());
    }


}

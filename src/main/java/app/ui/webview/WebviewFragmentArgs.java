/*
 * Parses and holds the title and url navigation arguments for a web view screen. fromBundle is the
 * only way to build an instance, since the constructor is private. It requires both keys to be
 * present with non-null values and stores them in a map, which the getters, equals, hashCode and
 * toString read.
 */
package app.ui.webview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public final class WebviewFragmentArgs {
    public final HashMap arguments = new HashMap<>();
    private WebviewFragmentArgs() {
    }
    @NonNull
    public static WebviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        WebviewFragmentArgs __result = new WebviewFragmentArgs();
        // Sets the class loader the bundle uses for any values it unparcels during the reads
        // below.
        bundle.setClassLoader(WebviewFragmentArgs.class.getClassLoader());
        String title;
        // A missing key and a key mapped to null both throw IllegalArgumentException; neither
        // argument has a default.
        if (bundle.containsKey("title")) {
            title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        __result.arguments.put("title", title);
        String url;
        if (bundle.containsKey("url")) {
            url = bundle.getString("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        __result.arguments.put("url", url);
        return __result;
    }
    @SuppressWarnings("unchecked")
    @Nullable
    public String getTitle() {
        // Marked nullable, but any instance from fromBundle holds a non-null title.
        return (String) arguments.get("title");
    }
    @SuppressWarnings("unchecked")
    @Nullable
    public String getUrl() {
        return (String) arguments.get("url");
    }
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WebviewFragmentArgs that = (WebviewFragmentArgs) object;
        // Key presence is compared apart from the value, so an absent key and a key mapped to null
        // do not count as equal.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        // Example: with both values null the result is 31 * (31 * 1 + 0) + 0 = 961. Equal objects
        // give equal hashes because both use the same two getters.
        int result = 1;
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        return result;
    }
    @Override
    public String toString() {
        return "WebviewFragmentArgs{"
            + "title=" + getTitle()
            + ", url=" + getUrl()
            + "}";
    }
}

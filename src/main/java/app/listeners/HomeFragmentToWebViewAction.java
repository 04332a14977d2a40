/*
 * Navigation directions for the home-to-web-view action, holding a required title and an optional
 * url in a map. getArguments copies whichever keys are present into a Bundle. equals, hashCode and
 * toString read the values back through the getters.
 */
package app.listeners;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.callerscreen.colorphone.themes.callflash.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

@SuppressWarnings("all")
public final class HomeFragmentToWebViewAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public HomeFragmentToWebViewAction(@NonNull String title, String url) {
    // A null title is rejected up front because getTitle is declared non-null, while url is stored
    // even when null.
    if (title == null) {
      throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("title", title);
        this.arguments.put("url", url);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    // A key is copied only if present, so a key removed from the public map is left out of the
    // Bundle, while a key mapped to null is written as a null string.
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __outArguments.putString("title", title);
    }
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __outArguments.putString("url", url);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.action_homeFragment_to_webView;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  public String getUrl() {
    return (String) arguments.get("url");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    HomeFragmentToWebViewAction that = (HomeFragmentToWebViewAction) object;
    // Key presence is compared before the values, so a missing key and a key mapped to null are
    // not equal.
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
    // Example: a null title and url give 1, then 31, then 961, then 29791 plus the action id.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionHomeFragmentToWebView(actionId=" + getActionId() + "){"
        + "title=" + getTitle()
        + ", url=" + getUrl()
        + "}";
  }
}

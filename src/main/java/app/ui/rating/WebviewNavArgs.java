/*
 * Holds the arguments of the settings-to-webview navigation action: a title and a URL stored in a
 * map. It exposes them as a Bundle and compares by content. title must be non-null; url may be
 * null.
 */
package app.ui.rating;

import android.os.Bundle;

import com.callerscreen.colorphone.themes.callflash.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class WebviewNavArgs implements NavDirections {
      public final HashMap values = new HashMap();

      public WebviewNavArgs(String title, String url) {
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        // Both keys are put even when url is null. getArguments therefore writes both strings, and
        // the containsKey checks in equals agree for any instance built here.
        values.put("title", title);
        values.put("url", url);
      }

      @Override
      @SuppressWarnings("unchecked")
      public int getActionId() {
        return R.id.action_settingFragment_to_webviewFragment;
      }

      @SuppressWarnings("unchecked")
      public String getTitle() {
        return (String) values.get("title");
      }

      @SuppressWarnings("unchecked")
      public String getUrl() {
        return (String) values.get("url");
      }

      @Override
      @SuppressWarnings("unchecked")
      public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The check is on the key, not the value, so a stored null url still becomes a null string
        // entry in the Bundle.
        if (values.containsKey("title")) {
          String title = (String) values.get("title");
          __result.putString("title", title);
        }
        if (values.containsKey("url")) {
          String url = (String) values.get("url");
          __result.putString("url", url);
        }
        return __result;
      }

      @Override
      public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WebviewNavArgs that = (WebviewNavArgs) object;
        if (values.containsKey("title") != that.values.containsKey("title")) {
          return false;
        }
        // Null-safe comparison: two null titles are equal, while a null and a non-null title are
        // not.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
          return false;
        }
        if (values.containsKey("url") != that.values.containsKey("url")) {
          return false;
        }
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        int result = 1;
        // Matches equals because it hashes the same fields. With both title and url null: 1
        // becomes 31, then 961, then 29791 plus the action id.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
      }

      @Override
      public String toString() {
        return "ActionSettingFragmentToWebviewFragment(actionId=" + getActionId() + "){"
            + "title=" + getTitle()
            + ", url=" + getUrl()
            + "}";
      }
    }

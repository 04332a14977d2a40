/*
 * Navigation directions from the custom theme screen to the preview screen, wrapping the full
 * ThemeDetail under "theme_data". The getter, the Bundle built by getArguments, equality, hash and
 * toString all read that one map entry; the destination is the fixed action id.
 */
package app.customtheme;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.call.color.commons.data.model.ThemeDetail;
import com.callerscreen.colorphone.themes.callflash.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class CustomThemeToPreviewArgs implements NavDirections {

  public final HashMap arguments = new HashMap();

  /**
   * A null theme is kept as an explicit entry, not left out of the map.
   */
  public CustomThemeToPreviewArgs(ThemeDetail themeData) {
    arguments.put("theme_data", themeData);
  }

  @Override
  public int getActionId() {
    return R.id.action_customThemeFragment_to_previewFragment;
  }

  
  @SuppressWarnings("unchecked")
  public ThemeDetail getThemeDetail() {
    return (ThemeDetail) arguments.get("theme_data");
  }

  
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("theme_data")) {
      ThemeDetail themeData = (ThemeDetail) arguments.get("theme_data");
      // The serialization form is chosen from the ThemeDetail class, not the instance, except that
      // null skips the checks and goes to putParcelable; a type implementing neither interface
      // leads to UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ThemeDetail.class) || themeData == null) {
        __result.putParcelable("theme_data", (Parcelable) Parcelable.class.cast(themeData));
      } else if (Serializable.class.isAssignableFrom(ThemeDetail.class)) {
        __result.putSerializable("theme_data", (Serializable) Serializable.class.cast(themeData));
      } else {
        throw new UnsupportedOperationException(ThemeDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    CustomThemeToPreviewArgs that = (CustomThemeToPreviewArgs) object;
    if (arguments.containsKey("theme_data") != that.arguments.containsKey("theme_data")) {
      return false;
    }
    // Null-safe comparison: two null themes are equal, a null and a non-null are not, otherwise
    // ThemeDetail.equals decides.
    if (getThemeDetail() != null ? !getThemeDetail().equals(that.getThemeDetail()) : that.getThemeDetail() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null theme contributes 0, giving 961 + actionId.
    result = 31 * result + (getThemeDetail() != null ? getThemeDetail().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCustomThemeFragmentToPreviewFragment(actionId=" + getActionId() + "){"
        + "themeData=" + getThemeDetail()
        + "}";
  }

  
}

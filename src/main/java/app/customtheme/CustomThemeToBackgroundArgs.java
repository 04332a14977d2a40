/*
 * Navigation directions from the custom theme screen to the background screen, holding the chosen
 * WallpaperEntity in a HashMap under "background_choose". The map is the single source for
 * getArguments, which copies it into a Bundle, and for the accessor, equality, hash and text form;
 * the action id is fixed per class.
 */
package app.customtheme;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.call.color.commons.data.entities.WallpaperEntity;
import com.callerscreen.colorphone.themes.callflash.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class CustomThemeToBackgroundArgs implements NavDirections {

  public final HashMap arguments = new HashMap();

  /**
   * A null wallpaper is still put under the key, so the key is present whenever the map is left as
   * built.
   */
  public CustomThemeToBackgroundArgs(WallpaperEntity backgroundChoose) {
    arguments.put("background_choose", backgroundChoose);
  }

  @Override
  public int getActionId() {
    return R.id.action_customThemeFragment_to_backgroundFragment;
  }

  
  @SuppressWarnings("unchecked")
  public WallpaperEntity getBackgroundChoose() {
    return (WallpaperEntity) arguments.get("background_choose");
  }

  
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("background_choose")) {
      WallpaperEntity backgroundChoose = (WallpaperEntity) arguments.get("background_choose");
      // Parcelable is preferred over Serializable; null always goes through putParcelable, and a
      // non-null wallpaper of a type implementing neither makes the method throw
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(WallpaperEntity.class) || backgroundChoose == null) {
        __result.putParcelable("background_choose", (Parcelable) Parcelable.class.cast(backgroundChoose));
      } else if (Serializable.class.isAssignableFrom(WallpaperEntity.class)) {
        __result.putSerializable("background_choose", (Serializable) Serializable.class.cast(backgroundChoose));
      } else {
        throw new UnsupportedOperationException(WallpaperEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    // The getClass check already implies the same action id, so only key presence and the
    // wallpaper are compared.
    CustomThemeToBackgroundArgs that = (CustomThemeToBackgroundArgs) object;
    if (arguments.containsKey("background_choose") != that.arguments.containsKey("background_choose")) {
      return false;
    }
    if (getBackgroundChoose() != null ? !getBackgroundChoose().equals(that.getBackgroundChoose()) : that.getBackgroundChoose() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null wallpaper contributes 0, giving 961 + actionId.
    result = 31 * result + (getBackgroundChoose() != null ? getBackgroundChoose().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCustomThemeFragmentToBackgroundFragment(actionId=" + getActionId() + "){"
        + "backgroundChoose=" + getBackgroundChoose()
        + "}";
  }

  
}

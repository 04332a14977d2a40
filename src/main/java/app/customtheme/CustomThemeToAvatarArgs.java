/*
 * Navigation directions from the custom theme screen to the avatar screen, carrying one chosen
 * AvatarEntity under the key "avatar_choose" in a HashMap. getArguments turns that map into a
 * Bundle for the navigation library, while equals, hashCode and toString are built from the same
 * stored value and the fixed action id.
 */
package app.customtheme;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.call.color.commons.data.entities.AvatarEntity;
import com.callerscreen.colorphone.themes.callflash.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class CustomThemeToAvatarArgs implements NavDirections {

  public final HashMap arguments = new HashMap();

  /**
   * The key is stored even for a null avatar, so getArguments still writes an entry for it.
   */
  public CustomThemeToAvatarArgs(AvatarEntity avatarChoose) {
    arguments.put("avatar_choose", avatarChoose);
  }

  @Override
  public int getActionId() {
    return R.id.action_customThemeFragment_to_theme_avatar;
  }

  
  @SuppressWarnings("unchecked")
  public AvatarEntity getAvatarChoose() {
    return (AvatarEntity) arguments.get("avatar_choose");
  }

  
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("avatar_choose")) {
      AvatarEntity avatarChoose = (AvatarEntity) arguments.get("avatar_choose");
      // The type test comes first; a null value takes the Parcelable path whatever the type, and a
      // non-null value of a type that is neither Parcelable nor Serializable throws.
      if (Parcelable.class.isAssignableFrom(AvatarEntity.class) || avatarChoose == null) {
        __result.putParcelable("avatar_choose", (Parcelable) Parcelable.class.cast(avatarChoose));
      } else if (Serializable.class.isAssignableFrom(AvatarEntity.class)) {
        __result.putSerializable("avatar_choose", (Serializable) Serializable.class.cast(avatarChoose));
      } else {
        throw new UnsupportedOperationException(AvatarEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    CustomThemeToAvatarArgs that = (CustomThemeToAvatarArgs) object;
    if (arguments.containsKey("avatar_choose") != that.arguments.containsKey("avatar_choose")) {
      return false;
    }
    if (getAvatarChoose() != null ? !getAvatarChoose().equals(that.getAvatarChoose()) : that.getAvatarChoose() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null avatar this yields 31 * 31 + actionId, that is 961 plus the action id.
    result = 31 * result + (getAvatarChoose() != null ? getAvatarChoose().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCustomThemeFragmentToThemeAvatar(actionId=" + getActionId() + "){"
        + "avatarChoose=" + getAvatarChoose()
        + "}";
  }

  
}

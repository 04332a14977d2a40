/*
 * Navigation directions from the custom theme screen to the ringtone screen, holding the chosen
 * RingtoneEntity in a HashMap under "ringtone_choose". The navigation library reads the
 * destination from getActionId and the arguments from getArguments, which turns the map entry into
 * a Bundle; the accessor, equals, hashCode and toString use the same entry.
 */
package app.customtheme;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.call.color.commons.data.entities.RingtoneEntity;
import com.callerscreen.colorphone.themes.callflash.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class CustomThemeToRingtoneArgs implements NavDirections {

  public final HashMap arguments = new HashMap();

  /**
   * The entry is put even for a null ringtone, so getArguments writes the key in that case too.
   */
  public CustomThemeToRingtoneArgs(RingtoneEntity ringtoneChoose) {
    arguments.put("ringtone_choose", ringtoneChoose);
  }

  @Override
  public int getActionId() {
    return R.id.action_customThemeFragment_to_ringtoneFragment;
  }

  
  @SuppressWarnings("unchecked")
  public RingtoneEntity getRingtoneChoose() {
    return (RingtoneEntity) arguments.get("ringtone_choose");
  }

  
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("ringtone_choose")) {
      RingtoneEntity ringtoneChoose = (RingtoneEntity) arguments.get("ringtone_choose");
      // Null goes through putParcelable regardless of type; otherwise Parcelable wins over
      // Serializable, and a class with neither throws.
      if (Parcelable.class.isAssignableFrom(RingtoneEntity.class) || ringtoneChoose == null) {
        __result.putParcelable("ringtone_choose", (Parcelable) Parcelable.class.cast(ringtoneChoose));
      } else if (Serializable.class.isAssignableFrom(RingtoneEntity.class)) {
        __result.putSerializable("ringtone_choose", (Serializable) Serializable.class.cast(ringtoneChoose));
      } else {
        throw new UnsupportedOperationException(RingtoneEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    CustomThemeToRingtoneArgs that = (CustomThemeToRingtoneArgs) object;
    // Key presence must match before the values are compared.
    if (arguments.containsKey("ringtone_choose") != that.arguments.containsKey("ringtone_choose")) {
      return false;
    }
    if (getRingtoneChoose() != null ? !getRingtoneChoose().equals(that.getRingtoneChoose()) : that.getRingtoneChoose() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a null ringtone: 1 becomes 31, then 31 * 31 + actionId = 961 + actionId.
    result = 31 * result + (getRingtoneChoose() != null ? getRingtoneChoose().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCustomThemeFragmentToRingtoneFragment(actionId=" + getActionId() + "){"
        + "ringtoneChoose=" + getRingtoneChoose()
        + "}";
  }

  
}

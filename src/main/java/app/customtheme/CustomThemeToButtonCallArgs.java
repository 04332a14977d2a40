/*
 * Navigation directions from the custom theme screen to the call-button screen, passing one
 * ButtonCallEntity under "button_choose". getArguments packs the stored value into a Bundle by
 * checking the entity class at run time, and equals and hashCode are derived from that value so
 * two instances built with equal buttons compare equal.
 */
package app.customtheme;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.call.color.commons.data.entities.ButtonCallEntity;
import com.callerscreen.colorphone.themes.callflash.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class CustomThemeToButtonCallArgs implements NavDirections {

  public final HashMap arguments = new HashMap();

  /**
   * Always puts the key, with a null button too.
   */
  public CustomThemeToButtonCallArgs(ButtonCallEntity buttonChoose) {
    arguments.put("button_choose", buttonChoose);
  }

  @Override
  public int getActionId() {
    return R.id.action_customThemeFragment_to_buttonCallFragment;
  }

  
  @SuppressWarnings("unchecked")
  public ButtonCallEntity getButtonChoose() {
    return (ButtonCallEntity) arguments.get("button_choose");
  }

  
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("button_choose")) {
      ButtonCallEntity buttonChoose = (ButtonCallEntity) arguments.get("button_choose");
      // Precedence: a Parcelable type, or a null value, uses putParcelable; else a Serializable
      // type uses putSerializable; else the method throws.
      if (Parcelable.class.isAssignableFrom(ButtonCallEntity.class) || buttonChoose == null) {
        __result.putParcelable("button_choose", (Parcelable) Parcelable.class.cast(buttonChoose));
      } else if (Serializable.class.isAssignableFrom(ButtonCallEntity.class)) {
        __result.putSerializable("button_choose", (Serializable) Serializable.class.cast(buttonChoose));
      } else {
        throw new UnsupportedOperationException(ButtonCallEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    CustomThemeToButtonCallArgs that = (CustomThemeToButtonCallArgs) object;
    // Key presence is compared first, so an instance whose map lost the key differs from one
    // holding a null button.
    if (arguments.containsKey("button_choose") != that.arguments.containsKey("button_choose")) {
      return false;
    }
    if (getButtonChoose() != null ? !getButtonChoose().equals(that.getButtonChoose()) : that.getButtonChoose() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeded with 1 and mixed by 31: a null button gives 961 + actionId.
    result = 31 * result + (getButtonChoose() != null ? getButtonChoose().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCustomThemeFragmentToButtonCallFragment(actionId=" + getActionId() + "){"
        + "buttonChoose=" + getButtonChoose()
        + "}";
  }

  
}

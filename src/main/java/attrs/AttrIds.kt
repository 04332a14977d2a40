package attrs

import com.callerscreen.colorphone.themes.callflash.R

/** The attribute sets that the app's custom views read from their layouts. */
object AttrIds {
    /** ItemSetting: 0 its icon, 2 whether the icon shows, 3 its name. */
    @JvmField
    val ITEM_SETTING: IntArray = R.styleable.ItemSetting

    /** ItemCustom and ItemCircleCustom: 0 the icon, 1 the name. */
    @JvmField
    val ITEM_CUSTOM: IntArray = R.styleable.ItemCustom

    /** ItemAction: 0 its text colour, 1 whether its divider shows, 2 its name. */
    @JvmField
    val ITEM_ACTION: IntArray = R.styleable.ItemAction

    /** ItemSettingCall: 0 whether it is checked, 1 its name. */
    @JvmField
    val ITEM_SETTING_CALL: IntArray = R.styleable.ItemSettingCall

    /** IndicatorStepCustom: 0 the first step's colour, 2 the second's. */
    @JvmField
    val INDICATOR_STEP_CUSTOM: IntArray = R.styleable.IndicatorStepCustom

    /** ReflectionLayoutParams: 0 a dimension, 1 a fraction (0.5 by default). */
    @JvmField
    val ATTRS_ETA: IntArray = R.styleable.ReflectionLayoutParams
}

package app.audio

import com.android.call.color.commons.data.model.ThemeResponse
import com.google.gson.reflect.TypeToken

/** Gson type of the bundled theme list (assets/intro/data.json). */
class ThemeListTypeToken : TypeToken<List<ThemeResponse>>()

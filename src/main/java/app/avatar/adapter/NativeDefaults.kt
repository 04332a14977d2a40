package app.avatar.adapter

/** The graph's entry for injecting ThemeAvatarFragment. */
interface NativeDefaults

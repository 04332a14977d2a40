package com.callerscreen.colorphone.themes.callflash;

/** The build's constants that the code reads (the application id of the manifest). */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.callerscreen.colorphone.themes.callflash";
}

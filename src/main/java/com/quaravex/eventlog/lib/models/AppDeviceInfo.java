package com.quaravex.eventlog.lib.models;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * App and device fields that every tracking event carries. EventConfig.init builds it once; the
 * advertising id is filled in later, from the disk executor, when the lookup succeeds.
 */
public class AppDeviceInfo {
    public static final String PLATFORM = "android";

    public String bundleId;
    public String platform = PLATFORM;
    public volatile String advertisingId;
    public String deviceId;
    public String deviceType;
    public String deviceBrand;
    public String deviceModel;
    public String deviceName;
    public String osVersion;
    public String locale;
    public String appVersion;
    public int appVersionCode;

    public AppDeviceInfo(Context context) {
        bundleId = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(bundleId, 0);
            appVersion = info.versionName;
            appVersionCode = info.versionCode;
        } catch (Exception e) {
            // The package always knows itself; a failure only leaves the version unset.
            appVersion = null;
        }
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Same split as the resource qualifier sw600dp.
        deviceType = context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
        deviceBrand = Build.BRAND;
        deviceModel = Build.MODEL;
        deviceName = Build.DEVICE;
        osVersion = Build.VERSION.RELEASE;
        locale = Locale.getDefault().toLanguageTag();
    }

    @Override
    public String toString() {
        return "AppDeviceInfo{" + bundleId + " " + appVersion + "(" + appVersionCode + ") "
                + deviceBrand + " " + deviceModel + " " + platform + " " + osVersion + " " + locale + "}";
    }
}

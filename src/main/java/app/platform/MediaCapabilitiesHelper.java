/*
 * Static one-line wrappers around media, display and package platform APIs. Some pass values into
 * TrackChangeEvent and PlaybackMetrics builders. Others declare supported HDR formats and HEVC
 * video on an ApplicationMediaCapabilities builder. The rest look up a rounded corner on a Display
 * and request package checksums. The capability adders return the builder's own result, so calls
 * can be chained from newMediaCapabilitiesBuilder, with build left to the caller.
 */
package app.platform;

import android.content.pm.PackageManager;
import android.media.ApplicationMediaCapabilities;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.Display;
import android.view.RoundedCorner;

import com.google.android.gms.internal.ads.zzatu;
import com.google.android.gms.internal.ads.zzaxt;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class MediaCapabilitiesHelper {
    /**
     * The sample rate is passed straight through with no range check here.
     */
    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }

    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    /**
     * Duration in milliseconds, as a long, so lengths beyond the int range are kept.
     */
    public static void applyMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }

    public static void applyPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    public static void applyStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    /**
     * Each add method appends one fixed feature string, so calling one twice passes the same
     * string twice to the builder.
     */
    public static ApplicationMediaCapabilities.Builder addDolbyVisionType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.dolby_vision");
    }

    public static ApplicationMediaCapabilities.Builder addHdr10PlusType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10_plus");
    }

    public static ApplicationMediaCapabilities.Builder addHdr10Type(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }

    /**
     * Adds a video MIME type rather than an HDR type, through the builder's separate
     * supported-video list.
     */
    public static ApplicationMediaCapabilities.Builder addHevcMimeType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedVideoMimeType("video/hevc");
    }

    public static ApplicationMediaCapabilities.Builder addHlgType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hlg");
    }

    /**
     * Starting point for the add methods above. The returned builder holds no capabilities until
     * they are added.
     */
    public static ApplicationMediaCapabilities.Builder newMediaCapabilitiesBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }

    /**
     * position should be one of the RoundedCorner position constants. The Display returns null
     * when it has no rounded corner data for that position.
     */
    public static RoundedCorner getRoundedCornerAt(int position, Display display) {
        return display.getRoundedCorner(position);
    }

    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzatu listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Passes false for includeSplits and the fixed required-type mask 8. Results arrive later
        // on the listener, and NameNotFoundException is thrown if packageName is not installed.
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static void requestPackageChecksumsLegacy(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzaxt listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Same request as the previous method with a different listener class. Both listener types
        // must implement the platform's checksum listener interface for the call to compile.
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }
}

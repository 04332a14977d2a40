// Stand-in for Google Mobile Ads' AdActivity (play-services-ads), not served by the registry; shared with the ads area, written minimal.
package com.google.android.gms.ads;

import android.app.Activity;

/** The activity full-screen ads are shown in. Ads never fill here, so it is never started. */
public final class AdActivity extends Activity {
}

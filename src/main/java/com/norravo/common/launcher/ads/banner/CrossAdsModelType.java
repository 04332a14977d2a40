/*
 * Gson TypeToken that carries the AdViewState type for parsing cross-ad JSON.
 */
package com.norravo.common.launcher.ads.banner;

import com.google.gson.reflect.TypeToken;
import noads.model.AdViewState;

class CrossAdsModelType extends TypeToken<AdViewState> {}

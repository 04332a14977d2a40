package com.norravo.common.launcher.ads.banner;

import jsontype.TypeReference;
import noads.model.AdViewState;

/**
 * Captures the generic type so Gson parses the JSON as an AdViewState.
 */
class CrossAdsModelType extends TypeReference<AdViewState> {}

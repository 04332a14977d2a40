package noads.model

/** [AdImage] under the name NoAdsModel lists its sized images by. */
typealias DialogRateFragment = AdImage

package noads.model

/**
 * The default cross-promotion model: [NoAdsModel]'s default content with the given star rating
 * (the model's one parameter without a default).
 */
class c_2 private constructor(model: NoAdsModel) : AdViewState(
    model.type, model.actionLink, model.appPackage, model.removeAdsProductId, model.images,
    model.imagesWithSize, model.icon, model.headline, model.body, model.mediaContent, model.price,
    model.starRating, model.store, model.callToAction
) {
    constructor(rating: Float) : this(NoAdsModel(starRating = rating))
}

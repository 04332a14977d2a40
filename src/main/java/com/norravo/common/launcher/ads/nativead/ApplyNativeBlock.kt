/*
 * Pushes the cached native ad's current state onto each registered helper. One state is derived
 * from the owner: loading, no ad, or an ad. Each helper is then bound with one of three things: a
 * freshly inflated ad view, a cross-promotion view built from a model, icon and media loaded at
 * the same time, or nulls. After that, its shimmer, content and ad layout visibility is set.
 * Full-screen and classic auto-layout helpers also get a background bitmap. The owner caches that
 * bitmap and the job loading it, so helpers share one load instead of each starting their own.
 */
package com.norravo.common.launcher.ads.nativead

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import com.norravo.common.ads.adapter.nativead.FailedNativeType
import com.norravo.common.ads.adapter.nativead.NativeMediaType
import com.norravo.common.ads.adapter.nativead.NativeType
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.ActivityUtils

class ApplyNativeBlock(private val owner: CachedNativeAdManagerImpl){
    suspend operator fun invoke(scopeIO: CoroutineScope) {
        // Loading takes precedence over a present ad, so during a reload a still-set nativeAd
        // yields LOADING rather than SHOW.
        val state: AdsUiState = when {
            owner.isLoading -> {
                AdsUiState.LOADING
            }

            owner.nativeAd == null -> {
                AdsUiState.HIDE
            }

            else -> {
                AdsUiState.SHOW
            }
        }
        for (helper in owner.helpers()) {
            // Only a helper not yet showing this ad gets a new view inflated; one already showing
            // it falls to the else branch and, with state SHOW, is rebound with null views.
            if (state == AdsUiState.SHOW && helper.currentAd != owner.nativeAd) {
                var layoutId = helper.nativeConfig.layoutId
                // A layoutId of 0 means none is configured, so one is picked from the helper's
                // native type and the ad's media type.
                if (layoutId == 0) {
                    val mediaType = ActivityUtils.getMediaType(owner.nativeAd)
                    layoutId = NativeHelper.getLayoutId(helper.nativeConfig.typeNative, mediaType)
                }
                // Inflation runs on IO; the ensureActive check after it throws if the scope was
                // cancelled meanwhile, so no view is bound for a stale apply.
                val nativeAdView = withContext(Dispatchers.IO) { helper.createAdView(layoutId) }
                scopeIO.ensureActive()
                helper.bindAd(owner.nativeAd, nativeAdView, null, null, null, null)
            } else {
                if (state == AdsUiState.HIDE && helper.nativeConfig.typeFailed == FailedNativeType.SHOW_CROSS) {
                    if (helper.hasNoAdsView) {
                        // Falls back to the configured default model when loadNoAdsModel returns
                        // null.
                        val model =
                            withContext(Dispatchers.IO) { helper.loadNoAdsModel() }
                                ?: helper.nativeConfig.defaultNoAdsModel

                        // The view, icon and media loads run concurrently on IO, so the wait is
                        // that of the slowest; an exception thrown in any of them is rethrown by
                        // its await.
                        val proViewDeferred =
                            scopeIO.async(
                                Dispatchers.IO
                            ) { helper.createProView(model) }
                        val noAdsIconDeferred =
                            scopeIO.async(
                                Dispatchers.IO
                            ) { helper.loadNoAdsIconBitmap(model) }
                        val noAdsMediaIconDeferred =
                            scopeIO.async(
                                Dispatchers.IO
                            ) { helper.loadNoAdsMediaBitmap(model) }

                        val awaitedView = proViewDeferred.await()
                        val awaitedIcon = noAdsIconDeferred.await()
                        val awaitedMedia = noAdsMediaIconDeferred.await()
                        // Checked again after the three awaits so a cancelled apply binds nothing.
                        scopeIO.ensureActive()
                        helper.bindAd(
                            owner.nativeAd,
                            null,
                            awaitedView,
                            model,
                            awaitedIcon,
                            awaitedMedia
                        )
                    } else {
                        // Here nativeAd is null, since state is HIDE, so the helper is bound with
                        // nothing.
                        helper.bindAd(owner.nativeAd, null, null, null, null, null)
                    }
                } else if (state != AdsUiState.LOADING) {
                    helper.bindAd(owner.nativeAd, null, null, null, null, null)
                }
            }

            // Visibility is set after binding for every helper, in every state.
            applyState(state, helper)
            if (owner.nativeAd != null && (helper.nativeConfig.typeNative in listOf(
                    NativeType.FULL_SCREEN,
                    NativeType.CLASSIC_AUTO_LAYOUT
                )) && helper.nativeConfig.backgroundMediaType() != NativeMediaType.NONE
            ) {
                val bitmap = owner.backgroundBitmap
                if (bitmap != null) {
                    helper.setBackgroundBitmap(bitmap)
                } else {
                    val job = owner.backgroundJob
                    if (job == null) {
                        // Only the first image is used, and only if its drawable is a
                        // BitmapDrawable. Otherwise the job completes leaving backgroundBitmap
                        // null, and later applies only join that finished job and set nothing
                        // until the job is cleared.
                        owner.backgroundJob = owner.scope.launch {
                            val image = owner.nativeAd?.images?.firstOrNull()
                            val drawable = image?.drawable
                            if (drawable is BitmapDrawable) {
                                owner.backgroundBitmap = drawable.bitmap
                                helper.setBackgroundBitmap(drawable.bitmap)
                            }
                        }
                    } else {
                        // A load is already running: wait for it and reuse its bitmap
                        owner.scope.launch {
                            // join does not throw if the job was cancelled, so the null-safe read
                            // below simply skips when no bitmap was stored.
                            job.join()
                            owner.backgroundBitmap?.let { helper.setBackgroundBitmap(it) }
                        }
                    }
                }
            }
        }
    }

    private fun applyState(state: AdsUiState, helper: NativeHelper) {
        if (helper.isDebug) {
            Log.d("NativeHelper", "applyState: $state ${helper.container} ${helper.shimmerLayout}")
        }

        // Without a container, nothing beyond the debug log happens.
        helper.container ?: return
        when (state) {
            AdsUiState.LOADING -> {
                helper.shimmerLayout.visibility = View.VISIBLE
                if (!helper.nativeConfig.disableShimmer) {
                    (helper.shimmerLayout as? ShimmerFrameLayout)?.startShimmer()
                }
                helper.contentLayout.visibility = View.GONE
                helper.adLayout.visibility = View.VISIBLE
            }

            AdsUiState.SHOW -> {
                if (!helper.nativeConfig.disableShimmer) {
                    (helper.shimmerLayout as? ShimmerFrameLayout)?.stopShimmer()
                }

                if (helper.isDebug) {
                    Log.d(
                        "NativeHelper",
                        "applyState: show ${helper.shimmerLayout} ${helper.contentLayout} ${helper.adLayout}"
                    )
                }
                helper.shimmerLayout.visibility = View.GONE
                helper.contentLayout.visibility = View.VISIBLE
                helper.adLayout.visibility = View.VISIBLE
            }

            // HIDE starts from a stopped but visible shimmer with the content hidden; typeFailed
            // then decides the ad layout. GONE collapses it, INVISIBLE keeps its space, NO_SHIMMER
            // leaves it visible, and any other type leaves it as it was.
            AdsUiState.HIDE -> {
                helper.shimmerLayout.visibility = View.VISIBLE
                if (!helper.nativeConfig.disableShimmer) {
                    (helper.shimmerLayout as? ShimmerFrameLayout)?.stopShimmer()
                }
                helper.contentLayout.visibility = View.GONE

                when (helper.nativeConfig.typeFailed) {
                    FailedNativeType.GONE -> {
                        helper.adLayout.visibility = View.GONE
                    }

                    FailedNativeType.NO_SHIMMER -> {
                        helper.adLayout.visibility = View.VISIBLE
                    }

                    FailedNativeType.INVISIBLE -> {
                        helper.adLayout.visibility = View.INVISIBLE
                    }

                    // SHOW_CROSS overrides the HIDE defaults above so the cross-promotion content
                    // bound earlier is shown like a loaded ad.
                    FailedNativeType.SHOW_CROSS -> {
                        if (!helper.nativeConfig.disableShimmer) {
                            (helper.shimmerLayout as? ShimmerFrameLayout)?.stopShimmer()
                        }
                        helper.shimmerLayout.visibility = View.GONE
                        helper.contentLayout.visibility = View.VISIBLE
                        helper.adLayout.visibility = View.VISIBLE
                    }

                    else -> {
                    }
                }
            }
        }
    }

}

/*
 * Container that stacks an empty content FrameLayout under an optional shimmer loading view, which
 * is inflated from a styled attribute or set later. Both views are public fields that callers fill
 * or hide.
 */
package com.ads.control.ads.nativeAds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.callerscreen.colorphone.themes.callflash.R;

public class NativeAdsView extends RelativeLayout {
    public ShimmerFrameLayout shimmerLayout;
    public FrameLayout contentLayout;

    public NativeAdsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NativeAdsView, 0, 0);
        typedArray.getResourceId(0, 0);
        // Index 1 of the NativeAdsView styleable holds the loading layout, where 0 means none; the
        // layout's root must be a ShimmerFrameLayout or the cast fails.
        int loadingLayoutResId = typedArray.getResourceId(1, 0);
        if (loadingLayoutResId != 0) {
            shimmerLayout = (ShimmerFrameLayout) LayoutInflater.from(getContext()).inflate(loadingLayoutResId, null);
        }
        contentLayout = new FrameLayout(getContext());
        addView(contentLayout);
        // Adding the shimmer after the content makes it draw on top.
        if (shimmerLayout != null) {
            addView(shimmerLayout);
        }
    }

    public void setLayoutCustomNativeAd(int layoutLoading) {

    }

    public void setLayoutLoading(int layoutLoading) {
        shimmerLayout = (ShimmerFrameLayout) LayoutInflater.from(getContext()).inflate(layoutLoading, null);
        addView(shimmerLayout);
    }

}

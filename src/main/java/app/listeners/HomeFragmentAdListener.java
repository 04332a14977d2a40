/*
 * Ad callback that hides the home fragment's banner view when an ad fails to load.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.call.color.app.fragments.main.HomeFragment;
import com.google.android.gms.ads.LoadAdError;

import app.ads.callback.AdCallback;
import app.ui.binding.FragmentHomeBinding;

public final class HomeFragmentAdListener extends AdCallback {

    /**
     * Chooses the switch branch in onAdFailedToLoad; 0 and every other value both set the banner
     * to GONE.
     */
    public final int adType;

    public final HomeFragment fragment;

    public HomeFragmentAdListener(final HomeFragment fragment, final int adType) {
        super();

        this.adType = adType;
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The binding cast assumes the fragment's binding is a FragmentHomeBinding; the load error
        // itself is not inspected.
        switch (adType) {
            case 0: {
                int tabIndex = HomeFragment.DEFAULT_TAB;
                ((FragmentHomeBinding) fragment.getBinding()).adsBanner.setVisibility(View.GONE);
                break;
            }

            default: {
                int tabIndex = HomeFragment.DEFAULT_TAB;
                ((FragmentHomeBinding) fragment.getBinding()).adsBanner.setVisibility(View.GONE);
                break;
            }
        }
    }
}

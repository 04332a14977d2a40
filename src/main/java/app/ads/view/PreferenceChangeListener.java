package app.ads.view;

import android.content.SharedPreferences;

import callbacks.BannerClickListener;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ProducerScope target;
    public final BannerClickListener valueSupplier;

    public PreferenceChangeListener(ProducerScope target, BannerClickListener valueSupplier) {
        this.target = target;
        this.valueSupplier = valueSupplier;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key change sends a freshly supplied value; the key is ignored. The target must be a
        // SendChannel or the cast throws. offer is the channel's send that Java can call (trySend's
        // name is mangled): a full buffer drops the value.
        Object value = valueSupplier.invoke();
        ((SendChannel) target).offer(value);
    }
}

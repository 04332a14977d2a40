package app.ads.view;

import android.content.SharedPreferences;

import callbacks.BannerClickListener;
import flows.ValueChannel;
import flows.ValueProducer;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ValueProducer target;
    public final BannerClickListener valueSupplier;

    public PreferenceChangeListener(ValueProducer target, BannerClickListener valueSupplier) {
        this.target = target;
        this.valueSupplier = valueSupplier;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key change sends a freshly supplied value; the key is ignored. The target must be a
        // ValueChannel or the cast throws.
        Object value = valueSupplier.invoke();
        ((ValueChannel) target).send(value);
    }
}

/*
 * Writes one debug line per mediation adapter once the Mobile Ads SDK finishes initializing,
 * giving the adapter name, its status description and its initialization latency.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Iterator;
import java.util.Map;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    @Override public final void onInitializationComplete(InitializationStatus status) {
        Map adapterStatusMap = status.getAdapterStatusMap();
        Iterator iterator = adapterStatusMap.keySet().iterator();

        while(iterator.hasNext()) {
            Object adapterName = iterator.next();
            // Keys are cast to String before the lookup, and entries whose status is null are
            // skipped without a log line.
            AdapterStatus adapterStatus = (AdapterStatus)adapterStatusMap.get(((String)adapterName));
            if(adapterStatus != null) {
                Object[] args = new Object[3];
                args[0] = adapterName;
                args[1] = adapterStatus.getDescription();
                args[2] = Integer.valueOf(adapterStatus.getLatency());
                Log.d("SampleAdmob", String.format("Adapter name: %s, Description: %s, Latency: %d", args));
            }
        }
    }
}

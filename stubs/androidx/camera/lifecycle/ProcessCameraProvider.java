// Stand-in for CameraX's ProcessCameraProvider (androidx.camera, not served here): the camera is
// the host's, so binding a preview to a lifecycle starts no camera.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    /** The process's provider, ready at once. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void unbindAll() {
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Preview... useCases) {
    }
}

// Stand-in for CameraX's CameraSelector (androidx.camera, not served here): the phone's camera is
// the host's; a selector only names the lens a preview asks for.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}

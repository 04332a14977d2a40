// Stand-in for CameraX's Preview use case (androidx.camera, not served here): the camera is the
// host's, so a preview only keeps the surface provider it is to show frames on.
package androidx.camera.core;

public final class Preview {
    /** Where the preview's frames are shown (a PreviewView's). */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}

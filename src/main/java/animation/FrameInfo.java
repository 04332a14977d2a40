package animation;

/** The frame and progress values a {@link ValueCallback} computes its value from. */
public final class FrameInfo {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;
}

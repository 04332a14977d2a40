/*
 * Supplies a value for an animation frame: getValueAt writes the frame range, values and progress
 * into frameInfo and passes it to getValue, which returns the stored value unless a subclass
 * overrides it.
 */
package animation;


public class ValueCallback {
    /**
     * One object, reused and overwritten by each getValueAt call.
     */
    public final FrameInfo frameInfo = new FrameInfo();
    public Object value;

    public ValueCallback() {
        value = null;
    }

    public ValueCallback(Object value) {
        this.value = value;
    }


    public Object getValue(FrameInfo frameInfo) {
        return value;
    }

    public final Object getValueAt(float startFrame, float endFrame, Object startValue, Object endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        return getValue(frameInfo);
    }
}

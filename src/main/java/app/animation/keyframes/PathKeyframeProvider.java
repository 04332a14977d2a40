/*
 * Keyframe provider whose type number decides which animation class createKeyframes wraps the
 * keyframes in. The list constructor takes the type from the caller. The ArrayList constructor
 * fixes type 1 and first rewrites each keyframe so that its start and end shape data share one set
 * of positions.
 */
package app.animation.keyframes;

import app.permission.BaseKeyframeAnimation;
import app.permission.ColorAnimatableValue;
import app.permission.FloatAnimatableValue;
import app.permission.IntegerAnimatableValue;
import app.permission.PointAnimatableValue;
import app.permission.VectorAnimatableValue;

import animation.Keyframe;

import content.ShapeData;

import base.BaseProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PathKeyframeProvider extends BaseProvider {
    // Selects which keyframe animation createKeyframes builds.
    public final int type;

    public PathKeyframeProvider(List list, int i) {
        super(list, 4);
        this.type = i;
    }

    public PathKeyframeProvider(ArrayList arrayList) {
        super(arrayList, 4);
        this.type = 1;
        // Entries are replaced in the caller's list itself, one index at a time, so the list keeps
        // its size and order.
        for (int i = 0; i < arrayList.size(); i++) {
            Keyframe keyframe = (Keyframe) arrayList.get(i);
            ShapeData shapeData = (ShapeData) keyframe.startValue;
            ShapeData shapeData2 = (ShapeData) keyframe.endValue;
            // Start and end values with different position counts get the sorted union of both positions.
            if (!(shapeData == null || shapeData2 == null || shapeData.values.length == shapeData2.values.length)) {
                float[] startPositions = shapeData.values;
                int length = startPositions.length;
                float[] endPositions = shapeData2.values;
                int mergedLength = endPositions.length + length;
                float[] merged = new float[mergedLength];
                System.arraycopy(startPositions, 0, merged, 0, startPositions.length);
                System.arraycopy(endPositions, 0, merged, startPositions.length, endPositions.length);
                // Example: start positions 0, 0.5, 1 and end positions 0, 1 give 0, 0, 0.5, 1, 1
                // after sorting, and 0, 0.5, 1 after the loop below removes repeats.
                Arrays.sort(merged);
                // NaN compares unequal to every float, so the first value is always kept.
                float previous = Float.NaN;
                int uniqueCount = 0;
                for (int index = 0; index < mergedLength; index++) {
                    float value = merged[index];
                    if (value != previous) {
                        // Compacting in place works because the write index uniqueCount never
                        // passes the read index.
                        merged[uniqueCount] = value;
                        uniqueCount++;
                        previous = merged[index];
                    }
                }
                float[] uniquePositions = Arrays.copyOfRange(merged, 0, uniqueCount);
                keyframe = new Keyframe(shapeData.trimmedTo(uniquePositions), shapeData2.trimmedTo(uniquePositions));
            }
            // Keyframes with a null side or equal counts are written back unchanged.
            arrayList.set(i, keyframe);
        }
    }

    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        // Any type outside 0 to 5 falls to the default case and gets a VectorAnimatableValue.
        int i = this.type;
        Object obj = this.keyframes;
        switch (i) {
            case 0:
                return new ColorAnimatableValue((List) obj);
            case 1:
                return new FloatAnimatableValue((List) obj, 0);
            case 2:
                return new IntegerAnimatableValue((List) obj);
            case 3:
                return new FloatAnimatableValue((List) obj, 1);
            case 4:
                return new FloatAnimatableValue((List) obj, 2);
            case 5:
                return new PointAnimatableValue((List) obj);
            default:
                return new VectorAnimatableValue((List) obj);
        }
    }
}

/*
 * Flow wrapper that hands collection of an inner flow to StringUtils.collectForMode, tagged with
 * an integer mode fixed at construction. On collect it passes the collector, the mode number, the
 * inner flow and the continuation. It then applies the Kotlin coroutine convention: the suspension
 * marker goes back unchanged so the caller suspends, and any other result becomes Unit. Modes 0
 * through 24 are forwarded as they are, and any other value, negatives included, is forwarded as
 * 25. Both fields are final, so one instance always forwards the same mode and source.
 */
package app.datastore;

import strings.StringUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements flow.Flow with a single collect method. Each collect call starts a new collectForMode
 * call that differs only in the collector and continuation it receives.
 */
public final class SwitchedFlow implements flow.Flow {
    /**
     * The constructor does not range-check this value. Any int is accepted, and values outside 0
     * to 24 are later forwarded as 25.
     */
    public final int mode;
    /**
     * Inner flow that is passed unchanged to collectForMode on every collect. This class never
     * collects it directly.
     */
    public final flow.Flow source;

    /**
     * The flow comes first and the mode second, the reverse of the field order. Neither argument
     * is checked for null.
     */
    public SwitchedFlow(flow.Flow flow, int i) {
        this.mode = i;
        this.source = flow;
    }

    /**
     * The return value is either the coroutine suspension marker, meaning completion will arrive
     * later through the continuation, or Unit once collection has finished without suspending.
     */
    @Override // flow.Flow
    public final Object collect(flow.FlowCollector flowCollector, Continuation continuation) {
        // The switch only chooses which integer is forwarded, and every branch has the same shape.
        // For example, mode 7 calls collectForMode(flowCollector, 7, source, continuation) and
        // applies the same result check as mode 0.
        switch (this.mode) {
            case 0:
                Object result0 = StringUtils.collectForMode(flowCollector, 0, this.source, continuation);
                // The identity comparison with the suspension marker is needed because a suspended
                // call must return that exact object for the coroutine machinery to resume it.
                // Turning it into Unit would make the caller treat collection as already finished.
                if (result0 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    // When collectForMode does not suspend, its return value is dropped and Unit
                    // returned, since collect reports completion rather than a value.
                    result0 = Unit.INSTANCE;
                }
                return result0;
            case 1:
                Object result1 = StringUtils.collectForMode(flowCollector, 1, this.source, continuation);
                if (result1 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result1 = Unit.INSTANCE;
                }
                return result1;
            case 2:
                Object result2 = StringUtils.collectForMode(flowCollector, 2, this.source, continuation);
                if (result2 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result2 = Unit.INSTANCE;
                }
                return result2;
            case 3:
                Object result3 = StringUtils.collectForMode(flowCollector, 3, this.source, continuation);
                if (result3 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result3 = Unit.INSTANCE;
                }
                return result3;
            case 4:
                Object result4 = StringUtils.collectForMode(flowCollector, 4, this.source, continuation);
                if (result4 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result4 = Unit.INSTANCE;
                }
                return result4;
            case 5:
                Object result5 = StringUtils.collectForMode(flowCollector, 5, this.source, continuation);
                if (result5 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result5 = Unit.INSTANCE;
                }
                return result5;
            case 6:
                Object result6 = StringUtils.collectForMode(flowCollector, 6, this.source, continuation);
                if (result6 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result6 = Unit.INSTANCE;
                }
                return result6;
            case 7:
                Object result7 = StringUtils.collectForMode(flowCollector, 7, this.source, continuation);
                if (result7 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result7 = Unit.INSTANCE;
                }
                return result7;
            case 8:
                Object result8 = StringUtils.collectForMode(flowCollector, 8, this.source, continuation);
                // Worked case for mode 8: if the call suspends, result8 is the marker and is
                // returned as is. If it completes with any other object, result8 becomes Unit
                // before the return.
                if (result8 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result8 = Unit.INSTANCE;
                }
                return result8;
            case 9:
                Object result9 = StringUtils.collectForMode(flowCollector, 9, this.source, continuation);
                if (result9 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result9 = Unit.INSTANCE;
                }
                return result9;
            case 10:
                Object result10 = StringUtils.collectForMode(flowCollector, 10, this.source, continuation);
                if (result10 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result10 = Unit.INSTANCE;
                }
                return result10;
            case 11:
                Object result11 = StringUtils.collectForMode(flowCollector, 11, this.source, continuation);
                if (result11 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result11 = Unit.INSTANCE;
                }
                return result11;
            case 12:
                Object result12 = StringUtils.collectForMode(flowCollector, 12, this.source, continuation);
                if (result12 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result12 = Unit.INSTANCE;
                }
                return result12;
            case 13:
                Object result13 = StringUtils.collectForMode(flowCollector, 13, this.source, continuation);
                if (result13 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result13 = Unit.INSTANCE;
                }
                return result13;
            case 14:
                Object result14 = StringUtils.collectForMode(flowCollector, 14, this.source, continuation);
                if (result14 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result14 = Unit.INSTANCE;
                }
                return result14;
            case 15:
                Object result15 = StringUtils.collectForMode(flowCollector, 15, this.source, continuation);
                if (result15 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result15 = Unit.INSTANCE;
                }
                return result15;
            case 16:
                Object result16 = StringUtils.collectForMode(flowCollector, 16, this.source, continuation);
                if (result16 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result16 = Unit.INSTANCE;
                }
                return result16;
            case 17:
                Object result17 = StringUtils.collectForMode(flowCollector, 17, this.source, continuation);
                if (result17 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result17 = Unit.INSTANCE;
                }
                return result17;
            case 18:
                Object result18 = StringUtils.collectForMode(flowCollector, 18, this.source, continuation);
                if (result18 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result18 = Unit.INSTANCE;
                }
                return result18;
            case 19:
                Object result19 = StringUtils.collectForMode(flowCollector, 19, this.source, continuation);
                if (result19 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result19 = Unit.INSTANCE;
                }
                return result19;
            case 20:
                Object result20 = StringUtils.collectForMode(flowCollector, 20, this.source, continuation);
                if (result20 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result20 = Unit.INSTANCE;
                }
                return result20;
            case 21:
                Object result21 = StringUtils.collectForMode(flowCollector, 21, this.source, continuation);
                if (result21 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result21 = Unit.INSTANCE;
                }
                return result21;
            case 22:
                Object result22 = StringUtils.collectForMode(flowCollector, 22, this.source, continuation);
                if (result22 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result22 = Unit.INSTANCE;
                }
                return result22;
            case 23:
                Object result23 = StringUtils.collectForMode(flowCollector, 23, this.source, continuation);
                if (result23 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result23 = Unit.INSTANCE;
                }
                return result23;
            case 24:
                Object result24 = StringUtils.collectForMode(flowCollector, 24, this.source, continuation);
                if (result24 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result24 = Unit.INSTANCE;
                }
                return result24;
            // Reached for any mode without its own label, such as -1, 25 or 26. All of them are
            // forwarded as 25, so different mode field values can lead to the same call.
            default:
                // The literal 25 is not a case label, so an instance built with mode 25 also lands
                // here and forwards 25 unchanged.
                Object result25 = StringUtils.collectForMode(flowCollector, 25, this.source, continuation);
                if (result25 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result25 = Unit.INSTANCE;
                }
                return result25;
        }
    }
}

/*
 * A Flow whose collect behaviour is picked by an integer kind given at construction, with value
 * holding that kind's input. Kind 0 treats value as an array of flows and passes it, with the
 * collector and two combine helper objects, to f_2.a. Any other kind emits value once to the
 * collector.
 */
package ads.loader;

import app.flow.Flow;
import app.flow.FlowCollector;

import com.norravo.common.ads.adapter.base.LoadTogetherHelper$special$$inlined$combine$1$2;
import com.norravo.common.ads.adapter.base.LoadTogetherHelper$special$$inlined$combine$1$3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CombinedFlow implements Flow {
    public final int kind;
    public final Object value;

    public CombinedFlow(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Flow[] flowArr = (Flow[]) this.value;
                Object result = kotlinx.coroutines.flow.internal.f_2.a(continuation, new LoadTogetherHelper$special$$inlined$combine$1$2(flowArr), new LoadTogetherHelper$special$$inlined$combine$1$3(null), flowCollector, flowArr);
                // Returning the suspension marker unchanged lets the caller suspend; any other
                // result means collection has finished and is reported as Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            default:
                Object emit = flowCollector.emit(this.value, continuation);
                return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
        }
    }
}

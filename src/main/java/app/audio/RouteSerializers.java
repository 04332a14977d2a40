/*
 * Hands out the shared ModelSerializer.INSTANCE as a KSerializer; the public constructor's int
 * argument is ignored.
 */
package app.audio;

import kotlinx.serialization.KSerializer;

public final class RouteSerializers {
    public RouteSerializers(int i) {
        this();
    }

    private RouteSerializers() {
    }

    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}

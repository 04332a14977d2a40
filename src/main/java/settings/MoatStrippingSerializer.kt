/*
 * Wraps the serializer for a map of string lists so that decoding first drops one key from the
 * JSON object, while encoding passes values through unchanged.
 */
package settings

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonObject

/**
 * Removes the "moat" entry from the incoming object before it is deserialized.
 */
@OptIn(ExperimentalSerializationApi::class)
internal object MoatStrippingSerializer
  : JsonTransformingSerializer<Map<String, List<String>>>(
  MapSerializer(String.serializer(), ListSerializer(String.serializer()))
) {
  // Throws if the element is not a JSON object, so top-level arrays or primitives fail here.
  override fun transformDeserialize(element: JsonElement): JsonElement {
    // Other keys keep their order, e.g. {"a":["x"],"moat":["y"]} becomes {"a":["x"]}; input
    // without the key decodes unchanged.
    return JsonObject(
      element.jsonObject
        .filterNot { it.key == "moat" })
  }
}

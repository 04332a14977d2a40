/*
 * Keeps an event binding's name, activity name, path and parameters. The constructor also takes
 * the mapping method, action type, app version, component id and path type, but it ignores them
 * and stores only these four.
 */
package app.codeless

import com.facebook.appevents.codeless.internal.EventBinding

class ActionBinding {
    val activityName: String
    val eventName: String
    val parameters: List<*>
    val path: kotlin.collections.List<*>

    constructor(
        eventName: String,
        method: EventBinding.MappingMethod,
        type: EventBinding.ActionType,
        appVersion: String,
        path: ArrayList<*>,
        parameters: ArrayList<*>,
        componentId: String,
        pathType: String,
        activityName: String
    ) {
        this.eventName = eventName
        this.path = path
        this.parameters = parameters
        this.activityName = activityName
    }

    companion object
}

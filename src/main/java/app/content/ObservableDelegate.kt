/*
 * Backs a property of any type that throws if it is read before its first assignment.
 */
package app.content

import app.click.ClickAction
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Invokes the [update] callback whenever the delegated property is reassigned after its first assignment
 */
internal class ObservableDelegate(private val update: ClickAction) :
  ReadWriteProperty<Any?, Any?> {

  private var value: Any? = null
  private var initialized = false
  override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
    if (!initialized) throw IllegalStateException(
      "Property ${property.name} should be " +
        "initialized before get."
    )
    return this.value
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
    // This is captured before the flag flips, so the first assignment is silent even when it is
    // null, and the callback sees the stored value.
    val wasInit = initialized
    initialized = true
    this.value = value
    if (wasInit) {
      update.invoke(value)
    }
  }
}

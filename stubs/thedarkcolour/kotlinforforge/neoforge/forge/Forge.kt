// Stand-in for Kotlin for Forge's property delegate on suppliers.
package thedarkcolour.kotlinforforge.neoforge.forge

import java.util.function.Supplier
import kotlin.reflect.KProperty

operator fun <T> Supplier<T>.getValue(thisRef: Any?, property: KProperty<*>): T = get()

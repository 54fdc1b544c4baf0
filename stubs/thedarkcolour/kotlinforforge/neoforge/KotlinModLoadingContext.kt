// Stand-in for Kotlin for Forge's mod loading context: the mod bus, which the loader sets.
package thedarkcolour.kotlinforforge.neoforge

import net.neoforged.bus.api.IEventBus

class KotlinModLoadingContext private constructor() {
    lateinit var kEventBus: IEventBus

    companion object {
        private val context = KotlinModLoadingContext()

        fun get() = context
    }
}

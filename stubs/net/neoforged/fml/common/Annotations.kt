// Stand-in for FML's annotations, read by the stand-in start as the loader reads them.
package net.neoforged.fml.common

import net.neoforged.api.distmarker.Dist

/** Marks the mod's main object, constructed when the mod loads on one of [dist]. */
annotation class Mod(val value: String, val dist: Array<Dist> = [Dist.CLIENT, Dist.DEDICATED_SERVER])

/** Marks an object that is registered on the bus [bus] when the mod loads on one of [value]. */
annotation class EventBusSubscriber(
    val value: Array<Dist> = [Dist.CLIENT, Dist.DEDICATED_SERVER],
    val modid: String = "",
    val bus: Bus = Bus.GAME
) {
    enum class Bus { GAME, MOD }
}

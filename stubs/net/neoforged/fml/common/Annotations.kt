// Stand-in for FML's annotations, read by the stand-in start as the loader reads them.
package net.neoforged.fml.common

import net.neoforged.api.distmarker.Dist

annotation class Mod(val value: String, val dist: Array<Dist> = [Dist.CLIENT, Dist.DEDICATED_SERVER])

annotation class EventBusSubscriber(
    val value: Array<Dist> = [Dist.CLIENT, Dist.DEDICATED_SERVER],
    val modid: String = "",
    val bus: Bus = Bus.GAME
) {
    enum class Bus { GAME, MOD }
}

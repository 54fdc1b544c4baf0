// Stand-in for the game's built-in registries: the one the mod adds to.
package net.minecraft.core.registries

import net.minecraft.commands.synchronization.SingletonArgumentInfo
import net.minecraft.core.Registry

object BuiltInRegistries {
    val COMMAND_ARGUMENT_TYPE = Registry<SingletonArgumentInfo<*>>()
}

/*
 * Registers the op argument type used by the execute command, through a deferred register that
 * register must attach to the mod event bus.
 */
package computer.gingershaped.warpstack.commands

import computer.gingershaped.warpstack.Warpstack
import net.minecraft.commands.synchronization.ArgumentTypeInfos
import net.minecraft.commands.synchronization.SingletonArgumentInfo
import net.minecraft.core.registries.BuiltInRegistries
import net.neoforged.bus.api.IEventBus
import net.neoforged.neoforge.registries.DeferredRegister
import thedarkcolour.kotlinforforge.neoforge.forge.getValue

object CommandArgumentTypes {
    private val REGISTRY = DeferredRegister.create(
        BuiltInRegistries.COMMAND_ARGUMENT_TYPE, Warpstack.ID
    )

    /**
     * registerByClass also maps OpArgument's class to this info, and contextFree builds each
     * instance from op() without a build context.
     */
    val OP by REGISTRY.register("op") {
        ArgumentTypeInfos.registerByClass(
            TeleportExecuteCommand.OpArgument::class.java,
            SingletonArgumentInfo.contextFree { TeleportExecuteCommand.OpArgument.op() }
        )
    }

    fun register(bus: IEventBus) {
        REGISTRY.register(bus)
    }
}

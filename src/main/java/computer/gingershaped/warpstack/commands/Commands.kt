/*
 * Subscribes to the client command registration event on the game bus and adds the four teleport
 * stack commands to the client-side dispatcher.
 */
package computer.gingershaped.warpstack.commands

import computer.gingershaped.warpstack.Warpstack
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent

@EventBusSubscriber(value = [Dist.CLIENT], modid = Warpstack.ID, bus = EventBusSubscriber.Bus.GAME)
object Commands {
    @SubscribeEvent
    private fun register(event: RegisterClientCommandsEvent) {
        val dispatcher = event.dispatcher

        // Each COMMAND must be a literal argument builder, which is what the dispatcher's register
        // accepts.
        dispatcher.register(TeleportPushCommand.COMMAND)
        dispatcher.register(TeleportPopCommand.COMMAND)
        dispatcher.register(TeleportListCommand.COMMAND)
        dispatcher.register(TeleportExecuteCommand.COMMAND)
    }
}

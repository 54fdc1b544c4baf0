/*
 * Client-only mod entry object whose initializer registers the attachment types and the command
 * argument type on the mod event bus.
 */
package computer.gingershaped.warpstack

import computer.gingershaped.warpstack.commands.CommandArgumentTypes
import net.neoforged.api.distmarker.Dist
import net.neoforged.fml.common.Mod
import thedarkcolour.kotlinforforge.neoforge.KotlinModLoadingContext

@Mod(value = Warpstack.ID, dist = [Dist.CLIENT])
object Warpstack {
    const val ID = "warpstack"

    init {
        Attachments.register(KotlinModLoadingContext.get().kEventBus)
        CommandArgumentTypes.register(KotlinModLoadingContext.get().kEventBus)
    }
}

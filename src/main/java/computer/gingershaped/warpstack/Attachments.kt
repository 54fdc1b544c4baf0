/*
 * Registers two entity data attachments through a deferred register, which register must hook onto
 * the mod event bus before the attachment types can be looked up.
 */
package computer.gingershaped.warpstack

import net.minecraft.world.phys.Vec3
import net.neoforged.bus.api.IEventBus
import net.neoforged.neoforge.attachment.AttachmentType
import net.neoforged.neoforge.registries.DeferredRegister
import net.neoforged.neoforge.registries.NeoForgeRegistries
import thedarkcolour.kotlinforforge.neoforge.forge.getValue
import java.util.Optional
import java.util.function.Supplier

object Attachments {
    private val REGISTRY =
        DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, Warpstack.ID)

    /**
     * Defaults to an empty list, is saved with the Vec3 list codec and is copied across death; the
     * previous-history attachment below has no serializer.
     */
    val TELEPORT_HISTORY by REGISTRY.register("teleport_history") {
        AttachmentType
            .builder(Supplier { listOf<Vec3>() })
            .serialize(Vec3.CODEC.listOf())
            .copyOnDeath()
            .build()
    }
    val PREVIOUS_TELEPORT_HISTORY by REGISTRY.register("previous_teleport_history") {
        AttachmentType
            .builder(Supplier { Optional.empty<List<Vec3>>() })
            .build()
    }

    fun register(bus: IEventBus) {
        REGISTRY.register(bus)
    }
}

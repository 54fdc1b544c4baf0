// Stand-in for the game's player on this client: a position and its data attachments.
package net.minecraft.client.player

import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.attachment.AttachmentType

class LocalPlayer(var position: Vec3) {
    private val attachments = mutableMapOf<AttachmentType<*>, Any?>()

    fun position() = position

    /** The stored value, else the type's default, which is stored on this first read. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(type: AttachmentType<T>): T = attachments.getOrPut(type) { type.defaultValue.get() } as T

    fun <T> setData(type: AttachmentType<T>, value: T) {
        attachments[type] = value
    }
}

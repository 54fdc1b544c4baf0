// Stand-in for NeoForge's data attachment type. It keeps what a type declares; saving and the copy
// on death are the game's work and are not rebuilt.
package net.neoforged.neoforge.attachment

import com.mojang.serialization.Codec
import java.util.function.Supplier

class AttachmentType<T> private constructor(val defaultValue: Supplier<T>, val serializer: Codec<T>?, val copyOnDeath: Boolean) {
    class Builder<T>(private val defaultValue: Supplier<T>) {
        private var serializer: Codec<T>? = null
        private var copied = false

        fun serialize(codec: Codec<T>) = apply { serializer = codec }

        fun copyOnDeath() = apply { copied = true }

        fun build() = AttachmentType(defaultValue, serializer, copied)
    }

    companion object {
        fun <T> builder(defaultValue: Supplier<T>) = Builder(defaultValue)
    }
}

// Stand-in for NeoForge's registries and deferred registers.
package net.neoforged.neoforge.registries

import net.minecraft.core.Registry
import net.neoforged.bus.api.Event
import net.neoforged.bus.api.IEventBus
import net.neoforged.neoforge.attachment.AttachmentType
import java.util.function.Supplier

object NeoForgeRegistries {
    val ATTACHMENT_TYPES = Registry<AttachmentType<*>>()
}

class RegisterEvent(val registry: Registry<*>) : Event()

class DeferredRegister<T> private constructor(private val registry: Registry<T>, private val namespace: String) {
    private val entries = mutableListOf<() -> Unit>()

    fun <I : T> register(name: String, supplier: Supplier<I>): DeferredHolder<T, I> {
        val holder = DeferredHolder<T, I>("$namespace:$name")
        entries.add {
            val value = supplier.get()
            registry.register(holder.id, value)
            holder.value = value
        }
        return holder
    }

    /**
     * Calling this twice adds a second listener in this stub, while NeoForge's DeferredRegister
     * throws when attached to more than one event bus.
     */
    fun register(bus: IEventBus) {
        bus.addListener(RegisterEvent::class.java) { event -> if (event.registry === registry) entries.forEach { it() } }
    }

    companion object {
        fun <T> create(registry: Registry<T>, namespace: String) = DeferredRegister(registry, namespace)
    }
}

class DeferredHolder<R, T : R>(val id: String) : Supplier<T> {
    internal var value: T? = null

    override fun get(): T = value ?: throw IllegalStateException("Registry object $id is not registered yet")
}

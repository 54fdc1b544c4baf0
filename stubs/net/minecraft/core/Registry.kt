// Stand-in for the game's registries: entries by id `namespace:name`.
package net.minecraft.core

class Registry<T> {
    private val entries = LinkedHashMap<String, T>()

    fun register(id: String, value: T) {
        entries[id] = value
    }

    fun get(id: String): T? = entries[id]
}

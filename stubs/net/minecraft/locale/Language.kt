// Stand-in for the game's language: the two game keys the mod uses, plus each loaded mod's
// `assets/<namespace>/lang/en_us.json` from the classpath.
package net.minecraft.locale

import com.google.gson.JsonParser

object Language {
    private val translations = mutableMapOf(
        "chat.coordinates" to "%s, %s, %s",
        "chat.coordinates.tooltip" to "Click to teleport"
    )

    fun load(namespace: String) {
        val file = javaClass.getResourceAsStream("/assets/$namespace/lang/en_us.json") ?: return
        file.reader().use { reader ->
            JsonParser.parseReader(reader).asJsonObject.entrySet().forEach { (key, value) -> translations[key] = value.asString }
        }
    }

    /** A key with no translation renders as the key, as in the game. */
    fun getOrDefault(key: String) = translations[key] ?: key
}

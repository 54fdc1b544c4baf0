// Stand-in for the game's single-entity argument: a player name, or a selector that picks one
// target. Its value is the text it read.
package net.minecraft.commands.arguments

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType

class EntityArgument private constructor() : ArgumentType<String> {
    override fun parse(reader: StringReader): String {
        val start = reader.cursor
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip()
            val kind = if (reader.canRead()) reader.read() else ' '
            if (kind !in "prsnae") throw reader.error("Unknown selector type", start)
            var options = listOf<String>()
            if (reader.canRead() && reader.peek() == '[') {
                val end = reader.string.indexOf(']', reader.cursor)
                if (end < 0) throw reader.error("Expected end of options", start)
                options = reader.string.substring(reader.cursor + 1, end).split(',').map { it.replace(" ", "") }
                reader.cursor = end + 1
            }
            if (kind in "ae" && "limit=1" !in options)
                throw reader.error("Only one entity is allowed, but the provided selector allows more than one", start)
        } else {
            // A UUID with hyphens fails here, while the game's entity argument accepts UUIDs as
            // well as names.
            val name = reader.readWhile { it in '0'..'9' || it in 'a'..'z' || it in 'A'..'Z' || it == '_' }
            if (name.isEmpty() || name.length > 16) throw reader.error("Invalid name or UUID", start)
        }
        return reader.string.substring(start, reader.cursor)
    }

    companion object {
        fun entity() = EntityArgument()
    }
}

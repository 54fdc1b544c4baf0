// Stand-in for the game's position argument: three coordinates, each a number, or `~` or `^` with an
// optional number after it. Its value is the text it read.
package net.minecraft.commands.arguments.coordinates

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType

class Vec3Argument private constructor() : ArgumentType<String> {
    override fun parse(reader: StringReader): String {
        val start = reader.cursor
        val local = (1..3).map { index ->
            if (index > 1) {
                if (!reader.canRead() || reader.peek() != ' ') throw reader.error("Incomplete (expected 3 coordinates)", start)
                reader.skip()
            }
            val prefix = if (reader.canRead() && reader.peek() in "~^") reader.read() else null
            if (prefix == null || reader.canRead() && reader.peek() != ' ') reader.readDouble()
            prefix == '^'
        }
        if (local.distinct().size > 1) throw reader.error("Cannot mix world & local coordinates (everything must either use ^ or not)", start)
        return reader.string.substring(start, reader.cursor)
    }

    companion object {
        fun vec3() = Vec3Argument()
    }
}

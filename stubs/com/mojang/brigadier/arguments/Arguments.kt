// Stand-in for Brigadier's argument types: the interface and the integer type the mod uses.
package com.mojang.brigadier.arguments

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.context.CommandContext

/**
 * Brigadier's ArgumentType also declares listSuggestions and getExamples, both with default
 * bodies, but this stub declares only parse.
 */
interface ArgumentType<T> {
    fun parse(reader: StringReader): T
}

class IntegerArgumentType private constructor(private val minimum: Int) : ArgumentType<Int> {
    override fun parse(reader: StringReader): Int {
        val start = reader.cursor
        val value = reader.readInt()
        if (value < minimum) throw reader.error("Integer must not be less than $minimum, found $value", start)
        return value
    }

    companion object {
        fun integer(min: Int) = IntegerArgumentType(min)

        fun getInteger(context: CommandContext<*>, name: String): Int = context.getArgument(name, Int::class.javaObjectType)
    }
}

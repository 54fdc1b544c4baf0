// Stand-in for Brigadier's command exceptions.
package com.mojang.brigadier.exceptions

import com.mojang.brigadier.Message
import com.mojang.brigadier.StringReader

class CommandSyntaxException(val rawMessage: Message, val input: String? = null, val cursor: Int = -1) : Exception() {
    /**
     * Brigadier shows at most ten characters before the cursor; this stub shows all of them.
     */
    override val message: String
        get() = if (input == null) rawMessage.string
        else "${rawMessage.string} at position $cursor: ${input.take(cursor)}<--[HERE]"
}

class SimpleCommandExceptionType(private val message: Message) {
    fun create() = CommandSyntaxException(message)
}

class DynamicCommandExceptionType(private val function: (Any) -> Message) {
    fun createWithContext(reader: StringReader, arg: Any) = CommandSyntaxException(function(arg), reader.string, reader.cursor)
}

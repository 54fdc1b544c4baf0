// Stand-in for Brigadier, the game's command library: the reader, the command and message types and a
// dispatcher that parses and runs typed commands.
package com.mojang.brigadier

import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.context.ParsedCommandNode
import com.mojang.brigadier.context.StringRange
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder

interface Message {
    val string: String
}

class LiteralMessage(override val string: String) : Message

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int
}

class StringReader(val string: String) {
    var cursor = 0

    val remaining: String
        get() = string.substring(cursor)

    fun canRead() = cursor < string.length

    fun peek() = string[cursor]

    fun read() = string[cursor++]

    fun skip() = cursor++

    fun skipWhitespace() {
        while (canRead() && peek().isWhitespace()) skip()
    }

    fun readUnquotedString() = readWhile { it in '0'..'9' || it in 'a'..'z' || it in 'A'..'Z' || it in "_-.+" }

    fun readInt() = readNumber("integer") { it.toIntOrNull() }

    fun readDouble() = readNumber("double") { it.toDoubleOrNull() }

    fun readWhile(accept: (Char) -> Boolean): String {
        val start = cursor
        while (canRead() && accept(peek())) skip()
        return string.substring(start, cursor)
    }

    private fun <T> readNumber(kind: String, convert: (String) -> T?): T {
        val start = cursor
        return convert(readWhile { it in '0'..'9' || it in ".-" }) ?: throw error("Expected $kind", start)
    }

    /** An error at [at], where the cursor goes back to. */
    fun error(message: String, at: Int = cursor): CommandSyntaxException {
        cursor = at
        return CommandSyntaxException(LiteralMessage(message), string, at)
    }
}

class CommandDispatcher<S> {
    private val root = mutableListOf<ArgumentBuilder<S, *>>()

    fun register(command: LiteralArgumentBuilder<S>) = command.also { root.add(it) }

    fun execute(input: String, source: S): Int {
        val context = parse(root, input, 0, source, listOf(), mapOf()) { it.command != null }
        return context.nodes.last().node.command!!.run(context)
    }

    /** Suggestions for the last word of [input]: the literals it starts, or what an argument's provider gives. */
    fun getCompletionSuggestions(input: String, source: S): Suggestions {
        // Brigadier takes parse results here and returns a future; this stub takes the raw input
        // and returns the suggestions directly.
        val start = input.lastIndexOf(' ') + 1
        val context = if (start == 0) CommandContext(source, input, mapOf(), listOf())
        else parse(root, input.substring(0, start - 1), 0, source, listOf(), mapOf()) { true }
        val builder = SuggestionsBuilder(input, start)
        for (child in (context.nodes.lastOrNull()?.node?.arguments ?: root).filter { it.requirement.test(source) }) {
            // Brigadier matches literals against the typed word ignoring case; this stub's check
            // is case-sensitive.
            if (child is LiteralArgumentBuilder && child.literal.startsWith(builder.remaining)) builder.suggest(child.literal)
            if (child is RequiredArgumentBuilder<S, *>)
                child.suggestionsProvider?.getSuggestions(context, SuggestionsBuilder(input, start))?.join()?.list?.forEach(builder::suggest)
        }
        return builder.build()
    }

    /** The first child from which [input] parses to its end at a node that [done] accepts wins. */
    private fun parse(
        children: List<ArgumentBuilder<S, *>>, input: String, start: Int, source: S,
        path: List<ParsedCommandNode<S>>, arguments: Map<String, Any?>, done: (ArgumentBuilder<S, *>) -> Boolean
    ): CommandContext<S> {
        var error: CommandSyntaxException? = null
        for (child in children.filter { it.requirement.test(source) }) {
            val reader = StringReader(input).apply { cursor = start }
            try {
                val value = child.parse(reader)
                if (reader.canRead() && reader.peek() != ' ') throw reader.error("Expected whitespace")
                val nodes = path + ParsedCommandNode(child, StringRange(start, reader.cursor))
                val parsed = if (child is RequiredArgumentBuilder<S, *>) arguments + (child.name to value) else arguments
                if (!reader.canRead()) {
                    if (done(child)) return CommandContext(source, input, parsed, nodes)
                    throw reader.error("Unknown or incomplete command")
                }
                if (child.arguments.isEmpty()) throw reader.error("Incorrect argument for command")
                return parse(child.arguments, input, reader.cursor + 1, source, nodes, parsed, done)
            } catch (e: CommandSyntaxException) {
                if (error == null || e.cursor > error.cursor) error = e
            }
        }
        throw error ?: StringReader(input).error("Unknown command", start)
    }
}

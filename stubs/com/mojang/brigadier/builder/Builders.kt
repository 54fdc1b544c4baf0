// Stand-in for Brigadier's command builders. The built tree is the builders themselves: each one is
// a node that the dispatcher walks.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.suggestion.SuggestionProvider
import java.util.function.Predicate

abstract class ArgumentBuilder<S, T : ArgumentBuilder<S, T>> {
    val arguments = mutableListOf<ArgumentBuilder<S, *>>()
    var command: Command<S>? = null
        private set
    var requirement = Predicate<S> { true }
        private set

    /**
     * Brigadier merges a child whose name is already taken; this stub appends a duplicate.
     */
    fun then(argument: ArgumentBuilder<S, *>): T = self { arguments.add(argument) }

    fun executes(command: Command<S>): T = self { this.command = command }

    fun requires(requirement: Predicate<S>): T = self { this.requirement = requirement }

    @Suppress("UNCHECKED_CAST")
    private inline fun self(change: () -> Unit): T {
        change()
        return this as T
    }

    abstract fun parse(reader: StringReader): Any?
}

class LiteralArgumentBuilder<S>(val literal: String) : ArgumentBuilder<S, LiteralArgumentBuilder<S>>() {
    override fun parse(reader: StringReader): Any? {
        if (reader.remaining.substringBefore(' ') != literal) throw reader.error("Unknown command")
        reader.cursor += literal.length
        return null
    }
}

class RequiredArgumentBuilder<S, T>(val name: String, private val type: ArgumentType<T>) :
    ArgumentBuilder<S, RequiredArgumentBuilder<S, T>>() {
    var suggestionsProvider: SuggestionProvider<S>? = null
        private set

    fun suggests(provider: SuggestionProvider<S>) = apply { suggestionsProvider = provider }

    override fun parse(reader: StringReader): Any? = type.parse(reader)
}

// Stand-in for Brigadier's command context: what a parsed command hands to the code that runs it.
package com.mojang.brigadier.context

import com.mojang.brigadier.builder.ArgumentBuilder

class CommandContext<S>(
    val source: S,
    val input: String,
    private val arguments: Map<String, Any?>,
    val nodes: List<ParsedCommandNode<S>>
) {
    fun <V> getArgument(name: String, clazz: Class<V>): V = clazz.cast(arguments[name] ?: throw IllegalArgumentException("No argument '$name'"))
}

class ParsedCommandNode<S>(val node: ArgumentBuilder<S, *>, val range: StringRange)

class StringRange(val start: Int, val end: Int) {
    fun get(string: String) = string.substring(start, end)
}

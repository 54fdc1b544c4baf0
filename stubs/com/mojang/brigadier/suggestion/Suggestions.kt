// Stand-in for Brigadier's suggestions: the texts offered for the word being typed.
package com.mojang.brigadier.suggestion

import com.mojang.brigadier.context.CommandContext
import java.util.concurrent.CompletableFuture

class Suggestions(val list: List<String>) {
    companion object {
        fun empty(): CompletableFuture<Suggestions> = CompletableFuture.completedFuture(Suggestions(listOf()))
    }
}

class SuggestionsBuilder(input: String, start: Int) {
    private val result = mutableListOf<String>()
    val remaining: String = input.substring(start)

    fun suggest(text: String) = apply { result.add(text) }

    /**
     * Brigadier sorts and de-duplicates the texts when building; this stub keeps their order and
     * duplicates.
     */
    fun build() = Suggestions(result.toList())

    fun buildFuture(): CompletableFuture<Suggestions> = CompletableFuture.completedFuture(build())
}

fun interface SuggestionProvider<S> {
    fun getSuggestions(context: CommandContext<S>, builder: SuggestionsBuilder): CompletableFuture<Suggestions>
}

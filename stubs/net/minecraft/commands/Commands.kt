// Stand-in for the game's command source, command builders and suggestion helper.
package net.minecraft.commands

import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import net.minecraft.network.chat.Component
import java.util.concurrent.CompletableFuture
import java.util.function.Supplier

class CommandSourceStack(private val permissionLevel: Int, private val chat: (Component) -> Unit) {
    fun hasPermission(level: Int) = permissionLevel >= level

    /**
     * allowLogging is ignored here; in the game, it also relays the message to other operators.
     */
    fun sendSuccess(message: Supplier<Component>, allowLogging: Boolean) = chat(message.get())

    fun sendFailure(message: Component) = chat(message)
}

object Commands {
    fun literal(name: String) = LiteralArgumentBuilder<CommandSourceStack>(name)

    fun <T> argument(name: String, type: ArgumentType<T>) = RequiredArgumentBuilder<CommandSourceStack, T>(name, type)
}

object SharedSuggestionProvider {
    fun suggest(texts: Iterable<String>, builder: SuggestionsBuilder): CompletableFuture<Suggestions> {
        texts.filter { it.startsWith(builder.remaining, ignoreCase = true) }.forEach(builder::suggest)
        return builder.buildFuture()
    }
}

/*
 * Registers poptp, which removes one entry from the player's teleport history and sends the server
 * a tp command for that position. Without an argument it takes the top entry. An integer depth of
 * at least 1 picks the entry that many places down, with depth 1 meaning the top. Tab completion
 * offers every depth that is valid for the current stack.
 */
package computer.gingershaped.warpstack.commands

import com.mojang.brigadier.arguments.IntegerArgumentType
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType
import com.mojang.brigadier.suggestion.Suggestions

import computer.gingershaped.warpstack.Attachments
import computer.gingershaped.warpstack.MINECRAFT

import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.commands.SharedSuggestionProvider
import net.minecraft.network.chat.Component
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket

/**
 * Thrown whenever the requested depth is deeper than the stack, not only when the stack is empty.
 */
private val EMPTY_STACK = SimpleCommandExceptionType(Component.translatable("commands.warpstack.empty_stack"))

object TeleportPopCommand {
    val COMMAND: LiteralArgumentBuilder<CommandSourceStack> = Commands.literal("poptp")
        .executes { popPlayerPosition(1) }
        .then(
            Commands
                .argument("depth", IntegerArgumentType.integer(1))
                .suggests { _, builder ->
                    val player = MINECRAFT.player!!
                    // The history is read each time suggestions are requested, so a three-entry
                    // stack offers 1, 2 and 3, and an empty stack offers nothing.
                    val stack = player.getData(Attachments.TELEPORT_HISTORY)
                    if (stack.isEmpty()) Suggestions.empty()
                    else SharedSuggestionProvider.suggest(
                        (1..stack.size).map { it.toString() },
                        builder
                    )
                }
                .executes { popPlayerPosition(IntegerArgumentType.getInteger(it, "depth")) }
        )

    private fun popPlayerPosition(
        depth: Int
    ): Int {
        // Both entry points guarantee depth is at least 1: the bare command passes 1, and the
        // argument is declared with a minimum of 1.
        assert(depth > 0)
        val player = MINECRAFT.player!!
        val stack = player.getData(Attachments.TELEPORT_HISTORY)
        // Depth must not exceed the stack size, or subList would throw.
        if (depth > stack.size) throw EMPTY_STACK.create()
        // Remove the entry `depth` places from the top and teleport to it
        player.setData(
            Attachments.TELEPORT_HISTORY,
            stack.subList(0, stack.size - depth) + stack.subList(stack.size - depth + 1, stack.size)
        )
        // stack still refers to the list read before setData, so this index finds the removed
        // entry. For [a, b, c] and depth 2, index 1 gives b while the history becomes [a, c].
        val target = stack[stack.size - depth]
        val connection = MINECRAFT.connection!!
        // The history is already updated before the command is sent, and the position reached by
        // this teleport is not pushed.
        connection.send(ServerboundChatCommandPacket("tp ${target.x} ${target.y} ${target.z}"))
        return 1
    }
}

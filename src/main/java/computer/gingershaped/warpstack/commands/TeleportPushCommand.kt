/*
 * Registers pushtp, limited to sources with permission level 2, which records the player's current
 * position on top of the teleport history and then has the server teleport the player. It accepts
 * either coordinates or an entity. Both branches share teleport, which forwards the typed text
 * rather than the parsed value.
 */
package computer.gingershaped.warpstack.commands

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext

import computer.gingershaped.warpstack.Attachments
import computer.gingershaped.warpstack.MINECRAFT

import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.commands.arguments.EntityArgument
import net.minecraft.commands.arguments.coordinates.Vec3Argument
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket

object TeleportPushCommand {
    val COMMAND: LiteralArgumentBuilder<CommandSourceStack> = Commands.literal("pushtp")
        .requires { it.hasPermission(2) }
        .then(
            Commands.argument("location", Vec3Argument.vec3())
                .executes(::teleport)
        )
        .then(
            Commands.argument("destination", EntityArgument.entity())
                .executes(::teleport)
        )


    private fun teleport(ctx: CommandContext<CommandSourceStack>): Int {
        val player = MINECRAFT.player!!
        // The pushed position is the one before the teleport, so a later poptp returns here.
        player.setData(
            Attachments.TELEPORT_HISTORY,
            player.getData(Attachments.TELEPORT_HISTORY) + player.position()
        )
        // Forward the raw text of the last argument to the server's tp command
        val target = ctx.nodes.last().range.get(ctx.input)
        val connection = MINECRAFT.connection!!
        // Sending the text as typed leaves relative coordinates such as ~ ~10 ~ and entity
        // selectors to be resolved by the server's tp.
        connection.send(ServerboundChatCommandPacket("tp $target"))
        return 1
    }
}

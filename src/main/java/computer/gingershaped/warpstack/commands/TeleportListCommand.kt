/*
 * Registers lstp, which prints the player's teleport history through formatPositionList without
 * changing it.
 */
package computer.gingershaped.warpstack.commands

import com.mojang.brigadier.builder.LiteralArgumentBuilder

import computer.gingershaped.warpstack.Attachments
import computer.gingershaped.warpstack.MINECRAFT
import computer.gingershaped.warpstack.formatPositionList

import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands

object TeleportListCommand {
    val COMMAND: LiteralArgumentBuilder<CommandSourceStack> = Commands.literal("lstp").executes { listTeleportStack(it.source) }

    private fun listTeleportStack(source: CommandSourceStack): Int {
        val player = MINECRAFT.player!!
        // This is read only. Unlike poptp, nothing is removed from the history.
        val stack = player.getData(Attachments.TELEPORT_HISTORY)
        source.sendSuccess({ formatPositionList(stack) }, false)
        return 1
    }
}

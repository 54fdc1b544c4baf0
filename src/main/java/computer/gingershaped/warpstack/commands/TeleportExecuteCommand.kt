/*
 * Provides the evaltp command, which treats the player's teleport history as a stack whose top is
 * the last list element and rewrites it with a sequence of op codes. OpArgument parses the rest of
 * the input into a list of Op, and executeTeleportCommands applies them in order to a mutable copy
 * of TELEPORT_HISTORY. Before any op runs, the unmodified history is saved into
 * PREVIOUS_TELEPORT_HISTORY, so evaltp undo can restore exactly one step back. With no argument
 * the command prints help built from the op codes.
 */
package computer.gingershaped.warpstack.commands

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType

import computer.gingershaped.warpstack.Attachments
import computer.gingershaped.warpstack.MINECRAFT
import computer.gingershaped.warpstack.formatPositionList

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import net.minecraft.ChatFormatting
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentUtils
import net.minecraft.world.phys.Vec3

/**
 * Raised by OpArgument.parse for an unrecognized code, with the offending text passed in as the
 * translation argument.
 */
private val INVALID_OP =
    DynamicCommandExceptionType { name -> Component.translatable("commands.warpstack.invalid_op", name) }

object TeleportExecuteCommand {
    /**
     * Each code is what users type and also forms the help translation keys
     * commands.warpstack.ops.<code>.name and .description.
     */
    enum class Op(val code: String) {
        ROTATE_UP("rotu"),
        ROTATE_DOWN("rotd"),
        SWAP("swap"),
        REVERSE("reverse"),
        DROP("drop"),
        CLEAR("clear"),
        DUP("dup"),
        DUP_STACK("dupstack"),
        DUP_ITEMS("dupitems");

        companion object {
            /**
             * Maps code to Op in declaration order, which is the order the help lists them.
             */
            val ops = entries.associateBy { it.code }
        }
    }

    class OpArgument private constructor() : ArgumentType<List<Op>> {
        // Reads whitespace-separated op codes until the end of the input
        override fun parse(reader: StringReader): List<Op> {
            val ops = mutableListOf<Op>()
            while (reader.canRead()) {
                val name = reader.readUnquotedString()
                // One unknown code fails the whole parse, so none of the typed ops run.
                val op = Op.ops[name] ?: throw INVALID_OP.createWithContext(reader, name)
                ops.add(op)
                // Skipping whitespace after each code lets trailing spaces end the loop instead of
                // producing another lookup.
                reader.skipWhitespace()
            }
            return ops
        }

        companion object {
            fun op() = OpArgument()

            fun getOp(context: CommandContext<CommandSourceStack>, name: String): List<Op> {
                // The argument comes back as a raw List, so the element type cannot be checked at
                // runtime; parse only ever fills it with Op values.
                @Suppress("UNCHECKED_CAST")
                return context.getArgument(name, List::class.java) as List<Op>
            }
        }
    }

    val COMMAND: LiteralArgumentBuilder<CommandSourceStack> = Commands.literal("evaltp")
        .executes { commandHelp(it.source) }
        .then(Commands.literal("undo").executes { undoTeleportCommands(it.source) })
        .then(
            Commands.argument("ops", OpArgument.op())
                .executes { executeTeleportCommands(it.source, OpArgument.getOp(it, "ops")) }
        )


    private fun commandHelp(source: CommandSourceStack): Int {
        val component = Component.empty()
        component.append(
            Component.translatable("commands.warpstack.help_header").withStyle { it.withBold(true) }
        )
        component.append("\n")
        val lines = Op.ops.keys.map { key ->
            Component.literal("• ")
                .append(Component.literal(key).withStyle { it.withColor(ChatFormatting.AQUA) })
                .append(": ")
                .append(
                    Component.translatable("commands.warpstack.ops.${key}.name")
                        .withStyle { it.withBold(true) })
                .append("\n    ").append(
                    Component.translatable("commands.warpstack.ops.${key}.description")
                        .withStyle { it.withColor(ChatFormatting.GRAY) }
                )
        }
        component.append(ComponentUtils.formatList(lines, Component.literal("\n")))
        source.sendSuccess({ component }, false)
        return 0
    }

    private fun executeTeleportCommands(source: CommandSourceStack, ops: List<Op>): Int {
        val player = MINECRAFT.player!!
        val data: MutableList<Vec3> = player.getData(Attachments.TELEPORT_HISTORY).toMutableList()

        // The snapshot is stored before the ops run and each later evaltp replaces it, so only the
        // most recent change can be undone.
        player.setData(Attachments.PREVIOUS_TELEPORT_HISTORY, Optional.of(data.toList()))

        for (op in ops) {
            when (op) {
                // The bottom entry moves to the top: [a, b, c] becomes [b, c, a]. This needs a
                // non-empty list, since removeFirst throws on an empty one.
                Op.ROTATE_DOWN -> data.add(data.removeFirst())
                // The top entry moves to the bottom: [a, b, c] becomes [c, a, b].
                Op.ROTATE_UP -> data.add(0, data.removeLast())

                // The second entry from the top moves to the top: [a, b, c] becomes [a, c, b].
                // This needs at least two entries.
                Op.SWAP -> data.add(data.removeAt(data.lastIndex - 1))
                Op.REVERSE -> data.reverse()
                Op.DROP -> data.removeLast()
                Op.CLEAR -> data.clear()
                // Pushes a copy of the top entry: [a, b] becomes [a, b, b].
                Op.DUP -> data.add(data.last())
                // Appends the whole stack after itself: [a, b] becomes [a, b, a, b].
                Op.DUP_STACK -> data.addAll(data)
                // Iterating a snapshot keeps the inserts from shifting the items being read.
                // Inserting item i at 2*i places it beside its original: [a, b, c] becomes [a, a,
                // b, c], then [a, a, b, b, c], then [a, a, b, b, c, c].
                Op.DUP_ITEMS -> data.toList().withIndex()
                    .forEach { (index, item) -> data.add(index * 2, item) }
            }
        }
        player.setData(Attachments.TELEPORT_HISTORY, data)
        // Echoes the codes that ran, with a space before them, and then prints the resulting
        // stack.
        source.sendSuccess({ Component.empty()
            .append(
                Component.translatable("commands.warpstack.executed_commands")
                    .withStyle { it.withBold(true) }
            )
            .append(
                Component
                    .literal(ops.joinToString(" ", " ") { it.code })
                    .withStyle { it.withColor(ChatFormatting.AQUA) }
            ) }, false)
        source.sendSuccess({ formatPositionList(data) }, false)
        return 1
    }

    private fun undoTeleportCommands(source: CommandSourceStack): Int {
        val player = MINECRAFT.player!!
        // An empty Optional means there is no saved snapshot, for example right after a previous
        // undo cleared it.
        val data: List<Vec3>? = player.getData(Attachments.PREVIOUS_TELEPORT_HISTORY).getOrNull()

        if (data == null) {
            source.sendFailure(Component.translatable("commands.warpstack.cannot_undo"))
            return 0
        }

        // Clearing the snapshot limits undo to one step, so a second undo in a row takes the
        // failure branch.
        player.setData(Attachments.PREVIOUS_TELEPORT_HISTORY, Optional.empty<List<Vec3>>())
        player.setData(Attachments.TELEPORT_HISTORY, data)
        source.sendSuccess({ Component.translatable("commands.warpstack.undid")}, false)
        source.sendSuccess({ formatPositionList(data) }, false)
        return 1
    }
}

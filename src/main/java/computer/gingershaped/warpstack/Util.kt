/*
 * Builds the chat component that lists a stack of positions, and gives a shortcut to the client
 * instance. Each position becomes a green, clickable coordinate line under a bold header, and a
 * grey bottom marker closes the list.
 */
package computer.gingershaped.warpstack

import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.ClickEvent
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentUtils
import net.minecraft.network.chat.HoverEvent
import net.minecraft.network.chat.Style
import net.minecraft.world.phys.Vec3

fun formatPositionList(positions: List<Vec3>): Component {
    // An empty list yields only the grey empty-stack message, with no header or bottom marker.
    if (positions.isEmpty())
        return Component
            .translatable("commands.warpstack.empty_stack")
            .withStyle { it.withColor(ChatFormatting.GRAY) }

    val header = Component
        .translatable("commands.warpstack.stack_list_header")
        .withStyle(Style.EMPTY.withBold(true))
        .append(Component.literal("\n"))

    // Reversed so that the last element, the top of the stack, is printed first; for example, [a,
    // b, c] prints c, b, a.
    val entries = positions
        .reversed()
        .map { pos ->
            Component
                .literal("• ")
                .withStyle { it.withBold(false) }
                .append(
                    ComponentUtils
                        .wrapInSquareBrackets(
                            Component
                                .translatable(
                                    "chat.coordinates",
                                    pos.x.toInt(),
                                    pos.y.toInt(),
                                    pos.z.toInt()
                                )
                        )
                        .withStyle {
                            // Hovering shows a tooltip, and clicking puts a /tp with the unrounded
                            // coordinates into the chat box without running it. The label uses
                            // toInt, which truncates toward zero, so x = -3.7 shows as -3.
                            it
                                .withColor(ChatFormatting.GREEN)
                                .withHoverEvent(
                                    HoverEvent(
                                        HoverEvent.Action.SHOW_TEXT,
                                        Component.translatable(
                                            "chat.coordinates.tooltip"
                                        )
                                    )
                                )
                                .withClickEvent(
                                    ClickEvent(
                                        ClickEvent.Action.SUGGEST_COMMAND,
                                        "/tp ${pos.x} ${pos.y} ${pos.z}"
                                    )
                                )
                        }
                )
        }

    val bottom = ComponentUtils
        .wrapInSquareBrackets(
            Component.translatable("commands.warpstack.bottom_of_stack")
        )
        .withStyle { it.withColor(ChatFormatting.DARK_GRAY).withBold(false) }

    // Joins the entries with the bottom marker appended last, putting each on its own line.
    val list = ComponentUtils
        .formatList(entries + bottom, Component.literal("\n"))

    return header.append(list)
}

/**
 * Calls Minecraft.getInstance on every access instead of caching it.
 */
val MINECRAFT: Minecraft
    get() = Minecraft.getInstance()

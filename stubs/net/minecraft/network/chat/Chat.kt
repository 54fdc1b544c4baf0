// Stand-in for the game's chat components. They render as the plain text of `string`; styles are kept, not drawn.
package net.minecraft.network.chat

import com.mojang.brigadier.Message
import net.minecraft.ChatFormatting
import net.minecraft.locale.Language
import java.util.function.UnaryOperator

class Component private constructor(private val text: String, private val key: String?, private val args: Array<out Any>) : Message {
    var style = Style.EMPTY
        private set
    val siblings = mutableListOf<Component>()

    override val string: String
        get() {
            val own = if (key == null) text
            else Language.getOrDefault(key).format(*args.map { if (it is Component) it.string else it }.toTypedArray())
            return own + siblings.joinToString("") { it.string }
        }

    fun append(component: Component) = apply { siblings.add(component) }

    fun append(text: String) = append(literal(text))

    /**
     * In the game, withStyle(Style) merges the given style over the existing one; here it replaces
     * it.
     */
    fun withStyle(style: Style) = apply { this.style = style }

    fun withStyle(operator: UnaryOperator<Style>) = withStyle(operator.apply(style))

    companion object {
        fun literal(text: String) = Component(text, null, arrayOf())

        fun translatable(key: String, vararg args: Any) = Component("", key, args)

        fun empty() = literal("")
    }
}

data class Style(val bold: Boolean? = null, val color: ChatFormatting? = null, val hoverEvent: HoverEvent? = null, val clickEvent: ClickEvent? = null) {
    fun withBold(bold: Boolean) = copy(bold = bold)

    fun withColor(color: ChatFormatting) = copy(color = color)

    fun withHoverEvent(hoverEvent: HoverEvent) = copy(hoverEvent = hoverEvent)

    fun withClickEvent(clickEvent: ClickEvent) = copy(clickEvent = clickEvent)

    companion object {
        val EMPTY = Style()
    }
}

data class ClickEvent(val action: Action, val value: String) {
    enum class Action { SUGGEST_COMMAND }
}

data class HoverEvent(val action: Action, val value: Component) {
    enum class Action { SHOW_TEXT }
}

object ComponentUtils {
    fun wrapInSquareBrackets(component: Component) = Component.literal("[").append(component).append("]")

    fun formatList(components: Collection<Component>, separator: Component): Component {
        val list = Component.empty()
        components.forEachIndexed { index, component -> if (index > 0) list.append(separator); list.append(component) }
        return list
    }
}

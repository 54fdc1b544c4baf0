// Stand-in for the game's chat colours: the ones the mod uses.
package net.minecraft

enum class ChatFormatting {
    DARK_GRAY, GRAY, GREEN, AQUA
}

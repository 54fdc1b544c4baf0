// Stand-in for the packet that asks the server to run a command.
package net.minecraft.network.protocol.game

data class ServerboundChatCommandPacket(val command: String)

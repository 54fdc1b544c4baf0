// Stand-in for the client's connection: each packet sent goes to the server callback it was made with.
package net.minecraft.client.multiplayer

import net.minecraft.network.protocol.game.ServerboundChatCommandPacket

class ClientPacketListener(private val server: (ServerboundChatCommandPacket) -> Unit) {
    fun send(packet: ServerboundChatCommandPacket) = server(packet)
}

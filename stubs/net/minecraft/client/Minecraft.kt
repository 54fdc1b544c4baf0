// Stand-in for the game client: only the player and the connection, which the start sets.
package net.minecraft.client

import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.player.LocalPlayer

class Minecraft private constructor() {
    var player: LocalPlayer? = null
    var connection: ClientPacketListener? = null

    companion object {
        private val instance = Minecraft()

        fun getInstance() = instance
    }
}

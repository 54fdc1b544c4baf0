// Stand-in for NeoForge's event that collects client commands.
package net.neoforged.neoforge.client.event

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.commands.CommandSourceStack
import net.neoforged.bus.api.Event

class RegisterClientCommandsEvent(val dispatcher: CommandDispatcher<CommandSourceStack>) : Event()

// Stand-in client start: it loads the mod as NeoForge does, plays the game's part (a player, a server
// stand-in and the chat) and runs the commands typed on standard input.
@file:JvmName("Main")

package net.minecraft.client.main

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.exceptions.CommandSyntaxException
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.player.LocalPlayer
import net.minecraft.commands.CommandSourceStack
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.locale.Language
import net.minecraft.world.phys.Vec3
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.BusBuilder
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent
import net.neoforged.neoforge.registries.NeoForgeRegistries
import net.neoforged.neoforge.registries.RegisterEvent
import thedarkcolour.kotlinforforge.neoforge.KotlinModLoadingContext

/** FML finds the mod's annotated classes by scanning its jar; this start names them. */
private val classes = listOf("computer.gingershaped.warpstack.Warpstack", "computer.gingershaped.warpstack.commands.Commands")
    .map { Class.forName(it, false, Minecraft::class.java.classLoader) }

/** The mod bus: the mod loads once a JVM, as Kotlin objects do. */
private val modBus: IEventBus by lazy {
    System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory")
    val bus = BusBuilder.builder().build()
    KotlinModLoadingContext.get().kEventBus = bus
    for (mod in classes) {
        val annotation = mod.getAnnotation(Mod::class.java)
        if (annotation == null || Dist.CLIENT !in annotation.dist) continue
        Class.forName(mod.name)
        Language.load(annotation.value)
    }
    bus.post(RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES))
    bus.post(RegisterEvent(BuiltInRegistries.COMMAND_ARGUMENT_TYPE))
    bus
}

/** Loads the mod as NeoForge does on a client; returns a new dispatcher with its commands. */
fun loadMods(): CommandDispatcher<CommandSourceStack> {
    val modEventBus = modBus
    val gameBus = BusBuilder.builder().build()
    for (subscriber in classes) {
        val annotation = subscriber.getAnnotation(EventBusSubscriber::class.java) ?: continue
        if (Dist.CLIENT !in annotation.value) continue
        val bus = if (annotation.bus == EventBusSubscriber.Bus.MOD) modEventBus else gameBus
        bus.register(subscriber.getField("INSTANCE").get(null))
    }
    val dispatcher = CommandDispatcher<CommandSourceStack>()
    gameBus.post(RegisterClientCommandsEvent(dispatcher))
    return dispatcher
}

/** Runs each line of standard input as a chat command; one ending in a Tab prints suggestions. */
fun main(args: Array<String>) {
    val dispatcher = loadMods()
    val player = LocalPlayer(Vec3(0.5, 64.0, 0.5))
    Minecraft.getInstance().player = player
    // The server stand-in prints each command and carries out a tp to three numbers.
    Minecraft.getInstance().connection = ClientPacketListener { packet ->
        println("-> ${packet.command}")
        val words = packet.command.split(" ")
        val position = words.drop(1).mapNotNull { it.toDoubleOrNull() }
        if (words[0] == "tp" && words.size == 4 && position.size == 3) player.position = Vec3(position[0], position[1], position[2])
    }
    val source = CommandSourceStack(args.firstOrNull()?.toInt() ?: 4) { println(it.string) }
    while (true) {
        val command = (readLine() ?: break).removePrefix("/")
        try {
            if (command.endsWith("\t")) println(dispatcher.getCompletionSuggestions(command.dropLast(1), source).list.joinToString(" "))
            else dispatcher.execute(command, source)
        } catch (e: CommandSyntaxException) {
            println(e.message)
        } catch (e: Exception) {
            println("An unexpected error occurred: ${e.message}")
        }
    }
}

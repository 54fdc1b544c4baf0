package computer.gingershaped.warpstack

import com.mojang.brigadier.exceptions.CommandSyntaxException
import computer.gingershaped.warpstack.commands.TeleportExecuteCommand
import net.minecraft.client.Minecraft
import net.minecraft.client.main.loadMods
import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.player.LocalPlayer
import net.minecraft.commands.CommandSourceStack
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.network.chat.Component
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.registries.NeoForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class WarpstackTest {
    /**
     * JUnit builds a new instance for each test method by default, so every test gets its own
     * dispatcher, player and lists, and init re-points the Minecraft singleton at them.
     */
    private val dispatcher = loadMods()
    private val player = LocalPlayer(Vec3(0.5, 64.0, 0.5))
    private val chat = mutableListOf<Component>()
    private val sent = mutableListOf<String>()
    private val source = CommandSourceStack(4) { chat += it }
    private val a = Vec3(1.5, 64.0, -3.7)
    private val b = Vec3(2.0, 70.0, 3.0)
    private val c = Vec3(-8.25, 5.0, 0.0)
    private var stack: List<Vec3>
        get() = player.getData(Attachments.TELEPORT_HISTORY)
        set(value) = player.setData(Attachments.TELEPORT_HISTORY, value)

    init {
        Minecraft.getInstance().player = player
        // The callback only records packets, so a tp never moves the player here; tests move the
        // player by setting its position.
        Minecraft.getInstance().connection = ClientPacketListener { sent += it.command }
    }

    private fun run(command: String) = dispatcher.execute(command, source)

    private fun text() = chat.map { it.string }

    private fun suggest(input: String) = dispatcher.getCompletionSuggestions(input, source).list

    /**
     * Flattens a component and its nested siblings depth-first, so click events on inner parts can
     * be found.
     */
    private fun Component.tree(): List<Component> = listOf(this) + siblings.flatMap { it.tree() }

    @Test
    fun loadingRegistersAttachmentsArgumentAndCommands() {
        assertEquals(Attachments.TELEPORT_HISTORY, NeoForgeRegistries.ATTACHMENT_TYPES.get("warpstack:teleport_history"))
        assertEquals(Attachments.PREVIOUS_TELEPORT_HISTORY, NeoForgeRegistries.ATTACHMENT_TYPES.get("warpstack:previous_teleport_history"))
        assertTrue(BuiltInRegistries.COMMAND_ARGUMENT_TYPE.get("warpstack:op")!!.create() is TeleportExecuteCommand.OpArgument)
        // With empty input, every root literal the source may use is offered; sorting removes any
        // dependence on registration order.
        assertEquals(listOf("evaltp", "lstp", "poptp", "pushtp"), suggest("").sorted())
    }

    @Test
    fun pushtpLocationPushesThePositionAndSendsTheRawText() {
        run("pushtp 10 64 -5")
        player.position = b
        run("pushtp ~ ~10 ~")
        // The first push saved the starting spot, not 10 64 -5: an entry is where the player stood
        // when pushtp ran, while the raw argument text is forwarded as the tp.
        assertEquals(listOf(Vec3(0.5, 64.0, 0.5), b), stack)
        assertEquals(listOf("tp 10 64 -5", "tp ~ ~10 ~"), sent)
    }

    @Test
    fun pushtpEntityAndItsPermission() {
        run("pushtp Steve")
        assertEquals(listOf("tp Steve"), sent)
        // At permission level 1 the entity form fails as a syntax error, so the stack keeps only
        // the entry and sent keeps only the command from the level-4 run.
        assertThrows<CommandSyntaxException> { dispatcher.execute("pushtp Steve", CommandSourceStack(1) {}) }
        assertEquals(1, stack.size)
        assertEquals(1, sent.size)
    }

    @Test
    fun poptpTakesTheGivenDepth() {
        stack = listOf(a, b, c)
        // Default depth 1 pops c, the top.
        run("poptp")
        assertEquals(listOf(a, b), stack)
        stack = listOf(a, b, c)
        // Depth 3 counts from the top: in [a, b, c] it takes a, leaving [b, c], and the tp uses
        // a's full Double text.
        run("poptp 3")
        assertEquals(listOf(b, c), stack)
        assertEquals(listOf("tp -8.25 5.0 0.0", "tp 1.5 64.0 -3.7"), sent)
        // A depth one past the size fails with the empty-stack message (depth 1 on [], depth 2 on
        // [a]) and leaves the stack as it was.
        for (tooDeep in listOf(listOf(), listOf(a))) {
            stack = tooDeep
            assertEquals("The teleport stack is empty", assertThrows<CommandSyntaxException> { run("poptp ${tooDeep.size + 1}") }.message)
            assertEquals(tooDeep, stack)
        }
        assertThrows<CommandSyntaxException> { run("poptp 0") }
    }

    @Test
    fun poptpSuggestsTheDepths() {
        stack = listOf(a, b, c)
        assertEquals(listOf("1", "2", "3"), suggest("poptp "))
        stack = listOf()
        assertEquals(listOf<String>(), suggest("poptp "))
    }

    @Test
    fun lstpShowsTheTopFirst() {
        run("lstp")
        stack = listOf(a, b)
        run("lstp")
        // Listed coordinates drop fractions toward zero (1.5 to 1, -3.7 to -3), while the click
        // events carry the exact values behind a leading slash.
        assertEquals(listOf("The teleport stack is empty", "Teleport stack, top first:\n• [2, 70, 3]\n• [1, 64, -3]\n[bottom of stack]"), text())
        assertEquals(listOf("/tp 2.0 70.0 3.0", "/tp 1.5 64.0 -3.7"), chat.last().tree().mapNotNull { it.style.clickEvent?.value })
    }

    @Test
    fun evaltpHelpListsEveryOp() {
        run("evaltp")
        val help = text().single()
        // A missing translation renders as its key, so finding the key prefix would mean
        // untranslated text.
        assertTrue("commands.warpstack" !in help)
        // Each op must appear as a "• code: …" line followed by an indented description, in
        // Op.entries order.
        val listed = Regex("• (\\w+): .+\n    .+").findAll(help).map { it.groupValues[1] }.toList()
        assertEquals(TeleportExecuteCommand.Op.entries.map { it.code }, listed)
    }

    @Test
    fun evaltpRunsOpsInOrder() {
        // Starting from [a, b, c] with c on top: rotu moves c to the bottom, rotd lifts a to the
        // top, and "swap drop rotu" goes [a, c, b], then [a, c], then [c, a].
        val results = mapOf(
            "rotu" to listOf(c, a, b), "rotd" to listOf(b, c, a), "swap" to listOf(a, c, b),
            "reverse" to listOf(c, b, a), "drop" to listOf(a, b), "clear" to listOf(), "dup" to listOf(a, b, c, c),
            "dupstack" to listOf(a, b, c, a, b, c), "dupitems" to listOf(a, a, b, b, c, c), "swap drop rotu" to listOf(c, a)
        )
        for ((ops, result) in results) {
            stack = listOf(a, b, c)
            run("evaltp $ops")
            assertEquals(result, stack, ops)
        }
        // The "Ran:" report is the second-to-last chat line after the final run.
        assertEquals("Ran: swap drop rotu", text()[text().size - 2])
        assertThrows<CommandSyntaxException> { run("evaltp swap bogus") }
        stack = listOf(a)
        // On [a], drop leaves nothing for swap, which fails at run time rather than as a syntax
        // error, and the stack is expected back unchanged.
        assertThrows<IndexOutOfBoundsException> { run("evaltp drop swap") }
        assertEquals(listOf(a), stack)
    }

    @Test
    fun evaltpUndoesOnce() {
        stack = listOf(a, b)
        run("evaltp swap")
        run("evaltp undo")
        assertEquals(listOf(a, b), stack)
        chat.clear()
        // Only one undo is kept: the second reports "Nothing to undo" and leaves [a, b].
        run("evaltp undo")
        assertEquals(listOf("Nothing to undo"), text())
        assertEquals(listOf(a, b), stack)
    }
}

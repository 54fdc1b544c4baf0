// Stand-in for the game's argument type infos, which tie each argument class to what makes it.
package net.minecraft.commands.synchronization

import com.mojang.brigadier.arguments.ArgumentType
import java.util.function.Supplier

object ArgumentTypeInfos {
    private val byClass = mutableMapOf<Class<*>, SingletonArgumentInfo<*>>()

    fun <A : ArgumentType<*>, I : SingletonArgumentInfo<A>> registerByClass(clazz: Class<A>, info: I) = info.also { byClass[clazz] = it }
}

class SingletonArgumentInfo<A : ArgumentType<*>> private constructor(private val constructor: Supplier<A>) {
    fun create(): A = constructor.get()

    companion object {
        fun <A : ArgumentType<*>> contextFree(constructor: Supplier<A>) = SingletonArgumentInfo(constructor)
    }
}

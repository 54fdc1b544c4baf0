// Stand-in for the game's position vector.
package net.minecraft.world.phys

import com.mojang.serialization.Codec

data class Vec3(val x: Double, val y: Double, val z: Double) {
    companion object {
        val CODEC: Codec<Vec3> = object : Codec<Vec3> {}
    }
}

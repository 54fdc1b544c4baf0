// Stand-in for DataFixerUpper's Codec. It only names what an attachment saves: saving is the game's
// work and is not rebuilt here.
package com.mojang.serialization

interface Codec<A> {
    fun listOf(): Codec<List<A>> = object : Codec<List<A>> {}
}

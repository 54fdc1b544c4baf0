// Stand-in for NeoForge's side marker.
package net.neoforged.api.distmarker

enum class Dist {
    CLIENT, DEDICATED_SERVER
}

// Host stand-in (Minecraft/NeoForge), not the real code.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
    };
}

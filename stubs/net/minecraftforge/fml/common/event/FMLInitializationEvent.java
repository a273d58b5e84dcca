// Stand-in for Forge 1.11's initialization event.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}

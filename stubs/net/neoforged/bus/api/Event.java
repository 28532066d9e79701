// Stand-in for NeoForge (see README).
package net.neoforged.bus.api;

public abstract class Event {
}

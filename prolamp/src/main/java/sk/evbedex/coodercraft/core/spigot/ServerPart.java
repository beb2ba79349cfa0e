/*
 * Contract for a server component with enable and disable callbacks.
 */
package sk.evbedex.coodercraft.core.spigot;

public interface ServerPart
{
    void onEnable();
    void onDisable();
}

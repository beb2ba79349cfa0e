/*
 * Spawns one coloured dust particle at a location, building the particle's data object by
 * reflection on the redstone particle's data type with the given colour and size; any failure is
 * reported through Messenger instead of thrown.
 */
package sk.evbedex.coodercraft.core.spigot.util.particle;

import java.lang.reflect.Constructor;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;

import sk.evbedex.coodercraft.core.messenger.Messenger;

public class ParticleAPI
{
    public static void spawnParticle(Location loc, Particle type, Color color, int size)
    {
        try
        {
            Constructor<?> c = Particle.REDSTONE.getDataType().getConstructor(Color.class, float.class);
            Object dustOptions = c.newInstance(color, size);

            loc.getWorld().spawnParticle(type, loc.getX(), loc.getY(), loc.getZ(), 1, dustOptions);
        }
        catch (Exception e)
        {
            Messenger.throwableError(e);
        }
    }
}

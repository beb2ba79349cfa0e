package sk.evbedex.coodercraft.core.messenger;

import java.util.logging.Level;

import org.bukkit.Bukkit;

public class Messenger
{
    /**
     * Writes the throwable with its stack trace to the server's log.
     */
    public static void throwableError(Throwable t)
    {
        Bukkit.getLogger().log(Level.SEVERE, t.toString(), t);
    }
}

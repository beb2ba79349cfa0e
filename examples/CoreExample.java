// The core library (Home, ParticleAPI) on the stand-in server; README.md tells how to run it.
import java.io.File;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import sk.evbedex.coodercraft.core.spigot.util.Home;
import sk.evbedex.coodercraft.core.spigot.util.particle.ParticleAPI;

public class CoreExample {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("run"), CoreExample.class.getClassLoader());
        // Steve has to join through server.line first, or getPlayerExact on the next line has no
        // player to find.
        server.line("join Steve");
        Player steve = server.getPlayerExact("Steve");
        // The home is written to JSON text here and parsed back below, so the teleport only uses
        // what survived that round trip.
        String json = new Home("base", new Location(server.getWorld("world"), 1.5, 70, -2, 90, 10)).toJSONObject().toJSONString();
        Home home = Home.fromJSONObject((JSONObject) JSONValue.parse(json));
        home.teleportHere(steve);
        // Printing X and Y shows whether the parsed home still put Steve at 1.5 and 70.
        System.out.println(json + " -> Steve at " + steve.getLocation().getX() + " " + steve.getLocation().getY());
        try {
            // The catch prints the message of whatever this teleport to a home in world nowhere
            // throws, so the run goes on.
            new Home("far", "nowhere", 0, 0, 0, 0, 0).teleportHere(steve);
        } catch (Exception e) {
            System.out.println("far: " + e.getMessage());
        }
        // The same red colour and count of 2 go to REDSTONE and to FLAME.
        ParticleAPI.spawnParticle(home.getLocation(), Particle.REDSTONE, Color.fromRGB(255, 0, 0), 2);
        ParticleAPI.spawnParticle(home.getLocation(), Particle.FLAME, Color.fromRGB(255, 0, 0), 2);
    }
}

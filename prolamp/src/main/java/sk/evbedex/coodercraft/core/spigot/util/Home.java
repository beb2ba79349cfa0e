/*
 * Stores a named position (world name, coordinates, yaw and pitch) that can be written to a JSON
 * object, read back from one, and turned into a Bukkit Location for teleporting. The Location is
 * built from the world name on first use and then cached, so a home read from JSON doesn't need
 * its world loaded until it is actually used.
 */
package sk.evbedex.coodercraft.core.spigot.util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

public class Home
{
    private final double x, y, z;
    private float yaw, pitch;
    private final String worldname;
    private final String name;
    /**
     * Cached result of createLocation; null until first resolved when the home was built from raw
     * values or JSON.
     */
    private Location location;

    public Home(String name, String worldname, double x, double y, double z, float yaw, float pitch)
    {
        this.worldname = worldname;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.name = name;
    }

    public Home(String name, Location location)
    {
        // Keeps the caller's own Location object, so later changes to it affect teleports but not
        // the stored coordinates or the JSON.
        this.location = location;
        this.worldname = location.getWorld().getName();
        this.x = location.getX();
        this.y = location.getY();
        this.z = location.getZ();
        this.yaw = location.getYaw();
        this.pitch = location.getPitch();
        this.name = name;
    }
    @SuppressWarnings("unchecked")
    public JSONObject toJSONObject()
    {
        JSONObject o = new JSONObject();
        o.put("NAME", name);
        // Numbers are stored as strings; Double.toString keeps enough digits for fromJSONObject's
        // parseDouble to get the same value back, e.g. 12.5 becomes "12.5".
        o.put("X", Double.toString(x) );
        o.put("Y", Double.toString(y) );
        o.put("Z", Double.toString(z) );
        o.put("YAW", Float.toString(yaw) );
        o.put("PITCH", Float.toString(pitch) );
        o.put("WORLD", worldname );
        return o;
    }
    /**
     * Expects the string values toJSONObject writes; a missing number key makes the parse throw
     * NullPointerException, and a non-string value throws ClassCastException.
     */
    public static Home fromJSONObject(JSONObject o)
    {
        String name = (String) o.get("NAME");
        double x = Double.parseDouble((String) o.get("X"));
        double y = Double.parseDouble((String) o.get("Y"));
        double z = Double.parseDouble((String) o.get("Z"));
        float yaw = Float.parseFloat((String) o.get("YAW"));
        float pitch = Float.parseFloat((String) o.get("PITCH"));
        String worldname = (String) o.get("WORLD");

        return new Home(name, worldname, x, y, z, yaw, pitch);

    }
    public boolean isDefault(){return name.contentEquals("__default");}
    public String getName()
    {
        return  this.name;
    }
    public double getX()
    {
        return this.x;
    }
    public double getY()
    {
        return this.y;
    }
    public double getZ()
    {
        return this.z;
    }
    public float getYAW()
    {
        return this.yaw;
    }
    public float getPITCH() { return this.pitch; }
    public String getWorldName()
    {
        return this.worldname;
    }

    private void createLocation() throws Exception
    {
        World w = Bukkit.getWorld(worldname);
        // If the world isn't loaded, location stays null and the exception propagates, so the next
        // call tries the lookup again.
        if (w != null) location = new Location(w, x, y, z, yaw, pitch);
        else throw new Exception("World not exist!");
    }

    public void teleportHere(Player p) throws Exception
    {
        // The chunk at the destination is loaded only after the location resolves; a missing world
        // throws before the player is moved.
        if (location == null) createLocation();
        location.getChunk().load();
        p.teleport(location);
    }

    public Location getLocation() throws Exception
    {
        if (location == null) createLocation();
        return location;
    }
}

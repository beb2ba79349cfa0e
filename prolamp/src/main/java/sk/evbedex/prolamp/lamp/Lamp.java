/*
 * Holds one lamp's place, owner and command. It turns the command text into a predicate at
 * construction, so a bad command fails there with InvalidLampCommandException. LampManager's timer
 * asks isOnByCommand, then calls turnOn or turnOff to set the block's lit state. The JSON methods
 * store the fields as strings, and reading them back parses the command again.
 */
package sk.evbedex.prolamp.lamp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.data.Lightable;
import org.json.simple.JSONObject;

import sk.evbedex.prolamp.lamp.manager.LampManager;
import sk.evbedex.prolamp.language.Language;
import sk.evbedex.prolamp.util.exception.InvalidLampCommandException;

// A managed lamp: block, owner (null: the server) and command, parsed when it is made (see TutorialMenu).
public class Lamp {

    /**
     * Names that are not keys here are unknown commands; each value is the usage text reported
     * when that command's arguments are wrong.
     */
    private static final Map<String, String> USAGES = Map.of(
            "night", "night",
            "time", "time <start> <end> [-i]",
            "always", "always <on/off>",
            "linkto", "linkto <x> <y> <z> [-i] [world]",
            "photocell", "photocell <distance> [-i] [[@only]\"player,player2,...\"]");

    private final String worldName;
    private final int x, y, z;
    private final String ownerName;
    private final String command;
    private final Predicate<Lamp> on;
    private boolean state;

    public Lamp(String worldName, int x, int y, int z, String ownerName, String command) throws InvalidLampCommandException {
        this.worldName = worldName;
        this.x = x;
        this.y = y;
        this.z = z;
        this.ownerName = ownerName;
        // Trimming before the split keeps leading spaces from producing an empty first word.
        this.command = command.trim();
        this.on = parse(this.command);
    }

    public String getWorldName() { return worldName; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public String getOwnerName() { return ownerName; }
    public boolean isOwnedByServer() { return ownerName == null; }
    public String getCommand() { return command; }
    public boolean getState() { return state; }
    public boolean isOnByCommand() { return on.test(this); }
    public void turnOn() { setState(true); }
    public void turnOff() { setState(false); }

    public boolean isAt(Block block) {
        return block.getX() == x && block.getY() == y && block.getZ() == z && block.getWorld().getName().equals(worldName);
    }

    // Lit without physics, while the block is still a redstone lamp.
    private void setState(boolean state) {
        this.state = state;
        Block block = Bukkit.getWorld(worldName).getBlockAt(x, y, z);
        // A block that is no longer a redstone lamp keeps its entry but is left untouched, while
        // state still changes.
        if (!LampManager.isLampBlock(block)) return;
        Lightable data = (Lightable) block.getBlockData();
        data.setLit(state);
        block.setBlockData(data, false);
    }

    // '-i' anywhere after the name inverts the lamp.
    private Predicate<Lamp> parse(String text) throws InvalidLampCommandException {
        // Splits on runs of spaces; only one '-i' is removed, so 'night -i -i' keeps one '-i',
        // gives key 'night 1' and fails with the usage text.
        List<String> args = new ArrayList<>(Arrays.asList(text.split(" +")));
        boolean invert = args.remove("-i");
        // The name is checked before the arguments, so an unknown name reports
        // UNKNOWN_LAMP_COMMAND and a known name with wrong arguments reports its usage.
        String usage = args.isEmpty() ? null : USAGES.get(args.get(0));
        if (usage == null) throw new InvalidLampCommandException(Language.UNKNOWN_LAMP_COMMAND.replace("%command%", text));
        try {
            // The key is the name plus the count of the remaining arguments, e.g. 'time 18000
            // 6000' gives 'time 2'; any count not listed falls to default.
            Predicate<Lamp> on = switch (args.remove(0) + " " + args.size()) {
                // The same as 'time 0 13000 -i'.
                case "night 0" -> time(0, 13000).negate();
                case "time 2" -> time(Integer.parseInt(args.get(0)), Integer.parseInt(args.get(1)));
                case "always 1" -> args.get(0).equals("on") ? lamp -> true : args.get(0).equals("off") ? lamp -> false : null;
                case "linkto 3", "linkto 4" -> linkTo(args);
                case "photocell 1", "photocell 2" -> photocell(args);
                default -> null;
            };
            // Inversion wraps the finished predicate, so 'night -i' is on exactly from 0 to 12999.
            if (on != null) return invert ? on.negate() : on;
        } catch (NumberFormatException malformed) {
        }
        // Reached on a null predicate, such as 'always maybe', or on a number that does not parse,
        // such as 'time dusk 100'.
        throw new InvalidLampCommandException(Language.USAGE + usage);
    }

    // On while start <= world time < end; when start > end the span runs on past 23999 to end.
    private Predicate<Lamp> time(int start, int end) {
        return lamp -> {
            long time = Bukkit.getWorld(worldName).getTime();
            // For 'time 18000 6000' the span wraps: 20000 and 3000 are on, 12000 is off. When
            // start equals end, the lamp is never on.
            return start <= end ? start <= time && time < end : start <= time || time < end;
        };
    }

    // On while the linked block has redstone power; '~n' is relative to the lamp.
    private Predicate<Lamp> linkTo(List<String> args) throws InvalidLampCommandException {
        // With four arguments the last one names the world, otherwise the lamp's own world is
        // used; the world is checked here once and looked up again on each test.
        String world = args.size() == 4 ? args.get(3) : worldName;
        if (Bukkit.getWorld(world) == null) throw new InvalidLampCommandException(Language.WORLD_NOT_EXIST.replace("%world%", world));
        // Resolved once, against the lamp's own block, e.g. '~-1 ~2 5' from a lamp at 10 64 3
        // links to 9 66 5.
        int linkedX = coordinate(args.get(0), x), linkedY = coordinate(args.get(1), y), linkedZ = coordinate(args.get(2), z);
        return lamp -> Bukkit.getWorld(world).getBlockAt(linkedX, linkedY, linkedZ).getBlockPower() > 0;
    }

    /**
     * A bare '~' is the lamp's own coordinate. A malformed number throws NumberFormatException,
     * which parse turns into the usage error.
     */
    private static int coordinate(String arg, int lamp) {
        return arg.startsWith("~") ? lamp + (arg.length() > 1 ? Integer.parseInt(arg.substring(1)) : 0) : Integer.parseInt(arg);
    }

    // On while a counted player is within the distance: not the listed ones, or with @only only they.
    private Predicate<Lamp> photocell(List<String> args) {
        double distance = Double.parseDouble(args.get(0));
        // With no list, the text "" is matched instead, giving the name list [""], so every player
        // counts. A list must be a single argument with no spaces, because the command was split
        // on spaces.
        Matcher list = Pattern.compile("(@only)?\"([^\"]*)\"").matcher(args.size() == 2 ? args.get(1) : "\"\"");
        if (!list.matches()) return null;
        boolean only = list.group(1) != null;
        List<String> names = Arrays.asList(list.group(2).split(","));
        return lamp -> {
            Location at = new Location(Bukkit.getWorld(worldName), x, y, z);
            // A player counts when being listed equals only. Only players in the lamp's world are
            // checked, and the distance is measured to the block's corner, e.g. a player at 3 67 4
            // is 5 away from a lamp at 3 64 0.
            return at.getWorld().getPlayers().stream().anyMatch(p -> names.contains(p.getName()) == only && p.getLocation().distance(at) <= distance);
        };
    }

    @SuppressWarnings("unchecked")
    public JSONObject toJSONObject() {
        JSONObject o = new JSONObject();
        o.put("WORLD", worldName);
        o.put("X", Integer.toString(x));
        o.put("Y", Integer.toString(y));
        o.put("Z", Integer.toString(z));
        o.put("OWNER", ownerName);
        o.put("COMMAND", command);
        return o;
    }

    /**
     * This runs the constructor, so a stored command that no longer parses throws here.
     */
    public static Lamp fromJSONObject(JSONObject o) throws InvalidLampCommandException {
        return new Lamp((String) o.get("WORLD"), Integer.parseInt((String) o.get("X")), Integer.parseInt((String) o.get("Y")),
                Integer.parseInt((String) o.get("Z")), (String) o.get("OWNER"), (String) o.get("COMMAND"));
    }
}

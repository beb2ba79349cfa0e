package sk.evbedex.prolamp.language;

public class Language {

    /**
     * Chat colour codes use the section sign; every player message in the listener starts with
     * this prefix.
     */
    public static final String PREFIX = "§8[§ePro§6Lamp§8] §f";
    public static final String DEBUGPREFIX = "§8[§cProLamp Debug§8] §8";

    //Permissions
    public static final String ONLYINGAME = "This command is only for in game players.";
    public static final String NOT_PERMISSION = "§cYou do not have permission to do this.";

    //Help
    public static final String USAGE = "§cUsage: ";

    public static final String LAMP_REMOVED = "§cLamp removed!";
    public static final String LAMP_ADDED = "§aLamp added!";
    public static final String YOU_CAN_CHANGE_BIND_COMMAND = "§cYou can change binded command, more info in '/lamp'";
    /**
     * A tool's bound command is the lore line with this exact prefix; ProLampUtil reads it by the
     * same literal text, so both must change together.
     */
    public static final String BIND_COMMAND = "§7Command: §b";

    public static final String SERVERMODE_ENABLED = "§f§f§l§nServerMode§a enabled! Now you manage lamps as §7'§f§l§nSERVER§7'§a!";
    /**
     * %player% is a placeholder left in the text for the caller to fill.
     */
    public static final String SERVERMODE_DISABLED = "§f§f§l§nServerMode§c disabled! Now you manage lamps as §7'§c%player%§7'§c!";

    public static final String ERROR_OCCURED_EXEC_CMD = "Error occured while executing command!";
    public static final String YOU_REACHED_LAMP_LIMIT = "Lamp limit reached, remove some of your lamps and try it again!";
    public static final String ALREADY_IN_DATABASE = "§aLamp is already in database!";
    public static final String TOOL_LORE_TARGET_BLOCK = "§7Target Block: §b";
    public static final String TARGET_BLOCK_SET = "§aTarget block set: §b";
    public static final String HOLD_TOOL_TO_BIND = "§cHold an add or command tool to bind a command.";
    // %command% and %world% are left for the caller to fill.
    public static final String UNKNOWN_LAMP_COMMAND = "Unknown lamp command '%command%'! Bind one with '/lamp bindcmd <command>'.";
    public static final String WORLD_NOT_EXIST = "World '%world%' does not exist!";

}

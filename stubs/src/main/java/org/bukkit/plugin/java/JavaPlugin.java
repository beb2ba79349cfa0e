// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

/**
 * No onLoad, config or logger methods here.
 */
public abstract class JavaPlugin {
    private final String name = Bukkit.getServer().describe("name");

    public String getName() { return name; }
    public void onEnable() {}
    public void onDisable() {}
    public File getDataFolder() { return new File(Bukkit.getServer().getWorldContainer(), "plugins/" + name); }
    public Command getCommand(String name) { return Bukkit.getServer().getPluginCommand(name); }
}

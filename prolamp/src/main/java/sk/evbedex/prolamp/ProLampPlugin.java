/*
 * Plug-in entry point: enabling publishes the plug-in and one LampManager through static getters,
 * starts the manager, creates the listener and binds the lamp command. Disabling passes the
 * shutdown to the manager.
 */
package sk.evbedex.prolamp;

import org.bukkit.plugin.java.JavaPlugin;

import sk.evbedex.prolamp.command.ProLampCommand;
import sk.evbedex.prolamp.lamp.manager.LampManager;
import sk.evbedex.prolamp.service.listener.ProLampListener;

public class ProLampPlugin extends JavaPlugin {

    private static ProLampPlugin instance;
    private static LampManager lampManager;

    public static ProLampPlugin getInstance() { return instance; }
    public static LampManager getLampManager() { return lampManager; }

    @Override
    public void onEnable() {
        // This must be set first, because LampManager's field initialiser reads getInstance() for
        // the data folder.
        instance = this;
        lampManager = new LampManager();
        lampManager.onEnable();
        new ProLampListener();
        getCommand("lamp").setExecutor(new ProLampCommand());
    }

    @Override
    public void onDisable() {
        lampManager.onDisable();
    }
}

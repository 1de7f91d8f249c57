// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {
    private String name;

    /**
     * Bukkit has no init; Server calls it here.
     */
    public final void init(String name) { this.name = name; }

    public String getName() { return name; }

    public Server getServer() { return Bukkit.getServer(); }

    public void onEnable() { }
}

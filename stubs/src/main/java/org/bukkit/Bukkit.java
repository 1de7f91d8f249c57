// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    /**
     * This returns void, unlike Bukkit's boolean.
     */
    public static void addRecipe(ShapedRecipe recipe) { server.addRecipe(recipe); }
}

// Stand-in for a Minecraft server and the Bukkit API's Server.
package org.bukkit;

import java.util.*;

import org.bukkit.attribute.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    private final Player player = new Player();

    /**
     * Unlike Bukkit's Server, construction loads the plugin named by plugin.yml's main key,
     * enables it and prints the recipe count.
     */
    public Server() throws Exception {
        Bukkit.server = this;
        Properties description = new Properties(); // plugin.yml's "key: value" lines
        description.load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getConstructor().newInstance();
        plugin.init(description.getProperty("name"));
        plugin.onEnable();
        System.out.println(plugin.getName() + " enabled: " + recipes.size() + " recipes added");
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public Player getPlayer() { return player; }

    /**
     * A duplicate key is silently ignored and nothing is returned, whereas Bukkit's addRecipe
     * returns a boolean.
     */
    public void addRecipe(ShapedRecipe recipe) { recipes.putIfAbsent(recipe.getKey(), recipe); }

    /** Nine slots, row by row; a null or missing one is empty. */
    public ItemStack craft(ItemStack... slots) {
        ItemStack[] grid = Arrays.copyOf(slots, 9);
        CraftingInventory inventory = new CraftingInventory(grid);
        // Each matching recipe overwrites the result, so the last one added wins; listeners may
        // then change it.
        recipes.values().stream().filter(recipe -> recipe.matches(grid)).forEach(recipe -> inventory.setResult(recipe.getResult()));
        pluginManager.callEvent(new PrepareItemCraftEvent(inventory));
        return inventory.getResult();
    }

    public void glide(int moves) {
        player.setGliding(true);
        for (int i = 0; i < moves && player.isGliding(); i++) {
            pluginManager.callEvent(new PlayerMoveEvent(player));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        PlayerInventory inventory = server.player.getInventory();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().trim().split("\\s+");
            if (words[0].equals("glide")) {
                server.glide(Integer.parseInt(words[1]));
                System.out.println("Wearing: " + describe(inventory.getChestplate()) + "; gliding: " + server.player.isGliding());
            } else if (words[0].equals("craft")) {
                ItemStack[] grid = new ItemStack[words.length - 1];
                for (int i = 0; i < grid.length; i++) {
                    String slot = words[i + 1];
                    grid[i] = slot.equals("-") ? null : slot.equals("worn") ? inventory.getChestplate() : new ItemStack(Material.valueOf(slot));
                }
                ItemStack result = server.craft(grid);
                System.out.println("Result: " + describe(result));
                if (result != null) inventory.setChestplate(result);
            } else {
                System.out.println("Commands: craft SLOT... (- MATERIAL worn), glide MOVES");
            }
        }
    }

    private static String describe(ItemStack item) {
        if (item == null) return "nothing";
        Damageable meta = item.getItemMeta();
        return meta.getDisplayName() + " " + meta.getLore() + ", damage " + meta.getDamage() + ", armor "
                + meta.getAttributeModifiers(Attribute.GENERIC_ARMOR).stream().mapToDouble(AttributeModifier::amount).sum();
    }
}

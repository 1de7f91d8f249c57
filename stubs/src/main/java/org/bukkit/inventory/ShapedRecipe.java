// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public NamespacedKey getKey() { return key; }

    public ItemStack getResult() { return result.clone(); }

    public void shape(String... rows) { this.rows = rows; }

    public void setIngredient(char symbol, Material ingredient) { ingredients.put(symbol, ingredient); }

    public boolean matches(ItemStack[] grid) {
        for (int i = 0; i < 9; i++) {
            // Needs three rows of three characters at fixed positions; Bukkit lets a smaller shape
            // sit anywhere in the grid.
            Material wanted = ingredients.getOrDefault(rows[i / 3].charAt(i % 3), Material.AIR); // a space is an empty slot
            if ((grid[i] == null ? Material.AIR : grid[i].getType()) != wanted) return false;
        }
        return true;
    }
}

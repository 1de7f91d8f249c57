// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;

/**
 * Has no getRecipe or isRepair, unlike Bukkit's.
 */
public record PrepareItemCraftEvent(CraftingInventory inventory) {
    public CraftingInventory getInventory() { return inventory; }
}

/*
 * Adds shaped recipes that turn an elytra, two strings and a chestplate into an elytra carrying a
 * chest-slot armor bonus. That item wears down while its wearer glides and can be repaired with
 * phantom membrane. Items are recognised later only by a display name containing "Armored Elytra".
 * Their broken state is kept as text in the lore and found by searching for "Broken". onPlayerMove
 * adds damage and writes the broken status; onCraftPrepare reads that status to offer a repair and
 * resets it, so both depend on the status sitting at lore index 1.
 */
package com.example.armoredelytra;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ArmoredElytraPlugin extends JavaPlugin implements Listener {

    private NamespacedKey armoredKey;

    @Override
    public void onEnable() {
        armoredKey = new NamespacedKey(this, "armored_elytra");
        // Without this registration neither event handler below would ever run.
        getServer().getPluginManager().registerEvents(this, this);
        registerCustomRecipes();
    }

    private void registerCustomRecipes() {
        Material[] chestplates = {Material.NETHERITE_CHESTPLATE, Material.DIAMOND_CHESTPLATE, Material.IRON_CHESTPLATE, Material.CHAINMAIL_CHESTPLATE, Material.GOLDEN_CHESTPLATE};
        
        for (Material cp : chestplates) {
            // One key per chestplate, e.g. "armored_iron_chestplate", so the five recipes do not
            // share a key.
            NamespacedKey key = new NamespacedKey(this, "armored_" + cp.name().toLowerCase());
            ItemStack result = new ItemStack(Material.ELYTRA);
            ItemMeta meta = result.getItemMeta();
            if (meta != null) {
                // capitalize turns IRON_CHESTPLATE into "Iron", giving "Armored Elytra (Iron)",
                // which is the name isCustomArmored later matches.
                meta.setDisplayName("§6Armored Elytra (" + capitalize(cp.name()) + ")");
                List<String> lore = new ArrayList<>();
                lore.add("§7Combined with a " + capitalize(cp.name()));
                // This status line must stay second in the lore, because breakElytra and the
                // repair path overwrite lore index 1.
                lore.add("§7Elytra Status: §aFunctional");
                meta.setLore(lore);
                
                double armorBonus = getReducedArmorValue(cp);
                // The bonus counts only while the item is worn in the chest slot.
                AttributeModifier modifier = new AttributeModifier(UUID.randomUUID(), "generic.armor", armorBonus, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST);
                meta.addAttributeModifier(Attribute.GENERIC_ARMOR, modifier);
                
                result.setItemMeta(meta);
            }

            ShapedRecipe recipe = new ShapedRecipe(key, result);
            // Elytra top centre, string on both sides of the middle row, chestplate bottom centre.
            recipe.shape(" E ", "S S", " C ");
            recipe.setIngredient('E', Material.ELYTRA);
            recipe.setIngredient('S', Material.STRING);
            recipe.setIngredient('C', cp);
            Bukkit.addRecipe(recipe);
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (player.isGliding()) {
            ItemStack chestItem = player.getInventory().getChestplate();
            if (chestItem != null && chestItem.getType() == Material.ELYTRA && isCustomArmored(chestItem)) {
                ItemMeta meta = chestItem.getItemMeta();
                if (meta instanceof Damageable damageable) {
                    // A broken armored elytra cancels gliding on every move event until it is
                    // repaired.
                    if (isElytraBroken(meta)) {
                        player.setGliding(false);
                        return;
                    }
                    // Each move event has a 20% chance to add one point of damage, so wear grows
                    // with the number of move events while gliding.
                    if (Math.random() < 0.20) { 
                        damageable.setDamage(damageable.getDamage() + 1);
                        // The item is marked broken one point below the elytra's maximum
                        // durability.
                        if (damageable.getDamage() >= Material.ELYTRA.getMaxDurability() - 1) {
                            breakElytra(meta);
                            player.sendMessage("§cYour Elytra attachment has broken! Land quickly!");
                        }
                        // The changes go to a meta copy and take effect only when written back
                        // here.
                        chestItem.setItemMeta(meta);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onCraftPrepare(PrepareItemCraftEvent event) {
        CraftingInventory inv = event.getInventory();
        ItemStack[] matrix = inv.getMatrix();
        
        ItemStack targetElytra = null;
        ItemStack membrane = null;
        int itemsCount = 0;
        
        // Counts every non-empty slot, so any third ingredient stops the repair.
        for (ItemStack item : matrix) {
            if (item == null || item.getType() == Material.AIR) continue;
            itemsCount++;
            if (item.getType() == Material.ELYTRA && isCustomArmored(item)) {
                targetElytra = item;
            } else if (item.getType() == Material.PHANTOM_MEMBRANE) {
                membrane = item;
            }
        }
        
        // The repair is only offered for exactly one armored elytra plus one phantom membrane.
        if (itemsCount == 2 && targetElytra != null && membrane != null) {
            ItemMeta meta = targetElytra.getItemMeta();
            if (meta instanceof Damageable damageable) {
                // If it's completely fully undamaged, ignore
                if (damageable.getDamage() > 0 || isElytraBroken(meta)) {
                    ItemStack result = targetElytra.clone();
                    ItemMeta resultMeta = result.getItemMeta();
                    Damageable resultDamageable = (Damageable) resultMeta;
                    int currentDamage = resultDamageable.getDamage();
                    // Each repair removes up to 100 damage, floored at zero: 250 becomes 150, 60
                    // becomes 0.
                    int newDamage = Math.max(0, currentDamage - 100);
                    resultDamageable.setDamage(newDamage);
                    
                    // A broken item gets its status line set back to functional once it is
                    // repaired.
                    if (isElytraBroken(resultMeta) && newDamage < Material.ELYTRA.getMaxDurability()) {
                        List<String> lore = resultMeta.getLore();
                        if (lore != null && lore.size() >= 2) {
                            lore.set(1, "§7Elytra Status: §aFunctional");
                            resultMeta.setLore(lore);
                        }
                    }
                    
                    result.setItemMeta(resultMeta);
                    // If any check fails, the result the server already prepared is left
                    // untouched.
                    inv.setResult(result);
                }
            }
        }
    }

    private boolean isCustomArmored(ItemStack item) {
        // Any item whose display name contains this text counts, whatever its type; callers check
        // for ELYTRA separately.
        return item.hasItemMeta() && item.getItemMeta().getDisplayName().contains("Armored Elytra");
    }

    private boolean isElytraBroken(ItemMeta meta) {
        // Any lore line containing "Broken" marks the item broken, not only the status line.
        return meta.hasLore() && meta.getLore().stream().anyMatch(line -> line.contains("Broken"));
    }

    private void breakElytra(ItemMeta meta) {
        List<String> lore = meta.getLore();
        // Lore with fewer than two lines is left as it is, so the item is never marked broken.
        if (lore != null && lore.size() >= 2) {
            lore.set(1, "§7Elytra Status: §cBroken (Requires Membranes)");
            meta.setLore(lore);
        }
    }

    /**
     * Netherite gives the same bonus as diamond, and chainmail falls through to the default 3.0.
     */
    private double getReducedArmorValue(Material type) {
        switch (type) {
            case NETHERITE_CHESTPLATE: return 6.0;
            case DIAMOND_CHESTPLATE: return 6.0;
            case IRON_CHESTPLATE: return 4.5;
            case GOLDEN_CHESTPLATE: return 3.5;
            default: return 3.0;
        }
    }

    private String capitalize(String text) {
        // The first character is upper-cased and the rest lower-cased before "_chestplate" is
        // removed; empty text would throw.
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase().replace("_chestplate", "");
    }
}

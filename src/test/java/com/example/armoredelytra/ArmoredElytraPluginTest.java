/*
 * Drives the armored-elytra plugin through Server, which each test builds fresh after standard
 * output is redirected so the enable line and player messages can be read back. Helpers craft an
 * armored elytra from an elytra, two strings and a chestplate, set item damage, and wear one while
 * gliding. The tests cover the recipe count, the crafted name, lore and armor, breaking at one
 * below maximum durability, and membrane repair with the inputs it rejects.
 */
package com.example.armoredelytra;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.attribute.Attribute;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.junit.jupiter.api.*;

class ArmoredElytraPluginTest {
    private final ItemStack membrane = new ItemStack(PHANTOM_MEMBRANE);
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // This must come before new Server(), whose constructor prints the enable line checked
        // below; player messages also print here.
        System.setOut(new PrintStream(printed));
        server = new Server();
    }

    @Test
    void enableAddsFiveRecipes() {
        assertTrue(printed.toString().startsWith("ArmoredElytra enabled: 5 recipes added"));
    }

    @Test
    void craftingGivesAnArmoredElytraWithItsArmor() {
        Damageable meta = craftArmored(DIAMOND_CHESTPLATE).getItemMeta();
        assertEquals("§6Armored Elytra (Diamond)", meta.getDisplayName());
        assertEquals(List.of("§7Combined with a Diamond", "§7Elytra Status: §aFunctional"), meta.getLore());
        Map.of(IRON_CHESTPLATE, 4.5, CHAINMAIL_CHESTPLATE, 3.0).forEach((chestplate, armor) ->
                assertEquals(armor, craftArmored(chestplate).getItemMeta().getAttributeModifiers(Attribute.GENERIC_ARMOR).get(0).amount()));
    }

    @Test
    void elytraBreaksOneBelowMaximumDurabilityAndThenStopsTheGlide() {
        Damageable meta = brokenElytra().getItemMeta();
        // Material gives ELYTRA a durability of 432, so 431 is one below it.
        assertEquals(431, meta.getDamage());
        assertEquals("§7Elytra Status: §cBroken (Requires Membranes)", meta.getLore().get(1));
        assertTrue(printed.toString().contains("Your Elytra attachment has broken! Land quickly!"));
        // Server.glide ends its loop once gliding is off, so 1000 moves is only an upper bound.
        assertFalse(server.getPlayer().isGliding());
    }

    @Test
    void membraneRepairTakesOffOneHundredDamageAndMakesItFunctional() {
        Damageable meta = server.craft(brokenElytra(), membrane).getItemMeta();
        assertEquals(331, meta.getDamage());
        assertEquals("§7Elytra Status: §aFunctional", meta.getLore().get(1));
        // Taking 100 from 60 would go negative, and the result stops at 0.
        assertEquals(0, server.craft(damaged(craftArmored(IRON_CHESTPLATE), 60), membrane).getItemMeta().getDamage());
    }

    @Test
    void repairNeedsADamagedArmoredElytraAndOneMembraneAlone() {
        assertNull(server.craft(craftArmored(IRON_CHESTPLATE), membrane));
        assertNull(server.craft(damaged(craftArmored(IRON_CHESTPLATE), 60), membrane, new ItemStack(STRING)));
        assertNull(server.craft(damaged(new ItemStack(ELYTRA), 60), membrane));
    }

    private ItemStack craftArmored(Material chestplate) {
        ItemStack string = new ItemStack(STRING);
        // Slots 0 to 7 hold an elytra on top, strings at both sides and the chestplate below;
        // Server.craft pads the ninth slot to null.
        return server.craft(null, new ItemStack(ELYTRA), null, string, null, string, null, new ItemStack(chestplate));
    }

    private ItemStack brokenElytra() {
        server.getPlayer().getInventory().setChestplate(damaged(craftArmored(IRON_CHESTPLATE), 430));
        server.glide(1000);
        return server.getPlayer().getInventory().getChestplate();
    }

    /**
     * getItemMeta returns a copy, so the change only sticks after setItemMeta.
     */
    private static ItemStack damaged(ItemStack item, int damage) {
        Damageable meta = item.getItemMeta();
        meta.setDamage(damage);
        item.setItemMeta(meta);
        return item;
    }
}

// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, ELYTRA, STRING, PHANTOM_MEMBRANE, NETHERITE_CHESTPLATE, DIAMOND_CHESTPLATE, IRON_CHESTPLATE, CHAINMAIL_CHESTPLATE,
    GOLDEN_CHESTPLATE;

    /**
     * Only ELYTRA has durability here; Bukkit gives chestplates their own.
     */
    public short getMaxDurability() { return (short) (this == ELYTRA ? 432 : 0); }
}

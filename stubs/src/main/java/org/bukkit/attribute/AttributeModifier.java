// Stand-in for the Bukkit API.
package org.bukkit.attribute;

import java.util.UUID;

import org.bukkit.inventory.EquipmentSlot;

/**
 * Read with amount(), where Bukkit's class has getAmount().
 */
public record AttributeModifier(UUID uniqueId, String name, double amount, Operation operation, EquipmentSlot slot) {
    public enum Operation {
        ADD_NUMBER
    }
}

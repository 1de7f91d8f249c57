// Stand-in for the Bukkit API. A clone shares the lists, which are never changed in place.
package org.bukkit.inventory.meta;

import java.util.*;
import java.util.stream.Stream;

import org.bukkit.attribute.*;

public class ItemMeta implements Cloneable {
    private String displayName = "";
    private List<String> lore;
    private List<Map.Entry<Attribute, AttributeModifier>> modifiers = List.of();

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public boolean hasLore() { return lore != null; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    /**
     * A null list throws here, where Bukkit's setLore(null) removes the lore.
     */
    public void setLore(List<String> lore) { this.lore = List.copyOf(lore); }

    public void addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        modifiers = Stream.concat(modifiers.stream(), Stream.of(Map.entry(attribute, modifier))).toList();
    }

    /**
     * Returns a List, where Bukkit's method returns a Collection.
     */
    public List<AttributeModifier> getAttributeModifiers(Attribute attribute) {
        return modifiers.stream().filter(entry -> entry.getKey() == attribute).map(Map.Entry::getValue).toList();
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

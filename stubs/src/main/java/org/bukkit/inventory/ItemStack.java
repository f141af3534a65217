// Stand-in for the Bukkit server API (1.13): not the real org.bukkit, only what DeathEffects and EffectLib call.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * No equals is defined, so two stacks compare by identity, unlike Bukkit, which compares type,
 * amount, durability and meta.
 */
public class ItemStack implements Cloneable {
    private final Material type;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** A copy of this item's meta, or a new empty one. */
    public ItemMeta getItemMeta() {
        // Gives a meta even for AIR, unlike Bukkit, which gives null there.
        return meta == null ? new Meta() : meta.clone();
    }

    public boolean hasItemMeta() {
        return meta != null && meta.hasDisplayName();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.durability = durability;
        copy.setItemMeta(meta);
        return copy;
    }

    /** Two metas are equal when what was set on them is. */
    private static final class Meta implements ItemMeta {
        private String displayName;

        @Override
        public boolean hasDisplayName() {
            return displayName != null;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public ItemMeta clone() {
            Meta copy = new Meta();
            copy.displayName = displayName;
            return copy;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Meta && Objects.equals(displayName, ((Meta) o).displayName);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(displayName);
        }
    }
}

// Stand-in, not the real Bukkit API.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;

    public PotionEffect(PotionEffectType type) {
        // Stores a null type without a check, unlike Bukkit, which rejects a null effect type.
        this.type = type;
    }

    public PotionEffectType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type.name();
    }
}

// Stand-in for the Bukkit server API (1.13): not the real org.bukkit, only what DeathEffects and EffectLib call.
package org.bukkit;

public final class Color {
    public static final Color RED = fromRGB(255, 0, 0);
    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static Color fromRGB(int red, int green, int blue) {
        // No range check; Bukkit rejects values outside 0-255.
        return new Color(red, green, blue);
    }
}

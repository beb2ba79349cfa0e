// Stand-in for Bukkit's Particle (API 1.13 to 1.20.4).
package org.bukkit;

/**
 * Only two of Bukkit's particles.
 */
public enum Particle {
    REDSTONE(DustOptions.class), FLAME(Void.class);

    private final Class<?> dataType;

    Particle(Class<?> dataType) { this.dataType = dataType; }

    public Class<?> getDataType() { return dataType; }

    public record DustOptions(Color color, float size) {}
}

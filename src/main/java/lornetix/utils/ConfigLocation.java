/*
 * Writes a Location into the plug-in's config as six keys under one path (world name, x, y, z,
 * yaw, pitch) and rebuilds a Location from those same keys. Both methods must be given the same
 * path. setLocation changes only the config held in memory, so the caller must still save it to
 * write the point to disk.
 */
package lornetix.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;

import lornetix.Main;

/**
 * Stores a location in main's config as world, x, y, z, yaw and pitch under one path.
 */
public class ConfigLocation {

    public void setLocation(String path, Location loc, Main main) {
        ConfigurationSection config = main.getConfig();
        config.set(path + ".world", loc.getWorld().getName());
        config.set(path + ".x", loc.getX());
        config.set(path + ".y", loc.getY());
        config.set(path + ".z", loc.getZ());
        config.set(path + ".yaw", loc.getYaw());
        config.set(path + ".pitch", loc.getPitch());
    }

    public Location getLocation(String path, Main main) {
        ConfigurationSection config = main.getConfig();
        // Yaw and pitch are read back as doubles and cast to float, and the world is looked up by
        // its stored name.
        return new Location(Bukkit.getWorld(config.getString(path + ".world")), config.getDouble(path + ".x"),
                config.getDouble(path + ".y"), config.getDouble(path + ".z"), (float) config.getDouble(path + ".yaw"),
                (float) config.getDouble(path + ".pitch"));
    }
}

// Stand-in, not the real Bukkit API.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(Map<String, Object> yaml) {
        this.yaml = yaml;
    }

    public String getVersion() {
        // A missing version key gives the text "null" in this stub, unlike Bukkit, which refuses
        // to load a plugin.yml without a version.
        return String.valueOf(yaml.get("version"));
    }
}

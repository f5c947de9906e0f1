// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file of nested sections, read and written on dotted paths such as "a.b.c". */
public class FileConfiguration {
    private final File file;
    private final Map<String, Object> root;

    public FileConfiguration(File file) {
        this.file = file;
        Map<String, Object> loaded = null;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                loaded = new Yaml().load(reader);
            } catch (IOException e) {
                // A file that cannot be read throws here, unlike Bukkit's
                // YamlConfiguration.loadConfiguration, which logs the error and returns an empty
                // configuration.
                throw new UncheckedIOException(e);
            }
        }
        root = loaded == null ? new LinkedHashMap<>() : loaded;
    }

    /** The value at the path, a stored Location as a Location, or null. */
    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        if (value instanceof Map && "Location".equals(((Map<?, ?>) value).get("type"))) {
            return Location.deserialize((Map<?, ?>) value);
        }
        return value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A Location is stored as a plain map marked by a type key, unlike Bukkit, which tags
        // serialized objects with an "==" key.
        section.put(keys[keys.length - 1], value instanceof Location ? ((Location) value).serialize() : value);
    }

    public void save() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

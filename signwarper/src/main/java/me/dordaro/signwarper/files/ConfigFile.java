package me.dordaro.signwarper.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML data file of the plugin. The file is read once, when this object is made, and every
 * caller of getConfig shares that one FileConfiguration; save writes it back.
 */
public class ConfigFile
{
    private final String name;
    private final File file;
    private final FileConfiguration config;

    public ConfigFile(String name, File file)
    {
        this.name = name;
        this.file = file;
        this.config = YamlConfiguration.loadConfiguration(file);
        // A missing file is created, empty.
        if (!file.exists())
            save();
    }

    public String getName()
    {
        return name;
    }

    public FileConfiguration getConfig()
    {
        return config;
    }

    public void save()
    {
        try
        {
            config.save(file);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}

package me.dordaro.signwarper.files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.dordaro.signwarper.Main;

public class FileManager
{
    
    // ArrayList de Archivos
    public static List<ConfigFile> files = new ArrayList<ConfigFile>();

    // Creamos los archivos y los guardamos en el ArrayList
    public static void initFiles()
    {
        // Clearing first stops repeated calls from stacking duplicates, since lookup returns the
        // first match.
        files.clear();
        files.add(new ConfigFile("warplist", new File(Main.getInstance().getDataFolder(), "warplist.yml")));
        files.add(new ConfigFile("warps", new File(Main.getInstance().getDataFolder(), "WarpsConfig.yml")));
    }
    
    // Método para obtener un archivo por su nombre.
    public static ConfigFile getConfigFile(String name)
    {
        for (ConfigFile file : files)
            if (Objects.equals(file.getName(), name))
                return file;
        
        // Null when no name matches, as before initFiles runs.
        return null;
    }
}

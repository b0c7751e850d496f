package elnoza.wahda.services.rest.json;

import java.io.Serializable;

import elnoza.wahda.enums.FileTypeEnum;

/**
 * A file sent with a message. The path is a plain path, or a JSON array of paths once unzipped.
 */
public class File implements Serializable {

    private String name;
    private long size;
    private String path;
    private FileTypeEnum type;

    public File(String name, long size, String path, FileTypeEnum type) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileTypeEnum getType() {
        return type;
    }
}

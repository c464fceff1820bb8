/*
 * A record whose fields are fixed at construction, built by MediaLoader from one media-store row;
 * uri is the row id appended to the collection URI, and path is the raw file path column.
 */
package stark.common.basic.media;

/**
 * A file the media store lists: its name, path, content URI and size in bytes.
 */
public class MediaInfo {

    private final String name;
    private final String path;
    private final String uri;
    private final long size;

    public MediaInfo(String name, String path, String uri, long size) {
        this.name = name;
        this.path = path;
        this.uri = uri;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }
}

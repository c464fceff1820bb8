/*
 * musicUrl and musicImage are int resource ids, not strings. The name and both ids are fixed at
 * construction; only the selection flag, given its first value by the caller, can change later.
 */
package flc.ast.bean;

/**
 * A piece of music to add, by its raw resource, with its name, picture and selection mark.
 */
public class MusicBean {

    private final int musicUrl;
    private final String musicName;
    private final int musicImage;
    private boolean selected;

    public MusicBean(int musicUrl, String musicName, int musicImage, boolean selected) {
        this.musicUrl = musicUrl;
        this.musicName = musicName;
        this.musicImage = musicImage;
        this.selected = selected;
    }

    public int getMusicUrl() {
        return musicUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getMusicImage() {
        return musicImage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

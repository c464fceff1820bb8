/*
 * The icon and movie type are fixed at construction and only the selector flag changes, so a list
 * of these can mark a chosen transition by flipping flags.
 */
package flc.ast.bean;

import com.valtaza.photomovie.PhotoMovieFactory;

/**
 * A photo-movie transition: its icon, its movie type and its selection mark.
 */
public class TransitionBean {

    private final int transitionIcon;
    private final PhotoMovieFactory.PhotoMovieType type;
    /**
     * setSelector only stores the value, so keeping a single item selected is up to the caller.
     */
    private boolean selector;

    public TransitionBean(int transitionIcon, PhotoMovieFactory.PhotoMovieType type, boolean selector) {
        this.transitionIcon = transitionIcon;
        this.type = type;
        this.selector = selector;
    }

    public int getTransitionIcon() {
        return transitionIcon;
    }

    public PhotoMovieFactory.PhotoMovieType getType() {
        return type;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}

/*
 * Adds no behaviour: it takes the activity from a TextDrawCallback and leaves every event to
 * StickerEditorListener.
 */
package flc.ast.activity;

/**
 * Receives the result of the run that burns the text layer into the working clip, started by
 * TextDrawCallback; it ends as the sticker layer's run does.
 */
public class TextEditorListener extends StickerEditorListener {
    public TextEditorListener(TextDrawCallback callback, String outputPath) {
        super(callback.activity, outputPath);
    }
}

package text;

/**
 * Starts a message that is built by appending to it.
 */
public class MessageBuilder {

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}

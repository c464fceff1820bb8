/*
 * Holds one translated string, fixed at construction; getResult returns it unchanged.
 */
package stark.common.other.bean;

/**
 * A translated text.
 */
public class TranslateRet {

    private final String result;

    public TranslateRet(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}

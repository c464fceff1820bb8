/*
 * Stand-in for the speech recognition service's answer (stark.common.apis): the recognised
 * segments, as ShortSpeechRecognizer's pocketsphinx stand-in fills them.
 */
package stark.common.apis.base;

import java.util.List;

public class ShortSpeechRecRet {

    public List<String> result;

    public ShortSpeechRecRet(List<String> result) {
        this.result = result;
    }
}

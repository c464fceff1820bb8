/*
 * Stand-in for the cloud services' entry point, which can't be had here: it hands out the
 * stand-in APIs.
 */
package stark.common.apis;

public class ApiManager {

    private static final RecognitionApi RECOGNITION = new RecognitionApi();
    private static final VisionAiApi VISION_AI = new VisionAiApi();

    public static RecognitionApi recognitionApi() {
        return RECOGNITION;
    }

    public static VisionAiApi visionAiApi() {
        return VISION_AI;
    }
}

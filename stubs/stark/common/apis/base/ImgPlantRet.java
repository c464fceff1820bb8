/*
 * Stand-in for the cloud recognition service's result, which can't be had here: a recognised plant.
 */
package stark.common.apis.base;

public class ImgPlantRet {
    public String name;
    public BaikeInfo baike_info;

    public static class BaikeInfo {
        public String description;
    }
}

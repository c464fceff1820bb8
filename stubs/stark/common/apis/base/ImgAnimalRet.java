/*
 * Stand-in for the cloud recognition service's result, which can't be had here: a recognised animal.
 */
package stark.common.apis.base;

public class ImgAnimalRet {
    public String name;
    public ImgPlantRet.BaikeInfo baike_info;
}

/*
 * Mirrors one entry of assets/poster_style.json for Gson: the style's image names and its list of
 * picture slots. DataProvider counts the slots to choose styles, and each slot carries its outline
 * points and whether it sits above the mask.
 */
package com.valtaza.poster;

import java.util.List;

/**
 * A poster style as assets/poster_style.json gives it: the background, the optional mask laid
 * over the pictures (named in poster_bg and poster_mask), its preview in poster_show, and one
 * image slot per picture, each an outline of "{x,y}" points in the background's pixels.
 */
public class PosterStyle {

    /**
     * Gson fills these private fields by matching field names to JSON keys, so renaming a field
     * stops it loading unless the key is renamed too.
     */
    private String showImage;
    private String backgroundImage;
    private String maskImage;
    private SubViewInfoBean subViewInfo;

    public String getShowImage() {
        return showImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public SubViewInfoBean getSubViewInfo() {
        return subViewInfo;
    }

    public static class SubViewInfoBean {

        /**
         * One entry per picture slot; DataProvider compares this list's size with the number of
         * pictures.
         */
        private List<ImageViewInfoBean> imageViewInfo;

        public List<ImageViewInfoBean> getImageViewInfo() {
            return imageViewInfo;
        }

        public static class ImageViewInfoBean {

            /** 1: the picture is drawn over the mask; otherwise under it. */
            private int aboveMask;
            private List<String> pointArray;

            /**
             * Returns the raw number from the JSON, which is 0 when the key is absent.
             */
            public int getAboveMask() {
                return aboveMask;
            }

            public List<String> getPointArray() {
                return pointArray;
            }
        }
    }
}

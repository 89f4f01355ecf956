// Stand-in for the PictureSelector library (com.luck.picture.lib, not served): only the members this app calls.
package com.luck.picture.lib.style;

/**
 * The picker's look. The system picker used here has its own, so the style passes through.
 */
public class PictureSelectorUIStyle {

    public static PictureSelectorUIStyle ofSelectTotalStyle() {
        return new PictureSelectorUIStyle();
    }
}

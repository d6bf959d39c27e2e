// Small working replacement for PictureSelector (not served by any registry): media-type codes for openGallery.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}

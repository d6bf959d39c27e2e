// Small working replacement for PictureSelector (not served by any registry): one picked image and its optional compressed copy.
package com.luck.picture.lib.entity;

/**
 * Unlike the library's class, this keeps no original path.
 */
public class LocalMedia {
    private final String compressPath;
    private final boolean compressed;

    public LocalMedia(String compressPath, boolean compressed) {
        this.compressPath = compressPath;
        this.compressed = compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}

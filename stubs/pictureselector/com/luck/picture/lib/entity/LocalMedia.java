// Small working replacement for PictureSelector (not served by any registry): one picked image, its file path and optional compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;
    private final boolean compressed;

    public LocalMedia(String path, String compressPath, boolean compressed) {
        this.path = path;
        this.compressPath = compressPath;
        this.compressed = compressed;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}

// Stand-in for the Sunmi scanner SDK's image decoder (com.sunmi.scan, not served by Maven Central): a device
// stand-in; a camera frame (width, height, format "Y800"), its pixels and the part to search, handed to
// ImageScanner.
package com.sunmi.scan;

public class Image {
    private final int width;
    private final int height;
    private final String format;
    private byte[] data;
    private int[] crop;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCrop(int x, int y, int w, int h) {
        this.crop = new int[] {x, y, w, h};
    }
}

// Stand-in for the Sunmi scanner SDK's image decoder (com.sunmi.scan, not served by Maven Central): a device
// stand-in. The decoder is native code on the Sunmi device; here it finds no code in any frame. Scans reach
// the app by the scanner's broadcast or by typing.
package com.sunmi.scan;

import java.util.Collections;
import java.util.List;

public class ImageScanner {
    public void setConfig(int symbology, int config, int value) {
    }

    /** Returns how many codes were found in the frame: none. */
    public int scanImage(Image image) {
        return 0;
    }

    public List<Symbol> getResults() {
        return Collections.emptyList();
    }
}

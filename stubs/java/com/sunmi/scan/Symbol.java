// Stand-in for the Sunmi scanner SDK's image decoder (com.sunmi.scan, not served by Maven Central): a device
// stand-in; one code found in a frame, with its text and the name of its symbology.
package com.sunmi.scan;

public class Symbol {
    private final String result;
    private final String symbolName;

    public Symbol(String result, String symbolName) {
        this.result = result;
        this.symbolName = symbolName;
    }

    public String getResult() {
        return result;
    }

    public String getSymbolName() {
        return symbolName;
    }
}

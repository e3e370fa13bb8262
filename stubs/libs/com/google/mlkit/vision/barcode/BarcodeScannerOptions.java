// Stand-in for ML Kit barcode-scanning (needs GMS and native code, not usable here): BarcodeScannerOptions.
package com.google.mlkit.vision.barcode;

/**
 * Keeps the bitwise OR of the formats given in the last setBarcodeFormats call.
 */
public class BarcodeScannerOptions {

    private final int formats;

    private BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    public int getBarcodeFormats() {
        return formats;
    }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) {
                formats |= f;
            }
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}

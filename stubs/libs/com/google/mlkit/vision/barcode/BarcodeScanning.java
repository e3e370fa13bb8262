// Stand-in for ML Kit barcode-scanning (needs GMS and native code, not usable here): BarcodeScanning.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}

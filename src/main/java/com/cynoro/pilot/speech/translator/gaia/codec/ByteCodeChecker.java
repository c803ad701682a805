package com.cynoro.pilot.speech.translator.gaia.codec;

public final class ByteCodeChecker {

    /**
     * Maps an operator code to its group number.
     *
     * @param operatorCode operator code to check
     * @return 1 to 4 for the codes 0x01 to 0x04, otherwise 0
     */
    public static int checkCode(byte operatorCode) {
        // A byte above 0x7F is negative in Java and, like any code outside 0x01 to 0x04, maps to
        // 0.
        switch (operatorCode) {
            case 0x01:
                return 1;
            case 0x02:
                return 2;
            case 0x03:
                return 3;
            case 0x04:
                return 4;
            default:
                return 0;
        }
    }
}

/*
 * Decodes a bit matrix. The parser gives version, error-correction level and codewords, which are
 * split into blocks and corrected block by block through field a. The data codewords are then
 * joined and passed to _a.a. If that fails, it makes a fixed sequence of parser calls, decodes
 * again and marks the result with jb(true).
 */
package com.huawei.hms.scankit.p;

import java.util.Map;

public final class ab {

    public final z a = new z(m_2.e);

    public j a(M bitMatrix, Map<i_2, ?> hints) throws f {
        Oa bitMatrixParser = new Oa(bitMatrix);
        try {
            return a(bitMatrixParser, hints);
        } catch (f e) {
            try {
                bitMatrixParser.e();
                bitMatrixParser.a(true);
                bitMatrixParser.d();
                bitMatrixParser.c();
                bitMatrixParser.a();
                j result = a(bitMatrixParser, hints);
                result.a(new jb(true));
                return result;
            } catch (f e2) {
                // Rethrows the first failure, not the retry's.
                throw e;
            }
        }
    }

    private j a(Oa bitMatrixParser, Map<i_2, ?> hints) throws f {
        lb version = bitMatrixParser.d();
        cb errorCorrectionLevel = bitMatrixParser.c().b();
        Pa[] dataBlocks = Pa.a(bitMatrixParser.b(), version, errorCorrectionLevel);
        int totalBytes = 0;
        for (Pa dataBlock : dataBlocks) {
            totalBytes += dataBlock.b();
        }
        // Holds only data codewords; for example, two blocks of 15 data codewords give 30 bytes.
        byte[] resultBytes = new byte[totalBytes];
        int resultOffset = 0;
        for (Pa dataBlock : dataBlocks) {
            byte[] codewordBytes = dataBlock.a();
            int numDataCodewords = dataBlock.b();
            a(codewordBytes, numDataCodewords);
            int i = 0;
            while (i < numDataCodewords) {
                resultBytes[resultOffset] = codewordBytes[i];
                i++;
                resultOffset++;
            }
        }
        return _a.a(resultBytes, version, errorCorrectionLevel, hints);
    }

    private void a(byte[] codewordBytes, int numDataCodewords) throws f {
        int[] codewordsInts = new int[codewordBytes.length];
        for (int i = 0; i < codewordBytes.length; i++) {
            // Masks to 0..255, so byte -1 becomes 255.
            codewordsInts[i] = codewordBytes[i] & 255;
        }
        try {
            // The second argument is the error-correction count; for example, 26 codewords with 16
            // data gives 10. Only the data part is copied back.
            this.a.a(codewordsInts, codewordBytes.length - numDataCodewords);
            for (int i = 0; i < numDataCodewords; i++) {
                codewordBytes[i] = (byte) codewordsInts[i];
            }
        } catch (f e) {
            throw f.a();
        }
    }
}

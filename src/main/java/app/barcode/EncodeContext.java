/*
 * Copyright 2006-2007 Jeremias Maerki.
 *
 * Licensed under the Apache License, Version 2.0 (the "License");
 * you may not use this file except in compliance with the License.
 * You may obtain a copy of the License at
 *
 *      http://www.apache.org/licenses/LICENSE-2.0
 *
 * Unless required by applicable law or agreed to in writing, software
 * distributed under the License is distributed on an "AS IS" BASIS,
 * WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.
 * See the License for the specific language governing permissions and
 * limitations under the License.
 */

package app.barcode;

import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;

/**
 * The state of a Data Matrix encoding run: the message, the read position, the codewords written
 * so far, the encodation to switch to and the symbol size chosen. As in the ZXing library (Apache
 * License 2.0), whose own copy is not public.
 */
public final class EncodeContext {
    public final String message;
    public final StringBuilder codewords;
    public int pos;
    public int newEncoding;
    public SymbolInfo symbolInfo;

    public EncodeContext(String msg) {
        //From this point on Strings are not Unicode anymore!
        byte[] msgBinary = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(msgBinary.length);
        for (int i = 0, c = msgBinary.length; i < c; i++) {
            char ch = (char) (msgBinary[i] & 0xff);
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch);
        }
        this.message = sb.toString(); //Not Unicode here!
        this.codewords = new StringBuilder(msg.length());
        newEncoding = -1;
    }

    public char currentChar() {
        return message.charAt(pos);
    }

    public int codewordCount() {
        return this.codewords.length();
    }

    public boolean hasMoreCharacters() {
        return pos < message.length();
    }

    public int remainingCharacters() {
        return message.length() - pos;
    }

    public void refreshSymbolInfo() {
        updateSymbolInfo(codewordCount());
    }

    public void updateSymbolInfo(int len) {
        if (this.symbolInfo == null || len > this.symbolInfo.getDataCapacity()) {
            this.symbolInfo = SymbolInfo.lookup(len, SymbolShapeHint.FORCE_NONE, null, null, true);
        }
    }
}

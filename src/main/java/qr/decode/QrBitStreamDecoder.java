/*
 * Turns a bit stream into text by reading variable-width codes in three modes: numeric, which
 * packs two digits into 7 bits; alphanumeric, with 5- and 6-bit codes; and 7/8-bit, which covers
 * both letter cases and punctuation. decodeSegment reads from a start position until it meets a
 * '$' marker or can read no further, following latch patterns from one mode to another along the
 * way. decodeAll calls it repeatedly, runs each segment's text through ByteDecoder, and carries a
 * leftover digit into the next segment. The cursor's mode survives between segments, so segments
 * must be decoded in stream order.
 */
package qr.decode;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import com.google.zxing.common.BitArray;

public final class QrBitStreamDecoder {
    public final BitArray bits;
    /**
     * decodeSegment resets the position on every call but never resets the mode. Each segment
     * therefore starts in the mode the previous one ended in.
     */
    public final BitCursor state = new BitCursor();
    /**
     * A reused buffer for the segment being built. It is cleared at the start of each
     * decodeSegment, and results receive copies made with toString.
     */
    public final StringBuilder text = new StringBuilder();

    public QrBitStreamDecoder(BitArray bitSource) {
        this.bits = bitSource;
    }

    /**
     * Decodes segment after segment from pos and returns everything appended to sb. When a numeric
     * pair starts with the '$' marker, its second digit is handed to the next segment as text to
     * begin with.
     */
    public String decodeAll(StringBuilder sb, int pos) throws FormatException, NotFoundException {
        String extra = null;
        while (true) {
            SegmentResult seg = decodeSegment(pos, extra);
            // ByteDecoder may return null. In that case nothing is appended, but the loop still
            // moves to the next segment.
            String decoded = ByteDecoder.decode(seg.text);
            if (decoded != null) {
                sb.append(decoded);
            }
            extra = seg.hasExtra ? String.valueOf(seg.extraValue) : null;
            // Stops once a segment consumed no bits; otherwise a segment that cannot advance would
            // repeat forever. That segment's text has already been appended by this point.
            if (pos == seg.position) {
                return sb.toString();
            }
            pos = seg.position;
        }
    }

    /**
     * Decodes one segment from position, starting the text with extraPrefix when one is given.
     * Each outer pass handles the current mode. A pass that only switches modes loops again, while
     * a '$' marker or a pass that moves no bits ends the segment. The returned position is where
     * the cursor stopped.
     */
    public SegmentResult decodeSegment(int position, String extraPrefix) throws FormatException {
        this.text.setLength(0);
        if (extraPrefix != null) {
            this.text.append(extraPrefix);
        }
        this.state.position = position;

        SegmentStep step;
        boolean finished;
        boolean progressed;
        int endPos;
        do {
            int startPos = this.state.position;

            // Alphanumeric test: a 5-bit value in 5..15 is a digit or the '$' marker, and a 6-bit
            // value in 16..62 is a letter or symbol. Each width is tried only if the stream still
            // holds that many bits.
            if (this.state.mode == 2) { // alphanumeric mode
                while (true) {
                    int current = this.state.position;
                    boolean isAlphanumeric;
                    if (current + 5 <= bits.getSize()) {
                        int peek5 = readBits(bits, current, 5);
                        if (peek5 < 5 || peek5 >= 16) {
                            if (current + 6 > bits.getSize()) {
                                isAlphanumeric = false;
                            } else {
                                int peek6 = readBits(bits, current, 6);
                                isAlphanumeric = peek6 >= 16 && peek6 < 63;
                            }
                        } else {
                            isAlphanumeric = true;
                        }
                    } else {
                        isAlphanumeric = false;
                    }
                    if (isAlphanumeric) {
                        int pos5 = this.state.position;
                        int peek5 = readBits(bits, pos5, 5);
                        DecodedChar decoded;
                        // Worked codes: 5-bit 7 gives (char)(7 + 43) = '2', 6-bit 32 gives 32 + 33
                        // = 'A', and 57 gives 'Z'. The '$' code ends the segment and is not added
                        // to the text.
                        if (peek5 == 15) {
                            decoded = new DecodedChar(pos5 + 5, '$');
                        } else if (peek5 >= 5 && peek5 < 15) {
                            decoded = new DecodedChar(pos5 + 5, (char) (peek5 + 48 - 5));
                        } else {
                            // On this path peek6 is always 32..62. A 5-bit prefix below 5 would
                            // make peek6 under 16, which the test above rejected, and a prefix of
                            // 16 or more makes it at least 32.
                            int peek6 = readBits(bits, pos5, 6);
                            if (peek6 >= 32 && peek6 < 58) {
                                decoded = new DecodedChar(pos5 + 6, (char) (peek6 + 33));
                            } else {
                                char c;
                                switch (peek6) {
                                    case 58:
                                        c = '*';
                                        break;
                                    case 59:
                                        c = ',';
                                        break;
                                    case 60:
                                        c = '-';
                                        break;
                                    case 61:
                                        c = '.';
                                        break;
                                    case 62:
                                        c = '/';
                                        break;
                                    default:
                                        throw new IllegalStateException("Decoding invalid alphanumeric value: " + peek6);
                                }
                                decoded = new DecodedChar(pos5 + 6, c);
                            }
                        }
                        int newPos = this.state.position = decoded.position;
                        char c = decoded.value;
                        if (c != '$') {
                            this.text.append(c);
                            // The inner loop keeps reading characters. The outer loop runs again
                            // only after a mode change.
                            continue;
                        }
                        SegmentResult result = new SegmentResult(newPos, this.text.toString());
                        step = new SegmentStep(result, true);
                    } else {
                        // Three zero bits latch to numeric mode, and the pattern 00100 latches to
                        // 7/8-bit mode. If neither matches, the cursor stays put, the outer loop
                        // sees no progress, and the segment ends.
                        if (isTerminatorAt(this.state.position)) {
                            this.state.advance(3);
                            this.state.mode = 1;
                        } else if (isPadAt(this.state.position)) {
                            BitCursor padState = this.state;
                            // With five or fewer bits left, the cursor is set to the end of the
                            // stream. For exactly five this equals a normal step; for fewer it
                            // keeps the cursor from passing the end.
                            if (padState.position + 5 < bits.getSize()) {
                                padState.advance(5);
                            } else {
                                padState.position = bits.getSize();
                            }
                            this.state.mode = 3;
                        }
                        step = new SegmentStep(null, false);
                    }
                    break;
                }
                finished = step.stop;

            } else if (this.state.mode == 3) { // 7/8-bit character mode
                while (true) {
                    int current = this.state.position;
                    boolean isCharacter;
                    // 7/8-bit test: 5 bits in 5..15 as before, 7 bits in 64..115 for letters, or 8
                    // bits in 232..252 for punctuation and space. Each width needs that many bits
                    // to remain.
                    if (current + 5 <= bits.getSize()) {
                        int peek5 = readBits(bits, current, 5);
                        if (peek5 < 5 || peek5 >= 16) {
                            if (current + 7 > bits.getSize()) {
                                isCharacter = false;
                            } else {
                                int peek7 = readBits(bits, current, 7);
                                if (peek7 < 64 || peek7 >= 116) {
                                    if (current + 8 > bits.getSize()) {
                                        isCharacter = false;
                                    } else {
                                        int peek8 = readBits(bits, current, 8);
                                        isCharacter = peek8 >= 232 && peek8 < 253;
                                    }
                                } else {
                                    isCharacter = true;
                                }
                            }
                        } else {
                            isCharacter = true;
                        }
                    } else {
                        isCharacter = false;
                    }
                    if (!isCharacter) {
                        if (isTerminatorAt(this.state.position)) {
                            this.state.advance(3);
                            this.state.mode = 1;
                        } else if (isPadAt(this.state.position)) {
                            BitCursor padState = this.state;
                            if (padState.position + 5 < bits.getSize()) {
                                padState.advance(5);
                            } else {
                                padState.position = bits.getSize();
                            }
                            // In this mode the pad pattern latches back to alphanumeric, while
                            // three zero bits still lead to numeric.
                            this.state.mode = 2;
                        }
                        step = new SegmentStep(null, false);
                        break;
                    }

                    int pos5 = this.state.position;
                    int peek5 = readBits(bits, pos5, 5);
                    DecodedChar decoded;
                    if (peek5 == 15) {
                        decoded = new DecodedChar(pos5 + 5, '$');
                    } else if (peek5 >= 5 && peek5 < 15) {
                        decoded = new DecodedChar(pos5 + 5, (char) (peek5 + 48 - 5));
                    } else {
                        int peek7 = readBits(bits, pos5, 7);
                        // Two letter ranges: 64..89 plus 1 gives 'A'..'Z' (64 becomes 'A'), and
                        // 90..115 plus 7 gives 'a'..'z' (90 becomes 'a').
                        if (peek7 >= 64 && peek7 < 90) {
                            decoded = new DecodedChar(pos5 + 7, (char) (peek7 + 1));
                        } else if (peek7 >= 90 && peek7 < 116) {
                            decoded = new DecodedChar(pos5 + 7, (char) (peek7 + 7));
                        } else {
                            char c;
                            // The test above admits only 8-bit values 232..252 to this path, and
                            // each maps to one symbol, with 252 as the space.
                            switch (readBits(bits, pos5, 8)) {
                                case 232:
                                    c = '!';
                                    break;
                                case 233:
                                    c = '"';
                                    break;
                                case 234:
                                    c = '%';
                                    break;
                                case 235:
                                    c = '&';
                                    break;
                                case 236:
                                    c = '\'';
                                    break;
                                case 237:
                                    c = '(';
                                    break;
                                case 238:
                                    c = ')';
                                    break;
                                case 239:
                                    c = '*';
                                    break;
                                case 240:
                                    c = '+';
                                    break;
                                case 241:
                                    c = ',';
                                    break;
                                case 242:
                                    c = '-';
                                    break;
                                case 243:
                                    c = '.';
                                    break;
                                case 244:
                                    c = '/';
                                    break;
                                case 245:
                                    c = ':';
                                    break;
                                case 246:
                                    c = ';';
                                    break;
                                case 247:
                                    c = '<';
                                    break;
                                case 248:
                                    c = '=';
                                    break;
                                case 249:
                                    c = '>';
                                    break;
                                case 250:
                                    c = '?';
                                    break;
                                case 251:
                                    c = '_';
                                    break;
                                case 252:
                                    c = ' ';
                                    break;
                                default:
                                    throw FormatException.getFormatInstance();
                            }
                            decoded = new DecodedChar(pos5 + 8, c);
                        }
                    }
                    int newPos = this.state.position = decoded.position;
                    char c = decoded.value;
                    if (c == '$') {
                        SegmentResult result = new SegmentResult(newPos, this.text.toString());
                        step = new SegmentStep(result, true);
                        break;
                    }
                    this.text.append(c);
                }
                finished = step.stop;

            } else { // numeric mode
                // Reached for every mode value other than 2 or 3.
                while (true) {
                    int current = this.state.position;
                    boolean hasNextNumber;
                    // With 7 or more bits left, a pair follows unless the first four bits are all
                    // zero, which is the latch to alphanumeric. With 4 to 6 bits left a single
                    // 4-bit code follows, and with fewer than 4 none does.
                    if (current + 7 <= bits.getSize()) {
                        boolean anySet = false;
                        for (int i = current; i < current + 3; i++) {
                            if (bits.get(i)) {
                                anySet = true;
                                break;
                            }
                        }
                        hasNextNumber = anySet || bits.get(current + 3);
                    } else {
                        hasNextNumber = current + 4 <= bits.getSize();
                    }

                    if (hasNextNumber) {
                        int numPos = this.state.position;
                        int groupEnd = numPos + 7;
                        ModeStep mode;
                        if (groupEnd > bits.getSize()) {
                            // Short tail: a 4-bit value n gives the digit n - 1 followed by the
                            // marker 10, so 0110 gives "5". A value of 0 gives two markers and
                            // adds nothing. In both cases the cursor moves to the end of the
                            // stream.
                            int numBits = readBits(bits, numPos, 4);
                            if (numBits == 0) {
                                mode = new ModeStep(bits.getSize(), 10, 10);
                            } else {
                                mode = new ModeStep(bits.getSize(), numBits - 1, 10);
                            }
                        } else {
                            // Full pair: subtract 8 from the 7-bit value and split the result by
                            // 11 into two values 0..10, where 10 means the '$' marker. For
                            // example, 0100011 = 35, 35 - 8 = 27, 27 / 11 = 2 and 27 % 11 = 5,
                            // giving "25"; 1111111 gives 10 and 9.
                            int numBits = readBits(bits, numPos, 7) - 8;
                            mode = new ModeStep(groupEnd, numBits / 11, numBits % 11);
                        }
                        BitCursor nextState = this.state;
                        nextState.position = mode.nextPosition;

                        // A marker in second place ends the segment after one digit. A marker in
                        // first place ends it at once, and a second value other than 10 is
                        // returned as extraValue for decodeAll to carry forward.
                        if (mode.value != 10) {
                            this.text.append(mode.value);
                            if (mode.extra != 10) {
                                this.text.append(mode.extra);
                                continue;
                            }
                            SegmentResult result = new SegmentResult(this.state.position, this.text.toString());
                            step = new SegmentStep(result, true);
                        } else {
                            SegmentResult result;
                            if (mode.extra == 10) {
                                result = new SegmentResult(mode.nextPosition, this.text.toString());
                            } else {
                                result = new SegmentResult(mode.nextPosition, this.text.toString(), mode.extra);
                            }
                            step = new SegmentStep(result, true);
                        }
                    } else {
                        // Only zero bits here (up to four, fewer at the tail) latch to
                        // alphanumeric mode and skip four bits. Otherwise the cursor does not move
                        // and the segment ends.
                        int numPos = this.state.position;
                        boolean hasNext = false;
                        if (numPos + 1 <= bits.getSize()) {
                            hasNext = true;
                            for (int i = 0; i < 4 && i + numPos < bits.getSize(); i++) {
                                if (bits.get(i + numPos)) {
                                    hasNext = false;
                                    break;
                                }
                            }
                        }
                        if (hasNext) {
                            this.state.mode = 2;
                            this.state.advance(4);
                        }
                        step = new SegmentStep(null, false);
                    }
                    break;
                }
                finished = step.stop;
            }

            // A pass that consumed no bits ends the loop even without a marker. A mode change
            // alone counts as progress.
            endPos = this.state.position;
            progressed = startPos != endPos;
        } while (progressed && !finished);

        SegmentResult result = step.result;
        // Passes the carried second value of a marker-first numeric pair on to the caller.
        if (result != null && result.hasExtra) {
            return new SegmentResult(endPos, this.text.toString(), result.extraValue);
        }
        return new SegmentResult(endPos, this.text.toString());
    }

    /**
     * True when the next bits read 00100. Near the end only the bits that exist are compared, so a
     * tail of 001 or 00 also matches, but at least one bit must remain.
     */
    public final boolean isPadAt(int position) {
        if (position + 1 > bits.getSize()) return false;
        for (int i = 0; i < 5 && i + position < bits.getSize(); i++) {
            if (i == 2) {
                if (!bits.get(position + 2)) return false;
            } else if (bits.get(i + position)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when at least three bits remain and all three are zero.
     */
    public final boolean isTerminatorAt(int position) {
        if (position + 3 > bits.getSize()) return false;
        int end = position + 3;
        for (int i = position; i < end; i++) {
            if (bits.get(i)) return false;
        }
        return true;
    }

    public int readBitsAt(int position, int numBits) {
        return readBits(this.bits, position, numBits);
    }

    /**
     * Reads numBits bits as an unsigned number, first bit most significant, so bits 1,0,1 give 4 +
     * 1 = 5. Bounds are not checked here; every caller in this class confirms the bits exist
     * before calling.
     */
    public static int readBits(BitArray source, int position, int numBits) {
        int result = 0;
        for (int i = 0; i < numBits; i++) {
            if (source.get(position + i)) {
                result |= 1 << (numBits - i - 1);
            }
        }
        return result;
    }
}

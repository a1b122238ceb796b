/*
 * Streams bytes into a four-byte buffer, hands each full block to the subclass's processBlock and
 * counts every byte seen. finish pads the data and then calls writeLength and processFinalBlock,
 * so subclasses supply the block work and the output. State can start empty, be copied from
 * another instance, or be rebuilt from an encoded array.
 */
package app.hash;

import crypto.StreamDigest;
import util.ByteUtils;

public abstract class BlockDigest implements StreamDigest {
    public final byte[] buffer = new byte[4];
    public int bufferPos = 0;
    public long totalLength = 0;

    public BlockDigest() {
    }

    public BlockDigest(BlockDigest src) {
        copyState(src);
    }

    /**
     * The first four bytes of encodedState refill the buffer, and ByteUtils reads the position and
     * the byte count from the same array. The array must hold at least four bytes, or arraycopy
     * throws.
     */
    public BlockDigest(byte[] encodedState) {
        System.arraycopy(encodedState, 0, buffer, 0, buffer.length);
        bufferPos = ByteUtils.readInt(4, encodedState);
        totalLength = ByteUtils.readLong(8, encodedState);
    }

    public abstract void processBlock(int offset, byte[] buffer);

    public abstract void writeLength(long bitLength);

    public abstract void processFinalBlock();

    @Override
    public final void update(byte value) {
        buffer[bufferPos++] = value;
        if (bufferPos == buffer.length) {
            processBlock(0, buffer);
            bufferPos = 0;
        }
        totalLength++;
    }

    @Override
    public final void updateRange(int offset, int len, byte[] input) {
        int i;
        int processed = 0;
        // A negative len counts as zero, so nothing is read and totalLength does not change.
        int sLimit = Math.max(0, len);

        // first fill up a partly used buffer
        if (bufferPos != 0) {
            i = 0;
            while (true) {
                if (i >= sLimit) {
                    break;
                }
                buffer[bufferPos++] = input[i + offset];
                processed = i + 1;
                if (bufferPos == 4) {
                    processBlock(0, buffer);
                    bufferPos = 0;
                    break;
                }
                i = processed;
            }
        }

        // whole 4-byte blocks are processed straight from the input
        int blockEnd = ((sLimit - processed) & 0xFFFFFFFC) + processed;

        for (; processed < blockEnd; processed = processed + 4) {
            processBlock(offset + processed, input);
        }

        while (processed < sLimit) {
            buffer[bufferPos++] = input[processed + offset];
            processed++;
        }

        totalLength += sLimit;
    }

    public final void copyState(BlockDigest other) {
        System.arraycopy(other.buffer, 0, this.buffer, 0, other.buffer.length);
        bufferPos = other.bufferPos;
        totalLength = other.totalLength;
    }

    @Override
    public void reset() {
        totalLength = 0;
        bufferPos = 0;
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 0;
        }
    }

    public final void finish() {
        // The bit length is computed before padding, because each padding update increments
        // totalLength. For example, 5 bytes in gives 40 bits, and with bufferPos 1 the padding is
        // 0x80 followed by two zeros, which completes the block.
        long bitLength = totalLength << 3;

        // pad with 0x80 followed by zeros until the buffer is empty again
        int padByte = -128;
        do {
            update((byte) padByte);
            padByte = 0;
        } while (bufferPos != 0);

        writeLength(bitLength);
        processFinalBlock();
    }
}

/*
 * Converts little-endian integer PCM samples of three or four bytes into float samples. configure
 * accepts any encoding that MathUtils.isSupportedEncoding allows and returns an output format with
 * encoding 4, or NOT_SET when the input is already 4. encode then reads samples from the input
 * buffer's position to its limit, scales each one through encodeFloat, and fills a buffer from
 * allocateOutputBuffer.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FloatBitsEncoder extends BaseEncoder {
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    // Scales a 32-bit signed sample by 1 / 2^31 and writes it as float bits.
    public static void encodeFloat(int i, ByteBuffer byteBuffer) {
        // For example, -2^31 becomes exactly -1.0 and 2^30 becomes 0.5.
        int floatToIntBits = Float.floatToIntBits((float) (((double) i) * 4.656612875245797E-10d));
        // A result whose bits equal the canonical NaN pattern is written as 0.0f instead.
        byteBuffer.putInt(floatToIntBits == NAN_BITS ? Float.floatToIntBits(0.0f) : floatToIntBits);
    }

    @Override
    public AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        int i = inputAudioFormat.encoding;
        if (MathUtils.isSupportedEncoding(i)) {
            return i != 4 ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4) : AudioProcessor.AudioFormat.NOT_SET;
        }
        throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
    }

    @Override
    public void encode(ByteBuffer inputBuffer) {
        ByteBuffer outputBuffer;
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;
        int encoding = inputAudioFormat.encoding;
        if (encoding != 536870912) {
            if (encoding == 805306368) {
                outputBuffer = allocateOutputBuffer(size);
                while (position < limit) {
                    // Four bytes are assembled least significant first into one full 32-bit
                    // sample, so the output is the same size as the input.
                    encodeFloat((inputBuffer.get(position) & 255) | ((inputBuffer.get(position + 1) & 255) << 8) | ((inputBuffer.get(position + 2) & 255) << 16) | ((inputBuffer.get(position + 3) & 255) << 24), outputBuffer);
                    position += 4;
                }
            } else {
                throw new IllegalStateException();
            }
        } else {
            // Each three input bytes become four output bytes, so the output size is size/3*4; for
            // example, 12 bytes hold 4 samples and need 16 bytes.
            outputBuffer = allocateOutputBuffer((size / 3) * 4);
            while (position < limit) {
                // The three bytes fill the top 24 bits, so the sign lands in bit 31 and the same
                // 1/2^31 scale applies; bytes 0x00, 0x00, 0x80 give 0x80000000, which becomes
                // -1.0.
                encodeFloat(((inputBuffer.get(position) & 255) << 8) | ((inputBuffer.get(position + 1) & 255) << 16) | ((inputBuffer.get(position + 2) & 255) << 24), outputBuffer);
                position += 3;
            }
        }
        // Marks the input as fully consumed, and flip makes the written floats readable from the
        // start of the output.
        inputBuffer.position(inputBuffer.limit());
        outputBuffer.flip();
    }
}

/*
 * Rearranges, drops or duplicates the channels of 16-bit PCM audio by an index map. configure
 * checks the pending map against the input format and reports whether any work is needed. onFlush
 * makes that map active, and queueInput copies samples frame by frame through the active map.
 * queueInput needs a non-null active map, so setChannelMap, configure and a flush must come first;
 * onReset clears both maps.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Processor to perform any channel mapping.
 */
public final class ChannelMappingAudioProcessor extends AbstractAudioProcessor {
    public int[] channelMap;
    public int[] activeChannelMap;

    /**
     * Sets the channel map. A {@code null} map leaves the processor in pass-through mode.
     *
     * @param channelMap The channel map to set, or {@code null}.
     */
    public void setChannelMap(int[] channelMap) {
        this.channelMap = channelMap;
    }

    @Override
    public AudioPipeline.Format configure(AudioPipeline.Format inputAudioFormat)
            throws AudioPipeline.UnsupportedFormatException {
        int[] channelMap = this.channelMap;
        if (channelMap == null) {
            return AudioPipeline.Format.NOT_SET;
        }
        // Only 16-bit samples (encoding 2) are handled.
        if (inputAudioFormat.encoding != 2) {
            throw new AudioPipeline.UnsupportedFormatException(inputAudioFormat);
        }
        // Active when the output channel count differs or any output slot takes another channel
        // than its own index. For stereo, map {1,0} swaps channels and is active, while {0,1} is
        // the identity and gives NOT_SET.
        boolean active =  inputAudioFormat.channelCount != channelMap.length;
        for (int i = 0; i < channelMap.length; i++) {
            int channelIndex = channelMap[i];
            if (channelIndex >= inputAudioFormat.channelCount) {
                throw new AudioPipeline.UnsupportedFormatException(inputAudioFormat);
            }
            active |= (channelIndex != i);
        }
        return active
                ? new AudioPipeline.Format(inputAudioFormat.sampleRate, channelMap.length, 2)
                : AudioPipeline.Format.NOT_SET;
    }

    @Override
    public void onFlush() {
        activeChannelMap = channelMap;
    }

    @Override
    public void onReset() {
        activeChannelMap = null;
        channelMap = null;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int[] channelMap = Assertions.checkNotNull(activeChannelMap);
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // For example, 4-channel 16-bit input has 8 bytes per frame, so 80 input bytes give 10
        // frames; a 2-entry map then needs 10 × 4 = 40 output bytes.
        int frameCount = (limit - position) / (inputFormat.bytesPerFrame);
        int outputSize = frameCount * outputFormat.bytesPerFrame;
        ByteBuffer buffer = allocateOutputBuffer(outputSize);
        while (position < limit) {
            for (int channelIndex : channelMap) {
                // Each sample is 2 bytes, so channel i of a frame starts at position + 2 * i. The
                // absolute getShort leaves the input position unchanged, which is why the position
                // is set to limit afterward to mark all input as consumed.
                buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
            }
            position += inputFormat.bytesPerFrame;
        }
        ((Buffer) inputBuffer).position(limit);
        ((Buffer) buffer).flip();
    }
}

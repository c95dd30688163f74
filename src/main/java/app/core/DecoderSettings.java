package app.core;

import com.ralredor.player.ijkwidget.PlayerController;

/**
 * The live player's decoder, kept across runs: 0 the system player, 1 ijk with hardware decoding
 * (the default), 2 ijk with software decoding. As the LiveDecodeService, any instance reads and sets
 * the one setting (getInstance) for the decoder settings page.
 */
public class DecoderSettings implements LiveDecodeService {
    private static final DecoderSettings INSTANCE = new DecoderSettings();
    private static final String KEY_DECODER = "live_decoder";

    private ConfigStore store;

    public static DecoderSettings getInstance() {
        return INSTANCE;
    }

    private synchronized ConfigStore store() {
        if (store == null) {
            store = new ConfigStore("DECODER_CONFIG");
        }
        return store;
    }

    public boolean isSupported(int decoder) {
        return decoder >= PlayerController.PLAYER_ANDROID_MEDIA && decoder <= PlayerController.PLAYER_IJK_SOFTWARE;
    }

    public int getDecoder() {
        return store().getIntOrDefault(KEY_DECODER, PlayerController.PLAYER_IJK_HARDWARE);
    }

    public void save(int decoder) {
        store().putInt(KEY_DECODER, decoder);
    }

    @Override
    public int getDecodeType() {
        return INSTANCE.getDecoder();
    }

    @Override
    public boolean setDecodeType(int type) {
        INSTANCE.save(type);
        return true;
    }

    public void clear() {
        store().editor.remove(KEY_DECODER).apply();
    }
}

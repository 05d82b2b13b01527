/*
 * Callbacks raised during media playback. They report progress as a percentage plus current
 * position and total duration, input and output format changes, decoder setup, and load, decoder,
 * crypto and general playback errors.
 */
package unnamed;

import android.media.MediaCodec;

import java.io.IOException;

public interface PlaybackEventListener {
    public abstract void onProgress(int availablePercentage, long currentPosition, long totalDuration);
    public abstract void onInputFormatChanged(FormatRenderer.InputFormat uri);
    public abstract void onOutputFormatChanged(FormatRenderer.OutputFormat uri);
    public abstract void onLoadError(int count, IOException e);
    public abstract void onDecoderInitialized(DecoderRenderer.DecoderInfo type);
    public abstract void onDecoderError(Exception e);
    public abstract void onCryptoError(MediaCodec.CryptoException e);
    public abstract void onPlaybackError(Exception e);
}
